// Stand-in for the API gateway, which can't be had here: it checks the signature of every request as
// ApiUtil builds it and echoes what it received. Start: java stubs/ApiGateway.java PORT ACCESS_KEY SECRET_KEY
package stubs;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiGateway {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }

    /**
     * Listens on 127.0.0.1:port (0 takes a free one) for the one access key and its secret.
     */
    public static HttpServer start(int port, String accessKey, String secretKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Headers headers = exchange.getRequestHeaders();
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String signString = String.format("%s\n%s\nX-Access-Key:%s\nX-Timestamp:%s\nX-Nonce:%s", method, path,
                    headers.getFirst("X-Access-Key"), headers.getFirst("X-Timestamp"), headers.getFirst("X-Nonce"));
            boolean valid = accessKey.equals(headers.getFirst("X-Access-Key"))
                    && hmacSha256Hex(secretKey, signString).equals(headers.getFirst("X-Signature"));
            String params = "GET".equals(method) ? exchange.getRequestURI().getRawQuery()
                    : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = (valid ? method + " " + path + " " + params : "invalid signature")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(valid ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String hmacSha256Hex(String secret, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return String.format("%064x", new BigInteger(1, mac.doFinal(message.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
