package icu.yeguo.yeguoapisdk.utils;

import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

/**
 * 生成签名工具类
 */
public class SignUtil {
    private static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";

    public static String generateSignature(String message) {
        byte[] key = SIGNATURE_KEY.getBytes();
        HMac mac = new HMac(HmacAlgorithm.HmacMD5, key);
        return mac.digestHex(message);
    }
}
