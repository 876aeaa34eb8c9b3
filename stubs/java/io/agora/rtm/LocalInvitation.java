// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

/** A call invitation on the caller's side; made by RtmCallManager.createLocalInvitation. */
public class LocalInvitation {
    static final int NEW = 0;
    static final int PENDING = 1;
    static final int ENDED = 2;

    private final String calleeId;
    private String content;
    private String channelId;
    private String response;

    // Transient, so that Gson (the app logs invitations as JSON) skips the links between objects.
    transient final RtmCallManager callerManager;
    transient RemoteInvitation remote;
    transient int state = NEW;

    LocalInvitation(String calleeId, RtmCallManager callerManager) {
        this.calleeId = calleeId;
        this.callerManager = callerManager;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getResponse() {
        return response;
    }

    void setResponse(String response) {
        this.response = response;
    }

    /** Moves a pending invitation to ended; false if it was not pending. */
    synchronized boolean end() {
        if (state != PENDING) {
            return false;
        }
        state = ENDED;
        return true;
    }
}
