/*
 * Robolectric tests drive the whole call flow. A Peer acts as the calling teacher: it logs in a
 * second RTM client and sends invitations whose content is an RtmBean wrapping the caller's
 * CallData. The tests then check the app's incoming-call screen, CallService routing, and the
 * video and voice chat screens through started intents, view texts, toasts and the events the peer
 * records. For media calls, a separate RtcEngine made by peerEngine plays the remote side,
 * joining, muting and leaving the channel so the screen's reactions can be asserted. Media-call
 * tests destroy their controller in finally so no call timer keeps running into the next test.
 */
package com.gardelia.canpointbrandpatriarch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gardelia.canpointbrandpatriarch.TestSupport.follow
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.launch
import com.gardelia.canpointbrandpatriarch.TestSupport.nextStarted
import com.gardelia.canpointbrandpatriarch.TestSupport.storeLoggedInUser
import com.gardelia.canpointbrandpatriarch.TestSupport.texts
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.*
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.ui.MainActivity
import com.gardelia.canpointbrandpatriarch.ui.call.*
import com.gardelia.canpointbrandpatriarch.util.toJson
import io.agora.rtc.*
import io.agora.rtm.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy

/** The incoming call and its msgType routing, the video call, the voice call and RTM token expiry. */
@RunWith(RobolectricTestRunner::class)
class CallTest {

    /**
     * Every test starts from TestSupport.reset; checks such as assertNull(nextStarted()) and a
     * null latestToast() assume nothing is left over from an earlier test.
     */
    @Before
    fun setUp() = TestSupport.reset()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The caller as the screens show it, with userCode teacher1, which is also the id the Peer
     * logs in with and the call screens receive as their peer extra.
     */
    private val caller = CallData(userName = "王老师", userCode = "teacher1")
    /**
     * Builds invitation content in two layers: CallData is serialised to JSON, put with msgType
     * into an RtmBean, and that is serialised again, so the caller JSON sits inside as a string
     * field.
     */
    private fun content(msgType: Int) = RtmBean(msgType, caller.toJson()).toJson()
    /**
     * Runs the tasks queued on the main looper; used after clicks and remote events whose effects
     * are posted rather than run at once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The caller: a second RTM client that records the call events it gets. */
    private class Peer {
        // Names of the RtmCallEventListener methods called on this client, in order of arrival,
        // e.g. onLocalInvitationAccepted.
        val events = mutableListOf<String>()
        // Logs in as teacher1 at construction, so its invitations come from the user the call
        // screens expect as peer.
        val client: RtmClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "any", null).apply {
            login("peer-token", "teacher1", null)
            // A dynamic proxy implements every listener method by recording the method name and
            // returning null, so no callback has to be written out.
            rtmCallManager.eventListener = Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(RtmCallEventListener::class.java)
            ) { _, m, _ -> events.add(m.name); null } as RtmCallEventListener
        }

        // Returns the invitation it sent, so a test can later cancel that same invitation.
        fun invite(callee: String, channel: String, content: String) =
            client.rtmCallManager.createLocalInvitation(callee).also {
                // Channel and content are set before sending; the app passes the channel on as
                // channel_id and keeps the content on the remote invitation.
                it.channelId = channel; it.content = content
                client.rtmCallManager.sendLocalInvitation(it, null)
            }
    }

    /** Like TestSupport.follow, but keeps the controller so the test can destroy the screen (stops its timer). */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().also { idle() }

    /**
     * Resource id the view's current drawable was created from, so the icon swaps on the camera
     * and mute buttons can be compared with R.drawable ids.
     */
    private fun iconOf(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun incomingVideoCallIsShownAndAcceptedIntoVideoChat() {
        // The invitation is sent only after MainActivity is up for the stored user; the test then
        // expects it held as App.global().remoteInvitation and an incoming-call screen started.
        val user = storeLoggedInUser("13910130001")
        launch(MainActivity::class.java)
        // msgType 10001 is the video type: the screen shows the video prompt, and accepting leads
        // to VideoChatActivity.
        val peer = Peer().apply { invite(user.userCode!!, "tcall-ch1", content(10001)) }
        assertEquals(content(10001), App.the().global()!!.remoteInvitation!!.content)
        // Robolectric records started intents without running them, so follow turns the intent
        // into a live activity.
        val screen = follow(nextStarted()!!) as CallActivity
        assertTrue(texts(screen.window.decorView).containsAll(listOf("王老师", "请求与您视频通话......")))

        // Accepting must notify the peer, finish the incoming screen and start the video screen,
        // all after one looper idle.
        screen.findViewById<View>(R.id.accept_iv).performClick()
        idle()
        assertTrue("onLocalInvitationAccepted" in peer.events)
        assertTrue(screen.isFinishing)
        val video = nextStarted()!!
        assertEquals(VideoChatActivity::class.java.name, video.component!!.className)
        // peer is the caller's userCode, and content is the unwrapped CallData JSON, not the outer
        // RtmBean.
        assertEquals(listOf("tcall-ch1", "teacher1", caller.toJson()),
            listOf("channel_id", "peer", "content").map { video.getStringExtra(it) })
    }

    @Test
    fun incomingVoiceCallClosesOnRefuseAndOnCancel() {
        val user = storeLoggedInUser("13910130002")
        launch(MainActivity::class.java)
        // msgType 10002 shows the voice prompt instead of the video one.
        val peer = Peer().apply { invite(user.userCode!!, "tcall-ch2", content(10002)) }
        val refused = follow(nextStarted()!!)
        assertTrue("请求与您语音通话......" in texts(refused.window.decorView))
        // Refusing must reach the peer and close the screen without starting any other screen.
        refused.findViewById<View>(R.id.refuse_iv).performClick()
        assertTrue("onLocalInvitationRefused" in peer.events)
        assertTrue(refused.isFinishing)
        assertNull(nextStarted())

        // A second invitation, which the caller withdraws this time; the open incoming screen has
        // to finish by itself once the cancel is processed on the looper, again starting nothing.
        val invitation = peer.invite(user.userCode!!, "tcall-ch3", content(10002))
        val canceled = follow(nextStarted()!!)
        peer.client.rtmCallManager.cancelLocalInvitation(invitation, null)
        idle()
        assertTrue(canceled.isFinishing)
        assertNull(nextStarted())
    }

    /** CallService on accept: 10002 -> VoiceChat (10001: above), other types nothing, bad content a toast. */
    @Test
    fun acceptedInvitationIsRoutedByMsgType() {
        val user = storeLoggedInUser("13910130003")
        val peer = Peer()
        // Accepts directly through the app's own RTM call manager, with no click on the incoming
        // screen, so only CallService's routing by msgType is exercised; returns the next started
        // intent or null.
        fun accept(content: String): Intent? {
            peer.invite(user.userCode!!, "tcall-ch4", content)
            nextStarted() // the incoming-call screen
            App.the().getChatManager()!!.getRtmClient()!!.rtmCallManager
                .acceptRemoteInvitation(App.the().global()!!.remoteInvitation, null)
            idle()
            return nextStarted()
        }
        // msgType 10002 starts VoiceChatActivity with the inner CallData as content.
        val voice = accept(content(10002))!!
        assertEquals(VoiceChatActivity::class.java.name, voice.component!!.className)
        assertEquals(caller.toJson(), voice.getStringExtra("content"))
        // 10003 is accepted but starts nothing and shows no toast.
        assertNull(accept(content(10003)))
        assertNull(TestSupport.latestToast())
        // Content that is not JSON starts nothing and shows the accept-error toast, so a parse
        // failure is caught and reported rather than thrown.
        assertNull(accept("{not json"))
        assertEquals("接受邀请发生异常!", TestSupport.latestToast())
    }

    /** A remote RTC peer, made before the app's engine (RtcEngine.destroy drops the newest engine). */
    private fun peerEngine(saw: MutableList<String>) = RtcEngine.create(app, "any", object : IRtcEngineEventHandler() {
        // Fires when the app's engine joins the same channel, so "joined" in saw shows that the
        // screen really entered the channel.
        override fun onUserJoined(uid: Int, elapsed: Int) { saw.add("joined") }
    })

    /** Starts a call screen as CallService does, for a callee (role 1). */
    private fun callScreen(video: Boolean, channel: String): ActivityController<Activity> {
        // Role 1 marks the callee; the content is the bare CallData JSON, as CallService passes it
        // on.
        if (video) VideoChatActivity.start(app, channel, "teacher1", 1, caller.toJson())
        else VoiceChatActivity.start(app, channel, "teacher1", 1, caller.toJson())
        // Uses open instead of follow so the caller gets the controller and can destroy the
        // screen.
        return open(nextStarted()!!)
    }

    @Test
    fun videoCallJoinsShowsPeerAndEndsWhenPeerLeaves() {
        // With camera and microphone granted up front, the screen does not stop at a permission
        // prompt and goes on to fetch a token and join.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val peerSaw = mutableListOf<String>()
        val peer = peerEngine(peerSaw)
        // The peer joins first with video on, so the app's remote container should get a surface
        // view once the app joins.
        peer.enableVideo(); peer.joinChannel(null, "tcall-video", null, 0)
        val controller = callScreen(true, "tcall-video")
        try {
            val a = controller.get() as VideoChatActivity
            val local = a.mBinding!!.localVideoViewContainer
            val remote = a.mBinding!!.remoteVideoViewContainer
            // Joining completes asynchronously, so the test waits until the remote surface is
            // added.
            idleUntil { remote.childCount == 1 }
            // The token the view model fetched must be an RTC one, marked by its rtc_ prefix.
            assertTrue(a.getMViewModel().rtcToken.value!!.startsWith("rtc_"))
            assertEquals(listOf("joined"), peerSaw)
            // time_tv shows elapsed time as mm:ss; 00:01 means the timer has ticked once.
            idleUntil { a.findViewById<TextView>(R.id.time_tv).text.toString() == "00:01" }

            // Clicking the local container swaps the two surfaces between the containers, checked
            // by identity.
            val surfaces = listOf(local.getChildAt(0), remote.getChildAt(0))
            local.performClick()
            assertEquals(surfaces, listOf(remote.getChildAt(0), local.getChildAt(0)))

            // Both buttons start on their on icons; one click each switches to the _off icons.
            val buttons = listOf(a.findViewById<ImageView>(R.id.camera_iv), a.findViewById(R.id.mute_iv))
            assertEquals(listOf(R.drawable.ic_camera, R.drawable.ic_mute), buttons.map(::iconOf))
            buttons.forEach { it.performClick() }
            idle()
            assertEquals(listOf(R.drawable.ic_camera_off, R.drawable.ic_mute_off), buttons.map(::iconOf))

            // Each remote mute or unmute is announced with its own toast, checked right after the
            // call without idling.
            peer.muteLocalAudioStream(true)
            assertEquals("对方已关闭语音!", TestSupport.latestToast())
            peer.muteLocalAudioStream(false)
            assertEquals("对方已打开语音!", TestSupport.latestToast())
            peer.muteLocalVideoStream(true)
            assertEquals("对方已关闭摄像头!", TestSupport.latestToast())

            // The peer leaving ends the call: the screen finishes once the event has been idled
            // through.
            peer.leaveChannel()
            idle()
            assertTrue(a.isFinishing)
        } finally {
            // Runs even when an assertion fails, so the remote engine and the screen's timer do
            // not carry into later tests.
            peer.leaveChannel()
            controller.destroy()
        }
    }

    @Test
    fun videoCallOutlivesPeerMutingBeforeItsFirstFrame() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val peer = peerEngine(mutableListOf())
        // Video is never enabled here, so no remote view exists when the mute arrives.
        peer.joinChannel(null, "tcall-muted", null, 0) // no video: no remote view
        val controller = callScreen(true, "tcall-muted")
        try {
            val a = controller.get() as VideoChatActivity
            // A non-null token shows the screen has got past the permission check and token fetch.
            idleUntil { a.getMViewModel().rtcToken.value != null }
            // A video mute before any remote view exists must still toast and must not close the
            // call.
            peer.muteLocalVideoStream(true)
            assertEquals("对方已关闭摄像头!", TestSupport.latestToast())
            assertFalse(a.isFinishing)
        } finally {
            peer.leaveChannel()
            controller.destroy()
        }
    }

    @Test
    fun videoCallWithoutPermissionShowsToastAndFetchesNoToken() {
        // No permissions are granted here, so the screen requests them on start.
        val controller = callScreen(true, "tcall-denied")
        val a = controller.get() as VideoChatActivity
        val req = shadowOf(a).lastRequestedPermission
        // Answers the pending request with every permission denied (-1 is PERMISSION_DENIED),
        // which must toast and leave rtcToken unset.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { -1 })
        assertEquals("请前往设置开启权限!", TestSupport.latestToast())
        assertNull(a.getMViewModel().rtcToken.value)
        controller.destroy()
    }

    @Test
    fun voiceCallTimesPeerAndEndsOnPeerLeaveOrHangUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val peerSaw = mutableListOf<String>()
        val peer = peerEngine(peerSaw)
        // Returns the controller only once the voice screen holds its RTC token.
        fun joined(c: ActivityController<Activity>) = c.also {
            idleUntil { (it.get() as VoiceChatActivity).getMViewModel().rtcToken.value != null }
        }
        val first = joined(callScreen(false, "tcall-voice"))
        val a = first.get()
        // The voice screen shows the caller's name from the content extra.
        assertTrue("王老师" in texts(a.window.decorView))
        // The peer joins after the app here, the reverse of the video test's order.
        peer.joinChannel(null, "tcall-voice", null, 0)
        assertEquals(listOf("joined"), peerSaw)
        // Matches 00:00 to 00:09, so this only checks that the timer is showing, not an exact
        // tick.
        idleUntil { a.findViewById<TextView>(R.id.time_tv).text.startsWith("00:0") }
        peer.leaveChannel()
        idle()
        assertTrue(a.isFinishing)
        // Destroyed before a second call on the same channel, so two screens are never in it at
        // once.
        first.destroy()

        // The second call ends through the local hang-up button, which finishes the screen without
        // idling.
        val second = joined(callScreen(false, "tcall-voice"))
        second.get().findViewById<View>(R.id.hang_up_iv).performClick()
        assertTrue(second.get().isFinishing)
        second.destroy()
    }

    @Test
    fun expiredRtmTokenIsRenewedAndStored() {
        val user = storeLoggedInUser("13910130004")
        launch(MainActivity::class.java)
        // Marks the user's current RTM token as expired, which the logged-in app has to notice and
        // replace.
        RtmService.expireToken(user.rtmToken)
        // Waits until AgoraConfig holds a token other than the stored one.
        idleUntil { AgoraConfig.instance.getToken() != user.rtmToken }
        val fresh = AgoraConfig.instance.getToken()!!
        // The new token must be an RTM token, stay bound to the same user id, and be written back
        // to the single stored UserBean.
        assertTrue(fresh.startsWith("rtm_"))
        assertEquals(user.userCode, AgoraConfig.instance.userId)
        assertEquals(fresh, LitePal.findAll(UserBean::class.java).single().rtmToken)
    }
}
