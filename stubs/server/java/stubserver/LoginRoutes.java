// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The login area's endpoints beside login itself (which Accounts answers): the campaign list,
 * seeded from seed/campaigns.json. Each campaign's page is one of the stand-in's /static/ pages.
 */
public class LoginRoutes {

    /** The campaigns on offer: title and page (a file under stubs/server/static). */
    public final List<JsonObject> campaigns = new CopyOnWriteArrayList<>();

    LoginRoutes(StubServer server) {
        for (JsonElement e : Seed.load("campaigns").getAsJsonArray()) {
            campaigns.add(e.getAsJsonObject());
        }
        // Open to guests: the drawer shows campaigns without login.
        server.open("GET", "/m/activities", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject campaign : campaigns) {
                JsonObject item = new JsonObject();
                item.addProperty("title", campaign.get("title").getAsString());
                item.addProperty("url", server.url() + "/static/" + campaign.get("page").getAsString());
                list.add(item);
            }
            return list;
        });
    }
}
