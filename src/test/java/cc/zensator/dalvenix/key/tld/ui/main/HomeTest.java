/*
 * Robolectric tests start MainActivity against the stub server that Backend returns, then check
 * what the home screen does on its own: the update prompt, the notification prompt, push
 * registration, the drawer, the hotline dialog and the order footer. Each test builds a fresh
 * activity through start(), which waits for backend calls to settle. Tests change the server's
 * latest-version record and the logged-in user, so setUp saves the seeded record and tearDown puts
 * it back and clears the user after every test.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.push.RcsPushIntentService;
import cc.zensator.dalvenix.key.tld.push.RcsPushService;
import cc.zensator.dalvenix.key.tld.ui.main.service.ServiceActivity;

import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;

import stubserver.StubServer;

/**
 * The home screen's own jobs: update check, notification prompt, push registration, drawer,
 * customer service and the order footer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;
    /**
     * The server's version record as seeded, kept so tearDown can restore it after a test swaps in
     * a newer one.
     */
    private JsonObject seededLatest;

    @Before
    public void setUp() {
        server = Backend.server();
        seededLatest = server.app.latest;
    }

    @After
    public void tearDown() {
        server.app.latest = seededLatest;
        AppControl.setUser(null);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume before settle() lets startup
        // requests finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        return controller.get();
    }

    private static Dialog showingDialogWith(String text) {
        // Only the most recent dialog is checked; an older, hidden or differently worded dialog
        // counts as no dialog, so the result is null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Backend.findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    @Test
    public void connectivityAtStartOffersOnlyANewerVersion() {
        MainActivity home = start();
        // The server still reports the seeded version, so this broadcast must not raise the update
        // prompt.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Backend.settle();
        assertNull("same version: no prompt", showingDialogWith("立即更新"));

        // Re-parsing makes a deep copy, so seededLatest stays unchanged; the test expects
        // versionNo "2" to count as newer than the installed build.
        JsonObject newer = JsonParser.parseString(seededLatest.toString()).getAsJsonObject();
        newer.addProperty("versionNo", "2");
        server.app.latest = newer;
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The prompt appears only after the asynchronous version check answers, so the test waits
        // for it instead of settling once.
        Backend.idleUntil(() -> showingDialogWith("立即更新") != null);
        Backend.click(Backend.findText(showingDialogWith("立即更新").getWindow().getDecorView(), "立即更新"));
        // The update button is expected to open downloadUrl through an ACTION_VIEW intent.
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(newer.get("downloadUrl").getAsString(), download.getDataString());
    }

    @Test
    public void notificationPromptShowsOnTwoLaunchesAtMost() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, every launch is a candidate for the prompt, so only the app's
        // own launch limit can hide it.
        shadowOf(nm).setNotificationsEnabled(false);
        String prompt = "检测到您未开启允许通知，会影响您获取到最新的消息，是否前往授权？";

        MainActivity first = start();
        Dialog dialog = showingDialogWith(prompt);
        assertNotNull(dialog);
        Backend.click(Backend.findText(dialog.getWindow().getDecorView(), "前往授权"));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());
        dialog.dismiss();

        // Clearing the recorded dialogs keeps the first launch's dialog from satisfying the checks
        // for later launches; launches one and two show the prompt, launch three does not.
        ShadowDialog.reset();
        start();
        assertNotNull("a second time", showingDialogWith(prompt));
        ShadowDialog.reset();
        start();
        assertNull("not a third time", showingDialogWith(prompt));
    }

    @Test
    public void pushClientIdIsStoredForLogin() {
        start();
        // Started services are dequeued in start order: RcsPushService first, then
        // RcsPushIntentService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RcsPushService.class.getName(), service.getComponent().getClassName());
        Intent intentService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RcsPushIntentService.class.getName(), intentService.getComponent().getClassName());
        // handleIntent runs the intent service's work on this thread, so the client id is expected
        // in preferences under "clientid" when it returns.
        Robolectric.buildIntentService(RcsPushIntentService.class, intentService).create().handleIntent();
        String clientId = (String) SharePreferenceHelper.get(RuntimeEnvironment.getApplication(), "clientid", "");
        assertFalse(clientId.isEmpty());
    }

    @Test
    public void drawerOpensAndClosesWhenAnEntryIsChosen() {
        MainActivity home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        Backend.click(home.findViewById(R.id.iv_left_icon));
        // Drawer open and close are animated; 1000 ms of frames lets each animation finish before
        // its state is checked.
        Backend.frames(home, 1000);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Backend.click(home.findViewById(R.id.rb_custom));
        Backend.frames(home, 1000);
        assertEquals(ServiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void customerServiceDialsTheHotline() {
        MainActivity home = start();
        Backend.click(home.findViewById(R.id.fab_service));
        Dialog dialog = showingDialogWith(home.getString(R.string.customerservice_ask_phone_number));
        assertNotNull(dialog);
        Backend.click(Backend.findText(dialog.getWindow().getDecorView(), "确定"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void footerShowsTheStepOfTheOrderInProgress() {
        Backend.loginAs(Backend.PHONE);
        JsonObject order = new JsonObject();
        order.addProperty("status", "PICKED_UP");
        // An order in PICKED_UP status is expected to show the footer at step 3 of the progress
        // bar.
        server.orders.add(Backend.PHONE, order);
        try {
            MainActivity home = start();
            Backend.idleUntil(() -> home.findViewById(R.id.mFootView).getVisibility() == View.VISIBLE);
            assertEquals(3, ((cc.zensator.dalvenix.key.tld.view.ProgressSeek) home.findViewById(R.id.mpro)).getNum());
        } finally {
            // Runs even when an assertion fails, marking the added order object CANCELLED.
            order.addProperty("status", "CANCELLED");
        }
    }
}
