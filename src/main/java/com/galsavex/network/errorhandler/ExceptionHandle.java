package com.galsavex.network.errorhandler;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseThrowable with a code.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        } else if (e instanceof ServerException) {
            // The server's own code and message, 401 among them.
            return new ResponseThrowable(e, ((ServerException) e).code);
        } else if (e instanceof HttpException) {
            // The HTTP status is kept, so an HTTP 401 also arrives as 401.
            return new ResponseThrowable(e, ((HttpException) e).code());
        }
        return new ResponseThrowable(e, UNKNOWN);
    }

    public static class ResponseThrowable extends Exception {
        public int code;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable.getMessage(), throwable);
            this.code = code;
        }
    }

    /**
     * A body code other than success; thrown by the APIs' error handlers.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String msg;

        @Override
        public String getMessage() {
            return msg;
        }
    }
}
