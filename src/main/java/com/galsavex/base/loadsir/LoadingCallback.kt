package com.galsavex.base.loadsir

import com.kingja.loadsir.callback.Callback
import com.galsavex.base.R

/**
 * LoadSir state that shows layout_loading over the registered view.
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }

}
