// Stand-in for the Agora RTC SDK in stubs/, doing the work in-process.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Engines that join the same channel name in this JVM see each other; no media flows. Events go
 * at once, on the calling thread, to the handlers of the engines concerned (a null handler is
 * skipped), and every elapsed value is 0. Calls return 0, or a negative error code.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int REMOTE_STATE_STOPPED = 0;
    private static final int REMOTE_STATE_DECODING = 2;
    private static final int REASON_REMOTE_MUTED = 5;
    private static final int REASON_REMOTE_UNMUTED = 6;
    private static final int USER_OFFLINE_QUIT = 0;

    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int lastUid;
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private volatile boolean videoEnabled;
    private volatile boolean videoMuted;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Makes a new engine, which becomes the current one. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid app id");
        }
        RtcEngine engine = new RtcEngine(handler);
        synchronized (RtcEngine.class) {
            current = engine;
        }
        return engine;
    }

    /** The current engine leaves its channel and is dropped. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            engine = current;
            current = null;
        }
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * uid 0 lets the engine pick a unique positive uid. The joiner gets onJoinChannelSuccess; it
     * and each engine already there learn of the other by onUserJoined, then
     * onFirstRemoteVideoDecoded(uid, 640, 360, 0) if the other has video enabled and not muted.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            List<RtcEngine> members = channels.computeIfAbsent(channelName, k -> new ArrayList<>());
            if (uid == 0) {
                do {
                    uid = ++lastUid;
                } while (hasUid(members, uid));
            }
            others = new ArrayList<>(members);
            members.add(this);
            this.channel = channelName;
            this.uid = uid;
        }
        int newUid = uid;
        notify(this, h -> h.onJoinChannelSuccess(channelName, newUid, 0));
        for (RtcEngine other : others) {
            notify(other, h -> h.onUserJoined(newUid, 0));
            if (showsVideo()) {
                notify(other, h -> h.onFirstRemoteVideoDecoded(newUid, 640, 360, 0));
            }
            notify(this, h -> h.onUserJoined(other.uid, 0));
            if (other.showsVideo()) {
                notify(this, h -> h.onFirstRemoteVideoDecoded(other.uid, 640, 360, 0));
            }
        }
        return 0;
    }

    /** The others in the channel get onUserOffline(uid, 0). */
    public int leaveChannel() {
        List<RtcEngine> others;
        int leftUid;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            others = new ArrayList<>(members);
            leftUid = uid;
            channel = null;
            uid = 0;
        }
        for (RtcEngine other : others) {
            notify(other, h -> h.onUserOffline(leftUid, USER_OFFLINE_QUIT));
        }
        return 0;
    }

    /** The others get onRemoteAudioStateChanged with reason 5 (muted) or 6 (unmuted). */
    public int muteLocalAudioStream(boolean muted) {
        int state = muted ? REMOTE_STATE_STOPPED : REMOTE_STATE_DECODING;
        int reason = muted ? REASON_REMOTE_MUTED : REASON_REMOTE_UNMUTED;
        int myUid = currentUid();
        for (RtcEngine other : peers()) {
            notify(other, h -> h.onRemoteAudioStateChanged(myUid, state, reason, 0));
        }
        return 0;
    }

    /** The others get onRemoteVideoStateChanged with reason 5 or 6, then onUserMuteVideo. */
    public int muteLocalVideoStream(boolean muted) {
        videoMuted = muted;
        int state = muted ? REMOTE_STATE_STOPPED : REMOTE_STATE_DECODING;
        int reason = muted ? REASON_REMOTE_MUTED : REASON_REMOTE_UNMUTED;
        int myUid = currentUid();
        for (RtcEngine other : peers()) {
            notify(other, h -> h.onRemoteVideoStateChanged(myUid, state, reason, 0));
            notify(other, h -> h.onUserMuteVideo(myUid, muted));
        }
        return 0;
    }

    private boolean showsVideo() {
        return videoEnabled && !videoMuted;
    }

    private int currentUid() {
        synchronized (RtcEngine.class) {
            return uid;
        }
    }

    private List<RtcEngine> peers() {
        synchronized (RtcEngine.class) {
            List<RtcEngine> others = new ArrayList<>();
            if (channel != null) {
                others.addAll(channels.get(channel));
                others.remove(this);
            }
            return others;
        }
    }

    private static boolean hasUid(List<RtcEngine> members, int uid) {
        for (RtcEngine member : members) {
            if (member.uid == uid) {
                return true;
            }
        }
        return false;
    }

    private static void notify(RtcEngine engine, Consumer<IRtcEngineEventHandler> event) {
        if (engine.handler != null) {
            event.accept(engine.handler);
        }
    }
}
