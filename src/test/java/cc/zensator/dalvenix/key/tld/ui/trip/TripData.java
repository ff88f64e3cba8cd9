package cc.zensator.dalvenix.key.tld.ui.trip;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;

import stubserver.Seed;

/**
 * Trip and invoice test data: a user of the test's own (so no test sees another's trips or
 * invoices) and trips like the seeded one.
 */
public final class TripData {

    private TripData() {
    }

    /**
     * A new phone signed up at the stand-in (code login) with the seeded user's details, logged in,
     * details cached, with trips of these statuses.
     */
    public static String newUser(String... statuses) {
        String phone = String.format("139%08d", System.nanoTime() / 1000 % 100_000_000);
        JsonObject info = Backend.signUp(phone).info;
        for (String key : Backend.server().accounts.byPhone(Backend.PHONE).info.keySet()) {
            if (!info.has(key)) {
                info.add(key, Backend.server().accounts.byPhone(Backend.PHONE).info.get(key).deepCopy());
            }
        }
        Backend.loginAs(phone);
        AppControl.setUserInfo(new Gson().fromJson(info, UserInfo.class));
        for (String status : statuses) {
            trip(phone, status);
        }
        return phone;
    }

    /** A trip like the first seeded one (东直门站 → 国贸站, 40 min, 6.5 km, 26.50 元, not reviewed). */
    public static JsonObject trip(String phone, String status) {
        JsonObject order = Seed.load("orders").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("order");
        order.addProperty("status", status);
        return Backend.server().orders.add(phone, order);
    }
}
