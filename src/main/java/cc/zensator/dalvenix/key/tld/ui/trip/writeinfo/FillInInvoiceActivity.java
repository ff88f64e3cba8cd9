/*
 * Collects the data for an invoice request and submits it through the presenter. The amount and
 * the payment list arrive as intent extras. A pair of radio buttons picks a company or an
 * individual invoice and shows or hides the etInvoiceRise row to match. Optional company details
 * come back from MoreFillInInvoiceActivity and are counted into a summary label. Submit sends the
 * type, the payments, the amount, and the trimmed etInvoiceRise, etInvoiceDutyParagraph and email
 * text, plus the four extra details once they exist. The presenter's answer is shown and the form
 * then closes.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.MoreFillInInvoiceInfo;

import java.util.List;

import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 开发票页面
 */

public class FillInInvoiceActivity extends TLDBaseActivity<FillInInvoiceContract.FillInInvoicePresenter> implements FillInInvoiceContract.FillInInvoiceView {
    /**
     * Request code for the more-options screen; onActivityResult only accepts results that carry
     * it.
     */
    private static final int WRITE_MORE_CODE = 100;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.rb_invoice_type1)
    RadioButton rbInvoiceType1;
    @BindView(R.id.rb_invoice_type2)
    RadioButton rbInvoiceType2;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rl_me_person_info_name)
    LinearLayout rlMePersonInfoName;
    @BindView(R.id.email_name_tv)
    TextView emailNameTv;
    @BindView(R.id.imageView22)
    ImageView imageView22;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;
    @BindView(R.id.et_invoice_rise)
    EditText etInvoiceRise;
    @BindView(R.id.et_invoice_duty_paragraph)
    EditText etInvoiceDutyParagraph;
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_money)
    EditText etInvoiceMoney;
    @BindView(R.id.et_invoice_more)
    TextView etInvoiceMore;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_invoice_rise)
    View viewInvoiceRise;
    @BindView(R.id.ll_invoice_rise)
    LinearLayout llInvoiceRise;
    /**
     * Amount from the "data" extra; it is 0 when the extra is absent.
     */
    private double money;
    /**
     * Payment list from the "dataarr" extra, passed unchanged to the presenter; it is null when
     * that extra is absent.
     */
    private List<String> payments;
    /**
     * Null until MoreFillInInvoiceActivity returns a result. It chooses which addInvoiceInfo
     * overload submit calls, and it is sent back to that screen so the screen can show the earlier
     * answers.
     */
    private MoreFillInInvoiceInfo moreFillInInvoiceInfo;

    @Override
    public void initPresenter() {
        mPresenter = new FillInInvoicePresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_invoice);
        ButterKnife.bind(this);
        // getIntentPar must run before initView, because initView writes money into the amount
        // field.
        getIntentPar();
        initView();
        initEvent();
    }

    private void initEvent() {
        // Only the checked transition acts: checking type 1 shows the title row and its divider,
        // and checking type 2 hides them. The unchecked callback of the other button does nothing.
        rbInvoiceType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    llInvoiceRise.setVisibility(View.VISIBLE);
                    viewInvoiceRise.setVisibility(View.VISIBLE);
                }
            }
        });

        rbInvoiceType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    llInvoiceRise.setVisibility(View.GONE);
                    viewInvoiceRise.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("填写发票详情");
        ivRightIcon.setVisibility(View.GONE);
        // The double is formatted by string concatenation, so an amount of 12 shows as "12.0元".
        etInvoiceMoney.setText(money + "元");
    }

    private void getIntentPar() {
        money = getIntent().getDoubleExtra("data", 0);
        payments = getIntent().getStringArrayListExtra("dataarr");
    }

    @OnClick({R.id.iv_left_icon, R.id.et_invoice_more, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.et_invoice_more://更多选项
                Intent intent = new Intent(this, MoreFillInInvoiceActivity.class);
                // Passing the earlier details lets the more-options screen start prefilled rather
                // than blank.
                if (moreFillInInvoiceInfo != null) {
                    intent.putExtra("data", moreFillInInvoiceInfo);
                }
                startActivityForResult(intent, WRITE_MORE_CODE);
                break;
            case R.id.btn_submit://提交
                if (moreFillInInvoiceInfo == null) {
                    // rbInvoiceType1 alone decides the type: checked sends CORPORATION, and any
                    // other state sends INDIVIDUAL, including the case where neither button is
                    // checked. Fields are sent even when the title row is hidden.
                    mPresenter.addInvoiceInfo(rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL", payments, money,
                            etInvoiceRise.getText().toString().trim(),
                            etInvoiceDutyParagraph.getText().toString().trim(),
                            etInvoiceEmail.getText().toString().trim());
                } else {
                    // Same fields, followed by the four company details in the order address,
                    // telephone, deposit bank, bank account.
                    mPresenter.addInvoiceInfo(rbInvoiceType1.isChecked() ? "CORPORATION" : "INDIVIDUAL", payments, money,
                            etInvoiceRise.getText().toString().trim(),
                            etInvoiceDutyParagraph.getText().toString().trim(),
                            etInvoiceEmail.getText().toString().trim(),
                            moreFillInInvoiceInfo.getCompanyAddress(),
                            moreFillInInvoiceInfo.getCompanyTelephone(),
                            moreFillInInvoiceInfo.getDepositBank(),
                            moreFillInInvoiceInfo.getBankAccount());
                }
                break;
        }
    }

    @Override
    public void attachAddInvoiceInfo(String msg) {
        // Shows the message returned for the submit, then closes the form so it cannot be
        // submitted again from this instance.
        showMessage(msg);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with another request code, leaves any earlier details
        // untouched.
        if (requestCode == WRITE_MORE_CODE && resultCode == RESULT_OK) {
            // The returned parcel replaces the previous details. If the result lacks the extra,
            // the field becomes null and the next submit uses the shorter overload.
            moreFillInInvoiceInfo = data.getParcelableExtra("data");
            refeshEdit();
        }
    }

    private void refeshEdit() {
        if (moreFillInInvoiceInfo != null) {
            String companyAddress = moreFillInInvoiceInfo.getCompanyAddress();
            String companyTelephone = moreFillInInvoiceInfo.getCompanyTelephone();
            String bankAccount = moreFillInInvoiceInfo.getBankAccount();
            String depositBank = moreFillInInvoiceInfo.getDepositBank();
            // Counts how many of the four details are non-empty. For example, address and
            // telephone filled with both bank fields blank gives "已填写2项".
            int i = 0;
            if (!StringHelper.isEmpty(companyAddress)) {
                i++;
            }
            if (!StringHelper.isEmpty(companyTelephone)) {
                i++;
            }
            if (!StringHelper.isEmpty(bankAccount)) {
                i++;
            }
            if (!StringHelper.isEmpty(depositBank)) {
                i++;
            }
            etInvoiceMore.setText("已填写" + i + "项");
        }
    }
}
