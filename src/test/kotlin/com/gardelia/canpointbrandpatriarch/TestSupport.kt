package com.gardelia.canpointbrandpatriarch

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardelia.canpointbrandpatriarch.api.LoginApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.service.CallService
import com.galsavex.network.CustomNetworkApi
import com.tencent.mmkv.MMKV
import io.agora.rtm.RtmService
import kotlinx.coroutines.runBlocking
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Shared steps of the tests: the stand-in server, the main looper, stored users and screens.
 */
object TestSupport {

    /**
     * Starts the stand-in server, forgets what earlier tests left in the JVM-wide singletons and
     * lets bindService reach CallService as Android would (Robolectric binds to no service itself).
     */
    fun reset() {
        StubServer.start()
        RtmService.reset()
        AgoraConfig.instance.logout()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(CallService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CallService::class.java), service.onBind(null)
        )
    }

    /** Idles the main looper until [done] holds, while work on other threads finishes. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Registers [mobile] on the stand-in server through the app's own API. */
    fun register(mobile: String): UserBean = runBlocking {
        val api = CustomNetworkApi.getService(LoginApi::class.java)
        api.sendVerify(mobile)
        api.login(mobile, StubServer.captchaFor(mobile)).data!!
    }

    /** A user stored as a finished login leaves it: app token, RTM login, AgoraConfig, LitePal. */
    fun storeLoggedInUser(mobile: String): UserBean {
        val user = register(mobile)
        MMKV.mmkvWithID("GardeLiaBrand")?.encode("appToken", user.token)
        App.the().getChatManager()!!.getRtmClient()!!.login(user.rtmToken, user.userCode, null)
        AgoraConfig.instance.login(user.rtmToken, user.userCode)
        LitePal.deleteAll(UserBean::class.java)
        user.save()
        return user
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the activity that [intent] names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity =
        launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    fun latestToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        // utilcode's toast carries its own view, which is never attached to a window.
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: texts(toast.view ?: return null, shownOnly = false).firstOrNull()
    }

    /** The texts shown under [view], in layout order. */
    fun texts(view: View, shownOnly: Boolean = true): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && (v.isShown || !shownOnly) && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }
}
