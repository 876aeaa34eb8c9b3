/*
 * Application subclass that sets up process-wide services once at start: key-value storage, the
 * LitePal database, the network layer, utility logging, push and the chat manager. It stores
 * itself in a static field so other code reaches it through App.the(), and it exposes the
 * ChatManager and Global it creates.
 */
package com.gardelia.canpointbrandpatriarch.application

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.gardelia.canpointbrandpatriarch.manager.agora.ChatManager
import com.gardelia.canpointbrandpatriarch.manager.agora.Global
import com.tencent.mmkv.MMKV
import com.galsavex.network.base.NetworkApi
import org.litepal.LitePal

class App : Application() {

    private var mChatManager: ChatManager? = null

    private var global: Global? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before any initializer runs, so code called from them can already use the();
        // calling the() before onCreate throws, because sInstance is lateinit.
        sInstance = this
        MMKV.initialize(this)
        LitePal.initialize(this)
        NetworkApi.init(NetWorkRequestInfo(this))
        initUtils()
        initJPush()
        initChatManager()
    }

    private fun initUtils() {
        Utils.init(this)
        LogUtils.getConfig().setLogSwitch(true)
        LogUtils.getConfig().globalTag = "tyxLog"
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    private fun initChatManager() {
        mChatManager = ChatManager(this)
        mChatManager?.init()
        global = Global()
    }

    fun getChatManager():ChatManager? {
        return mChatManager
    }

    fun global(): Global? {
        return global
    }

    companion object {
        private lateinit var sInstance: App

        fun the(): App {
            return sInstance
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installs MultiDex before onCreate, so classes in secondary dex files can load on older
        // Android versions.
        MultiDex.install(this)
    }

}
