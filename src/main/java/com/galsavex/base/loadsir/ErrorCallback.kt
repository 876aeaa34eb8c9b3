/*
 * LoadSir error state whose view is inflated from layout_error.
 */
package com.galsavex.base.loadsir

import com.kingja.loadsir.callback.Callback
import com.galsavex.base.R

class ErrorCallback: Callback() {

    override fun onCreateView(): Int {
        return R.layout.layout_error
    }

}
