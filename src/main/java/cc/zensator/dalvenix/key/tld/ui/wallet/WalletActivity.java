/*
 * Shows the wallet screen: the account balance and the deposit state taken from the user info that
 * the presenter loads, plus entry points to the detail, deposit, recharge, coupon and invoice
 * screens. onStart asks the presenter to refresh, and the presenter calls back into attachInfo,
 * which fills the two text views. Butter Knife binds the views in onCreate, so no view field may
 * be touched before that call.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.CouponActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.deposit.DepositActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.details.WalletDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.invoice.InvoiceActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.recharge.RechargeActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;

/**
 * 钱包  主页面
 */
public class WalletActivity extends TLDBaseActivity<WalletContract.WalletPresenter> implements WalletContract.WalletView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Shows either a money amount or a status label, depending on the deposit state handled in
     * attachInfo.
     */
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;

    @Override
    public void initPresenter() {
        // Passes this activity in as the view, so the presenter's result lands in attachInfo.
        mPresenter = new WalletPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Must run after setContentView, because it looks up the annotated views in the inflated
        // layout; initView then uses them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start rather than once in onCreate, so the balance and deposit are
        // reloaded each time the user comes back, for example from the recharge or deposit screen.
        mPresenter.start();
        mPresenter.refreshInfo();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_title);
        // Resource id 0 removes whatever background the title view had.
        tvTitle.setBackgroundResource(0);

        // The right side of the title bar shows text instead of an icon; tapping that text opens
        // the wallet details.
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setVisibility(View.VISIBLE);
    }


    /**
     * Each id listed here needs a matching case below; an id with no case is still bound, but its
     * click does nothing.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_retreat_money, R.id.ll_deposit, R.id.ll_pay, R.id.ll_coupon, R.id.tv_right_title, R.id.ll_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                startActivity(WalletDetailsActivity.class);
                break;
            case R.id.ll_deposit:
                startActivity(DepositActivity.class);
                break;
            case R.id.ll_pay:
                startActivity(RechargeActivity.class);
                break;
            case R.id.ll_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.tv_retreat_money:
                // This entry only shows a notice dialog, and both of its buttons just close it.
                final MaterialDialog materialDialog = new MaterialDialog(this);
                materialDialog.setTitle("温馨提示");
                materialDialog.content("功能暂未开放！").btnText("取消", "确定").show();
                materialDialog.setOnBtnClickL(() -> materialDialog.dismiss(), () -> materialDialog.dismiss());
                break;
            case R.id.ll_invoice:
                startActivity(InvoiceActivity.class);
                break;
        }
    }

    @Override
    public void attachInfo(UserInfo info) {
        tvBalance.setText(MoneyUtils.parseMoney(info.getAccountAmount()));
        // Starts empty, so a foregiftType other than the four handled values leaves the deposit
        // text blank.
        String tvDepositmsg = "";
        String foregiftType = info.getForegiftType();
        // Only NORMAL shows a money amount; the other states replace the amount with a fixed
        // label.
        if (foregiftType.equals("NORMAL")) {                                //正常
            tvDepositmsg = MoneyUtils.parseMoney(info.getForegiftAmount());
        } else if (foregiftType.equals("REFUNDING")) {                  //退款中
            tvDepositmsg = "退款中";
        } else if (foregiftType.equals("INSUFFICIENT")) {                  //不足
            tvDepositmsg = "押金不足";
        } else if (foregiftType.equals("UNPAID")) {                     //未缴
            tvDepositmsg = "您尚未充值押金";
        }
        tvDeposit.setText(tvDepositmsg);
    }
}
