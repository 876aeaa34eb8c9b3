package com.galsavex.network.base;

import android.app.Application;

/**
 * What the network module needs to know about the app that uses it.
 */
public interface INetworkRequiredInfo {
    String appVersionCode();

    boolean isDebug();

    Application applicationContext();
}
