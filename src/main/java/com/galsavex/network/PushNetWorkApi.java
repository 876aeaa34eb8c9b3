/*
 * A lazily created singleton for the push service that gives the base URL, a request interceptor
 * and a response check. The interceptor adds only Source and Date headers, with no token. The
 * error handler throws a ServerException for any BaseResponse whose code is not 200.
 */
package com.galsavex.network;

import com.galsavex.network.base.NetworkApi;
import com.galsavex.network.beans.BaseResponse;
import com.galsavex.network.errorhandler.ExceptionHandle;
import com.galsavex.network.utils.TecentUtil;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @获取推送服务
 */
public class PushNetWorkApi extends NetworkApi {

    private static final int SUCCESS = 200;

    /**
     * @单例模式创建PushNetWorkApi
     */
    private static volatile PushNetWorkApi sInstance;
    /**
     * Double-checked locking, which relies on sInstance being volatile.
     */
    public static PushNetWorkApi getInstance(){
        if (sInstance == null){
            synchronized (PushNetWorkApi.class){
                if (sInstance == null){
                    sInstance = new PushNetWorkApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * @创建API
     * @param service  获取对应的Service
     */
    public static <T> T getService(Class<T> service) {
        return PushNetWorkApi
                .getInstance()
                .getRetrofit(service)
                .create(service);
    }

    @Override
    public String getTest() {
        // Test and formal give the same address.
        return "http://push.example:10087/";
    }

    @Override
    public String getFormal() {
        return "http://push.example:10087/";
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
                // No Authorization header is sent, unlike CustomNetworkApi.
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
                        // A null message becomes "".
                        exception.msg = response.getMessage() != null ? response.getMessage() : "";
                        throw exception;
                    }
                }
                return t;
            }
        };
    }
}
