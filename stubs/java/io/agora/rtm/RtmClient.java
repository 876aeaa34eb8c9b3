// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

import android.content.Context;

/**
 * One signalling client. login registers it with RtmService under the user id; results and
 * events are delivered at once on the calling thread, and a null callback is skipped.
 */
public class RtmClient {
    /** onConnectionStateChanged values. */
    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private volatile String token;
    private volatile String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener)
            throws Exception {
        if (isEmpty(appId)) {
            throw new Exception("invalid app id");
        }
        return new RtmClient(listener);
    }

    /** Fails with 3 for an empty token or user id, 6 for a token the service expired, 8 when this client is logged in already. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (isEmpty(token) || isEmpty(userId)) {
            RtmService.fail(callback, 3, "invalid argument");
            return;
        }
        if (RtmService.isExpired(token)) {
            RtmService.fail(callback, 6, "token expired");
            return;
        }
        if (RtmService.find(this.userId) == this) {
            RtmService.fail(callback, 8, "already logged in");
            return;
        }
        this.token = token;
        this.userId = userId;
        RtmService.register(userId, this);
        if (listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        }
        RtmService.ok(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        boolean wasLoggedIn = RtmService.unregister(this);
        if (wasLoggedIn && listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        }
        RtmService.ok(callback);
    }

    /** Fails with 2 for an empty token and with 5 for a token the service expired. */
    public void renewToken(String token, ResultCallback<Void> callback) {
        if (isEmpty(token)) {
            RtmService.fail(callback, 2, "invalid argument");
            return;
        }
        if (RtmService.isExpired(token)) {
            RtmService.fail(callback, 5, "token expired");
            return;
        }
        this.token = token;
        RtmService.ok(callback);
    }

    public void setLogFilter(int filter) {
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    String getToken() {
        return token;
    }

    String getUserId() {
        return userId;
    }

    RtmClientListener getListener() {
        return listener;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
