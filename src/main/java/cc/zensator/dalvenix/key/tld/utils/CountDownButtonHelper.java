package cc.zensator.dalvenix.key.tld.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a button: while it runs the button is disabled and shows the seconds left; at
 * the end it is enabled again with its idle text.
 */
public class CountDownButtonHelper {

    private final Button button;
    private final String defaultText;
    private final CountDownTimer countDownTimer;

    /**
     * @param max      seconds to count down
     * @param interval seconds between two updates of the text
     */
    public CountDownButtonHelper(Button button, String defaultText, int max, int interval) {
        this.button = button;
        this.defaultText = defaultText;
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick shows max and the last one 1.
                CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                CountDownButtonHelper.this.button.setEnabled(true);
                CountDownButtonHelper.this.button.setText(CountDownButtonHelper.this.defaultText);
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }
}
