// Stand-in (in stubs/) for the JPush Android client library: JPushInterface.
// init gives this install a registration id, made once at random and kept in the app's
// SharedPreferences, so it stays the same across starts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

public class JPushInterface {
    static final String TAG = "JPush";
    static final String PREFS = "cn.jpush.android.prefs";
    static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;
    // The application that init ran for; getRegistrationID answers "" for any other.
    private static volatile WeakReference<Context> initialized = new WeakReference<>(null);

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static synchronized void init(Context context) {
        Context app = appOf(context);
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null || id.isEmpty()) {
            id = newRegistrationId();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        initialized = new WeakReference<>(app);
        if (debugMode) Log.d(TAG, "init, registration id " + id);
    }

    /** This install's registration id, or "" while init has not run for this application. */
    public static String getRegistrationID(Context context) {
        Context app = appOf(context);
        if (initialized.get() != app) return "";
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_REGISTRATION_ID, "");
    }

    static boolean isDebugMode() {
        return debugMode;
    }

    static Context appOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static String newRegistrationId() {
        // 19 hex digits, the shape of the real ids; only uniqueness matters here.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(19);
        for (int i = 0; i < 19; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }
}
