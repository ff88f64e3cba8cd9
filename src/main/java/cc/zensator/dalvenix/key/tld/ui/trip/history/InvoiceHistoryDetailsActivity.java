/*
 * Shows the details of a single invoice request whose id arrives in the "data" intent extra.
 * onCreate binds the views, reads that id, sets the title bar and asks the presenter for the
 * details, in that order. The presenter delivers the result to attachAddInvoiceInfo, which fills
 * the text views and turns the status code into a display label. Only the back icon has behaviour
 * in the click handler.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.InvoiceDetails;

import dalvenix.zensator.cc.core.utils.DateHelper;

public class InvoiceHistoryDetailsActivity extends TLDBaseActivity<InvoiceHistoryDetailsContract.InvoiceHistoryDetailsPresenter> implements InvoiceHistoryDetailsContract.InvoiceHistoryDetailsView {
    /**
     * Read from the "data" extra; it is null if that extra is missing, and it is passed on to the
     * presenter as it is.
     */
    private String invoiceid;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rb_invoice_status)
    RadioButton rbInvoiceStatus;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.tv_invoice_email)
    TextView tvInvoiceEmail;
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
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_invoice_duty_paragraph)
    TextView tvInvoiceDutyParagraph;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_send_time)
    TextView tvInvoiceSendTime;
    @BindView(R.id.tv_invoice_email2)
    EditText tvInvoiceEmail2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_invoice_msg)
    TextView tvInvoiceMsg;
    @BindView(R.id.tv_companyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_companyTelephone)
    TextView tvCompanyTelephone;
    @BindView(R.id.tv_depositBank)
    TextView tvDepositBank;
    @BindView(R.id.tv_bankAccount)
    TextView tvBankAccount;

    @Override
    public void initPresenter() {
        mPresenter = new InvoiceHistoryDetailsPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history_details);
        ButterKnife.bind(this);
        // Must run before initData, because initData sends invoiceid to the presenter.
        getIntentPar();
        initView();
        initData();
    }

    private void initData() {
        mPresenter.invoiceDetails(invoiceid);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("开票详情");
        ivRightIcon.setVisibility(View.GONE);
    }

    private void getIntentPar() {
        invoiceid = getIntent().getStringExtra("data");
    }

    @Override
    public void attachAddInvoiceInfo(InvoiceDetails msg) {
        // With a null result, every field keeps its layout default.
        if (msg!=null){
            // The invoice time and the send time both show the created date, formatted by
            // DateHelper.
            tvInvoiceTime.setText(DateHelper.getDateTimeString(msg.getCreatedDate()));
            tvInvoiceSendTime.setText(DateHelper.getDateTimeString(msg.getCreatedDate()));
            tvInvoiceMoney.setText(msg.getAmount());
            // The four known codes map to Chinese labels, and any other code is shown exactly as
            // received. For example, "MAILED" becomes "已处理". Only "REJECT" also changes the radio
            // button's drawable.
            String status=msg.getStatus();
            if (status.equals("REQUESTED")){
                status="已请求";
            }else if (status.equals("ACCEPTED")){
                status="已接受";
            }else if (status.equals("MAILED")){
                status = "已处理";
            }else if (status.equals("REJECT")){
                status="拒绝";
                rbInvoiceStatus.setButtonDrawable(R.mipmap.selected_wrong);
            }
            tvInvoiceMsg.setText(status);
            tvInvoiceEmail.setText(msg.getEmailAddress());
            tvInvoiceRise.setText(msg.getTitle());
            tvInvoiceDutyParagraph.setText(msg.getTaxpayerNumber());
            tvCompanyAddress.setText(msg.getCompanyAddress());
            tvCompanyTelephone.setText(msg.getCompanyTelephone());
            tvDepositBank.setText(msg.getDepositBank());
            tvBankAccount.setText(msg.getBankAccount());
        }
    }

    /**
     * Both the back icon and the submit button are routed here, but only the back icon has a case;
     * a tap on submit falls through the switch.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }
}
