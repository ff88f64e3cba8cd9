/*
 * Shows the fee breakdown of one trip order. onCreate reads the ReservationOrder and a
 * discount-visibility flag from the launching Intent, sets up the title bar, then asks the
 * presenter for the order's payment detail by id. The presenter hands the result back through
 * attachPaymentDetail, which fills the mileage, duration, fee, balance, discount and overtime
 * views. Most money values, and the order's per-unit rates, are divided by 100 before formatting.
 * The objection link only opens a dialog saying the feature is under construction.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.cost;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.utils.ToolsHelper;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;

public class DetailsofChargesActivity extends TLDBaseActivity<DetailsofChargesContract.DetailsofChargesPresenter> implements DetailsofChargesContract.DetailsofChargesView {


    /**
     * Intent extra keys: DATA carries the Parcelable ReservationOrder, ISSHOW a boolean deciding
     * whether the discount row is visible.
     */
    public static final String DATA = "data";
    public static final String ISSHOW = "isshow";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.tv_mileage_money)
    TextView tvMileageMoney;
    @BindView(R.id.tv_time_money)
    TextView tvTimeMoney;

    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_billing_instructions)
    TextView tvBillingInstructions;

    @BindView(R.id.tv_totalbalance)
    TextView tvTotalbalance;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.tv_objection)
    TextView tvObjection;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_time_out)
    LinearLayout llTimeOut;
    @BindView(R.id.tv_time_out_money)
    TextView tvTimeOutMoney;
    @BindView(R.id.view_discount)
    View viewDiscount;
    @BindView(R.id.tv_non_deductible)
    TextView tvNonDeductible;
    @BindView(R.id.tv_non_deductible2)
    TextView tvNonDeductible2;
    @BindView(R.id.tv_remoteCost)
    TextView tvRemoteCost;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so its results arrive in
        // attachPaymentDetail, showLoading and showMessage.
        mPresenter = new DetailsofChargesPresenterImpl(this, mContext);
    }

    /**
     * Set once in getPar; initData reads its id and attachPaymentDetail its per-minute and
     * per-kilometre rates.
     */
    private ReservationOrder reservationOrder;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up every
        // annotated view in the window and fails on any that is absent.
        setContentView(R.layout.activity_detailsof_charges);
        ButterKnife.bind(this);
        getPar();
        // getPar has already called finish() when the extra is missing. Returning here stops
        // initData, which reads reservationOrder and would throw on null.
        if (reservationOrder == null) {
            return;
        }
        initView();
        initData();
    }

    private void getPar() {
        try {
            reservationOrder = getIntent().getParcelableExtra(DATA);
            // A missing ISSHOW extra defaults to true, so the discount row is shown unless the
            // caller passes false.
            isShow = getIntent().getBooleanExtra(ISSHOW,true);
            if (reservationOrder == null) {
                showMessage("数据错误！");
                finish();
            }
        } catch (Exception e) {
            // If reading the extras throws, the exception is only logged; reservationOrder stays
            // null, finish is not reached, and onCreate still returns early.
            e.printStackTrace();
        }
    }

    private void initData() {
        mPresenter.getPaymentDetail(String.valueOf(reservationOrder.getId()));
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_detailsof_charges_title);
        ivRightIcon.setVisibility(View.GONE);
        if (!isShow){
            llDiscount.setVisibility(View.GONE);
        }else {
            llDiscount.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void attachPaymentDetail(PaymentDetail paymentDetail) {
        // Odometer and time are shown as ToolsHelper.getDouble returns them, without the division
        // by 100 applied to the money fields.
        tvTotalMileage.setText(ToolsHelper.getDouble(paymentDetail.getOdometer()) + "公里");

        tvTotalDuration.setText(ToolsHelper.getDouble(paymentDetail.getTime()) + "分");

        double distanceAmount = paymentDetail.getDistanceAmount();
        // Amounts arrive in hundredths: a distanceAmount of 1250 is passed to parseMoney as 12.5.
        tvMileageMoney.setText(MoneyUtils.parseMoney(distanceAmount/100) + "元");

        double timeAmount = paymentDetail.getTimeAmount();
        tvTimeMoney.setText(MoneyUtils.parseMoney(timeAmount/100) + "元");
        // The foregift amount comes from the logged-in user's info rather than from this order's
        // PaymentDetail, and is passed to parseMoney undivided.
        tvNonDeductible.setText(MoneyUtils.parseMoney(AppControl.getUserInfo().getForegiftAmount()) + "元");

        double amountPayable = paymentDetail.getAmountPayable();
        tvCopeWith.setText(MoneyUtils.parseMoney(amountPayable/100) + "元");

        // Dividing by 100.0 keeps the fraction; the same balance fills both tvBalance and
        // tvTotalbalance.
        double amount = paymentDetail.getAmount()/100.0;
        tvBalance.setText(MoneyUtils.parseMoney(amount) + "元");
        tvTotalbalance.setText(MoneyUtils.parseMoney(amount) + "元");
        int timeCost = reservationOrder.getTimeCost();
        int distanceCost = reservationOrder.getDistanceCost();
        // A zero rate is printed as the literal "0"; otherwise a timeCost of 150 becomes 1.5 and
        // is formatted with parseMoney1.
        String tim = "0";
        if (timeCost != 0) {
            double val = (double) timeCost / 100;
            tim = MoneyUtils.parseMoney1(val);
        }
        String distance = "0";
        if (distanceCost != 0) {
            double val = (double) distanceCost / 100;
            distance = MoneyUtils.parseMoney1(val);
        }

        tvBillingInstructions.setText(tim + "/分钟+" + distance + "元/公里");

        double disregardCost = paymentDetail.getDisregardCost();
        tvNonDeductible2.setText(MoneyUtils.parseMoney(disregardCost/100) + "元");

        double remoteCost = paymentDetail.getRemoteCost();
        tvRemoteCost.setText(MoneyUtils.parseMoney(remoteCost/100) + "元");
        // The deductible amount is printed raw after a minus sign, with no division by 100 or
        // money formatting.
        discount.setText("-" + paymentDetail.getDeductibleAmount() + "元");
        double overTimeAmount = paymentDetail.getOverTimeAmount();
        // The overtime row appears only for a positive amount; zero or negative hides it. For 250
        // the row shows parseMoney(2.5) followed by 元.
        if (overTimeAmount > 0) {
            llTimeOut.setVisibility(View.VISIBLE);
            String timeout = "0";
            if (overTimeAmount != 0) {
                double s = overTimeAmount / 100;
                timeout = MoneyUtils.parseMoney(s) ;
            }
            tvTimeOutMoney.setText(timeout + "元");
        } else {
            llTimeOut.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_objection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_objection:
                // Both dialog buttons only dismiss it; the listener is set right after show(),
                // before any click can arrive on the main thread.
                MaterialDialog materialDialogFail = new MaterialDialog(this);
                materialDialogFail.setTitle("温馨提示");
                materialDialogFail
                        .content("抱歉功能正在建设中...")
                        .btnText("取消", "确定")
                        .show();
                materialDialogFail.setOnBtnClickL(
                        () -> materialDialogFail.dismiss(),
                        () -> materialDialogFail.dismiss()
                );
                break;
        }
    }
}
