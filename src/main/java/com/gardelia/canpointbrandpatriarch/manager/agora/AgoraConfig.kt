package com.gardelia.canpointbrandpatriarch.manager.agora

import android.text.TextUtils
import com.gardelia.canpointbrandpatriarch.util.GardeLiaContacts
import com.tencent.mmkv.MMKV

class AgoraConfig {
    companion object {
        val instance = AgoraConfig()
    }

    /**
     * 声网rtmtoken
     */
    private var mToken: String? = null

    /**
     * 声网用户id
     */
    var userId: String? = null
        private set

    /**
     * 标记rtm是否登陆
     */
    @set:JvmName("setIsLogin")
    var isLogin = false

    /**
     * The token is also written to the APP_NAME MMKV store under IM_TOKEN, so it survives
     * restarts; logout overwrites it with "" instead of removing the key.
     */
    private fun setToken(token: String? = "") {
        mToken = token
        val mmkv = MMKV.mmkvWithID(GardeLiaContacts.APP_NAME)
        mmkv?.encode(GardeLiaContacts.IM_TOKEN, token)
    }

    fun getToken(): String? {
        // An empty cache means storage is read again, so while nothing is saved every call goes
        // back to MMKV.
        if (TextUtils.isEmpty(mToken)) {
            loadToken()
        }
        return mToken
    }

    private fun loadToken() {
        val mmkv: MMKV? = MMKV.mmkvWithID(GardeLiaContacts.APP_NAME)
        mToken = mmkv?.decodeString(GardeLiaContacts.IM_TOKEN) ?: ""
    }

    /**
     * 登陆声网sdk后保存rtmtoken和userId
     * @param token String
     * @param userId String
     */
    fun login(token: String?, userId: String?) {
        setToken(token)
        this.userId = userId
        isLogin = true
    }

    /**
     * 退出声网sdk后，清除信息
     */
    fun logout() {
        isLogin = false
        userId = ""
        setToken("")
    }


}
