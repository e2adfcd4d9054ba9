package icu.yeguo.yeguoapisdk.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SignUtilTest {

    @Test
    void hmacMd5UnderOwnKey() {
        // expected value from openssl dgst -md5 -hmac YOUR_SIGNATURE_KEY
        assertEquals("6417e09ec44b524d8441f6d2deb3b71f", SignUtil.generateSignature("hello"));
    }
}
