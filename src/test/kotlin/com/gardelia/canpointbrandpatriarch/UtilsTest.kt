/*
 * Tests the util extensions and two custom views under Robolectric. They cover time formatting,
 * random channel numbers, JSON parsing, image loading, density conversion, status-bar padding in
 * TitleConstraintLayout and CustomDialog's buttons. Most view tests build a plain
 * AppCompatActivity with activity() and read shown texts through TestSupport.texts.
 */
package com.gardelia.canpointbrandpatriarch

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.gardelia.canpointbrandpatriarch.TestSupport.idleUntil
import com.gardelia.canpointbrandpatriarch.ui.dialog.CustomDialog
import com.gardelia.canpointbrandpatriarch.util.*
import com.galsavex.base.ktx.dp
import com.galsavex.base.ktx.px
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The utilities, as their comments say. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    /**
     * A data class compares by value, so JSON round trips can be checked with assertEquals.
     */
    data class Item(val name: String, val count: Int)

    /**
     * setup drives the activity through create, start and resume, so views set as its content are
     * attached to a window.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun toTimeFormatsSecondsMinutesHours() {
        /**
         * 45 s gives 00:45, 125 = 2·60+5 gives 02:05, and 3725 = 3600+120+5 gives 01:02:05; the
         * hour field appears only from one hour up.
         */
        assertEquals(listOf("00:45", "02:05", "01:02:05"), listOf(45L, 125L, 3725L).map { it.toTime() })
    }

    @Test
    fun lampToTimeFormatsEachBranch() {
        // The hour branch shows only hours and minutes, so the 5 seconds of 3725 are dropped.
        assertEquals(listOf("45秒", "02分钟05秒", "01小时:02分钟"), listOf(45L, 125L, 3725L).map { it.lampToTime() })
    }

    @Test
    fun getChannelIsFiveDigits() {
        // The channel is random, so 50 draws are checked, and each must be exactly five digits.
        repeat(50) { assertTrue(getChannel().matches(Regex("\\d{5}"))) }
    }

    @Test
    fun jsonRoundTripAndArrayKeepsWhatParsed() {
        val item = Item("a", 1)
        assertEquals(item, item.toJson().fromJson(Item::class.java))
        assertEquals(listOf(item, Item("b", 2)), """[{"name":"a","count":1},{"name":"b","count":2}]""".fromJsonArray(Item::class.java))
        // The element whose count is not a number is left out, and the elements before it are
        // kept.
        assertEquals(listOf(item), """[{"name":"a","count":1},{"name":"b","count":"x"}]""".fromJsonArray(Item::class.java))
        // Truncated JSON yields an empty list instead of an exception.
        assertTrue("""[{"name":"a",""".fromJsonArray(Item::class.java).isEmpty())
    }

    @Test
    fun imageLoadersKeepImageOnEmptyPathAndShowErrorOnBadPath() {
        val act = activity()
        val view = ImageView(act).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        act.setContentView(view)
        val old = ColorDrawable(1)
        view.setImageDrawable(old)
        // An empty path must leave the current drawable in place; assertSame checks that it is the
        // same instance.
        view.loadImg(act, "")
        assertSame(old, view.drawable)
        val error = ColorDrawable(2)
        view.loadCircleImg(act, "/no/such/avatar.png", error)
        // The failed load completes asynchronously, so the test idles until the error drawable is
        // shown.
        idleUntil { view.drawable === error }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpAndPxUseDensity() {
        // The xxhdpi qualifier sets density 3, so 10 dp converts to 30 px and 30 px converts back
        // to 10.
        assertEquals(3f, Resources.getSystem().displayMetrics.density)
        assertEquals(30, 10f.dp)
        assertEquals(10, 30f.px)
    }

    @Test
    fun titleLayoutPadsTopByStatusBarAfterPost() {
        val act = activity()
        // Starts with 5 on every side; once the posted work runs, left, right and bottom are 0 and
        // top is the status bar height.
        val title = TitleConstraintLayout(act).apply { setPadding(5, 5, 5, 5) }
        act.setContentView(title)
        // Only the looper idling matters here: it runs the layout's posted padding update.
        TestSupport.latestToast() // idles the main looper
        assertTrue(BarUtils.getStatusBarHeight() > 0)
        assertEquals(listOf(0, BarUtils.getStatusBarHeight(), 0, 0),
            listOf(title.paddingLeft, title.paddingTop, title.paddingRight, title.paddingBottom))
    }

    @Test
    fun customDialogShowsTextsHidesEmptyButtonAndCallsBack() {
        val act = activity()
        val clicks = mutableListOf<Int>()
        val callback = object : CustomDialog.CustomCallback { override fun click(btn: Int) { clicks += btn } }
        // A builder with no texts set shows the default title, message and two button labels
        // checked below.
        val logout = CustomDialog.Builder(act).setCallback(callback).create().apply { show() }
        fun CustomDialog.button(id: Int) = findViewById<TextView>(id)
        assertEquals(listOf("退出登录", "确定退出登录吗?", "取消", "确定"), TestSupport.texts(logout.window!!.decorView))
        // A left click dismisses the dialog and reports CustomDialog.LEFT to the callback.
        logout.button(R.id.left_tv).performClick()
        assertFalse(logout.isShowing)
        // An empty left string hides the left button (GONE), so it is missing from the shown
        // texts.
        val notice = CustomDialog.Builder(act).setTitle("提示").setInfo("内容").setLeftStr("").setRightStr("知道了")
            .setCallback(callback).create().apply { show() }
        assertEquals(listOf("提示", "内容", "知道了"), TestSupport.texts(notice.window!!.decorView))
        assertEquals(View.GONE, notice.button(R.id.left_tv).visibility)
        notice.button(R.id.right_tv).performClick()
        assertFalse(notice.isShowing)
        // Both clicks reach the shared callback in the order they were made.
        assertEquals(listOf(CustomDialog.LEFT, CustomDialog.RIGHT), clicks)
    }
}
