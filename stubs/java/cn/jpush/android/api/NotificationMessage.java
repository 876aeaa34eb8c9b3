// Stand-in (in stubs/) for the JPush Android client library: the notification handed to the receiver.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** Extras as a JSON text, as the push server sent them ("" when none). */
    public String notificationExtras;

    public NotificationMessage() {
    }

    public NotificationMessage(String msgId, String title, String content, String extras) {
        this.msgId = msgId;
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
