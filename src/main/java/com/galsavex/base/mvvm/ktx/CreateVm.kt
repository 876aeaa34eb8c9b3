package com.galsavex.base.mvvm.ktx

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavex.base.mvp.view.BaseActivity
import com.galsavex.base.mvp.view.BaseFragment

fun <C : ViewModel> BaseActivity<*>.createVM(vmClass: Class<C>) : C {
    // NewInstanceFactory needs vmClass to have a public no-argument constructor.
    var factory = ViewModelProvider.NewInstanceFactory()
    return ViewModelProvider(this, factory).get(vmClass)
}


fun <C : ViewModel> BaseFragment<*>.createVM(vmClass: Class<C>, activity: Context?): C? {
    if (activity == null) return null;
    // Scoped to the host activity, so its fragments share one instance; other contexts yield null.
    return when(activity) {
        is AppCompatActivity ->  {
            var factory = ViewModelProvider.NewInstanceFactory()
            ViewModelProvider(activity, factory).get(vmClass)
        }
        else -> null
    }
}

fun <C : ViewModel> BaseFragment<*>.fragmentCreateVm(vmClass: Class<C>): C {
    var factory = ViewModelProvider.NewInstanceFactory()
    return ViewModelProvider(this, factory).get(vmClass)
}
