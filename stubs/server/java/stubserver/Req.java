// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * One request as a route sees it: path parameters, query, body and the caller's account (null
 * without a valid session).
 */
public class Req {

    public final StubServer server;
    public final String method;
    public final String path;
    public final Accounts.Account account;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private final String contentType;
    private final byte[] body;

    Req(StubServer server, String method, String path, Map<String, String> params, Map<String, String> query,
        String contentType, byte[] body, Accounts.Account account) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.contentType = contentType;
        this.body = body;
        this.account = account;
    }

    /** A {name} part of the path. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    public String text() {
        return StubServer.utf8(body);
    }

    /** The JSON body (an empty object when there is none). */
    public JsonObject json() {
        String text = text().trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A string member of the JSON body, or null. */
    public String field(String name) {
        JsonObject json = json();
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /** The bytes of the first file part of a multipart body, or null. */
    public byte[] file() {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headerEnd);
            if (next < 0) {
                return null;
            }
            if (headers.contains("filename=")) {
                return Arrays.copyOfRange(body, headerEnd + 4, next);
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
