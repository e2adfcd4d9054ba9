/*
 * Sends signed GET and POST calls through Hutool's HTTP client. Each public method copies the four
 * signing values out of the caller's header map onto the request, attaches the parameter map as
 * form data and sets a 20000 ms timeout. It then hands the request to execute, which runs it and
 * returns the body text. Connection and I/O failures come back as HttpRequestException.
 */
package icu.yeguo.api.sdk.client;

import java.util.Map;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.http.HttpException;
import icu.yeguo.api.sdk.exception.HttpRequestException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 构造http请求
 */
public class HttpRequest {

    private static final Logger log = LoggerFactory.getLogger(HttpRequest.class);

    /**
     * Only the four X- signing headers are forwarded, and other map entries are ignored; a null
     * header map throws NullPointerException.
     */
    public static String get(String url, Map<String, Object> headers, Map<String, Object> paramMap) {
        // Each value must be a String or absent, since any other type makes the cast throw
        // ClassCastException before a request is built.
        String accessKey = (String) headers.get("X-Access-Key");
        String timestamp = (String) headers.get("X-Timestamp");
        String nonce = (String) headers.get("X-Nonce");
        String signature = (String) headers.get("X-Signature");
        return execute(cn.hutool.http.HttpRequest.get(url)
                // headers
                .header("X-Access-Key", accessKey)
                .header("X-Timestamp", timestamp)
                .header("X-Nonce", nonce)
                .header("X-Signature", signature)
                // 设置参数
                .form(paramMap)
                // 超时时间
                .timeout(20000));
    }

    /**
     * Same as get except for the method: the parameter map is sent as a form body rather than
     * appended to the URL.
     */
    public static String post(String url, Map<String, Object> headers, Map<String, Object> paramMap) {
        String accessKey = (String) headers.get("X-Access-Key");
        String timestamp = (String) headers.get("X-Timestamp");
        String nonce = (String) headers.get("X-Nonce");
        String signature = (String) headers.get("X-Signature");
        return execute(cn.hutool.http.HttpRequest.post(url)
                // headers
                .header("X-Access-Key", accessKey)
                .header("X-Timestamp", timestamp)
                .header("X-Nonce", nonce)
                .header("X-Signature", signature)
                // 设置参数
                .form(paramMap)
                // 超时时间
                .timeout(20000));
    }

    /**
     * Sends the request and returns its body. A failure to connect, read or answer in time is logged
     * and thrown as HttpRequestException with the original cause.
     */
    private static String execute(cn.hutool.http.HttpRequest request) {
        try {
            // 发送请求
            return request.execute().body();
        } catch (IORuntimeException | HttpException e) {
            // The exception is passed as the last argument, so SLF4J logs its stack trace rather
            // than filling a placeholder.
            log.error("request to {} failed", request.getUrl(), e);
            throw new HttpRequestException("request to " + request.getUrl() + " failed", e);
        }
    }
}
