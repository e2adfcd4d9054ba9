package icu.yeguo.api.sdk.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;

class ApiUtilTest {

    @Test
    void signsMethodPathKeyTimestampAndNonce() throws Exception {
        // expected value from openssl dgst -sha256 -hmac sk
        assertEquals("78c59e799253a4aa1ff44bf9175f8aad3ecd1a96150e03c8fc677d5f31589a1b", ApiUtil.generateSignature(
                "GET\n/api/name\nX-Access-Key:ak\nX-Timestamp:1700000000000\nX-Nonce:n1", "sk"));
        // only the path is signed, with the timestamp and nonce the call left in the fields
        String signature = ApiUtil.sign("http://example.com:8080/api/name?a=1", "GET", "ak", "sk");
        assertEquals(ApiUtil.generateSignature("GET\n/api/name\nX-Access-Key:ak\nX-Timestamp:" + ApiUtil.timestamp
                + "\nX-Nonce:" + ApiUtil.nonce, "sk"), signature);
    }

    @Test
    void malformedUrlThrows() {
        assertThrows(MalformedURLException.class, () -> ApiUtil.sign("example.com/api/name", "GET", "ak", "sk"));
    }
}
