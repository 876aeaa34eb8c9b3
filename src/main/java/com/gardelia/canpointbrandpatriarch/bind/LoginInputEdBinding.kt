/*
 * Binding adapter that copies an edit text's input into a LoginViewModel on every change.
 */
package com.gardelia.canpointbrandpatriarch.bind

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.BindingAdapter
import com.gardelia.canpointbrandpatriarch.ui.LoginViewModel

@BindingAdapter("login_input", requireAll = false)
fun initInput(ed: AppCompatEditText, vm: LoginViewModel) {
    // Each call to this adapter adds another watcher to the view.
    ed.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s==null)
                return

            // verifyNum gets the full text, and loginEnable is true only when it is non-empty, so
            // clearing the field disables login.
            vm.verifyNum.value = s.toString()
            vm.loginEnable.value = s.isNotEmpty()

        }

        // Only the after-change callback does any work.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }


    })
}
