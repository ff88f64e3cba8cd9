/*
 * Shows the splash layout for 1.5 s, then opens MainActivity and finishes, so Back does not return
 * here. The presenter is created in initPresenter, and the delayed step is cancelled in onDestroy.
 */
package cc.zensator.dalvenix.key.tld.ui.splash;

import android.os.Bundle;
import android.os.Handler;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;

/**
 * Launcher: shows the splash for a moment, then the home screen. Login happens on demand there.
 */
public class SplashActivity extends TLDBaseActivity<SplashConstruct.SplashPresenter> implements SplashConstruct.SplashView {

    private static final long SPLASH_MILLIS = 1500;

    /**
     * Created with the activity on the main thread, so the posted step runs there.
     */
    private final Handler handler = new Handler();

    @Override
    public void initPresenter() {
        mPresenter = new SplashPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(() -> {
            startActivity(MainActivity.class);
            finish();
        }, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks stops a splash that was left early from still opening
        // MainActivity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
