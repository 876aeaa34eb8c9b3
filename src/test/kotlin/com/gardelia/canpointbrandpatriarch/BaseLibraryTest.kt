/*
 * Exercises the shared base library the way screens use it, through small hosts declared at the
 * top. There is an activity and fragments on the splash layout, a view model with no model, and an
 * MVP activity whose presenter records lifecycle calls. Most tests build a real activity with
 * Robolectric and act on it. They then run the main looper with idle or idleUntil before
 * asserting, so that posted work has taken effect.
 */
package com.gardelia.canpointbrandpatriarch

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.TestSupport.launch
import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.gardelia.canpointbrandpatriarch.databinding.ActivitySplashBinding
import com.gardelia.canpointbrandpatriarch.service.TokenInvalidImp
import com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel
import com.gardelia.canpointbrandpatriarch.ui.LoginViewModel
import com.galsavex.base.autoservice.ITokenInvalidService
import com.galsavex.base.autoservice.MyServiceLoader
import com.galsavex.base.dialog.LoadingWaitDialog
import com.galsavex.base.loadsir.ErrorCallback
import com.galsavex.base.loadsir.LoadingCallback
import com.galsavex.base.mvp.model.BaseModel
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvp.presenter.BasePresenter
import com.galsavex.base.mvp.view.BaseActivity
import com.galsavex.base.mvp.view.BaseFragment
import com.galsavex.base.mvp.view.BaseMvpActivity
import com.galsavex.base.mvp.view.IBaseView
import com.galsavex.base.mvvm.BaseMVVMFragment
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.base.mvvm.ktx.createVM
import com.galsavex.base.mvvm.ktx.fragmentCreateVm
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.galsavex.base.widget.navigationbar.NavigationBar
import com.galsavex.base.widget.navigationbar.StateBitmapImageButton
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.delay
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import com.galsavex.base.R as BaseR

/** The base library's parts, each used as a screen uses it. */
@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {

    /**
     * Host exposes its load service and records the view passed to onReload, so a test can see
     * which view asked for the reload.
     */
    class Host : BaseActivity<ActivitySplashBinding>() {
        var reloaded: View? = null
        override fun getLayoutId() = R.layout.activity_splash
        override fun getLoadSirView(): View? = mBinding?.root
        override fun initView() {}
        override fun onReload(view: View?) { reloaded = view }
        fun load() = loadService!!
    }

    class Frag : BaseFragment<ActivitySplashBinding>() {
        override fun getLayoutId() = R.layout.activity_splash
        override fun getLoadSirView(): View? = null
        override fun initView(view: View) {}
    }

    /**
     * Vm returns null from createModel, which gives a view model with no model behind it.
     */
    class Vm : BaseViewModel<IBaseModel>() { override fun createModel(): IBaseModel? = null }

    class MvvmFrag : BaseMVVMFragment<ActivitySplashBinding, Vm>() {
        override fun getViewModel() = fragmentCreateVm(Vm::class.java)
        override fun getLayoutId() = R.layout.activity_splash
        override fun getLoadSirView(): View? = mBinding?.root
        /**
         * Exposes the fragment's load service so tests can check its current page.
         */
        fun load() = mLoadService
    }

    /**
     * Both the named callbacks and onLifecycleChanged append to events, so one lifecycle step can
     * add two entries, such as onCreate and ON_CREATE.
     */
    class Presenter(v: IBaseView) : BasePresenter<IBaseView, BaseModel>(v) {
        val events = mutableListOf<String>()
        override fun createModel() = BaseModel()
        override fun onCreate(owner: LifecycleOwner) { events += "onCreate" }
        override fun onResume(owner: LifecycleOwner) { events += "onResume" }
        override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) { events += event.name }
    }

    class Mvp : BaseMvpActivity<Presenter, ActivitySplashBinding>() {
        override fun initPresenter() = Presenter(this)
        override fun getLayoutId() = R.layout.activity_splash
        override fun getLoadSirView(): View? = null
        override fun initView() {}
        fun presenter() = mPresenter
    }

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Runs the tasks already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A plain AppCompatActivity taken through setup, for tests that need only a context or a
     * lifecycle owner.
     */
    private fun plain() = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

    @Test
    fun navigationBarChecksCallsBackAndRenames() {
        val act = plain().get()
        // Style given through attributes: the 20px name size reads back as 20f, the unchecked
        // color as its ARGB int, and the 7px top line as a height of 7.
        val styled = NavigationBar(act, Robolectric.buildAttributeSet().addAttribute(BaseR.attr.navItemNameSize, "20px")
            .addAttribute(BaseR.attr.navItemNameUncheckedColor, "#FF112233").addAttribute(BaseR.attr.navBarTopLineHeight, "7px").build())
        assertEquals(listOf(20f, 0xFF112233.toInt(), 7), listOf(styled.getMenuItem(0)!!.textSize,
            styled.getMenuItem(0)!!.currentTextColor, styled.topLineView.layoutParams.height))
        val bar = NavigationBar(act).also { act.setContentView(it) }
        val seen = mutableListOf<Int>()
        bar.setOnNavItemCheckedChangeListener { _, pos, _ -> seen += pos }
        // Reads the labels of items 0 to 3.
        val names = { (0..3).map { bar.getMenuItem(it)!!.text.toString() } }
        assertEquals(listOf("首页", "消息", "发现", "我的"), names())
        bar.setNavItemNameCheckedColor(Color.RED) // nothing checked yet: kept for the first check
        // A click checks position 2, and the listener records 2.
        bar.getMenuItem(2)!!.performClick()
        bar.setCurrentCheckedPosition(2) // already checked: no second call
        // Moving to position 1 fires the listener again, so seen is now 2 then 1.
        bar.setCurrentCheckedPosition(1)
        assertEquals(listOf(2, 1), seen)
        // The red checked color set earlier applies to the newly checked item, and the item left
        // unchecked goes back to the unchecked color.
        assertEquals(Color.RED, bar.getMenuItem(1)!!.currentTextColor)
        assertEquals(bar.navItemNameUncheckedColor, bar.getMenuItem(2)!!.currentTextColor)
        bar.updateNavigationNames(arrayOf("a", "b", "c", "d"))
        assertEquals(listOf("a", "b", "c", "d"), names())
        // The test expects an ArrayIndexOutOfBoundsException when fewer names than items are
        // passed.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { bar.updateNavigationNames(arrayOf("a")) }
        // new items checked at the position the old ones had
        bar.setNavigationItems(Array(2) { NavigationBar.NavigationItemEntity("n$it", null, null) }, 1)
        // Replacing the items with two new ones fires the listener once more for position 1, and
        // the checked color carries over to the new item.
        assertEquals(listOf(2, 1, 1), seen)
        assertEquals(Color.RED, bar.getMenuItem(1)!!.currentTextColor)
    }

    @Test
    fun stateBitmapButtonMasksPressedBitmap() {
        val act = plain().get()
        // A red mask color given as an attribute of the second button.
        val red = Robolectric.buildAttributeSet().addAttribute(BaseR.attr.maskColor, "#80FF0000").build()
        // the second one is wrapped with a red mask, then restyled to the default mask
        val restyled = StateBitmapImageButton(act, red).apply { setImageResource(BaseR.drawable.ic_checked) }
        restyled.setStyle(BaseR.style.Default_BitmapImageButton_Style)
        // Both the default button and the restyled one are expected to use the default mask color,
        // so restyling replaces the mask set by the attribute.
        for (button in listOf(StateBitmapImageButton(act).apply { setImageResource(BaseR.drawable.ic_checked) }, restyled)) {
            val states = button.drawable as StateListDrawable
            // Sets the drawable state, then copies every pixel of the bitmap that the state list
            // selects for it.
            fun pixels(vararg state: Int) = (states.apply { this.state = state }.current as BitmapDrawable)
                .bitmap.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
            val normal = pixels()
            val pressed = pixels(android.R.attr.state_pressed, android.R.attr.state_enabled)
            val mask = button.resources.getColor(BaseR.color.default_mask_color)
            // The icon must have both transparent and opaque pixels; otherwise the pixel check
            // below would prove nothing about where the mask goes.
            assertTrue(normal.any { it != 0 } && normal.any { it == 0 })
            // Each transparent pixel stays transparent when pressed, and every other pixel becomes
            // exactly the mask color.
            normal.indices.forEach { assertEquals(if (normal[it] == 0) 0 else mask, pressed[it]) }
        }
    }

    @Test
    fun loadingDialogShowsTextHidesEmptyAndBackDismisses() {
        val host = launch(Host::class.java)
        // Shows the base activity's loading dialog with a label.
        host.showLoadingDialog("请稍候")
        val dialog = ShadowDialog.getLatestDialog() as LoadingWaitDialog
        val label = dialog.findViewById<TextView>(BaseR.id.dialog_content_tv)
        assertTrue(dialog.isShowing && label.isShown && label.text.toString() == "请稍候")
        // A back key press on the dialog dismisses it.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(dialog.isShowing)
        // The same dialog instance is shown again, and a null text hides the label instead of
        // showing it empty.
        host.showLoadingDialog(null)
        assertTrue(dialog.isShowing && label.visibility == View.GONE)
    }

    @Test
    fun presenterFollowsScreenLifecycleAndStopsWorkOnDestroy() {
        val controller = Robolectric.buildActivity(Mvp::class.java).setup()
        val presenter = controller.get().presenter()
        // Each step reaches the presenter both through its named callback and through
        // onLifecycleChanged.
        assertTrue(presenter.events.containsAll(listOf("onCreate", "ON_CREATE", "onResume", "ON_RESUME")))
        assertSame(controller.get(), presenter.mView())
        // The test registers work with the model and starts a coroutine with launchUi; both are
        // expected to end when the screen is destroyed.
        val disposable = Disposable.empty().also { presenter.model.addDisposable(it) }
        val job = presenter.launchUi { delay(60_000) }
        // Lets the coroutine start before the activity is torn down.
        idle()
        controller.pause().stop().destroy()
        assertTrue(presenter.events.contains("ON_DESTROY"))
        // After destruction the presenter no longer refers to the activity, the disposable is
        // disposed and the job is cancelled.
        assertNull(presenter.mView())
        assertTrue(disposable.isDisposed && job.isCancelled)
    }

    @Test
    fun fragmentsAddHideShowAndReplace() {
        val host = launch(Host::class.java)
        val parent = Frag().also { host.addFragment(android.R.id.content, it) }
        // The parent's root view gets a fresh id so that child fragments can be placed inside it.
        val box = View.generateViewId().also { parent.requireView().id = it }
        val (a, b, c) = listOf(Frag(), Frag(), Frag())
        parent.addFragment(box, a); idle()
        // Adding b into the same container hides a.
        parent.addFragment(box, b); idle()
        assertTrue(a.isHidden && b.isVisible)
        // Adding a again reuses the existing instance: a is shown, b is hidden, and no duplicate
        // is added.
        parent.addFragment(box, a); idle()
        assertTrue(a.isVisible && b.isHidden)
        assertEquals(listOf(a, b), parent.childFragmentManager.fragments)
        // Replacing removes both earlier children and leaves only c.
        parent.replaceFragment(box, c); idle()
        assertEquals(listOf(c), parent.childFragmentManager.fragments)
    }

    @Test
    fun mvvmFragmentShowsToastAndErrorPage() {
        val host = launch(Host::class.java)
        val frag = MvvmFrag().also { host.addFragment(android.R.id.content, it) }
        // A value set on showToast reaches the toast through the fragment's observer.
        frag.getMViewModel().viewChange.showToast.value = "已保存"
        assertEquals("已保存", TestSupport.latestToast())
        // Setting showPage switches the load service to the error page, and the page's retry text
        // then appears in the fragment's view.
        frag.getMViewModel().viewChange.showPage.value = ErrorCallback::class.java
        assertEquals(ErrorCallback::class.java, frag.load()!!.currentCallback)
        assertTrue(TestSupport.texts(frag.requireView()).contains(host.getString(BaseR.string.base_load_error_retry)))
        // the view goes and comes again: its observers go with it
        host.supportFragmentManager.beginTransaction().detach(frag).commitNow()
        assertFalse(frag.getMViewModel().viewChange.showToast.hasObservers())
        host.supportFragmentManager.beginTransaction().attach(frag).commitNow()
        // After reattaching, the observers are registered again, so a new toast is shown.
        frag.getMViewModel().viewChange.showToast.value = "再次保存"
        assertEquals("再次保存", TestSupport.latestToast())
    }

    @Test
    fun singleLiveEventDeliversOnce() {
        val controller = plain()
        val event = SingleLiveEvent<String?>()
        val got = mutableListOf<String?>()
        event.observe(controller.get()) { got += it }
        event.value = "a"
        // Stopping and resuming the activity does not deliver the value a second time.
        controller.pause().stop().start().resume()
        // A second observer added later does not receive the value that was already delivered.
        event.observe(controller.get()) { got += "again $it" }
        idle()
        assertEquals(listOf("a"), got)
        // call sends null, and only the first observer gets it, since no entry starting with
        // "again" appears.
        event.call()
        assertEquals(listOf("a", null), got)
    }

    @Test
    fun createVmSharesTheActivityInstance() {
        val host = launch(Host::class.java)
        // Asking again on the same activity returns the same instance.
        val vm = host.createVM(Vm::class.java)
        assertSame(vm, host.createVM(Vm::class.java))
        // A fragment asking with the host activity as owner gets that activity's instance; asking
        // with the application context gives null.
        assertSame(vm, Frag().createVM(Vm::class.java, host))
        assertNull(Frag().createVM(Vm::class.java, host.applicationContext))
    }

    @Test
    fun serviceLoaderFindsRegisteredProviderOrNull() {
        // The token-invalid service resolves to the app's registered TokenInvalidImp, while an
        // interface with no registered provider yields null.
        assertTrue(MyServiceLoader.load(ITokenInvalidService::class.java) is TokenInvalidImp)
        assertNull(MyServiceLoader.load(Runnable::class.java))
    }

    @Test
    fun loadSirPagesShowAndErrorTapReloads() {
        val host = launch(Host::class.java)
        // The loading page covers the content, and its progress view is shown.
        host.load().showCallback(LoadingCallback::class.java)
        assertTrue(host.findViewById<View>(BaseR.id.layout_loading_progress).isShown)
        host.load().showCallback(ErrorCallback::class.java)
        // Switching to the error page removes the loading view from the view hierarchy.
        assertNull(host.findViewById(BaseR.id.layout_loading_progress))
        val error = host.findViewById<View>(BaseR.id.layout_error_tv).parent as View
        assertTrue(error.isShown && !host.mBinding!!.root.isShown)
        // Tapping the error page calls onReload with that page's view.
        error.performClick()
        assertSame(error, host.reloaded)
    }

    @Test
    fun customLaunchCode200RunsSuccessOnMain() {
        TestSupport.storeLoggedInUser("13900177001")
        val vm = ChangeUserNameViewModel().apply { initUserData(); inputUserName.value = "新名字" }
        vm.updateUser()
        // Waits until the new name is written to the stored user row, then expects the view
        // model's user event to carry it as well.
        idleUntil { LitePal.findAll(UserBean::class.java)[0].userName == "新名字" }
        assertEquals("新名字", vm.userBeanLiveEvent.value!!.userName)
    }

    @Test
    fun customLaunchOtherCodeWithoutFailedToastsServerMessage() {
        // The phone number is a single space; the test waits until the toast shows the message
        // below.
        val vm = LoginViewModel().apply { phoneNum.value = " " }
        vm.verify()
        idleUntil { vm.viewChange.showToast.value == "手机号不能为空" }
        assertEquals(true, vm.verifyEnable.value) // success (countdown) not run
    }

    @Test
    fun customLaunchThrownErrorGoesToFailedElseToast() {
        val vm = Vm()
        // Without a failure callback, the thrown exception's message goes to showToast.
        vm.customLaunch<Any>({ throw IOException("网络断开") }, { _, _ -> fail() })
        idleUntil { vm.viewChange.showToast.value == "网络断开" }
        var failed: Throwable? = null
        // With a failure callback, the throwable goes to it instead, and the toast keeps the
        // earlier message.
        vm.customLaunch<Any>({ throw IOException("超时") }, { _, _ -> fail() }, { failed = it })
        idleUntil { failed != null }
        assertEquals("超时", failed!!.message)
        assertEquals("网络断开", vm.viewChange.showToast.value)
    }
}
