/*
 * Builds and signs request descriptions with HMAC-SHA256. sign builds a newline-joined string of
 * method, URL path, access key, a fresh millisecond timestamp and a random UUID nonce, then hashes
 * it with the secret key into lowercase hex.
 */
package icu.yeguo.api.sdk.utils;

import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiUtil {

    private static final Logger log = LoggerFactory.getLogger(ApiUtil.class);

    /**
     * Shared by all threads: each buildString call overwrites both fields. They hold the values
     * used in the most recent signature until the next call.
     */
    public static String timestamp;
    public static String nonce;

    // 通过hmac算法对signString进行签名
    // AccessKey：公钥
    // SecretKey：私钥，密码
    public static String sign(String url, String method, String accessKey, String secretKey) throws MalformedURLException {
        // 步骤一：构建签名字符串
        String signString = buildString(url, method, accessKey);
        // 步骤二：生成签名
        return generateSignature(signString, secretKey);
    }


    public static String buildString(String url, String method, String accessKey) throws MalformedURLException {
        // HTTP方法：GET、POST、PUT、DELETE等

        String path = new URL(url).getPath();
        // 时间戳：表示请求发送的时间
        String timestamp = generateTimestamp();
        // 随机数
        String nonce = generateNonce();
        String signString = String.format("%s\n%s\nX-Access-Key:%s\nX-Timestamp:%s\nX-Nonce:%s",
                method, path, accessKey, timestamp, nonce);

        log.info("\n签名串：\n {}", signString);

        return signString;
    }

    // 生成当前时间戳
    public static String generateTimestamp() {
        long currentTime = System.currentTimeMillis() ;
        timestamp = String.valueOf(currentTime);
        log.info("timestamp: {}",timestamp);
        return timestamp;
    }

    // 生成随机数
    public static String generateNonce() {
        UUID uuid = UUID.randomUUID();
        nonce = uuid.toString();
        log.info("nonce: {}",nonce);
        return nonce;
    }

    // 生成签名，使用 HMAC-SHA256 算法
    public static String generateSignature(String signString, String secretKey) {
        // The key bytes come from the platform default charset, so non-ASCII secrets depend on
        // that setting; a null key throws NullPointerException.
        HMac hMac = new HMac(HmacAlgorithm.HmacSHA256, secretKey.getBytes());
        String signature = hMac.digestHex(signString);
        log.info("signature: {}",signature);
        return signature;
    }

}
