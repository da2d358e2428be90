import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Drives HematPulsa as MicroEmulator runs it headless, as a user does: the shown screen, its
 * commands, list items and fields; and reads the SMS lines that the stand-in in stubs/ prints.
 */
final class Phone {

    static final String TRIAL_MENU = "Alasan Bergabung";
    static final String FULL_MENU = "Daftar Downline";

    private static StringBuffer printed;
    private static int read;

    private Phone() {
    }

    /** Starts the MIDlet anew on a record store dbHPH10 that holds just these records. */
    static void start(String... records) throws Exception {
        if (printed == null) {
            printed = new StringBuffer();
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                public void write(int b) {
                    out.write(b);
                    printed.append((char) b);
                }
            }, true));
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "HematPulsa"});
        }
        ((MemoryRecordStoreManager) emulator().getRecordStoreManager()).deleteStores();
        if (records.length > 0) {
            RecordStore store = RecordStore.openRecordStore("dbHPH10", true);
            for (String record : records) {
                store.addRecord(record.getBytes(), 0, record.length());
            }
            store.closeRecordStore();
        }
        read = printed.length();
        restart();
    }

    /** Starts the MIDlet again on the record store as it is. */
    static void restart() {
        emulator().initMIDlet(true);
        see("LogoCanvas");
    }

    private static Common emulator() {
        return (Common) MIDletBridge.getMicroEmulator();
    }

    private static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** What the user reads on the current screen: title, text, items and commands. */
    static String screen() {
        Displayable d = current();
        if (d == null) {
            return "";
        }
        StringBuilder s = new StringBuilder(d.getClass().getSimpleName());
        s.append('\n').append(d.getTitle());
        if (d instanceof Alert) {
            s.append('\n').append(((Alert) d).getString());
        } else if (d instanceof Choice) {
            append(s, (Choice) d);
        } else if (d instanceof Form) {
            for (int i = 0; i < ((Form) d).size(); i++) {
                Item item = ((Form) d).get(i);
                s.append('\n').append(item.getLabel());
                if (item instanceof StringItem) {
                    s.append(((StringItem) item).getText());
                } else if (item instanceof TextField) {
                    s.append(((TextField) item).getString());
                } else if (item instanceof Choice) {
                    append(s, (Choice) item);
                }
            }
        }
        for (Command c : commands(d)) {
            s.append("\n[").append(c.getLabel()).append(']');
        }
        return s.toString();
    }

    private static void append(StringBuilder s, Choice choice) {
        for (int i = 0; i < choice.size(); i++) {
            s.append('\n').append(choice.getString(i));
        }
    }

    @SuppressWarnings("unchecked")
    private static Vector<Command> commands(Displayable d) {
        try {
            Method m = Displayable.class.getDeclaredMethod("getCommands");
            m.setAccessible(true);
            return (Vector<Command>) m.invoke(d);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows all of these texts. */
    static void see(String... texts) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pause()) {
            String screen = screen();
            boolean all = true;
            for (String text : texts) {
                all &= screen.contains(text);
            }
            if (all) {
                return;
            }
        }
        fail("expected " + Arrays.toString(texts) + " on:\n" + screen());
    }

    /** Chooses the command with this label on the current screen, once it shows. */
    static void choose(String label) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pause()) {
            Displayable d = current();
            for (Command c : commands(d)) {
                if (c.getLabel().equals(label)) {
                    dispatch(c, d);
                    return;
                }
            }
        }
        fail("no command " + label + " on:\n" + screen());
    }

    private static void dispatch(Command c, Displayable d) {
        MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess().commandAction(c, d);
    }

    /** Selects this item of the current menu list, as the phone's select key does. */
    static void open(String item) {
        pick(item);
        dispatch(List.SELECT_COMMAND, current());
    }

    /** Marks this item of the current list, or of the form's choice, once it shows. */
    static void pick(String item) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pause()) {
            Displayable d = current();
            Choice choice = d instanceof Choice ? (Choice) d : null;
            for (int i = 0; d instanceof Form && i < ((Form) d).size(); i++) {
                if (((Form) d).get(i) instanceof ChoiceGroup) {
                    choice = (Choice) ((Form) d).get(i);
                }
            }
            for (int i = 0; choice != null && i < choice.size(); i++) {
                if (choice.getString(i).trim().equals(item)) {
                    choice.setSelectedIndex(i, true);
                    return;
                }
            }
        }
        fail("no item " + item + " on:\n" + screen());
    }

    /** Types into the fields of the current form, once it shows them: label (its start) and text, pair by pair. */
    static void fill(String... labelsAndTexts) {
        for (int p = 0; p < labelsAndTexts.length; p += 2) {
            field(labelsAndTexts[p]).setString(labelsAndTexts[p + 1]);
        }
    }

    private static TextField field(String label) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pause()) {
            Displayable d = current();
            for (int i = 0; d instanceof Form && i < ((Form) d).size(); i++) {
                Item item = ((Form) d).get(i);
                if (item instanceof TextField && item.getLabel().startsWith(label)) {
                    return (TextField) item;
                }
            }
        }
        throw new AssertionError("no field " + label + " on:\n" + screen());
    }

    /** The next SMS that the stand-in printed, as "address: text". */
    static String sms() {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; pause()) {
            String out = printed.substring(read);
            int at = out.indexOf("SMS to ");
            int eol = at < 0 ? -1 : out.indexOf('\n', at);
            if (eol >= 0) {
                read += eol + 1;
                return out.substring(at + "SMS to ".length(), eol).trim();
            }
        }
        throw new AssertionError("no SMS sent");
    }

    /** The next SMS, after which the app shows its "Sukses" alert and goes back to the menu. */
    static String sent(String menuItem) {
        String sms = sms();
        see("Sukses! Terkirim ke nomor " + sms.substring("sms://".length(), sms.indexOf(": ")));
        see("Pilih Menu", menuItem);
        return sms;
    }

    static void noSms() {
        assertFalse("an SMS was sent", printed.substring(read).contains("SMS to "));
    }

    /** Record id of dbHPH10, read from the store that the MIDlet holds open. */
    static String record(int id) throws Exception {
        return new String(RecordStore.openRecordStore("dbHPH10", false).getRecord(id));
    }

    static void records(String... expected) throws Exception {
        for (int i = 0; i < expected.length; i++) {
            assertEquals("record " + (i + 1), expected[i], record(i + 1));
        }
    }

    /** A text page as the suite ships it. */
    static String page(String name) {
        InputStream in = Phone.class.getResourceAsStream("/" + name);
        return new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
