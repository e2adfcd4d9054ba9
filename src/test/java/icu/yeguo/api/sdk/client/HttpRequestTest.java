/*
 * Tests HttpRequest's GET and POST against a local stub gateway, which is started once for the
 * class on a free port and stopped after all tests. Each request carries headers from headers(),
 * which signs the shared url with ApiUtil. If the signature checks, the gateway echoes the method,
 * path and params; otherwise it answers with a rejection body.
 */
package icu.yeguo.api.sdk.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.core.io.IORuntimeException;
import com.sun.net.httpserver.HttpServer;
import icu.yeguo.api.sdk.exception.HttpRequestException;
import icu.yeguo.api.sdk.utils.ApiUtil;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.ApiGateway;

class HttpRequestTest {

    static HttpServer gateway;
    static String url;
    static final Map<String, Object> params = new HashMap<>(Map.of("a", "1", "b", "2"));

    @BeforeAll
    static void start() throws Exception {
        // Port 0 takes a free port, and url is built from the bound port, so this must run before
        // any headers() call signs url.
        gateway = ApiGateway.start(0, "ak", "sk");
        url = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/api/name";
    }

    @AfterAll
    static void stop() {
        gateway.stop(0);
    }

    // signs as a caller does and fills the four headers
    static Map<String, Object> headers(String method, String secretKey) throws Exception {
        // sign runs first because the timestamp and nonce read below are the values this call
        // leaves in ApiUtil's static fields. Reading them earlier would pair stale values with the
        // new signature.
        String signature = ApiUtil.sign(url, method, "ak", secretKey);
        Map<String, Object> headers = new HashMap<>();
        headers.put("X-Access-Key", "ak");
        headers.put("X-Timestamp", ApiUtil.timestamp);
        headers.put("X-Nonce", ApiUtil.nonce);
        headers.put("X-Signature", signature);
        return headers;
    }

    @Test
    void signedGetSendsParamsInQuery() throws Exception {
        assertEquals("GET /api/name a=1&b=2", HttpRequest.get(url, headers("GET", "sk"), params));
    }

    @Test
    void signedPostSendsParamsInBody() throws Exception {
        assertEquals("POST /api/name a=1&b=2", HttpRequest.post(url, headers("POST", "sk"), params));
    }

    @Test
    void wrongSecretReturnsRejectionBody() throws Exception {
        // The gateway answers 401 with this text, and get returns that body rather than throwing.
        assertEquals("invalid signature", HttpRequest.get(url, headers("GET", "bad"), params));
    }

    @Test
    void failedRequestThrowsHttpRequestException() throws Exception {
        HttpRequestException e = assertThrows(HttpRequestException.class,
                () -> HttpRequest.get("http://127.0.0.1:1/api/name", headers("GET", "sk"), params));
        assertInstanceOf(IORuntimeException.class, e.getCause());
    }
}
