/*
 * Shows the fare for one reservation order, lets the user pick a coupon and one of three pay
 * types, and submits payment through the presenter. The host hands in the order with setData
 * before init; init then starts the presenter and requests the order info and payment detail,
 * whose answers come back through the attach methods. attachCoupon stores the coupon's deduction
 * in favourableMoney, and attachPaymentDetail subtracts it from the fetched amount.
 * attachPaymentDetail also decides whether only balance payment is allowed and whether the balance
 * falls short. The submit button reads that shortfall flag to either offer a recharge or call pay.
 */
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.trip.details.TripDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.cost.DetailsofChargesActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.recharge.RechargeActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import dalvenix.zensator.cc.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 订单支付
 */
public class OrderPayFragment extends BaseFragment<OrderPayContract.OrderPayPresenter> implements OrderPayContract.OrderPayView {
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.cb_wallet)
    CheckBox cbWallet;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;
    @BindView(R.id.tv_routedetail_sheet_enter)
    TextView tvRoutedetailSheetEnter;
    Unbinder unbinder;

    private ReservationOrder reservationOrder;
    /**
     * After attachPaymentDetail this holds the amount in yuan: a fetched 2550 becomes 25.5. Coupon
     * deductions are worked out against it and it is handed to selectCoupon; until the first
     * detail arrives it is 0.
     */
    private double amount;//接口费用单位是分，优惠券单位是元
    /**
     * Set false while the coupon picker is open and back to true whenever attachCoupon runs.
     */
    private boolean isRefresh = true;
    /**
     * Deduction of the current coupon in yuan, where zero means none; in this class it is written
     * only by attachCoupon and read only by attachPaymentDetail.
     */
    private double favourableMoney = 0;
    /**
     * True when accountAmount is below the sum due, as last worked out in attachPaymentDetail; it
     * stays false until the first detail arrives, so an early submit goes straight to pay.
     */
    private boolean insufficient = false;

    @Override
    public void initPresenter() {
        mPresenter = new OrderPayPresenterImpl(this, mContext);
    }

    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_pay_order;
    }

    /**
     * Must be called before init: with no order, init neither starts the presenter nor wires the
     * checkbox listeners.
     */
    public void setData(ReservationOrder data) {
        this.reservationOrder = data;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views must be bound before anything below touches them; the unbinder kept here is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);

        if (reservationOrder != null) {
            // The presenter is started before initData issues its two requests.
            mPresenter.start();
            initViewData();
            initData();
            initEvent();
        }
    }

    private void initEvent() {
        // The three checkboxes are kept mutually exclusive. Checking one reports its type to the
        // presenter and clears the other boxes. Unchecking does nothing, so the presenter keeps
        // the last type it was given.
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.setPayType("微信");
                    cbWallet.setChecked(false);
                    cbWallet.setChecked(false);
                }
            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.setPayType("支付宝");
                    cbWallet.setChecked(false);
                    cbWechat.setChecked(false);
                }
            }
        });
        cbWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.setPayType("余额支付");
                    cbAlipay.setChecked(false);
                    cbWechat.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides any loading indicator so it does not outlive the fragment; onPause does the same.
        dismissLoading();
    }

    /**
     * Swaps in a new order and fetches its info and payment detail again; unlike init, it neither
     * restarts the presenter nor rewires the listeners.
     */
    public void refresh(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
        initData();
    }

    private void initData() {
        if (reservationOrder != null) {
            // Order info is looked up by the order's number, while the payment detail uses its
            // numeric id turned into a string.
            mPresenter.getOrderInfo(reservationOrder.getNo());//  获取订单信息
            mPresenter.getPaymentDetail(String.valueOf(reservationOrder.getId()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on init having run, since that is where unbinder is assigned.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_pay_submit, R.id.tv_coupon_name, R.id.tv_coupon, R.id.tv_wechat, R.id.tv_alipay, R.id.tv_wallet, R.id.tv_routedetail_sheet_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_submit://提交订单
                if (NetworkUtils.isConnected(getContext())) {
                    // When the balance falls short and balance payment is selected, a dialog
                    // offers the recharge screen instead of paying, and its first button just
                    // closes it. Any other pay type submits even with a short balance.
                    if (insufficient && mPresenter.isBalance()) {
                        MaterialDialog materialDialog = new MaterialDialog(getContext());
                        materialDialog.setTitle("温馨提示");
                        materialDialog.content("支付失败,您的余额不足！是否前往充值？")
                                .btnText("取消", "前往").show();
                        materialDialog.setOnBtnClickL(() -> {
                            materialDialog.dismiss();
                        }, () -> {
                            materialDialog.dismiss();
                            startActivity(RechargeActivity.class);
                        });
                    } else {
                        mPresenter.pay(String.valueOf(reservationOrder.getId()));//提交订单
                    }
                } else {
                    showMessage("您当前无网络连接");
                }
                break;
            case R.id.tv_coupon://选择优惠券
            case R.id.tv_coupon_name:
                // Cleared here and set back by attachCoupon. The picker gets the amount in yuan,
                // which is 0 if no payment detail has arrived yet.
                isRefresh = false;
                mPresenter.selectCoupon(amount);
                break;
            case R.id.tv_wechat://选择微信支付
                mPresenter.setPayType("微信");
                break;
            case R.id.tv_routedetail_sheet_enter://费用详情
                if (NetworkUtils.isConnected(getContext())) {
                    Intent detailIntent = new Intent(getContext(), DetailsofChargesActivity.class);
                    detailIntent.putExtra("data", reservationOrder);
                    detailIntent.putExtra("isshow", false);
                    startActivity(detailIntent);
                } else {
                    showMessage("您当前无网络连接");
                }
                break;
            case R.id.tv_alipay://选择支付宝支付
                mPresenter.setPayType("支付宝");
                break;
            case R.id.tv_wallet://选择余额支付
                mPresenter.setPayType("余额支付");
                break;
        }
    }


    /**
     * Ticks the box that matches the PayItem's name and clears the other two; any other name only
     * shows an error and leaves the boxes unchanged. Ticking a box that was unchecked also fires
     * its listener from initEvent, which reports the same type to the presenter again.
     */
    @Override
    public void attachPayType(PayItem payItem) {
        if (payItem.getName().equals("支付宝")) {
            cbWechat.setChecked(false);
            cbWallet.setChecked(false);
            cbAlipay.setChecked(true);
        } else if (payItem.getName().equals("微信")) {
            cbWallet.setChecked(false);
            cbAlipay.setChecked(false);
            cbWechat.setChecked(true);
        } else if (payItem.getName().equals("余额支付")) {
            cbWechat.setChecked(false);
            cbAlipay.setChecked(false);
            cbWallet.setChecked(true);
        } else {
            showMessage("支付类型选择失败！");
        }
    }

    @Override
    public void attachReservationOrder(ReservationOrder order) {
        if (order != null) {
            reservationOrder = order;
            initViewData();
        }
    }

    @Override
    public void attachPaymentDetail(PaymentDetail paymentDetail) {
        tvTotalDuration.setText(String.valueOf(paymentDetail.getTime()));
        paymentDetail.getDistanceAmount();//里程费结果
        paymentDetail.getTimeAmount();//时长费结果
        double disregardCost = paymentDetail.getDisregardCost();
        double amountPayable = paymentDetail.getAmountPayable();//总费用
        // amountPayable is in fen and is divided by 100 before formatting, so 1880 is shown as
        // 18.8 yuan; a coupon deduction below replaces both texts.
        tvCopeWith.setText(MoneyUtils.parseMoney(amountPayable / 100));
        btnPaySubmit.setText("需支付" + MoneyUtils.parseMoney(amountPayable / 100) + "元");

        //判断余额
        double accountAmount = paymentDetail.getAccountAmount();
        // amount arrives in fen and is converted to yuan before the shortfall check, e.g. 2550
        // becomes 25.5, and an accountAmount of 20 then sets insufficient.
        amount = paymentDetail.getAmount();
        amount = amount / 100;
        if (accountAmount < amount) {
            insufficient = true;
        } else {
            insufficient = false;
        }
        // A zero or negative amount disables the other two pay types and the coupon choice and
        // forces balance payment. Otherwise they are all enabled again, so a later detail with a
        // positive amount lifts the lock.
        if (amount <= 0) {
            tvAlipay.setClickable(false);
            tvWechat.setClickable(false);
            cbAlipay.setEnabled(false);
            cbWechat.setEnabled(false);

            tvCouponName.setClickable(false);
            tvCouponName.setText("不能使用优惠券");
            tvCoupon.setClickable(false);
            mPresenter.setPayType("余额支付");
        } else {
            tvAlipay.setClickable(true);
            tvWechat.setClickable(true);
            cbAlipay.setEnabled(true);
            cbWechat.setEnabled(true);
            tvCouponName.setClickable(true);
            tvCoupon.setClickable(true);
        }
        // With a coupon applied, the shortfall check and the pay type lock are redone on the
        // reduced sum m. For amount 25.5, a deduction of 10 gives m 15.5. A deduction of 30 gives
        // -4.5, which locks the screen to balance payment and shows 0.
        if (favourableMoney > 0) {
            double m = amount - favourableMoney;
            if (accountAmount < m) {
                insufficient = true;
            } else {
                insufficient = false;
            }
            if (m <= 0) {
                tvAlipay.setClickable(false);
                tvWechat.setClickable(false);
                cbAlipay.setEnabled(false);
                cbWechat.setEnabled(false);
                mPresenter.setPayType("余额支付");
                m = 0;
            } else {
                tvAlipay.setClickable(true);
                tvWechat.setClickable(true);
                cbAlipay.setEnabled(true);
                cbWechat.setEnabled(true);
            }
            String parseMoney = MoneyUtils.parseMoney(m);
            btnPaySubmit.setText("需支付" + parseMoney + "元");
            tvCopeWith.setText(parseMoney);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void attachPay(String msg) {
        showMessage(msg);
        // Shows the returned message, then opens trip details with the order and isclose true;
        // getContext() is null once the fragment has left its activity, which a late payment
        // result could meet.
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), TripDetailsActivity.class);
            intent.putExtra("data", reservationOrder);
            intent.putExtra("isclose", true);
            startActivity(intent);
        }
    }

    /**
     * Turns the chosen coupon into a label and a deduction in yuan kept in favourableMoney; null
     * clears both. The shown price changes only when attachPaymentDetail next runs, since that is
     * the only place favourableMoney is applied.
     */
    @Override
    public void attachCoupon(Coupon coupon) {
        if (coupon == null) {
            isRefresh = true;
            tvCouponName.setText(null);
            favourableMoney = 0;
        } else {
            String favourable = "不使用优惠券";
            // THRESHOLD and NONE deduct the remainder amount as a fixed sum, and DISCOUNT deducts
            // the share of the price the rate leaves out. Any other non-empty subtype keeps the
            // initial label and leaves favourableMoney at its previous value.
            if (coupon.getType().equals("COUPON")) {
                String card_coupon_type = coupon.getCardCouponType();
                if (!StringHelper.isEmpty(card_coupon_type)) {
                    if (card_coupon_type.equals("THRESHOLD")) {//有门槛
                        favourable = "减" + coupon.getRemainderAmount() + "元(优惠券)";
                        favourableMoney = Double.valueOf(coupon.getRemainderAmount());
                    } else if (card_coupon_type.equals("DISCOUNT")) {//折扣
                        String discount = coupon.getDiscount();
                        if (!StringHelper.isEmpty(discount)) {
                            Double disCountHarf = Double.valueOf(discount) * 10;
                            // The rate applies to the full price: a discount of 0.8 on amount 50
                            // deducts (1 - 0.8) * 50 = 10.
                            double mon = (1 - Double.valueOf(discount)) * amount;
                            favourable = "减" + MoneyUtils.parseMoney((mon)) + "元(优惠券)";
                            favourableMoney = (1 - Double.valueOf(discount)) * amount;
                        } else {
                            favourable = "减0元(优惠券)";
                            favourableMoney = 0;
                        }
                    } else if (card_coupon_type.equals("NONE")) {//代金券
                        favourable = "减" + coupon.getRemainderAmount() + "元(优惠券)";
                        favourableMoney = Double.valueOf(coupon.getRemainderAmount());
                    }
                } else {
                    // Without a sub-type the remainder is treated as a fixed amount. If parsing
                    // fails, nothing is taken off.
                    try {
                        favourable = "减" + coupon.getRemainderAmount() + "元(优惠券)";
                        favourableMoney = Double.valueOf(coupon.getRemainderAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                        favourable = "减0元(优惠券)";
                        favourableMoney = 0;
                    }
                }
            } else if (coupon.getType().equals("STORE")) {
                // A store card with the card type flag or a remainder deducts the remainder capped
                // at amount, e.g. a remainder of 30 on 25.5 deducts 25.5. With the flag but no
                // remainder, nothing is deducted, and with neither the whole amount is covered.
                if (coupon.isStoreCardType() || !StringHelper.isEmpty(coupon.getRemainderAmount())) {
                    String remainderAmount = coupon.getRemainderAmount();
                    if (!StringHelper.isEmpty(remainderAmount)) {
                        Double remainderValue = Double.valueOf(remainderAmount);
                        if (remainderValue > amount) {
                            favourable = "减" + amount + "元(企业卡)";
                            favourableMoney = amount;
                        } else {
                            favourable = "减" + remainderValue + "元(企业卡)";
                            favourableMoney = remainderValue;
                        }
                    } else {
                        favourable = "减0元(企业卡)";
                        favourableMoney = 0;
                    }
                } else {
                    favourable = "减" + amount + "元(企业卡)";
                    favourableMoney = amount;
                }
            } else {
                // Any other coupon type deducts nothing.
                favourable = "不能识别的优惠券";
                favourableMoney = 0;
            }
            tvCouponName.setText(favourable);
            isRefresh = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the presenter only after the base class has handled them.
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
