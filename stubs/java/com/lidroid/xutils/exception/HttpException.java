// Stand-in for xUtils 2.x com.lidroid.xutils.exception.HttpException: a failed request (transport
// error or an HTTP status of 300 and above).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String message) {
        super(message);
    }
}
