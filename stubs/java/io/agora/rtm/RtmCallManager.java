// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

/**
 * Call invitations between clients logged in to RtmService. Every event is delivered at once on
 * the calling thread: first the ResultCallback, then the callee's listener, then the caller's.
 * A null callback or event listener is skipped.
 */
public class RtmCallManager {
    /** onLocalInvitationFailure codes. */
    static final int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
    static final int LOCAL_INVITATION_ERR_NOT_LOGGEDIN = 4;

    private final RtmClient client;
    private volatile RtmCallEventListener eventListener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public RtmCallEventListener getEventListener() {
        return eventListener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId, this);
    }

    /**
     * The call itself succeeds once per invitation. If the caller is not logged in, or the callee
     * is not, the caller then gets onLocalInvitationFailure (4, or 1 for peer offline).
     */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.callerManager != this) {
            RtmService.fail(callback, 1, "invalid argument");
            return;
        }
        synchronized (invitation) {
            if (invitation.state != LocalInvitation.NEW) {
                RtmService.fail(callback, 5, "invitation already sent");
                return;
            }
            // From here the invitation stays pending until it is cancelled or answered. The Agora
            // SDK fails an unanswered invitation after a timeout, but this stub never expires it.
            invitation.state = LocalInvitation.PENDING;
        }
        String callerId = client.getUserId();
        RtmClient callee = RtmService.find(invitation.getCalleeId());
        if (callerId == null || RtmService.find(callerId) != client || callee == null) {
            invitation.end();
            RtmService.ok(callback);
            RtmCallEventListener caller = eventListener;
            if (caller != null) {
                caller.onLocalInvitationFailure(invitation, callee == null
                        ? LOCAL_INVITATION_ERR_PEER_OFFLINE : LOCAL_INVITATION_ERR_NOT_LOGGEDIN);
            }
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(callerId, invitation, callee.getRtmCallManager());
        invitation.remote = remote;
        // Here the result callback and both listeners run synchronously on the calling thread
        // before this method returns. The Agora SDK delivers them later, on its own thread.
        RtmService.ok(callback);
        RtmCallEventListener calleeListener = remote.calleeManager.eventListener;
        if (calleeListener != null) {
            calleeListener.onRemoteInvitationReceived(remote);
        }
        RtmCallEventListener caller = eventListener;
        if (caller != null) {
            caller.onLocalInvitationReceivedByPeer(invitation);
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || invitation.callerManager != this) {
            RtmService.fail(callback, 1, "invalid argument");
            return;
        }
        if (!invitation.end()) {
            RtmService.fail(callback, 3, "invitation not pending");
            return;
        }
        RtmService.ok(callback);
        RemoteInvitation remote = invitation.remote;
        RtmCallEventListener calleeListener = remote.calleeManager.eventListener;
        if (calleeListener != null) {
            calleeListener.onRemoteInvitationCanceled(remote);
        }
        RtmCallEventListener caller = eventListener;
        if (caller != null) {
            caller.onLocalInvitationCanceled(invitation);
        }
    }

    /** The caller's onLocalInvitationAccepted gets the invitation's response (setResponse before). */
    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, false, callback);
    }

    private void answer(RemoteInvitation invitation, boolean accept, ResultCallback<Void> callback) {
        if (invitation == null || invitation.calleeManager != this) {
            RtmService.fail(callback, 1, "invalid argument");
            return;
        }
        LocalInvitation local = invitation.local;
        if (!local.end()) {
            RtmService.fail(callback, 3, "invitation not pending");
            return;
        }
        String response = invitation.getResponse();
        local.setResponse(response);
        // Unlike the SDK, this stub sends no network message: it reaches the caller's listener
        // directly through the shared LocalInvitation object.
        RtmService.ok(callback);
        RtmCallEventListener calleeListener = eventListener;
        if (calleeListener != null) {
            if (accept) {
                calleeListener.onRemoteInvitationAccepted(invitation);
            } else {
                calleeListener.onRemoteInvitationRefused(invitation);
            }
        }
        RtmCallEventListener caller = local.callerManager.eventListener;
        if (caller != null) {
            if (accept) {
                caller.onLocalInvitationAccepted(local, response);
            } else {
                caller.onLocalInvitationRefused(local, response);
            }
        }
    }
}
