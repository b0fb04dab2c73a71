/*
 * Stand-in for the random number and signature verification servers (outside signing services, not rebuilt),
 * on 127.0.0.1. Both take form posts:
 *   POST /genrand  length=N          answers N random bytes as hex text; 400 when length is not 1..1024
 *   POST /vp1      data=BASE64&signValue=...   answers 200 "ok" when both fields are there and data is Base64,
 *                                     400 with the reason as text otherwise (no signature is checked)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class SignServerStandin {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/genrand", SignServerStandin::genrand);
        server.createContext("/vp1", SignServerStandin::verify);
        server.start();
        return server;
    }

    private static void genrand(HttpExchange ex) throws IOException {
        String length = form(ex).get("length");
        int n = length != null && length.matches("\\d{1,4}") ? Integer.parseInt(length) : 0;
        if (n < 1 || n > 1024) {
            FileServerStandin.answer(ex, 400, "text/plain;charset=UTF-8", "length must be 1..1024");
            return;
        }
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        FileServerStandin.answer(ex, 200, "text/plain;charset=UTF-8", HexFormat.of().withUpperCase().formatHex(bytes));
    }

    private static void verify(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String reason = null;
        for (String field : new String[]{"data", "signValue"}) {
            if (form.get(field) == null || form.get(field).isEmpty()) {
                reason = "missing field " + field;
            }
        }
        if (reason == null) {
            try {
                Base64.getDecoder().decode(form.get("data"));
            } catch (IllegalArgumentException e) {
                reason = "data is not Base64";
            }
        }
        FileServerStandin.answer(ex, reason == null ? 200 : 400, "text/plain;charset=UTF-8", reason == null ? "ok" : reason);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
