/*
 * Screen for entering the issuer's extra invoice details: address, phone, deposit bank and bank
 * account. It prefills those fields from a MoreFillInInvoiceInfo passed in under the "data" extra.
 * On submit it returns a new one under the same key with RESULT_OK to the caller. It also
 * implements the invoice view, where a success text from the presenter is shown before the screen
 * closes.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.MoreFillInInvoiceInfo;

import dalvenix.zensator.cc.core.BaseActivity;

public class MoreFillInInvoiceActivity extends BaseActivity<FillInInvoiceContract.FillInInvoicePresenter> implements FillInInvoiceContract.FillInInvoiceView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_bankAccount)
    EditText etBankAccount;
    @BindView(R.id.et_depositBank)
    EditText etDepositBank;

    /**
     * Previous entries taken from the launching intent; null when none were passed, in which case
     * prefill is skipped.
     */
    private MoreFillInInvoiceInfo data;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view and mContext, which it uses for the logout
        // broadcast and redirect.
        mPresenter = new FillInInvoicePresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_fill_in_invoice);
        // Binding must come before initView, which writes to the bound fields, and getIntentPar
        // must run before initView so data is set when prefill checks it.
        ButterKnife.bind(this);
        getIntentPar();
        initView();
        initEvent();
    }

    private void initEvent() {

    }

    private void initView() {
        //Title
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 clears any background drawable from the title.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("填写发票详情");
        ivRightIcon.setVisibility(View.GONE);

        // Prefill from previously entered details
        if (data != null) {
            etAddress.setText(data.getCompanyAddress());
            etMobile.setText(data.getCompanyTelephone());
            etBankAccount.setText(data.getBankAccount());
            etDepositBank.setText(data.getDepositBank());
        }
    }

    private void getIntentPar() {
        data = getIntent().getParcelableExtra("data");
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                // Arguments go in the order address, phone, deposit bank, account; keep them
                // aligned with the MoreFillInInvoiceInfo constructor and with the getters read
                // back in initView.
                intent.putExtra("data", new MoreFillInInvoiceInfo(
                        etAddress.getText().toString(),
                        etMobile.getText().toString(),
                        etDepositBank.getText().toString(),
                        etBankAccount.getText().toString()
                ));
                // The result uses the same "data" key as the input, so a caller can pass it
                // straight back in to reopen the screen with these edits.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void attachAddInvoiceInfo(String text) {
        // Shows the presenter's success text, then closes the screen.
        showMessage(text);
        finish();
    }
}
