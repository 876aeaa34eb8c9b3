/*
 * Holds the call screen's state and answers the pending RTM invitation. initData stores the role,
 * then parses the content twice. The outer JSON gives an RtmBean whose msgType becomes callType,
 * and the bean's content string is parsed again into CallData. accept and refuse both read the
 * remote invitation kept by App's global object and pass it to the RTM call manager, with
 * LogCallback logging the result.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.gardelia.canpointbrandpatriarch.application.App
import com.gardelia.canpointbrandpatriarch.bean.CallData
import com.gardelia.canpointbrandpatriarch.bean.RtmBean
import com.gardelia.canpointbrandpatriarch.util.fromJson
import com.galsavex.base.mvp.model.IBaseModel
import com.galsavex.base.mvvm.BaseViewModel
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * 呼叫界面: role 0 caller, 1 callee; type 10001 video, 10002 voice.
 */
class CallViewModel : BaseViewModel<IBaseModel>() {
    val callRole = MutableLiveData<Int>()
    val callType = MutableLiveData<Int>()
    val callData = MutableLiveData<CallData>()

    override fun createModel(): IBaseModel? = null

    /**
     * content is the invitation's RtmBean: msgType is the call type, content the caller's CallData.
     */
    fun initData(role: Int, content: String?) {
        callRole.value = role
        // If either parse throws, callRole is already set but callType and callData keep their
        // earlier values. A null content sets both to null.
        try {
            val rtmBean = content?.fromJson(RtmBean::class.java)
            callType.value = rtmBean?.msgType
            callData.value = rtmBean?.content?.fromJson(CallData::class.java)
        } catch (e: Exception) {
            LogUtils.e("解析呼叫内容抛出异常")
        }
    }

    /**
     * 接听; the call screen opens once RTM reports the invitation accepted.
     */
    fun accept() {
        // If there is no pending invitation, or any link of the call chain is null, nothing is
        // sent and no callback runs.
        val invitation = App.the().global()?.remoteInvitation ?: return
        App.the().getChatManager()?.getRtmClient()?.rtmCallManager
            ?.acceptRemoteInvitation(invitation, LogCallback("accept"))
    }

    /**
     * 拒接
     */
    fun refuse() {
        val invitation = App.the().global()?.remoteInvitation ?: return
        App.the().getChatManager()?.getRtmClient()?.rtmCallManager
            ?.refuseRemoteInvitation(invitation, LogCallback("refuse"))
    }

    private class LogCallback(private val action: String) : ResultCallback<Void> {
        override fun onSuccess(result: Void?) {
            LogUtils.d("$action invitation success")
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            LogUtils.e("$action invitation fail,${errorInfo?.errorDescription}")
        }
    }
}
