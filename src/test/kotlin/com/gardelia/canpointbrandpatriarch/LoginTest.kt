/*
 * Robolectric tests drive the real LoginActivity: they type into its fields, click its views, and
 * read its texts, toasts and started intents, while StubServer issues verification codes and
 * records device bindings. The verify-code tests follow the countdown through a text listener on
 * the verify view. The login tests check that the login button's enabled state follows the code
 * field and the agreement checkbox. A successful login must leave exactly one stored user, an RTM
 * session and saved tokens. The last test follows the agreement and policy links into
 * CustomWebActivity and compares the shown text with the raw resources.
 */
package com.gardelia.canpointbrandpatriarch

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import cn.jpush.android.api.JPushInterface
import com.gardelia.canpointbrandpatriarch.TestSupport.follow
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.nextStarted
import com.gardelia.canpointbrandpatriarch.api.LoginApi
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.ui.CustomWebActivity
import com.gardelia.canpointbrandpatriarch.ui.LoginActivity
import com.gardelia.canpointbrandpatriarch.ui.LoginViewModel
import com.gardelia.canpointbrandpatriarch.ui.MainActivity
import com.galsavex.network.CustomNetworkApi
import com.tencent.mmkv.MMKV
import io.agora.rtm.RtmService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The verification code, login and the agreement and policy pages, on the real login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = TestSupport.reset()

    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id)
    private fun LoginActivity.vm() = getMViewModel()!!
    /**
     * The login button is found by walking the view tree depth-first for a Button with the login
     * label; the first match wins, and the !! fails if none exists.
     */
    private fun LoginActivity.loginButton(): Button {
        fun find(v: View): Button? = if (v is Button && v.text == "登录") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)!!
    }
    /**
     * Sets the text and then idles, so text watchers and LiveData observers run before the next
     * step reads state.
     */
    private fun LoginActivity.type(id: Int, s: String) {
        findViewById<EditText>(id).setText(s)
        idleUntil { true }
    }

    @Test
    fun verifyCodeIsSentAndCountsDown() {
        val a = TestSupport.launch(LoginActivity::class.java)
        val verify = a.text(R.id.verify_tv)
        verify.performClick()
        // With no phone number the click is refused locally with a toast, and the verify view
        // stays enabled.
        assertEquals("请输入手机号码!", TestSupport.latestToast())
        assertTrue(verify.isEnabled)

        a.type(R.id.phone_ed, "13900300001")
        val shown = mutableListOf<String>()
        // Records every text the verify view shows, so the exact countdown sequence can be
        // compared.
        verify.addTextChangedListener(afterTextChanged = { shown.add(it.toString()) })
        verify.performClick()
        // The code request goes to StubServer; its confirmation toast marks success, after which
        // the view must be disabled.
        idleUntil { TestSupport.latestToast() == "验证码已发送" }
        assertFalse(verify.isEnabled)
        // Waits up to 3000 ms for the second tick; the countdown starts at 60 and shows each
        // second once, so exactly 60S then 59S have been shown.
        idleUntil(3_000) { "已发送(59S)" in shown }
        assertEquals(listOf("已发送(60S)", "已发送(59S)"), shown)
        assertFalse(verify.isEnabled)
        a.vm().onDestroy(a) // the screen's own cleanup stops the 60 s timer
    }

    @Test
    fun countdownEndRestoresVerifyButton() {
        val a = TestSupport.launch(LoginActivity::class.java)
        val verify = a.text(R.id.verify_tv)
        val shown = mutableListOf<String>()
        verify.addTextChangedListener(afterTextChanged = { shown.add(it.toString()) })
        // startCountDown is private, so reflection calls it with a 1 s length to reach the end
        // without waiting a minute.
        LoginViewModel::class.java.getDeclaredMethod("startCountDown", Long::class.java)
            .apply { isAccessible = true }.invoke(a.vm(), 1L)
        idleUntil { shown.isNotEmpty() }
        // The first text shows the starting value, 1S, not 0S.
        assertEquals("已发送(1S)", shown[0])
        assertFalse(verify.isEnabled)
        // Once the count runs out the view is re-enabled and gets its original label back.
        idleUntil(4_000) { verify.isEnabled }
        assertEquals("获取验证码", verify.text.toString())
    }

    @Test
    fun loginButtonNeedsCodeAndAgreement() {
        val a = TestSupport.launch(LoginActivity::class.java)
        val button = a.loginButton()
        // Disabled while the code field is empty.
        assertFalse(button.isEnabled)
        // One character of code is enough, and the agreement starts checked, so the button
        // enables.
        a.type(R.id.verify_ed, "1")
        assertTrue(button.isEnabled)
        // The first click unchecks the agreement, which disables the button even with a code; the
        // second click checks it again.
        a.findViewById<View>(R.id.checkbox).performClick()
        idleUntil { true }
        assertFalse(a.vm().agreementIsCheck.value!!)
        assertFalse(button.isEnabled)
        a.findViewById<View>(R.id.checkbox).performClick()
        idleUntil { true }
        assertTrue(button.isEnabled)
        // Clearing the code disables the button again.
        a.type(R.id.verify_ed, "")
        assertFalse(button.isEnabled)
    }

    @Test
    fun loginRefusesEmptyPhoneAndWrongCode() {
        val a = TestSupport.launch(LoginActivity::class.java)
        // A code but no phone number is refused locally with a toast.
        a.type(R.id.verify_ed, "123456")
        a.loginButton().performClick()
        assertEquals("请输入手机号码!", TestSupport.latestToast())

        // With a phone number but a code the server never issued, the server's error is toasted,
        // the latest dialog is closed, and no user is stored and no screen started.
        a.type(R.id.phone_ed, "13900300002")
        a.loginButton().performClick()
        idleUntil { TestSupport.latestToast() == "验证码错误" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(LitePal.findAll(UserBean::class.java).isEmpty())
        assertEquals(null, nextStarted())
    }

    @Test
    fun loginWithRightCodeOpensMain() {
        val mobile = "13900300003"
        // A stale user with another mobile; the check below expects exactly one user afterwards,
        // so login must replace it.
        UserBean(mobile = "13900300099", userCode = "stale").save()
        // Requests a code directly from the API so that StubServer.captchaFor has one to return.
        runBlocking { CustomNetworkApi.getService(LoginApi::class.java).sendVerify(mobile) }
        val a = TestSupport.launch(LoginActivity::class.java)
        a.type(R.id.phone_ed, mobile)
        a.type(R.id.verify_ed, StubServer.captchaFor(mobile))
        a.loginButton().performClick()
        var started: android.content.Intent? = null
        // Keeps the first started intent as soon as one appears.
        idleUntil { nextStarted()?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertTrue(a.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val users = LitePal.findAll(UserBean::class.java)
        assertEquals(1, users.size)
        val user = users[0]
        assertEquals(mobile, user.mobile)
        val app = RuntimeEnvironment.getApplication()
        // After login the device's push registration id is bound to the user on the server, RTM is
        // logged in, the app token is in MMKV under appToken, and AgoraConfig holds the stored RTM
        // token.
        assertTrue(StubServer.boundDevices(user.userCode).contains(JPushInterface.getRegistrationID(app)))
        assertTrue(RtmService.isLoggedIn(user.userCode))
        assertEquals(user.token, MMKV.mmkvWithID("GardeLiaBrand")!!.decodeString("appToken"))
        assertTrue(AgoraConfig.instance.isLogin)
        assertEquals(user.rtmToken, AgoraConfig.instance.getToken())
    }

    @Test
    fun agreementAndPolicyLinksOpenTheirPages() {
        val a = TestSupport.launch(LoginActivity::class.java)
        // Clicks a link, follows the started web screen, checks its title and text, then closes it
        // with back.
        fun open(link: Int, title: String, raw: Int) {
            a.text(link).performClick()
            val web = follow(nextStarted()!!)
            assertTrue(web is CustomWebActivity)
            // Each line of the raw file plus a newline, so the expected text also ends in one.
            val expected = web.resources.openRawResource(raw).bufferedReader().readLines()
                .joinToString("") { it + "\n" }
            val content = web.findViewById<TextView>(R.id.content_tv)
            // The content is filled in after the screen opens, hence the wait.
            idleUntil { content.text.isNotEmpty() }
            assertEquals(title, web.findViewById<TextView>(R.id.title_tv).text.toString())
            assertEquals(expected, content.text.toString())
            web.findViewById<View>(R.id.back_iv).performClick()
            assertTrue(web.isFinishing)
        }
        open(R.id.agreement_tv, "用户协议", R.raw.user_agreement)
        open(R.id.policy_tv, "隐私政策", R.raw.policy)
    }
}
