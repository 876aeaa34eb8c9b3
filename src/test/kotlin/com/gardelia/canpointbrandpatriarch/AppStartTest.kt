/*
 * Starts the app under Robolectric from its launcher intent and checks where the user is sent for
 * different stored states. Each test begins with TestSupport.reset. startFromLauncher follows the
 * launcher activity to the next activity it starts and returns that one. With no stored token the
 * result is the login screen. With a stored token and user, the app logs into RTM and opens the
 * main screen, first refreshing an RTM token that has expired. Any other RTM failure logs the user
 * out to the login screen.
 */
package com.gardelia.canpointbrandpatriarch

import android.app.Activity
import com.gardelia.canpointbrandpatriarch.TestSupport.follow
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.nextStarted
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.ui.LoginActivity
import com.gardelia.canpointbrandpatriarch.ui.MainActivity
import com.gardelia.canpointbrandpatriarch.ui.SplashActivity
import com.galsavex.network.CustomNetworkApi
import com.tencent.mmkv.MMKV
import io.agora.rtm.RtmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts from its manifest and the splash screen routes the user.
 * `mvn -B -ntp -q test -Dtest=AppStartTest#startsFromLauncher` is the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = TestSupport.reset()

    /** Starts the launcher activity, follows it to the screen it opens and prints that screen. */
    private fun startFromLauncher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = follow(launcher)
        // The condition turns true the first time another started activity is found, and that
        // activity, not the launcher, becomes the result.
        idleUntil { nextStarted()?.also { activity = follow(it) } != null }
        println("activity: " + activity.javaClass.name)
        TestSupport.texts(activity.window.decorView).forEach { println("  text: $it") }
        return activity
    }

    @Test
    fun startsFromLauncher() {
        // These checks pass only if the application object has built its RTM client, global state,
        // key-value store and network client before any screen starts.
        val app = App.the()
        assertNotNull(app.getChatManager()?.getRtmClient())
        assertNotNull(app.global())
        assertNotNull(MMKV.mmkvWithID("GardeLiaBrand"))
        assertNotNull(CustomNetworkApi.getInstance().getRetrofit(Any::class.java))
        val activity = startFromLauncher()
        assertTrue(activity is LoginActivity)
        assertTrue(TestSupport.texts(activity.window.decorView).contains("获取验证码"))
    }

    @Test
    fun storedUserLogsIntoRtmAndOpensMain() {
        val user = TestSupport.register("13800000001")
        // With an app token in MMKV and a saved user row, the test expects the main screen and an
        // RTM login with that user's code and RTM token.
        MMKV.mmkvWithID("GardeLiaBrand")?.encode("appToken", user.token)
        user.save()
        assertTrue(startFromLauncher() is MainActivity)
        assertTrue(RtmService.isLoggedIn(user.userCode))
        assertEquals(user.rtmToken, AgoraConfig.instance.getToken())
        assertTrue(AgoraConfig.instance.isLogin)
    }

    @Test
    fun expiredRtmTokenIsRefreshedFromServer() {
        val user = TestSupport.register("13800000002")
        MMKV.mmkvWithID("GardeLiaBrand")?.encode("appToken", user.token)
        user.save()
        // After the token expires, the stored user row must hold a different RTM token, and
        // AgoraConfig must use that new one.
        RtmService.expireToken(user.rtmToken)
        assertTrue(startFromLauncher() is MainActivity)
        val fresh = LitePal.findAll(UserBean::class.java)[0].rtmToken
        assertTrue(fresh != user.rtmToken)
        assertEquals(fresh, AgoraConfig.instance.getToken())
    }

    @Test
    fun otherRtmFailureLogsOutToLogin() {
        val user = TestSupport.storeLoggedInUser("13800000003")
        // The client is logged in already: RTM refuses with code 8, which is not refreshed.
        assertTrue(startFromLauncher() is LoginActivity)
        assertTrue(!RtmService.isLoggedIn(user.userCode))
        assertTrue(!AgoraConfig.instance.isLogin)
    }
}
