package icu.yeguo.yeguoapisdk.utils;

import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

/**
 * 生成签名工具类
 */
public class SignUtil {
    // The key is read from this system property when signing, so none is built into the library
    private static final String SIGNATURE_KEY_PROPERTY = "yeguo.signature.key";

    public static String generateSignature(String message) {
        byte[] key = System.getProperty(SIGNATURE_KEY_PROPERTY).getBytes();
        HMac mac = new HMac(HmacAlgorithm.HmacMD5, key);
        return mac.digestHex(message);
    }
}
