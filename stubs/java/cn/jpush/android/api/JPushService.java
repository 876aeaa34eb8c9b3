// Stand-in (in stubs/) for the JPush Android client library. This class has no counterpart
// in the real client: it plays the push service's side, for tests and for stubs/server.
//
//   JPushService.deliver(context, title, content, extras, opened)
//   JPushService.deliver(context, registrationId, title, content, extras, opened)
//
// delivers one notification to this install: it finds the receivers that the app's manifest
// declares for ACTION_RECEIVE_MESSAGE (category = the app's package) and broadcasts to them, in
// order, "connected" (true), "arrived", then "opened" (opened == true) or "dismissed".
// Broadcasts reach the receiver when the main looper runs (under Robolectric: when it idles).
// It returns the message, or null when nothing was sent: JPushInterface.init has not run, the
// registration id is not this install's, or the manifest declares no receiver.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class JPushService {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Extra naming the receiver callback: one of the KIND_ values. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_OPENED = "opened";
    public static final String KIND_DISMISSED = "dismissed";
    public static final String KIND_CONNECTED = "connected";

    private JPushService() {
    }

    public static NotificationMessage deliver(Context context, String title, String content,
                                              String extras, boolean opened) {
        return deliver(context, JPushInterface.getRegistrationID(context), title, content, extras, opened);
    }

    public static NotificationMessage deliver(Context context, String registrationId, String title,
                                              String content, String extras, boolean opened) {
        String own = JPushInterface.getRegistrationID(context);
        if (own.isEmpty() || !own.equals(registrationId)) return null;
        List<ComponentName> receivers = receiversOf(context);
        if (receivers.isEmpty()) return null;

        NotificationMessage message = new NotificationMessage(
                UUID.randomUUID().toString(), title, content, extras == null ? "" : extras);
        for (ComponentName receiver : receivers) {
            Intent connected = intentFor(context, receiver, KIND_CONNECTED);
            connected.putExtra(EXTRA_CONNECTED, true);
            context.sendBroadcast(connected);
            context.sendBroadcast(withMessage(intentFor(context, receiver, KIND_ARRIVED), message));
            context.sendBroadcast(withMessage(
                    intentFor(context, receiver, opened ? KIND_OPENED : KIND_DISMISSED), message));
        }
        return message;
    }

    /** The receivers the app's manifest declares for ACTION_RECEIVE_MESSAGE. */
    public static List<ComponentName> receiversOf(Context context) {
        Intent query = new Intent(ACTION_RECEIVE_MESSAGE)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager()
                .queryBroadcastReceivers(query, PackageManager.MATCH_ALL);
        List<ComponentName> names = new ArrayList<>();
        if (found == null) return names;
        for (ResolveInfo info : found) {
            if (info.activityInfo != null) {
                names.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        return names;
    }

    private static Intent intentFor(Context context, ComponentName receiver, String kind) {
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .setComponent(receiver)
                .putExtra(EXTRA_KIND, kind);
    }

    private static Intent withMessage(Intent intent, NotificationMessage message) {
        return intent.putExtra(EXTRA_MSG_ID, message.msgId)
                .putExtra(EXTRA_TITLE, message.notificationTitle)
                .putExtra(EXTRA_CONTENT, message.notificationContent)
                .putExtra(EXTRA_EXTRAS, message.notificationExtras);
    }
}
