/*
 * Shows the wallet top-up screen and hands the chosen amount and payment method to a presenter.
 * The screen has a grid of preset amounts, a free-text amount field and two payment checkboxes
 * that exclude each other. onCreate binds views, sets the title bar and wires listeners. It then
 * builds the adapter and calls start() and selectAlipayPayType() on the presenter, so Alipay is
 * the default method. The presenter calls back through the view methods to tick one checkbox,
 * refresh the balance or report a failure. The grid selection and the typed amount clear each
 * other, so submit sees at most one source of amount.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.RechargeListAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.deposit.DepositActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class RechargeActivity extends TLDBaseActivity<RechargeContract.RechargePresenter> implements RechargeContract.RechargeView, RechargeListAdapter.ChangMoneyInterface {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.gv_recharge)
    GridView gvRecharge;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    /**
     * Assigned only in initData(), yet the text watcher from initEvent() reads it, so it must
     * exist before any non-empty text change.
     */
    private RechargeListAdapter adapter;
    private boolean isChang = true;

    @Override
    public void initPresenter() {
        mPresenter = new RechargePresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // The order matters. initEvent() registers a watcher that dereferences adapter, which
        // initData() assigns. initData() runs last because it starts the presenter, whose
        // callbacks touch the bound views.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        this.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any non-empty amount drops the grid selection. An empty text, such as the
                // one select() sets, is ignored, so the preset a tap just chose survives.
                if (!StringHelper.isEmpty(s.toString()))
                    adapter.setNoSelect();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition is forwarded. Trace: attachPayAlipay unchecks
                // WeChat, whose listener sees false and does nothing, then checks Alipay, which
                // calls selectAlipayPayType again. That re-checks an already checked box, which
                // fires no change, so the loop ends after one round.
                if (isChecked) {
                    mPresenter.selectAlipayPayType();
                }
            }
        });
        this.cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.selectWeixinPayType();
                }
            }
        });
    }


    private void initView() {

        this.tvTitle.setText(R.string.activity_recharge_title);
        this.tvTitle.setBackgroundResource(0);
        this.ivLeftIcon.setImageResource(R.mipmap.top_back_btn);

        this.ivRightIcon.setVisibility(View.GONE);
    }

    private void initData() {
        this.adapter = new RechargeListAdapter();
        adapter.setChangMoneyInterface(this);
        // Preset amounts shown in the grid; when no amount is typed, submit sends the adapter's
        // getSelectValue() instead.
        adapter.setItemList(new int[]{100, 300, 500, 1000, 3000, 5000});
        this.gvRecharge.setAdapter(adapter);
        mPresenter.start();
        // Sets the default method on entry, ticking the Alipay checkbox through attachPayAlipay.
        mPresenter.selectAlipayPayType();
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_alipay, R.id.tv_wechat, R.id.btn_pay_submit,R.id.tv_pay_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_alipay:
                mPresenter.selectAlipayPayType();
                break;
            case R.id.tv_wechat:
                mPresenter.selectWeixinPayType();
                break;
            case R.id.btn_pay_submit:
                // With no cached user the tap does nothing. A user whose deposit type is "UNPAID"
                // gets a dialog leading to the deposit screen instead of a recharge. Otherwise the
                // typed amount is sent; if the field is empty, the selected preset is sent as a
                // string, and the presenter rejects empty or "-1".
                UserInfo user = AppControl.getUserInfo();
                if (user != null) {
                    if ("UNPAID".equals(user.getForegiftType())) {
                        MaterialDialog materialDialog = new MaterialDialog(this);
                        materialDialog.setTitle("温馨提示");
                        materialDialog.content("用户必须在充值押金后才可以充值余额,是否前往充值押金")
                                .btnText("取消", "前往").show();
                        // The first callback only closes the dialog; the second closes it and
                        // opens DepositActivity.
                        materialDialog.setOnBtnClickL(() -> materialDialog.dismiss(), () -> {
                            materialDialog.dismiss();
                            startActivity(DepositActivity.class);
                        });
                    } else
                        mPresenter.recharge(StringHelper.isEmpty(this.etMoney.getText().toString()) ? String.valueOf(adapter.getSelectValue()) : this.etMoney.getText().toString());
                }
                break;
            case R.id.tv_pay_protocol:
                // WebViewActivity reads the page title and address from the "title" and "url"
                // extras.
                Intent intent=new Intent(this,WebViewActivity.class);
                intent.putExtra("title",getResources().getString(R.string.activity_recharge_pay_protocol));
                intent.putExtra("url", AppConstants.getPayProtocol());
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Adapter callback for a tapped preset. Clearing the typed field keeps the two inputs
     * exclusive; the money argument is not used here.
     */
    @Override
    public void select(String money) {
        this.etMoney.setText("");
    }

    @Override
    public void attachPayAlipay() {
        this.cbWechat.setChecked(false);
        this.cbAlipay.setChecked(true);
    }

    @Override
    public void attachPayWeixin() {
        this.cbAlipay.setChecked(false);
        this.cbWechat.setChecked(true);
    }

    @Override
    public void attachUpdateUserInfo(UserInfo user) {
        // Runs after start() and after each successful payment. It clears the typed amount, then
        // shows the account amount formatted by MoneyUtils.
        this.etMoney.setText("");
        this.tvBalance.setText(MoneyUtils.parseMoney(user.getAccountAmount()));
    }

    @Override
    public void payFail(String msg) {
        // Reached when the WeChat result broadcast is anything other than success.
        showMessage(msg);
    }
}
