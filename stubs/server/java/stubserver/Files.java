// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploaded files (POST /upload gives each an id) and their download (GET /download/{id}); ids of
 * seeded pictures are the names of the files in seed/files.
 */
public class Files {

    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Files(StubServer server) {
        server.route("POST", "/upload", req -> {
            byte[] bytes = req.file();
            if (bytes == null || bytes.length == 0) {
                return Reply.fail("请选择要上传的文件");
            }
            return Collections.singletonList(Collections.singletonMap("no", put(bytes)));
        });
        server.open("GET", "/download/{id}", req -> {
            byte[] bytes = get(req.param("id"));
            return bytes == null ? new Reply(404, "text/plain", "no such file") : Reply.bytes(type(bytes), bytes);
        });
    }

    public String put(byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, bytes);
        return id;
    }

    public byte[] get(String id) throws IOException {
        byte[] bytes = uploads.get(id);
        if (bytes == null && id.matches("[A-Za-z0-9_.-]+")) {
            Path file = Seed.dir().resolve("files").resolve(id);
            if (java.nio.file.Files.isRegularFile(file)) {
                bytes = java.nio.file.Files.readAllBytes(file);
            }
        }
        return bytes;
    }

    private static String type(byte[] bytes) {
        if (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P') {
            return "image/png";
        }
        if (bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
