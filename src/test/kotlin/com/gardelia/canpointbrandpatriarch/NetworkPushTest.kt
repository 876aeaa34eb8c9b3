/*
 * Checks, under Robolectric, how the app's network layer and push receiver behave against the test
 * server that TestSupport.reset starts before each test. Requests go through request(), which
 * hands an Outcome-filling BaseObserver to a NetworkApi's applySchedulers and idles the main
 * looper until one callback has fired. The tests share the app token in the MMKV store
 * "GardeLiaBrand" and the LitePal UserBean table. One test checks headers against a local
 * HttpServer, and the 401 tests check that the user is logged out and sent to LoginActivity. The
 * rest check RetryWithDelay's resubscription count and that an opened notification starts
 * SplashActivity only while the app is not running.
 */
package com.gardelia.canpointbrandpatriarch

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushService
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.nextStarted
import com.gardelia.canpointbrandpatriarch.api.LoginApi
import com.gardelia.canpointbrandpatriarch.api.MainApi
import com.gardelia.canpointbrandpatriarch.api.PushApi
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.gardelia.canpointbrandpatriarch.manager.agora.RtmLoginManager
import com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameActivity
import com.gardelia.canpointbrandpatriarch.ui.LoginActivity
import com.gardelia.canpointbrandpatriarch.ui.SplashActivity
import com.galsavex.network.CustomNetworkApi
import com.galsavex.network.PushNetWorkApi
import com.galsavex.network.base.NetworkApi
import com.galsavex.network.beans.BaseResponse
import com.galsavex.network.errorhandler.ExceptionHandle.ResponseThrowable
import com.galsavex.network.observer.BaseObserver
import com.galsavex.network.observer.RetryWithDelay
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import io.agora.rtm.RtmService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** Session expiry, the network rules, the push receiver and RetryWithDelay. */
@RunWith(RobolectricTestRunner::class)
class NetworkPushTest {

    /**
     * The Robolectric application; JPush registration ids and notification deliveries are looked
     * up through it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter runs on each access, and the !! makes a test fail at once if the store cannot be
     * opened.
     */
    private val mmkv get() = MMKV.mmkvWithID("GardeLiaBrand")!!

    /**
     * Runs before every test, because the server and singletons that reset clears are shared
     * across the whole JVM.
     */
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Records which BaseObserver callback fired; ok false with fail null means neither has run
     * yet, which the idle predicates poll for.
     */
    private class Outcome<D>(var ok: Boolean = false, var data: D? = null, var fail: Throwable? = null)

    /**
     * The callbacks only write into out; tests read the fields after idling the looper, so each
     * observer belongs to a single request.
     */
    private fun <D> observer(out: Outcome<D>) = object : BaseObserver<D>(null) {
        override fun onSuccess(t: D?, message: String?) { out.ok = true; out.data = t }
        override fun onFail(e: Throwable) { out.fail = e }
    }

    /** Runs [source] through [api]'s applySchedulers with a BaseObserver and waits for its outcome. */
    private fun <D> request(api: NetworkApi, source: Observable<BaseResponse<D>>): Outcome<D> {
        // The Observable that compose returns is not kept, so the result is read only through the
        // observer given to applySchedulers.
        val out = Outcome<D>()
        source.compose(api.applySchedulers(observer(out)))
        // Allows 20 000 ms instead of idleUntil's 10 000 ms default; on timeout idleUntil throws
        // AssertionError.
        idleUntil(20_000) { out.ok || out.fail != null }
        return out
    }

    private fun assertFail(out: Outcome<*>, code: Int, message: String) {
        // The cast throws when fail is null or of another type, so a missing or unwrapped error
        // also fails the test here.
        val e = out.fail as ResponseThrowable
        assertEquals(code, e.code)
        assertEquals(message, e.message)
    }

    /**
     * nextStarted removes one started intent per poll, so activities started before LoginActivity
     * are consumed and skipped while waiting.
     */
    private fun awaitLoginStarted() =
        idleUntil { nextStarted()?.component?.className == LoginActivity::class.java.name }

    @Test
    fun requestsCarryHeadersAndTheTokenIsSavedAndSent() {
        // Clearing the token first means the value asserted after registering can only have come
        // from the login response.
        mmkv.encode("appToken", "")
        val user = TestSupport.register("13976150001")
        assertEquals(user.token, mmkv.decodeString("appToken", ""))   // from the Authorization response header
        val out = Outcome<String>()
        RtmLoginManager.instance.upDateRtmToken(observer(out))        // GET /token/rtm needs Authorization
        idleUntil { out.ok || out.fail != null }
        assertTrue(out.data!!.startsWith("rtm_"))

        // Source and Date are not checked by the stand-in server: a local one records what arrives.
        val seen = LinkedBlockingQueue<Headers>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets a 200 response with code 200 in the body, and the request headers are
        // queued for the checks below.
        server.createContext("/") { ex ->
            seen.add(ex.requestHeaders)
            val body = """{"code":200,"message":"ok","data":"x"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}/"
        // Both getFormal and getTest are overridden so that either environment resolves to the
        // local server; the c/ and p/ prefixes keep the two APIs apart.
        val custom = object : CustomNetworkApi() {
            override fun getFormal() = base + "c/"
            override fun getTest() = base + "c/"
        }
        val push = object : PushNetWorkApi() {
            override fun getFormal() = base + "p/"
            override fun getTest() = base + "p/"
        }
        try {
            // The service comes from this instance's getRetrofit, so the request goes to the
            // overridden base URL.
            assertTrue(request(custom, custom.getRetrofit(LoginApi::class.java).create(LoginApi::class.java).getRtmToken()).ok)
            assertTrue(request(push, push.getRetrofit(PushApi::class.java).create(PushApi::class.java)
                .pushUnBind(PushBindEntity("GardeliaSafeCampusApp", "r", null))).ok)
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
        // Exactly two requests are expected, one per API; poll returns null after 5 seconds, and
        // the !! then fails the test.
        for (h in listOf(seen.poll(5, TimeUnit.SECONDS)!!, seen.poll(5, TimeUnit.SECONDS)!!)) {
            assertEquals("source", h.getFirst("Source"))
            val date = h.getFirst("Date")
            assertTrue(date, date.endsWith(" GMT"))
            val sent = ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant()
            // The Date header must be within 60 000 ms of the test clock; for example, a header 30
            // s old passes and one 2 minutes old fails.
            assertTrue(date, abs(sent.toEpochMilli() - System.currentTimeMillis()) < 60_000)
        }
    }

    @Test
    fun failuresReachOnFailAsResponseThrowables() {
        // An empty channel name is rejected by the server with code 400, and that code and message
        // must arrive unchanged in onFail.
        val rtc = request(CustomNetworkApi.getInstance(), CustomNetworkApi.getService(MainApi::class.java).getRtcToken(""))
        assertTrue(!rtc.ok)
        assertFail(rtc, 400, "channelName不能为空")
        val unbind = request(PushNetWorkApi.getInstance(), PushNetWorkApi.getService(PushApi::class.java)
            .pushUnBind(PushBindEntity("GardeliaSafeCampusApp", "", null)))
        assertFail(unbind, 400, "registrationId不能为空")

        // Connection refused: a port nobody listens on.
        val port = java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val closed = object : CustomNetworkApi() {
            override fun getFormal() = "http://127.0.0.1:$port/"
            override fun getTest() = getFormal()
        }
        val refused = request(closed, closed.getRetrofit(LoginApi::class.java).create(LoginApi::class.java).getRtmToken())
        // A refused connection reaches onFail as a ResponseThrowable with code 1000.
        assertEquals(1000, (refused.fail as ResponseThrowable).code)

        // An error that is no ResponseThrowable is wrapped with code 1000 by BaseObserver too.
        val plain = Outcome<String>()
        val boom = IllegalStateException("boom")
        // onError is called directly, with no request, to check how BaseObserver wraps a plain
        // exception.
        observer(plain).onError(boom)
        assertFail(plain, 1000, "boom")
        assertTrue(plain.fail!!.cause === boom)
    }

    @Test
    fun code401ThroughBaseObserverSendsUserToLogin() {
        val user = TestSupport.storeLoggedInUser("13976150002")
        // A non-empty id shows that JPushInterface.init has run for this application.
        val regId = JPushInterface.getRegistrationID(app)
        assertTrue(regId.isNotEmpty())
        // Binding the device first makes the unbind on logout observable in
        // StubServer.boundDevices.
        runBlocking {
            PushNetWorkApi.getService(PushApi::class.java)
                .pushUserBind(PushBindEntity("GardeliaSafeCampusApp", regId, user.userCode))
        }
        // With the token cleared, the request below is sent without a valid Authorization, so the
        // server answers 401.
        mmkv.encode("appToken", "")
        val out = Outcome<String>()
        RtmLoginManager.instance.upDateRtmToken(observer(out))
        awaitLoginStarted()
        assertTrue(LitePal.findAll(UserBean::class.java).isEmpty())
        assertTrue(!RtmService.isLoggedIn(user.userCode))
        idleUntil { regId !in StubServer.boundDevices(user.userCode) }   // push unbound with this install's id
        // On 401 neither onSuccess nor onFail runs, so out stays at its initial state.
        assertTrue(!out.ok)
        assertNull(out.fail)
    }

    @Test
    fun code401ThroughViewModelSendsUserToLogin() {
        TestSupport.storeLoggedInUser("13976150003")
        // A token the server never issued, so the rename request from this screen is answered with
        // 401.
        mmkv.encode("appToken", "unknown-token")
        val screen = TestSupport.launch(ChangeUserNameActivity::class.java)
        screen.findViewById<View>(R.id.confirm_tv).performClick()
        awaitLoginStarted()
        // The 401 handling finishes the current screen as well as starting LoginActivity.
        assertTrue(screen.isFinishing)
        assertTrue(LitePal.findAll(UserBean::class.java).isEmpty())
    }

    @Test
    fun retryWithDelaySubscribesAgainMaxRetriesTimes() {
        var subscriptions = 0
        val error = RuntimeException("down")
        // defer runs its block on each subscription, so subscriptions counts the first attempt
        // plus every retry.
        Observable.defer { subscriptions++; Observable.error<String>(error) }
            .retryWhen(RetryWithDelay(2, 10))
            .test().await()
            .assertError(error)
        // One subscription and 2 retries give 3; after the last retry the original error instance
        // is passed on, as assertError checks.
        assertEquals(3, subscriptions)
    }

    @Test
    fun openedNotificationOpensAppOnlyWhenNotRunning() {
        // Under Robolectric no task or service is listed, so AppUtils.isAppRunning says false.
        JPushService.deliver(app, "t", "c", "{}", true)!!
        // A predicate that is always true idles the main looper once, which delivers the queued
        // broadcasts.
        idleUntil { true }
        val opened = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // The receiver starts the activity from a non-activity context, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // With opened false the receiver gets "dismissed" instead of "opened", and no activity is
        // started.
        JPushService.deliver(app, "t", "c", "{}", false)!!
        idleUntil { true }
        assertNull(nextStarted())

        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, SplashActivity::class.java) }
        // Listing a task whose base activity is SplashActivity makes the app count as running, so
        // the opened notification starts nothing.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
        JPushService.deliver(app, "t", "c", "{}", true)!!
        idleUntil { true }
        assertNull(nextStarted())
    }
}
