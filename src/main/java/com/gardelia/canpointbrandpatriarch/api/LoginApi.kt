/*
 * Retrofit endpoints for phone sign-in: sendVerify requests a captcha for a mobile number, login
 * submits the number and captcha as query parameters and returns a UserBean, and getRtmToken
 * returns an RxJava Observable instead of suspending.
 */
package com.gardelia.canpointbrandpatriarch.api

import com.gardelia.canpointbrandpatriarch.bean.UserBean
import com.galsavex.base.mvvm.bean.BaseResult
import com.galsavex.network.beans.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    @POST("/public/parent/register")
    suspend fun login(@Query("mobile") mobile: String, @Query("captcha") captcha: String): BaseResult<UserBean>

    @GET("/public/send/mobile/captcha")
    suspend fun sendVerify(@Query("mobile") mobile: String): BaseResult<Any>

    @GET("/token/rtm")
    fun getRtmToken(): Observable<BaseResponse<String>>

}
