// Stand-in (in stubs/) for the MMKV key-value store (com.tencent.mmkv). The real one needs
// native libraries; this one keeps each MMKV instance in SharedPreferences named after its id,
// so values survive restarts.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static volatile Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the root directory (files/mmkv). */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        File root = new File(appContext.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /** The store with this id, or null before initialize. */
    public static MMKV mmkvWithID(String mmapID) {
        Context context = appContext;
        if (context == null || mmapID == null) return null;
        return new MMKV(context.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    /** Stores value under key (a null value removes the key); true when written. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
