/*
 * Retrofit endpoints for the signed-in user: updateUser posts an UpdateUserEntity as the request
 * body through a suspend call, and getRtcToken fetches a token for one channelName, sent as a
 * query parameter, as an RxJava Observable.
 */
package com.gardelia.canpointbrandpatriarch.api

import com.gardelia.canpointbrandpatriarch.entity.UpdateUserEntity
import com.galsavex.base.mvvm.bean.BaseResult
import com.galsavex.network.beans.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {

    @POST("/gardeliaUserInfo/parent/update")
    suspend fun updateUser(@Body entity: UpdateUserEntity): BaseResult<Any>

    /**
     * 获取声网token
     */
    @GET("/token/public/rtc")
    fun getRtcToken(@Query("channelName") channelName: String): Observable<BaseResponse<String>>

}
