/*
 * Drives retryWhen: each error from the source becomes either a timer, whose single tick
 * resubscribes after retryDelayMillis, or the error itself, which ends the chain.
 */
package com.galsavex.network.observer;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * For retryWhen: subscribes again up to maxRetries times, retryDelayMillis apart, then passes the
 * error on.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long retryDelayMillis;
    /**
     * Never reset, so one instance counts errors across every subscription that uses it.
     */
    private int retryCount = 0;

    public RetryWithDelay(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts.flatMap(throwable -> {
            // With maxRetries 3, errors one to three wait and retry, and the fourth is passed on.
            if (++retryCount <= maxRetries) {
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
