package cc.zensator.dalvenix.key.tld.ui.wallet;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cc.zensator.dalvenix.key.tld.Backend;

import stubserver.Accounts;

/**
 * Test support for the pay and wallet tests: a new user of their own, logged in.
 */
public final class Wallets {

    private static final AtomicInteger next = new AtomicInteger();

    private Wallets() {
    }

    /** Signs a new phone up at the stand-in as the app does (SMS code login) and gives the app its session. */
    public static Accounts.Account newUser() {
        String phone = String.format("1380103%04d", next.incrementAndGet());
        post("/m/password", "{\"mobile\":\"" + phone + "\"}");
        post("/m/login", "{\"username\":\"" + phone + "\",\"verifCode\":\"" + Backend.server().accounts.lastCode(phone) + "\"}");
        Backend.loginAs(phone);
        return Backend.server().accounts.byPhone(phone);
    }

    /** A card of the user, as the stand-in keeps it. */
    public static JsonObject card(Accounts.Account user, String type, String couponType, String amount) {
        JsonObject card = new JsonObject();
        card.addProperty("name", couponType != null ? couponType : type);
        card.addProperty("type", type);
        if (couponType != null) {
            card.addProperty("cardCouponType", couponType);
        }
        card.addProperty("remainderAmount", amount);
        card.addProperty("denomination", amount);
        card.addProperty("startTime", 0L);
        card.addProperty("endTime", 4102444800000L);
        return Backend.server().pay.addCard(user, card);
    }

    /** The button of the showing dialog that says this text. */
    public static View button(String text, String button) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && Backend.findText(root, text) != null) {
                return Backend.findText(root, button);
            }
        }
        throw new AssertionError("no dialog says " + text);
    }

    private static void post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError(path + " answered " + c.getResponseCode());
            }
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
