/*
 * Stand-in for the phone's SMS radio, not a real one: for "sms://..." MicroEmulator's Connector
 * loads this class by name. It sends nothing anywhere and prints each message it is given to
 * standard output, one line with its address and its text. No SMS center is at the other end.
 * With the system property sms.noSignal set to true the phone has no signal: send fails.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("Unsupported message type " + type);
        }
        Sms sms = new Sms();
        sms.setAddress(address);
        return sms;
    }

    public void send(Message msg) throws IOException {
        if (Boolean.getBoolean("sms.noSignal")) {
            throw new IOException("No signal");
        }
        Sms sms = (Sms) msg;
        System.out.println("SMS to " + sms.address + ": " + sms.text);
    }

    public void close() throws IOException {
    }

    private static final class Sms implements TextMessage {

        private String address;
        private String text;

        public void setAddress(String addr) {
            address = addr;
        }

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
