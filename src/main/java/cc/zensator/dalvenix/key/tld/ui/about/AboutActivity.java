/*
 * Shows the installed version name and, when the update button is tapped, asks the presenter for
 * the latest release. The presenter answers through attachUpdateVersion, which compares the
 * server's version number with the installed versionCode. A differing release that has a download
 * link goes to UpdateManager. A matching one produces an "already latest" message. onCreate binds
 * the views with ButterKnife before initView runs, so the bound fields are set when initView
 * configures them.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.utils.UpdateManager;

import dalvenix.zensator.cc.core.utils.ApplicationUtils;

public class AboutActivity extends TLDBaseActivity<AboutContract.AboutPresenter> implements AboutContract.AboutView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_about_icon)
    ImageView ivAboutIcon;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    private UpdateManager updateManager;

    @Override
    public void initPresenter() {
        mPresenter = new AboutPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        updateManager = new UpdateManager(this);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_setting_about_name);
        // Resource id 0 removes the title's background drawable.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvVersionName.setText("版本:" + ApplicationUtils.getInstance(this).getVersionName());
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_update:
                mPresenter.fetchUpdateVersion();
                break;
        }
    }

    @Override
    public void attachUpdateVersion(Update update) {
        // A null Update leaves the screen unchanged and shows no message.
        if (update != null) {
            // Any mismatch, whether newer or older, takes the update path. For example, versionNo
            // "12" against an installed 11 proceeds to the download check. parseInt throws
            // NumberFormatException if versionNo is not a plain integer.
            if (Integer.parseInt(update.getVersionNo()) != getVersionCode()) {
                // A differing version without a download URL is dropped silently.
                if (update.getDownloadUrl() != null) {
                    updateManager.update(update);
                }
            } else {
                showMessage("已经是最新版本");
            }
        }
    }

    /**
     * Reads versionCode from the PackageManager for this package.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }
}
