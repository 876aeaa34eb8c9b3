/*
 * Shared setup for the app's HTTP APIs: a subclass supplies two base URLs, an optional interceptor
 * and an item handler, and gets back a Retrofit and a transformer for its calls. init must run
 * first, or every instance uses the formal URL. getRetrofit picks the URL, then reuses or builds a
 * Retrofit over this instance's OkHttp client, and applySchedulers wraps each call in threading,
 * the subclass's handler and ExceptionHandle.
 */
package com.galsavex.network.base;

import com.galsavex.network.commoninterceptor.CommonResponseInterceptor;
import com.galsavex.network.commoninterceptor.HeadsResponseInterceptor;
import com.galsavex.network.errorhandler.ExceptionHandle;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's API clients: one Retrofit per base URL, over an OkHttp client with the
 * subclass's interceptor and the common ones.
 */
public abstract class NetworkApi {

    /**
     * Static and null until init; while it is null, getBaseUrl takes getFormal.
     */
    private static INetworkRequiredInfo iNetworkRequiredInfo;

    /**
     * One cache for all subclasses, keyed only by URL and guarded by its own lock, so an API whose
     * URL is already cached gets that Retrofit with the client and interceptors it was built with.
     */
    private static final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();

    /**
     * Built at most once per instance, and only inside getRetrofit's lock.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * App 启动时调用
     */
    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    /**
     * The test address in debug builds, the formal one otherwise.
     */
    protected String getBaseUrl() {
        return iNetworkRequiredInfo != null && iNetworkRequiredInfo.isDebug() ? getTest() : getFormal();
    }

    public Retrofit getRetrofit(Class service) {
        String baseUrl = getBaseUrl();
        synchronized (retrofitHashMap) {
            Retrofit retrofit = retrofitHashMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build();
                retrofitHashMap.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            // The subclass's interceptor is added first, so OkHttp runs it before the common ones
            // on the request and after them on the response; a null one is skipped.
            Interceptor interceptor = getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new CommonResponseInterceptor());
            builder.addInterceptor(new HeadsResponseInterceptor());
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * Subscribes the observer: the request runs on io, the observer on the main thread; each item
     * passes the app's error handler, and every error reaches the observer as a ResponseThrowable.
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            // map comes after observeOn, so the error handler runs on the main thread, and
            // onErrorResumeNext comes last, so a ServerException the handler throws is converted
            // too.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(NetworkApi.this.<T>getAppErrorHandler())
                    .onErrorResumeNext(throwable -> Observable.error(ExceptionHandle.handleException(throwable)));
            // The observer is subscribed here, as soon as compose applies the transformer.
            observable.subscribe(observer);
            return observable;
        };
    }

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();

    public abstract String getFormal();

    public abstract String getTest();
}
