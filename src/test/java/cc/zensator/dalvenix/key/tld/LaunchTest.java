/*
 * Follows a cold start as the launcher performs it: it resolves the package's launch Intent, runs
 * the splash screen until it starts the home screen, then builds the home screen from that very
 * Intent and checks its guest state. The test also prints the home screen's visible texts, found
 * by a depth-first walk in collectTexts, and saves a PNG of its window under target/screenshots.
 */
package cc.zensator.dalvenix.key.tld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.splash.SplashActivity;

/**
 * The app's start, from the launcher to the home screen. Also the README's start command: it
 * prints what the home screen shows and writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLeadsAGuestToTheHomeScreen() throws Exception {
        // Calling Backend.server() here gets the stub server running before any screen sends a
        // request.
        System.out.println("backend stand-in: " + Backend.server().url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash screen moves on only after delayed work on the main looper, so two seconds of
        // looper time are run before its next started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the home screen's first requests answer before its views are checked.
        Backend.settle();
        assertNotNull(home.getMapFragment());
        assertEquals("游客", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.mFootView).getVisibility());

        View root = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("home screen shows:" + texts);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(dir, "home.png").getAbsolutePath());
    }

    /**
     * Skips INVISIBLE and GONE views together with their whole subtree, and appends each non-empty
     * text on its own indented line in tree order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
