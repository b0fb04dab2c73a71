/*
 * Stand-in for the framework's file server (an outside server that cannot be had): on 127.0.0.1 it keeps
 * uploaded files in memory under a new id.
 *   POST /fileserver/service/upload/file   multipart: part "file" plus fields fileName, fileType, optTag;
 *                                          answers the stored file's JSON {fileId, fileName, fileType, optTag, fileSize}
 *   GET  /fileserver/service/download/pfile/{id}   the stored bytes, 404 for an unknown id
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FileServerStandin {

    private static final String BASE = "/fileserver/service";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        FileServerStandin store = new FileServerStandin();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE + "/upload/file", store::upload);
        server.createContext(BASE + "/download/pfile/", store::download);
        server.start();
        return server;
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            answer(ex, 400, "text/plain", "a multipart/form-data POST is expected");
            return;
        }
        Map<String, byte[]> parts = parseMultipart(ex.getRequestBody().readAllBytes(),
                ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1));
        byte[] content = parts.get("file");
        if (content == null) {
            answer(ex, 400, "text/plain", "no part named file");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, content);
        answer(ex, 200, "application/json;charset=UTF-8", "{\"fileId\":\"" + id + "\",\"fileName\":" + json(parts.get("fileName"))
                + ",\"fileType\":" + json(parts.get("fileType")) + ",\"optTag\":" + json(parts.get("optTag"))
                + ",\"fileSize\":" + content.length + "}");
    }

    private void download(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] content = files.get(path.substring(path.lastIndexOf('/') + 1));
        if (content == null) {
            answer(ex, 404, "text/plain", "no file " + path);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, content.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(content);
            }
        }
    }

    /** Part name to its bytes. */
    static Map<String, byte[]> parseMultipart(byte[] body, byte[] boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                parts.put(head.substring(n + 6, head.indexOf('"', n + 6)), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String json(byte[] value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : new String(value, StandardCharsets.UTF_8).toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    static void answer(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
