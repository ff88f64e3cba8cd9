package cc.zensator.dalvenix.key.tld.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cc.zensator.dalvenix.key.tld.bean.Update;

import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.ApplicationUtils;

/**
 * Offers a newer app version: the download link goes to the system, which fetches and installs it.
 */
public class UpdateManager {

    private final Activity activity;
    private NormalDialog dialog;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Prompts only when the offered version number is above the app's own version code.
     */
    public void update(Update update) {
        if (!isNewer(update) || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new NormalDialog(activity);
        dialog.setTitle("发现新版本");
        dialog.content(update.getDescription() == null ? "有新版本可用，是否立即更新？" : update.getDescription())
                .btnText("以后再说", "立即更新");
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl())));
        });
        dialog.show();
    }

    boolean isNewer(Update update) {
        try {
            return Integer.parseInt(update.getVersionNo()) > ApplicationUtils.getInstance(activity).getVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
