/*
 * Retrofit endpoints that bind or unbind this device for push, each sending a PushBindEntity as
 * the request body. Unbinding exists in two forms on the same path: a suspend call for coroutine
 * callers and an Observable for RxJava callers.
 */
package com.gardelia.canpointbrandpatriarch.api

import com.gardelia.canpointbrandpatriarch.entity.PushBindEntity
import com.galsavex.base.mvvm.bean.BaseResult
import com.galsavex.network.beans.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {

    /**
     * 推送绑定
     */
    @POST("/userDeviceBind/bind")
    suspend fun pushUserBind(@Body pushBindEntity: PushBindEntity) : BaseResult<Any>

    /**
     * 推送解绑
     */
    @POST("/userDeviceBind/unbind")
    suspend fun pushUserUnBind(@Body pushBindEntity: PushBindEntity): BaseResult<Any>

    /**
     * 推送解绑
     */
    @POST("/userDeviceBind/unbind")
    fun pushUnBind(@Body pushBindEntity: PushBindEntity): Observable<BaseResponse<Any>>

}
