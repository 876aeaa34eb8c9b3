/*
 * Reads the stored users from LitePal and returns the first one, or null when none exist;
 * MainViewModel calls it when loading the current user.
 */
package com.gardelia.canpointbrandpatriarch.ui

import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.galsavex.base.mvp.model.BaseModel
import org.litepal.LitePal
import org.litepal.extension.findAll

/**
 * 获取当前用户model
 */
open class UserModel : BaseModel() {
    fun getUser(): UserBean? {
        val listBean = LitePal.findAll<UserBean>()
        if (listBean.isNotEmpty()) {
            return listBean[0]
        }
        return null
    }
}
