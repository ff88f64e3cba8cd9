/*
 * Drives the drawer's information screens against the stub server: each test opens a screen the
 * way a user would, mostly through openFromDrawer, and checks what it shows, which Intent it
 * starts or which dialog it raises. A screen started from another is built from the Intent the
 * starting screen recorded, so extras arrive exactly as the app set them. Tests that change server
 * data (the latest app version, the campaign list) put the seeded value back in a finally block,
 * because the same server object serves the other tests.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.main.SystemMessageActivity;
import cc.zensator.dalvenix.key.tld.ui.main.campaign.CampaignActivity;
import cc.zensator.dalvenix.key.tld.ui.main.service.ServiceActivity;

import stubserver.StubServer;

/**
 * The drawer's information screens (issue 12): settings, about, FAQ and web pages, customer
 * service, system messages and campaigns.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Shared with the rest of the test run, so changes made through it must be undone before the
     * test ends.
     */
    private final StubServer server = Backend.server();

    /** The screen a click on the home screen's drawer entry opens, started with the app's own Intent. */
    private static <T extends Activity> T openFromDrawer(int entry, Class<T> type) {
        // The home screen is set up and settled first, so the drawer entry is clicked only after
        // its startup requests have answered.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        Backend.click(home.findViewById(entry));
        return started(home, type);
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the oldest started Intent not yet read, so a caller clicking several entries in a
        // row reads them in click order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Dialog dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; null comes back when it is missing, hidden or lacks a
        // view with exactly this text, which lets idleUntil poll for it.
        return dialog != null && dialog.isShowing() && Backend.findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    private static void assertWebPage(Intent intent, String title, String url) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void settingsOpenAboutAndTheWebPages() {
        SettingActivity settings = openFromDrawer(R.id.rb_about2, SettingActivity.class);
        // No user is logged in during this test, so the logout button stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
        Backend.click(settings.findViewById(R.id.ll_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        Backend.click(settings.findViewById(R.id.ll_faq));
        assertWebPage(shadowOf(settings).getNextStartedActivity(), "常见问题", AppConstants.getFaqUrl());
        Backend.click(settings.findViewById(R.id.ll_clause));
        assertWebPage(shadowOf(settings).getNextStartedActivity(), "用户协议", AppConstants.getRulsqUrl());
    }

    @Test
    public void aboutShowsTheVersionAndOffersOnlyANewerOne() {
        // Keeps the seeded answer so the finally block can restore it even when an assertion
        // fails.
        JsonObject seeded = server.app.latest;
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals("版本:1.0", text(about, R.id.tv_version_name));
            Backend.click(about.findViewById(R.id.btn_update));
            Backend.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // The copy leaves the seeded object untouched; only versionNo changes, to "2", above
            // the shown 1.0, so this time the app must offer the update dialog.
            JsonObject newer = seeded.deepCopy();
            newer.addProperty("versionNo", "2");
            server.app.latest = newer;
            Backend.click(about.findViewById(R.id.btn_update));
            Backend.idleUntil(() -> dialogWith("立即更新") != null);
        } finally {
            server.app.latest = seeded;
        }
    }

    @Test
    public void drawerFaqShowsTheServedPage() throws Exception {
        WebViewActivity page = openFromDrawer(R.id.rb_about, WebViewActivity.class);
        assertEquals("常见问题", text(page, R.id.tv_title));
        // The shadow WebView records the last URL passed to it, which must be the FAQ address
        // itself.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppConstants.getFaqUrl(), url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // A Scanner delimited by \A, the start of input, returns the whole response as one
            // token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("常见问题"));
        }
    }

    @Test
    public void customerServiceDialsTheChosenLine() {
        ServiceActivity service = openFromDrawer(R.id.rb_custom, ServiceActivity.class);
        Backend.click(service.findViewById(R.id.custommerservice_takephone2));
        assertNotNull(dialogWith(service.getString(R.string.customerservice_help_phone_number)));
        Backend.click(service.findViewById(R.id.custommerservice_takephone1));
        // The confirm dialog carries the number from the string resource; its confirm button then
        // starts a dial Intent for that number.
        Dialog dialog = dialogWith(service.getString(R.string.customerservice_ask_phone_number));
        Backend.click(Backend.findText(dialog.getWindow().getDecorView(), "确定"));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void systemMessagesShowTheirTitle() {
        SystemMessageActivity messages = openFromDrawer(R.id.rb_message, SystemMessageActivity.class);
        assertEquals("系统消息", text(messages, R.id.tv_title));
    }

    @Test
    public void campaignsListRefreshEmptyViewAndOpen() {
        // A copy, because the server's own list is cleared and refilled below and again in the
        // finally block.
        List<JsonObject> seeded = new ArrayList<>(server.login.campaigns);
        try {
            CampaignActivity campaigns = openFromDrawer(R.id.rb_activity, CampaignActivity.class);
            RecyclerView list = campaigns.findViewById(R.id.mRecyclerView);
            // Two rows once the seeded campaigns arrive; findViewById then returns the first row's
            // title.
            Backend.idleUntil(() -> list.getChildCount() == 2);
            assertEquals("新用户首单立减10元", text(campaigns, R.id.tv_campaign_title));

            server.login.campaigns.clear();
            // With the list emptied on the server, a pull to refresh must switch the screen to its
            // empty view.
            pullDown(list);
            View empty = campaigns.findViewById(R.id.mEnptyView);
            Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, campaigns.findViewById(R.id.ll_data_view).getVisibility());

            server.login.campaigns.addAll(seeded);
            // A click on the empty view reloads the list, which again holds the two seeded
            // campaigns.
            Backend.click(empty);
            Backend.idleUntil(() -> list.getChildCount() == 2);
            Backend.click(list.getChildAt(1));
            assertWebPage(shadowOf(campaigns).getNextStartedActivity(), "周末用车8折", server.url() + "/static/weekend.html");
        } finally {
            server.login.campaigns.clear();
            server.login.campaigns.addAll(seeded);
        }
    }

    /** The user's pull-to-refresh: a finger drawn down from the top of the list. */
    private static void pullDown(View list) {
        // One gesture sharing a single down time: the finger goes down at y 10, moves to 150 after
        // 50 ms and lifts at 300 after 100 ms, all at x 50.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
