/*
 * Customer-service screen: once the layout is bound it sets up the shared title bar. A click on
 * either phone entry opens a confirmation dialog that dials the service number when confirmed, and
 * the left icon closes the screen. Its presenter is built in initPresenter and carries no model.
 */
package cc.zensator.dalvenix.key.tld.ui.main.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.AppHelper;

public class ServiceActivity extends TLDBaseActivity<ServiceContract.ServicePresenter> implements ServiceContract.ServiceView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @Override
    public void initPresenter() {
        // The presenter receives this view and the context; its initModel is empty, so no data
        // layer stands behind this screen.
        mPresenter = new ServicePresenterImpl(this,mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Binding has to come before initView, because the annotated views stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_left_icon, R.id.custommerservice_takephone1, R.id.custommerservice_takephone2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.custommerservice_takephone1:
                final NormalDialog serverDialog = new NormalDialog(mContext);
                // Of the two callbacks, the first only dismisses the dialog, while the second
                // dismisses it and then dials.
                serverDialog.setOnBtnClickL(
                        () -> serverDialog.dismiss(),
                        () -> {
                            serverDialog.dismiss();
                            AppHelper.goCall(mContext, "4000000000");
                        });
                serverDialog.content(getString(R.string.customerservice_ask_phone_number));
                serverDialog.isTitleShow(false);
                serverDialog.show();
                break;
            case R.id.custommerservice_takephone2:
                // Same flow as the first phone entry; only the dialog's question text differs.
                final NormalDialog serverDialog2 = new NormalDialog(mContext);
                serverDialog2.setOnBtnClickL(
                        () -> serverDialog2.dismiss(),
                        () -> {
                            serverDialog2.dismiss();
                            AppHelper.goCall(mContext, "4000000000");
                        });
                serverDialog2.content(getString(R.string.customerservice_help_phone_number));
                serverDialog2.isTitleShow(false);
                serverDialog2.show();
                break;
        }
    }

    private void initView(){
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 clears the title's background rather than setting a new one.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_server_title);
        // GONE also frees the right icon's space in the title bar, where INVISIBLE would keep it.
        ivRightIcon.setVisibility(View.GONE);
    }
}
