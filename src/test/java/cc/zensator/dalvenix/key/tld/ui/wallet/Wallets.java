package cc.zensator.dalvenix.key.tld.ui.wallet;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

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
        Accounts.Account account = Backend.signUp(phone);
        Backend.loginAs(phone);
        return account;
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
}
