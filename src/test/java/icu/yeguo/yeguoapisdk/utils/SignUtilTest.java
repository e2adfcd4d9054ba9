package icu.yeguo.yeguoapisdk.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SignUtilTest {

    @Test
    void hmacMd5UnderKeyFromSetting() {
        System.setProperty("yeguo.signature.key", "test-key");
        // expected value from openssl dgst -md5 -hmac test-key
        assertEquals("e677a0764f71fca916b8cb97f29b1841", SignUtil.generateSignature("hello"));
    }
}
