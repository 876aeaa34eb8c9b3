/*
 * Saves any Authorization token a response returns, so that CustomNetworkApi sends it on later
 * requests.
 */
package com.galsavex.network.commoninterceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @description 响应头处理
 */
public class HeadsResponseInterceptor implements Interceptor {

    /**
     * 获取到响应头token时，更新保存到mmkv中
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Any failure while saving is printed and ignored, so the response still reaches the
        // caller.
        try {
            String appToken = response.header("Authorization");
            if (appToken != null && !TextUtils.isEmpty(appToken)){
                MMKV mmkv = MMKV.mmkvWithID("GardeLiaBrand");
                if (mmkv != null){
                    // Overwrites the earlier token, so the most recent response header wins.
                    mmkv.encode("appToken",appToken);
                    LogUtils.d("appToken 已更新");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
}
