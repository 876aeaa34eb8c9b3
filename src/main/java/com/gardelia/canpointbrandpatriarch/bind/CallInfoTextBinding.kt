/*
 * Binding adapter that fills a call screen's status text from the role and call type held in a
 * CallViewModel.
 */
package com.gardelia.canpointbrandpatriarch.bind

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts

@BindingAdapter("initInfo", requireAll = false)
fun infoText(textView: AppCompatTextView, vm: CallViewModel?) {
    val role = vm?.callRole?.value
    val type = vm?.callType?.value

    // The caller always sees the waiting text, while the callee's text depends on the call type; a
    // null model, another role or an unmatched type leaves the text unchanged.
    when (role) {
        GardeLiaContacts.ROLE_CALLER -> textView.text = "正在等待对方接听......"

        GardeLiaContacts.ROLE_CALLEE ->
            when (type) {
                GardeLiaContacts.VIDEO ->
                    textView.text = "请求与您视频通话......"
                GardeLiaContacts.VOICE ->
                    textView.text = "请求与您语音通话......"
            }
    }

}
