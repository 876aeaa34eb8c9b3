package com.galsavex.network.errorhandler;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseThrowable with a code.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        } else if (e instanceof ServerException) {
            // The server's own code and message, 401 among them.
            ServerException serverException = (ServerException) e;
            return new ResponseThrowable(e, serverException.code, serverException.msg);
        } else if (e instanceof HttpException) {
            // The HTTP status is kept, so an HTTP 401 also arrives as 401.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败");
        }
        return new ResponseThrowable(e, UNKNOWN);
    }

    public static class ResponseThrowable extends Exception {
        public int code;

        public ResponseThrowable(Throwable throwable, int code) {
            this(throwable, code, throwable.getMessage());
        }

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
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
