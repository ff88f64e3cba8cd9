// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The stand-in's seed data: plain JSON files in stubs/server/seed (-Dstub.seed.dir to point
 * elsewhere), read afresh each time a server starts.
 */
public class Seed {

    public static Path dir() {
        return Paths.get(System.getProperty("stub.seed.dir", "stubs/server/seed"));
    }

    public static JsonElement load(String name) {
        try {
            return JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(dir().resolve(name + ".json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed file missing: " + name, e);
        }
    }
}
