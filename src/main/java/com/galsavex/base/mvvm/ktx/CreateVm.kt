/*
 * Helpers that fetch a ViewModel from ViewModelProvider with NewInstanceFactory, which needs a
 * public no-argument constructor; the same owner and class give back the same instance.
 */
package com.galsavex.base.mvvm.ktx

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galsavex.base.mvp.view.BaseActivity
import com.galsavex.base.mvp.view.BaseFragment

fun <C : ViewModel> BaseActivity<*>.createVM(vmClass: Class<C>) : C {
    return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(vmClass)
}


/**
 * Scoped to the host activity so its fragments share one instance; null for a null or
 * non-AppCompatActivity context.
 */
fun <C : ViewModel> BaseFragment<*>.createVM(vmClass: Class<C>, activity: Context?): C? {
    if (activity == null) return null;
    return when(activity) {
        is AppCompatActivity ->  {
            ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(vmClass)
        }
        else -> null
    }
}

fun <C : ViewModel> BaseFragment<*>.fragmentCreateVm(vmClass: Class<C>): C {
    return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(vmClass)
}
