/*
 * JPush receiver that mostly logs notification events. Tapping a notification reaches the default
 * handling only while the app is not running.
 */
package com.gardelia.canpointbrandpatriarch.manager

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.application.App

/**
 * 极光推送 自定义接收器
 */
class MyPushReceiver : JPushMessageReceiver() {

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        LogUtils.d("点击了通知")

        //判断应用是否在运行
        if (!AppUtils.isAppRunning(App.the().packageName))
            super.onNotifyMessageOpened(context, message)

    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        // Each of the remaining callbacks calls super first, then logs.
        super.onNotifyMessageArrived(context, message)

        LogUtils.d("接收到一条通知信息")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)

        LogUtils.d("已清除通知消息")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)

        LogUtils.d("onConnected")
    }

}
