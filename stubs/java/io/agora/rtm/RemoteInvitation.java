// Stand-in for the Agora RTM SDK in stubs/, doing the work in-process.
package io.agora.rtm;

/** A call invitation on the callee's side; handed over by onRemoteInvitationReceived. */
public class RemoteInvitation {
    private final String callerId;
    private final String calleeId;
    private final String channelId;
    private final String content;
    private String response;

    // Transient, so that Gson (the app logs invitations as JSON) skips the links between objects.
    transient final LocalInvitation local;
    transient final RtmCallManager calleeManager;

    RemoteInvitation(String callerId, LocalInvitation local, RtmCallManager calleeManager) {
        this.callerId = callerId;
        this.calleeId = local.getCalleeId();
        this.channelId = local.getChannelId();
        this.content = local.getContent();
        this.local = local;
        this.calleeManager = calleeManager;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
