/*
 * A NormalDialog whose constructor sets fixed title, content and button colours and text sizes.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.graphics.Color;

import dalvenix.zensator.cc.core.dialog.NormalDialog;

public class CommonDialog extends NormalDialog {
    public CommonDialog(Context context) {
        super(context);
        // These are assigned after super(context), which Java requires to run first, so they
        // replace any values the parent constructor set.
        mTitleTextColor = Color.parseColor("#000000");
        mTitleTextSize = 17;
        mContentTextColor = Color.parseColor("#FF888888");
        mContentTextSize = 16;
        mLeftBtnTextColor = Color.parseColor("#FF888888");
        mRightBtnTextColor = Color.parseColor("#179B16");
        // #8a000000 is ARGB: black at alpha 0x8a, about 54% opaque.
        mMiddleBtnTextColor = Color.parseColor("#8a000000");
        titleLineHeight(0);
        style(1);
    }
}
