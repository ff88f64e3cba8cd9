package dalvenix.zensator.cc.core.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * Alert with the title at the start and text buttons at the end of the bar.
 */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        mTitleLineHeight = 0;
    }

    @Override
    protected int titleGravity() {
        return Gravity.START;
    }

    @Override
    protected boolean buttonsFillBar() {
        return false;
    }
}
