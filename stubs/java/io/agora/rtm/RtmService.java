// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The service side of the stand-in, for tests and tries; the real SDK has no such class.
 * It keeps, for this JVM, the logged-in clients by user id (a later login under the same id
 * replaces the earlier client) and the tokens marked expired.
 *
 * Public: expireToken(token), isLoggedIn(userId), reset().
 */
public final class RtmService {
    private static final Map<String, RtmClient> clients = new HashMap<>();
    private static final Set<String> expiredTokens = new HashSet<>();

    private RtmService() {
    }

    /**
     * Later logins and renewals with this token fail, and every logged-in client holding it gets
     * onTokenExpired() at once. Those clients stay logged in.
     */
    public static void expireToken(String token) {
        List<RtmClient> holders = new ArrayList<>();
        synchronized (RtmService.class) {
            if (token == null || token.isEmpty()) {
                return;
            }
            expiredTokens.add(token);
            for (RtmClient client : clients.values()) {
                if (token.equals(client.getToken())) {
                    holders.add(client);
                }
            }
        }
        for (RtmClient client : holders) {
            RtmClientListener listener = client.getListener();
            if (listener != null) {
                listener.onTokenExpired();
            }
        }
    }

    public static synchronized boolean isLoggedIn(String userId) {
        return userId != null && clients.containsKey(userId);
    }

    /** Forgets every logged-in client and expired token. */
    public static synchronized void reset() {
        clients.clear();
        expiredTokens.clear();
    }

    static synchronized boolean isExpired(String token) {
        return expiredTokens.contains(token);
    }

    static synchronized void register(String userId, RtmClient client) {
        clients.values().remove(client);
        clients.put(userId, client);
    }

    /** Returns whether the client was logged in. */
    static synchronized boolean unregister(RtmClient client) {
        return clients.values().remove(client);
    }

    static synchronized RtmClient find(String userId) {
        return userId == null ? null : clients.get(userId);
    }

    static void ok(ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }
}
