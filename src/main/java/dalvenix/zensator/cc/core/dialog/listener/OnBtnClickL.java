package dalvenix.zensator.cc.core.dialog.listener;

/**
 * Click on one of a dialog's buttons.
 */
public interface OnBtnClickL {

    void onBtnClick();
}
