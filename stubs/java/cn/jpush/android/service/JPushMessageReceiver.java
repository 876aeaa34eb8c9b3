// Stand-in (in stubs/) for the JPush Android client library: the receiver base class the app extends.
// onReceive takes intents of action cn.jpush.android.intent.RECEIVE_MESSAGE, as sent by
// cn.jpush.android.api.JPushService, and calls the callback their EXTRA_KIND names.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushService;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushService.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(JPushService.EXTRA_KIND);
        if (kind == null) return;
        switch (kind) {
            case JPushService.KIND_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushService.EXTRA_CONNECTED, false));
                break;
            case JPushService.KIND_ARRIVED:
                onNotifyMessageArrived(context, messageOf(intent));
                break;
            case JPushService.KIND_OPENED:
                onNotifyMessageOpened(context, messageOf(intent));
                break;
            case JPushService.KIND_DISMISSED:
                onNotifyMessageDismiss(context, messageOf(intent));
                break;
            default:
                break;
        }
    }

    /** Default: opens the app at its launcher activity, in a new task. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (context == null) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    private static NotificationMessage messageOf(Intent intent) {
        return new NotificationMessage(
                intent.getStringExtra(JPushService.EXTRA_MSG_ID),
                intent.getStringExtra(JPushService.EXTRA_TITLE),
                intent.getStringExtra(JPushService.EXTRA_CONTENT),
                intent.getStringExtra(JPushService.EXTRA_EXTRAS));
    }
}
