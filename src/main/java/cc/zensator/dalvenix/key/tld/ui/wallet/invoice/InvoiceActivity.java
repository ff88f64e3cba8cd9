/*
 * Shows the invoiceable amount, fetched through the presenter as soon as the screen is created.
 * The submit button only shows a fixed message. onCreate binds the views before initView touches
 * them, then requests the amount. The presenter delivers that amount to attachAmount, which puts
 * the text unchanged into tvInvoice.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

/**
 * 类：发票Activity
 */
public class InvoiceActivity extends TLDBaseActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.btn_invoice_submit)
    Button btnInvoiceSubmit;

    @Override
    public void initPresenter() {
        mPresenter = new InvoicePresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Binding must happen before initView, which sets text and images on the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Asks for the amount as soon as the screen is created. The presenter sends nothing when
     * AppControl.getLoginUser() returns null.
     */
    private void initData() {
        mPresenter.getInvoiceAmount();
    }

    private void initView() {

        tvTitle.setText(R.string.activity_wallet_invoice);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_invoice_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_invoice_submit:
                showMessage("暂未开放");
                break;
        }
    }


    @Override
    public void attachAmount(String amount) {
        // The string is shown exactly as the model received it from the server, with no
        // formatting.
        tvInvoice.setText(amount);
    }
}
