/*
 * Shows the deposit screen: the current deposit balance, a choice between WeChat and Alipay, a pay
 * button, a refund link and a payment-protocol link. It acts only as the view for
 * DepositPresenterImpl. It forwards clicks and checkbox changes to the presenter and redraws
 * itself when the presenter calls back with user info, the chosen pay type, a refund result or an
 * error. onCreate must bind the views before it wires listeners and starts the presenter, because
 * the presenter's first callbacks touch those views.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

public class DepositActivity extends TLDBaseActivity<DepositContract.DepositPresenter> implements DepositContract.DepositView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_pay_protocol)
    TextView tvPayProtocol;
    @BindView(R.id.tv_retreat_money)
    TextView tvRetreatMoney;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;


    /**
     * Builds the presenter that mPresenter holds, passing this activity as its view and mContext
     * as its context. onCreate calls mPresenter.start, so the field must be set by then.
     */
    @Override
    public void initPresenter() {
        mPresenter = new DepositPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        // ButterKnife.bind needs the layout inflated first. Until it runs, every @BindView field
        // is null, and initView, initEvent and the presenter's callbacks all use those fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Started last because start requests user info and registers the payment-result receiver,
        // and its callbacks redraw views that must already be bound.
        mPresenter.start();
    }


    private void initEvent() {
        // The two checkboxes act as one choice: checking WeChat unchecks Alipay and records the
        // pay type in the presenter. The presenter then calls attachPayWeixin, which sets both
        // boxes to the states they already have, so no listener fires again and the chain ends.
        // Unchecking a box does nothing here.
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    mPresenter.selectWeixinPayType();
                }

            }
        });
        // Mirror of the WeChat listener: checking Alipay clears WeChat and records Alipay as the
        // pay type.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    cbWechat.setChecked(false);
                    mPresenter.selectAlipayPayType();
                }
            }
        });
    }

    private void initView() {
        tvTitle.setText(R.string.activity_wallet_deposit);
        // Resource id 0 removes the title's background.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void payFail(String msg) {
        showMessage(msg);
    }

    /**
     * Called by the presenter after selectAlipayPayType, including when the Alipay label is
     * tapped, so the checkboxes follow the stored pay type.
     */
    @Override
    public void attachPayAlipay() {
        cbWechat.setChecked(false);
        cbAlipay.setChecked(true);
    }

    @Override
    public void attachPayWeixin() {
        cbAlipay.setChecked(false);
        cbWechat.setChecked(true);
    }

    /**
     * Redraws the deposit section from fresh user info in two passes. The first compares the paid
     * amount with the quota; the second applies the deposit status, and its settings win wherever
     * both passes touch the same view.
     */
    @Override
    public void attachUpdateUserInfo(UserInfo user) {
        tvBalance.setText(MoneyUtils.parseMoney(user.getForegiftAmount()));
        // When the paid amount reaches the quota, the payment choice is hidden but keeps its space
        // (INVISIBLE). Otherwise the button label shows the shortfall, with any fraction dropped
        // by the int cast: a quota of 299 and an amount of 99 give 200 in the label.
        if (user.getForegiftAmount() >= user.getForegiftQuota()) {
            llPayType.setVisibility(View.INVISIBLE);
        } else {
            llPayType.setVisibility(View.VISIBLE);
            tvRetreatMoney.setVisibility(View.VISIBLE);
            btnPaySubmit.setText("充值" + (int) (user.getForegiftQuota() - user.getForegiftAmount()) + "元押金");
        }
        String foregiftType = user.getForegiftType();
        // NORMAL leaves the payment choice as the quota check set it. REFUNDING shows the
        // refunding text and hides the amount, the payment choice and the refund link.
        // INSUFFICIENT and UNPAID show the payment choice whatever the quota check decided, and
        // UNPAID also hides the refund link. Any other status keeps only the quota-based settings.
        if (foregiftType.equals("NORMAL")) {
            //正常
            tvRetreatMoney.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        } else if (foregiftType.equals("REFUNDING")) {
            //退款中
            tvStatus.setText("押金退款中");
            tvStatus.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.GONE);
            tvRetreatMoney.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
        } else if (foregiftType.equals("INSUFFICIENT")) {
            //不足
            tvRetreatMoney.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
        } else if (foregiftType.equals("UNPAID")) {
            //未缴纳
            llPayType.setVisibility(View.VISIBLE);
            tvRetreatMoney.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void attachReturnMoney(String msg) {
        showMessage("申请退款成功");
        finish();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_wechat, R.id.tv_retreat_money, R.id.tv_alipay, R.id.btn_pay_submit, R.id.tv_pay_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_pay_submit:
                mPresenter.rechargeDeposit();
                break;
            case R.id.tv_alipay:
                mPresenter.selectAlipayPayType();
                break;
            case R.id.tv_wechat:
                mPresenter.selectWeixinPayType();
                break;
            case R.id.tv_retreat_money:
                mPresenter.returnMoney();
                break;
            case R.id.tv_pay_protocol:
                // The protocol page opens in WebViewActivity, which receives its title and address
                // through the "title" and "url" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_recharge_pay_protocol));
                intent.putExtra("url", AppConstants.getPayProtocol());
                startActivity(intent);
                break;
        }
    }
}
