/*
 * Stand-in for the phone's Wireless Messaging API (JSR 120), which no package serves: only the
 * members that HematPulsa calls. The phone's SMS sending is org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
