package cc.zensator.dalvenix.key.tld.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.fragment.LoginPwdFragment;
import cc.zensator.dalvenix.key.tld.fragment.LoginSmsFragment;

/**
 * Login screen started for a result by the home screen. It hosts the SMS-code page and the
 * password page and lets the user switch between them; the page that logs in stores the user and
 * finishes this activity with RESULT_OK. It has no presenter of its own.
 */
public class LoginActivity2 extends TLDBaseActivity {

    private TextView tvLoginSms;
    private TextView tvLoginPwd;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        initView();
        // After a recreation the fragment manager restores the page that was shown.
        if (savedInstanceState == null) {
            showSms();
        } else {
            boolean pwd = getSupportFragmentManager().findFragmentById(R.id.fl_login_content) instanceof LoginPwdFragment;
            tvLoginSms.setSelected(!pwd);
            tvLoginPwd.setSelected(pwd);
        }
    }

    private void initView() {
        ImageView ivLeftIcon = findViewById(R.id.iv_left_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivRightIcon = findViewById(R.id.iv_right_icon);
        tvLoginSms = findViewById(R.id.tv_login_sms);
        tvLoginPwd = findViewById(R.id.tv_login_pwd);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivLeftIcon.setOnClickListener(v -> finish());
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_login_title);
        ivRightIcon.setVisibility(View.GONE);

        tvLoginSms.setOnClickListener(v -> showSms());
        tvLoginPwd.setOnClickListener(v -> showPwd());
    }

    private void showSms() {
        tvLoginSms.setSelected(true);
        tvLoginPwd.setSelected(false);
        show(new LoginSmsFragment());
    }

    private void showPwd() {
        tvLoginSms.setSelected(false);
        tvLoginPwd.setSelected(true);
        show(new LoginPwdFragment());
    }

    /**
     * Replaces the page, so only the shown page is alive (a hidden fragment would not dismiss its
     * loading dialog).
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_content, fragment)
                .commit();
    }
}
