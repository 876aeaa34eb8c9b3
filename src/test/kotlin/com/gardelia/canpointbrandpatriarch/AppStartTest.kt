package com.gardelia.canpointbrandpatriarch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherLeadsToLogin() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                break
            }
            Thread.sleep(20)
        }
        println("activity: " + activity.javaClass.name)
        printTexts(activity.window.decorView)
    }

    private fun printTexts(v: View) {
        if (v is TextView && v.isShown) println("  text: " + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }
}
