/*
 * Robolectric tests cover the main screen, logout, profile editing and name change for a stored
 * logged-in user. Each test seeds the user with TestSupport.storeLoggedInUser, launches the
 * screen, and checks views, dialogs, toasts, started intents, LitePal storage and StubServer
 * state. Updates between screens travel on the LiveEventBus channel updateUser: the main screen
 * listens on it, and the name change posts to it. The avatar test walks the whole upload path,
 * from permission and picker result to the stubbed object store, then to the URL saved locally, on
 * the server and on the main screen's view model.
 */
package com.gardelia.canpointbrandpatriarch

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.latestToast
import com.gardelia.canpointbrandpatriarch.TestSupport.launch
import com.gardelia.canpointbrandpatriarch.TestSupport.nextStarted
import com.gardelia.canpointbrandpatriarch.api.PushApi
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.gardelia.canpointbrandpatriarch.manager.agora.AgoraConfig
import com.gardelia.canpointbrandpatriarch.service.CallServiceConnection
import com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameActivity
import com.gardelia.canpointbrandpatriarch.ui.EditMsgActivity
import com.gardelia.canpointbrandpatriarch.ui.LoginActivity
import com.gardelia.canpointbrandpatriarch.ui.MainActivity
import com.gardelia.canpointbrandpatriarch.ui.dialog.CustomDialog
import com.gardelia.canpointbrandpatriarch.ui.dialog.NoticeDialog
import com.galsavex.network.PushNetWorkApi
import com.jeremyliao.liveeventbus.LiveEventBus
import io.agora.rtm.RtmService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/** The main screen, logout, editing the profile with an avatar upload, and changing the name. */
@RunWith(RobolectricTestRunner::class)
class MainProfileTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * single() fails if zero or several users are stored, so every use also checks that exactly
     * one exists.
     */
    private fun storedUser() = LitePal.findAll(UserBean::class.java).single()

    @Test
    fun mainShowsUserBindsCallServiceAsksForNotificationsAndRefreshes() {
        val user = TestSupport.storeLoggedInUser("13973060001")
        // Notifications off makes the main screen show the NoticeDialog on launch.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = launch(MainActivity::class.java)

        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice is NoticeDialog && notice.isShowing)
        // Its open button leads to this app's notification settings page.
        notice.findViewById<View>(R.id.open_tv).performClick()
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        assertEquals(user.userName, text(main, R.id.user_name_tv))
        assertEquals(user.mobile, text(main, R.id.user_mobile_tv))
        // The avatar is the only id-less ImageView directly under the layout root; single fails if
        // there are none or several.
        val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val avatar = (0 until root.childCount).map { root.getChildAt(it) }
            .single { it is ImageView && it.id == View.NO_ID } as ImageView
        assertNotNull(avatar.drawable)
        // With a logged-in user the main screen binds the call service.
        assertTrue(shadowOf(app).boundServiceConnections.any { it is CallServiceConnection })

        // Posting an updated user on updateUser must refresh the shown name.
        LiveEventBus.get("updateUser", UserBean::class.java).post(user.copy(userName = "新名字"))
        idleUntil { text(main, R.id.user_name_tv) == "新名字" }
    }

    @Test
    fun mainWithoutRtmLoginBindsNothingAndClosesCleanly() {
        TestSupport.storeLoggedInUser("13973060007")
        // With RTM logged out before launch, the screen has no call service to bind.
        AgoraConfig.instance.logout()
        // as Android does for a connection that was never bound
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        // With unbind set to throw, teardown passes only if the screen does not unbind a
        // connection it never bound.
        main.pause().stop().destroy()
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        TestSupport.storeLoggedInUser("13973060002")
        val main = launch(MainActivity::class.java)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only toasts; the second, sent at once, finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出应用", latestToast())
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
    }

    @Test
    fun logoutCancelKeepsSessionConfirmClearsIt() {
        val user = TestSupport.storeLoggedInUser("13973060003")
        // Binds this device's push id to the user on the server first, so logout can be seen
        // removing it.
        val regId = JPushInterface.getRegistrationID(App.the())
        runBlocking {
            PushNetWorkApi.getService(PushApi::class.java)
                .pushUserBind(PushBindEntity("GardeliaSafeCampusApp", regId, user.userCode))
        }
        assertTrue(regId in StubServer.boundDevices(user.userCode))
        val main = launch(MainActivity::class.java)

        main.findViewById<View>(R.id.logout_tv).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CustomDialog
        assertTrue(TestSupport.texts(dialog.window!!.decorView).containsAll(listOf("退出登录", "确定退出登录吗?")))
        // The left button cancels: the dialog closes and the session, the stored user and the main
        // screen all stay.
        dialog.findViewById<View>(R.id.left_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
        assertNull(nextStarted())
        assertTrue(AgoraConfig.instance.isLogin)
        assertEquals(1, LitePal.findAll(UserBean::class.java).size)

        // The second click shows the same dialog instance again.
        main.findViewById<View>(R.id.logout_tv).performClick()
        assertTrue(dialog.isShowing)
        // The right button confirms: the stored user is deleted, the login screen starts, main
        // finishes, AgoraConfig and RTM are logged out, and the device is unbound on the server,
        // which gets its own wait.
        dialog.findViewById<View>(R.id.right_tv).performClick()
        idleUntil { LitePal.findAll(UserBean::class.java).isEmpty() }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(main.isFinishing)
        assertFalse(AgoraConfig.instance.isLogin)
        assertFalse(RtmService.isLoggedIn(user.userCode))
        idleUntil { regId !in StubServer.boundDevices(user.userCode) }
    }

    @Test
    fun editProfileUploadsAvatarAndSavesIt() {
        val user = TestSupport.storeLoggedInUser("13973060004")
        val main = launch(MainActivity::class.java)
        // The edit screen is launched on top of main, so main stays alive to receive the new
        // avatar.
        val edit = launch(EditMsgActivity::class.java)
        assertEquals(user.userName, text(edit, R.id.name_tv))
        assertEquals(user.mobile, text(edit, R.id.mobile_tv))
        edit.findViewById<View>(R.id.name_tv).performClick()
        assertEquals(ChangeUserNameActivity::class.java.name, nextStarted()!!.component!!.className)

        // With camera and storage granted, tapping the avatar goes straight to the picker with
        // request code 1000 and ACTION_GET_CONTENT.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.head_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(1000, picker.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = File(app.cacheDir, "avatar.png")
        // A real 4 by 4 PNG in the cache dir is returned as the picker result, so the uploaded
        // bytes can be compared.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val vm = edit.getMViewModel()!!
        // Upload runs in the background; the test waits up to 20 s for photoUrl to appear.
        idleUntil(20_000) { vm.userBeanLiveEvent.value?.photoUrl != null }
        val url = vm.userBeanLiveEvent.value!!.photoUrl!!
        // The URL's last path segment names the object in the bucket, and its bytes must equal the
        // picked file.
        assertArrayEquals(file.readBytes(), StubServer.ossObject(StubServer.OSS_BUCKET, Uri.parse(url).lastPathSegment))
        assertEquals(url, storedUser().photoUrl)
        // The same URL must be stored locally, returned by the server for this mobile, and reach
        // main's view model.
        assertEquals(url, TestSupport.register(user.mobile!!).photoUrl)
        idleUntil { main.getMViewModel()!!.userBeanLiveEvent.value?.photoUrl == url }
    }

    @Test
    fun refusedAvatarPermissionToastsByRationale() {
        TestSupport.storeLoggedInUser("13973060005")
        // A fresh screen per answer: Activity keeps its one pending request when the result is fed
        // through onRequestPermissionsResult, and would refuse a second one at once.
        fun refuse(): String? {
            val edit = launch(EditMsgActivity::class.java)
            edit.findViewById<View>(R.id.head_iv).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Denies every requested permission.
            val req = shadowOf(edit).lastRequestedPermission
            edit.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { -1 })
            return latestToast()
        }
        // Without a rationale the toast points to settings; once CAMERA reports a rationale, the
        // warning toast is shown instead.
        assertEquals("请前往设置中开启权限!", refuse())
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        assertEquals("拒绝权限将导致功能不可用!", refuse())
    }

    @Test
    fun changeNameRejectsEmptyThenSavesAndCloses() {
        val user = TestSupport.storeLoggedInUser("13973060006")
        val posted = mutableListOf<UserBean>()
        // observeForever needs no lifecycle owner; the observer is removed in finally so it does
        // not see posts from later tests.
        val observer = Observer<UserBean> { posted.add(it) }
        LiveEventBus.get("updateUser", UserBean::class.java).observeForever(observer)
        try {
            val screen = launch(ChangeUserNameActivity::class.java)
            val input = screen.findViewById<EditText>(R.id.input_ed)
            assertEquals(user.userName, input.text.toString())
            // The input is prefilled with the current name, with the cursor at its end.
            assertEquals(input.text.length, input.selectionStart)

            // An empty name is refused with a toast, and the screen stays open.
            input.setText("")
            screen.findViewById<View>(R.id.confirm_tv).performClick()
            assertEquals("请输入姓名!", latestToast())
            assertFalse(screen.isFinishing)

            // A valid name is saved locally and on the server, posted exactly once on updateUser,
            // and the screen closes.
            input.setText("王小明")
            screen.findViewById<View>(R.id.confirm_tv).performClick()
            idleUntil { screen.isFinishing }
            assertEquals("王小明", storedUser().userName)
            assertEquals("王小明", posted.single().userName)
            assertEquals("王小明", TestSupport.register(user.mobile!!).userName)
        } finally {
            LiveEventBus.get("updateUser", UserBean::class.java).removeObserver(observer)
        }
    }
}
