package dalvenix.zensator.cc.core.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * Alert with a centred title and buttons sharing the bottom bar.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected int titleGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean buttonsFillBar() {
        return true;
    }
}
