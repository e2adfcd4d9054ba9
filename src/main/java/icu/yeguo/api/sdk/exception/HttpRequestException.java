/*
 * Unchecked wrapper for failed HTTP calls that keeps the underlying cause.
 */
package icu.yeguo.api.sdk.exception;

/**
 * 请求错误异常
 */
public class HttpRequestException extends RuntimeException{

    public HttpRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
