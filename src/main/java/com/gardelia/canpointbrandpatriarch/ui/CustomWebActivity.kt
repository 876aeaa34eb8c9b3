/*
 * Shows one of two bundled text documents, picked by an int extra: 1 chooses the policy resource,
 * and any other value chooses the user agreement. onCreate styles the status bar before inflating
 * the layout, then wires the back button. initView starts a coroutine on a Main scope that reads
 * the raw resource on the IO dispatcher and sets the result into the TextView back on the main
 * thread. Because that scope is not tied to the lifecycle, the job is kept and cancelled in
 * onDestroy.
 */
package com.gardelia.canpointbrandpatriarch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.gardelia.canpointbrandpatriarch.R
import com.gyf.immersionbar.ImmersionBar
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomWebActivity : AppCompatActivity() {

    private var job: Job? = null
    /**
     * Nothing cancels this scope automatically, which is why the launched job is stored in job.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Both the title and the resource choice read this value; it stays 1 when no extra is given.
     */
    private var type = 1

    companion object {
        private const val TYPE = "type"
        /**
         * With a null context the intent is built but never started.
         */
        fun start(mContext: Context?, type : Int = 1) {
            val intent = Intent(mContext, CustomWebActivity::class.java)
            mContext?.apply {
                intent.putExtra(TYPE,type)
               startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        setContentView(R.layout.activity_web)
        initOnClick()
        initView()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white_status)
            .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .init()
    }

    private fun initView(){
        type = intent.getIntExtra(TYPE, type)
        findViewById<AppCompatTextView>(R.id.title_tv).text = if (type == 1) "隐私政策" else "用户协议"
        // Lets the plain TextView scroll through long content.
        findViewById<AppCompatTextView>(R.id.content_tv).movementMethod = ScrollingMovementMethod.getInstance()
        job = coroutineScope.launch {
            val content = getContent()
            findViewById<AppCompatTextView>(R.id.content_tv).text = content
        }
    }

    /**
     * Runs on IO so that reading the resource does not block the main thread.
     */
    private suspend fun getContent() = withContext(Dispatchers.IO) {
        val stringBuilder = StringBuffer("")
        try {
            val inputStream = resources.openRawResource(if (type == 1) R.raw.policy else R.raw.user_agreement)
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            // use closes the reader, and with it the underlying resource stream, even if reading
            // fails.
            BufferedReader(inputStreamReader).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    // readLine strips line terminators, so each line gets a "\n"; for example
                    // "a\r\nb" becomes "a\nb\n".
                    stringBuilder.append(line).append("\n")
                }
            }
        } catch (e: Exception) {
            // The error is only logged; any text read before the failure is still returned and
            // shown.
            e.printStackTrace()
        }
        return@withContext stringBuilder.toString()
    }
    private fun initOnClick(){
        findViewById<AppCompatImageView>(R.id.back_iv).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a load that is still pending so it cannot set text on a destroyed activity.
        job?.cancel()
    }
}
