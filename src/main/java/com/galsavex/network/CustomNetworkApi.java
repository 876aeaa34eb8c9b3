/*
 * A lazily created singleton that sets up the main API. It gives the base URL, a request
 * interceptor and a check on each response. The interceptor adds Source and Date headers, and adds
 * an Authorization header with the token that HeadsResponseInterceptor saves under the same MMKV
 * store and key. The error handler turns a BaseResponse whose code is not 200 into a
 * ServerException.
 */
package com.galsavex.network;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.galsavex.network.base.NetworkApi;
import com.galsavex.network.beans.BaseResponse;
import com.galsavex.network.errorhandler.ExceptionHandle;
import com.galsavex.network.utils.TecentUtil;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomNetworkApi extends NetworkApi {

    private static final int SUCCESS = 200;

    /**
     * volatile is needed so the double-checked locking in getInstance never lets a thread see a
     * half-built instance.
     */
    private static volatile CustomNetworkApi sInstance;

    public static CustomNetworkApi getInstance(){
        if (sInstance == null){
            synchronized (CustomNetworkApi.class){
                if (sInstance == null){
                    sInstance = new CustomNetworkApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param service 获取对应的Service
     */
    public static <T> T getService(Class<T> service) {
        return CustomNetworkApi
                .getInstance()
                .getRetrofit(service)
                .create(service);
    }

    @Override
    public String getTest() {
        // Test and formal give the same address, so switching environment leaves the host
        // unchanged.
        return "http://api.example:11101/";
    }

    @Override
    public String getFormal() {
        return "http://api.example:11101/";
    }

    @Override
    protected Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String time = TecentUtil.getTimeStr();
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Source", "source");
                builder.addHeader("Date",time);
                // An empty default means a missing store or key sends no Authorization header at
                // all.
                String appToken = "";
                MMKV mmkv = MMKV.mmkvWithID("GardeLiaBrand");
                if (mmkv != null){
                    appToken = mmkv.decodeString("appToken","");
                }
                if (!TextUtils.isEmpty(appToken)){
                    builder.addHeader("Authorization",appToken);
                }
                return chain.proceed(builder.build());
            }
        };
    }

    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        return new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                // Values that are not a BaseResponse pass through unchecked.
                if (t instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) t;
                    if (response.getCode() != SUCCESS) {
                        ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                        exception.code = response.getCode();
                        // A null message becomes "", so error handlers always get a string.
                        exception.msg = response.getMessage() != null ? response.getMessage() : "";
                        throw exception;
                    }
                }
                return t;
            }
        };
    }
}
