/*
 * Logs, at debug level, how many milliseconds each call takes through the rest of the chain.
 */
package com.galsavex.network.commoninterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        // The time covers only chain.proceed, that is, the later interceptors and the exchange.
        long requestTime = System.currentTimeMillis() - startTime;
        Log.d(TAG, "requestTime=" + requestTime);
        return response;
    }
}
