/*
 * Checks UpdateManager.isNewer against the app's own version: only a version number above it is
 * reported as newer, and an equal, lower or non-numeric one is not.
 */
package cc.zensator.dalvenix.key.tld.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.ui.splash.SplashActivity;

/**
 * An update is offered only for a version above the app's own (versionCode 1).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Builds the Update bean from JSON through Gson, so only versionNo and downloadUrl are set.
     */
    private static Update version(String no) {
        return new Gson().fromJson("{\"versionNo\":\"" + no + "\",\"downloadUrl\":\"http://127.0.0.1/a.apk\"}", Update.class);
    }

    @Test
    public void onlyANewerVersionIsOffered() {
        // The manager is built from a real SplashActivity.
        UpdateManager manager = new UpdateManager(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(manager.isNewer(version("2")));
        assertFalse(manager.isNewer(version("1")));
        assertFalse(manager.isNewer(version("0")));
        // A version that is not a number such as "beta" must be rejected.
        assertFalse(manager.isNewer(version("beta")));
    }
}
