// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The app's latest version (its download page one of the /static/ pages) and the plain web pages
 * under /static/.
 */
public class AppRoutes {

    /** The version the backend offers; seeded from seed/app.json. */
    public volatile JsonObject latest;

    AppRoutes(StubServer server) {
        latest = Seed.load("app").getAsJsonObject().getAsJsonObject("latest");
        latest.addProperty("downloadUrl", server.url() + "/static/" + latest.remove("page").getAsString());
        server.open("GET", "/m/appversion/android/rcs/latest", req -> latest);
        server.open("GET", "/static/{page}", req -> {
            Path page = Paths.get(System.getProperty("stub.static.dir", "stubs/server/static")).resolve(req.param("page"));
            if (!req.param("page").matches("[a-z]+\\.html") || !java.nio.file.Files.isRegularFile(page)) {
                return new Reply(404, "text/plain", "no such page");
            }
            return Reply.bytes("text/html; charset=utf-8", java.nio.file.Files.readAllBytes(page));
        });
    }
}
