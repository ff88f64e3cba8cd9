/*
 * Shows the brand and plate of one card and, while shown, blinks a time message and periodically
 * asks MainActivity to refresh. setCard must come before init, which binds the views and starts
 * the display and timer only when a card is set. A Timer thread ticks every 300 ms and posts view
 * work through handler; onDestroyView cancels the timer and unbinds the views.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import dalvenix.zensator.cc.core.BaseFragment;

public class UseCardFragment extends BaseFragment {
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_time_msg)
    TextView tvTimeMsg;
    Unbinder unbinder;

    private Card card;
    /**
     * Time of the last refresh request in milliseconds; read and reset on the timer thread.
     */
    private long startEnd;

    public void setCard(Card card) {
        this.card = card;

    }

    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_user_card;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        // This is the reference time for the 8000 ms check in the timer, set before it starts.
        startEnd = System.currentTimeMillis();
        if (card != null) {
            initView();
            initEvent();
        }
    }

    private Timer timer;

    /**
     * handleMessage adds nothing; the handler is used only to post runnables to the looper of the
     * thread that created the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private void initEvent() {

        timer = new Timer();
        // Delay 0 and period 300 ms: the first tick runs at once, and the message toggles about
        // three times a second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDetached()) {
                    // Blink the time message
                    handler.post(() -> {
                        // The view field is checked again because the posted runnable can run
                        // after onDestroyView has unbound and nulled it.
                        if (!isDetached() && tvTimeMsg != null) {
                            if (tvTimeMsg.getVisibility() == View.INVISIBLE) {
                                tvTimeMsg.setVisibility(View.VISIBLE);
                            } else {
                                tvTimeMsg.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    long endtime = System.currentTimeMillis();
                    // This check repeats on every tick. Every 8 seconds refresh is posted to the
                    // main thread, and the reference time starts again.
                    if (endtime - startEnd >= 8000) {
                        startEnd = endtime;
                        // After 8 seconds, ask the main activity to refresh
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            handler.post(mainActivity::refresh);
                        }
                    }
                }

            }
        }, 0, 300);

    }


    private void initView() {
        tvBrandName.setText(card.getBrandName());
        tvPlateLicenseNo.setText(card.getPlateLicenseNo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (timer != null) {
            timer.cancel();
        }

    }


}
