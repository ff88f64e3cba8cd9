// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP answer: a backend envelope (success or failure), or plain bytes.
 */
public class Reply {

    final int code;
    final String contentType;
    private final Object envelope;
    private final byte[] bytes;

    Reply(int code, String contentType, String text) {
        this(code, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    Reply(int code, String contentType, byte[] bytes) {
        this.code = code;
        this.contentType = contentType;
        this.envelope = null;
        this.bytes = bytes;
    }

    private Reply(Object envelope) {
        this.code = 200;
        this.contentType = "application/json; charset=utf-8";
        this.envelope = envelope;
        this.bytes = null;
    }

    public static Reply ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "success");
        body.put("data", data);
        return new Reply(body);
    }

    /** A failure answer whose first error carries the message the app shows. */
    public static Reply fail(String errcode, String errmsg) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errcode", errcode);
        error.put("errmsg", errmsg);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "failure");
        body.put("errors", Collections.singletonList(error));
        return new Reply(body);
    }

    public static Reply fail(String errmsg) {
        return fail("FAILURE", errmsg);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    byte[] body(Gson gson) {
        return envelope != null ? gson.toJson(envelope).getBytes(StandardCharsets.UTF_8) : bytes;
    }
}
