/*
 * Keeps one lazily made instance that holds the application context. Each version call asks the
 * package manager for this package's info again, so only the context is cached.
 */
package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version, from the package manager.
 */
public class ApplicationUtils {

    private static ApplicationUtils instance;
    private final Context context;

    private ApplicationUtils(Context context) {
        // Stores the application context, not the caller's, so the single instance keeps no
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public static ApplicationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationUtils(context);
        }
        return instance;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so the getters need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    public int getVersionCode() {
        return packageInfo().versionCode;
    }
}
