package com.gardelia.canpointbrandpatriarch.bind

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel

@BindingAdapter("initInfo", requireAll = false)
fun infoText(textView: AppCompatTextView, vm: CallViewModel?) {
    // A null view model or unset value gives null, so no branch matches and the text stays
    // unchanged.
    val role = vm?.callRole?.value
    val type = vm?.callType?.value

    // role 0: caller, 1: callee; type 10001: video, 10002: audio
    when (role) {
        0 -> textView.text = "正在等待对方接听......"

        1 ->
            when (type) {
                10001 ->
                    textView.text = "请求与您视频通话......"
                10002 ->
                    textView.text = "请求与您语音通话......"
            }
    }

}
