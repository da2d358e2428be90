/*
 * Stand-in for the phone's Wireless Messaging API (JSR 120), which no package serves: only the
 * members that HematPulsa calls. The phone's SMS sending is org.microemu.cldc.sms.Connection.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

    void setPayloadText(String data);
}
