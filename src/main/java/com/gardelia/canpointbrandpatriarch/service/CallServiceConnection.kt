/*
 * Receives the CallService binder when a client binds and keeps it until disconnect. The cast
 * succeeds only in the same process, where onBind's CallBinder object is passed through directly.
 */
package com.gardelia.canpointbrandpatriarch.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils

class CallServiceConnection : ServiceConnection {

    private var mBinder: CallBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogUtils.d("callService is onServiceConnected")
        mBinder = service as CallBinder
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogUtils.e("callService is onServiceDisconnected")
        mBinder = null
    }
}
