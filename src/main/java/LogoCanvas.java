/*
 * Splash screen: the constructor loads the logo into the midlet's banner, and paint draws it
 * centred on dark blue.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class LogoCanvas extends Canvas {

  public LogoCanvas(final HematPulsa midlet) {
    super();
    this.midlet = midlet;
    // Cleared first, so a failed load leaves the banner null instead of an earlier image.
    midlet.setBannerImage(null);
    try {
      midlet.setBannerImage(Image.createImage("/LogoHematPulsa.png"));
    } catch (final IOException ex) {
      ex.printStackTrace();
    }
  }

  public final void paint(final Graphics g) {

    final int width = getWidth();
    final int height = getHeight();

    // dark blue background
    g.setColor(0x023C85);
    g.fillRect(0, 0, width, height);
    // On a 240x320 canvas the anchor is (120, 160), and HCENTER|VCENTER puts the image's centre
    // there.
    g.drawImage(midlet.getBannerImage(), width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
  }

  private final HematPulsa midlet;
}
