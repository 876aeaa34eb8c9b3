/*
 * Counts call duration and fetches the RTC token for a video call screen, exposing both, plus
 * mute, local-video and call-data state, as LiveData. A token request goes to the model, and its
 * result lands in rtcToken or, on failure, in the shared toast event. startVideoTime runs a
 * one-second ticker that feeds videoTime until onDestroy disposes it.
 */
package com.gardelia.canpointbrandpatriarch.ui.call

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardelia.canpointbrandpatriarch.bean.CallData
import com.gardelia.canpointbrandpatriarch.util.toTime
import com.galsavex.base.mvvm.BaseViewModel
import com.galsavex.base.mvvm.livedata.SingleLiveEvent
import com.galsavex.network.observer.BaseObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VideoChatViewModel : BaseViewModel<VideoChatModel>() {

    /**
     * Non-null once the ticker starts; it is the guard that keeps startVideoTime from creating a
     * second interval.
     */
    private var timeDisposable: Disposable? = null
    private var videoTimeSeconds: Int = 0

    private val _videoTime = MutableLiveData<String>()
    val videoTime: LiveData<String> = _videoTime

    val rtcToken = MutableLiveData<String>()

    val muteState = MutableLiveData<Boolean>()

    val enableLocalVideo = MutableLiveData<Boolean>()

    val closeActivity: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    val callData = MutableLiveData<CallData>()

    /**
     * Both flags start false so bound views read a definite value before any toggle.
     */
    init {
        muteState.value = false
        enableLocalVideo.value = false
    }

    override fun createModel(): VideoChatModel? {
        return VideoChatModel()
    }

    fun startVideoTime() {
        if (timeDisposable != null) return
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2 and so on each second; after 65 s the
        // tick is 65, which toTime formats for videoTime. Values are observed on the main thread,
        // so setting LiveData.value directly is allowed.
        timeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                videoTimeSeconds = it.toInt()
                _videoTime.value = it.toTime()
            }
    }

    fun getRtcToken(channel: String) {
        model?.getRtcToken(channel, object : BaseObserver<String>(model) {
            override fun onSuccess(t: String?, message: String?) {
                rtcToken.value = t
            }

            override fun onFail(e: Throwable) {
                viewChange.showToast.value = e.message
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        timeDisposable?.dispose()
        super.onDestroy(owner)
    }
}
