/*
 * Order confirmation screen for reserving a vehicle at a station. It needs a Card with the
 * vehicle's details and a Station, passed as Parcelable extras under CARD_KEY and STATION_KEY.
 * getPar reads both and closes the screen if either is missing. initView renders the photo,
 * prices, mileage and station names, converting stored cost amounts by dividing by 100 before
 * formatting. The submit button asks the presenter to create an order with the vehicle number and
 * the checkbox state. The presenter reports back through attachOrder, failureOrder and
 * attachPayType.
 */
package cc.zensator.dalvenix.key.tld.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import dalvenix.zensator.cc.core.utils.ImageHelper;

public class AppointmentOrderActivity extends TLDBaseActivity<AppointmentOrderContract.AppointmentOrderPresenter> implements AppointmentOrderContract.AppointmentOrderView {
    /**
     * Intent extra keys that callers must use. getPar requires both extras to be present.
     */
    public static final String CARD_KEY = "carddata";
    public static final String STATION_KEY = "stationdata";
    /**
     * Assigned only in getPar. initView and the submit click dereference card and station, so both
     * must be non-null by then.
     */
    private Card card;
    private Station station;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_return_address)
    TextView tvReturnAddress;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_deposit)
    TextView tvOrderDeposit;
    @BindView(R.id.tv_order_deductible)
    TextView tvOrderDeductible;
    @BindView(R.id.btn_appointment_pay_submit)
    Button btnAppointmentPaySubmit;
    @BindView(R.id.tv_take_car_address)
    TextView tvTakeCarAddress;
    @BindView(R.id.ll_appointment_order_money)
    LinearLayout llAppointmentOrderMoney;
    @BindView(R.id.ll_appointment_order_deposit)
    LinearLayout llAppointmentOrderDeposit;
    @BindView(R.id.ll_appointment_order_deductible)
    LinearLayout llAppointmentOrderDeductible;
    @BindView(R.id.ch_appointment_order_select)
    CheckBox chAppointmentOrderSelect;
    @BindView(R.id.tv_pay_icon)
    ImageView tvPayIcon;
    @BindView(R.id.tv_appointment_order_deductible)
    TextView tvAppointmentOrderDeductible;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.order_protocol_tv)
    TextView orderProtocolTv;

    @Override
    public void initPresenter() {
        mPresenter = new AppointmentOrderPresenterImpl(this, mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_order);
        ButterKnife.bind(this);
        getPar();
        // getPar() already finished the activity when the extras are missing
        if (card == null || station == null) {
            // Calling finish() does not end onCreate. This return keeps initView from
            // dereferencing a null card or station.
            return;
        }
        initView();
        initData();
    }

    private void initData() {

    }

    private void getPar() {
        // getParcelableExtra returns null when the key is absent, which the check below relies on.
        card = getIntent().getParcelableExtra(CARD_KEY);
        station = getIntent().getParcelableExtra(STATION_KEY);
        if (card == null || station == null) {
            showMessage("没有按格式传入数据哦！");
            finish();
        }

    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvTitle.setText(R.string.activity_appointment_order);
        tvTitle.setBackgroundResource(0);
        // Loads the vehicle picture, with R.mipmap.car_loading as the placeholder resource passed
        // in.
        ImageHelper.loadImage(card.getPicUrlId(), R.mipmap.car_loading, ivCarLoading, this);
        int timeCost = card.getTimeCost();
        // Stays "0" when timeCost is 0, so the zero case skips parseMoney1.
        String timePrice = "0";
        if (timeCost != 0) {
            // Stored amounts are divided by 100: a timeCost of 250 becomes 2.5 before formatting.
            double timeYuan = timeCost / 100.0;
            timePrice = MoneyUtils.parseMoney1(timeYuan);
        }
        // The distance cost is divided by 100 without a zero check. For example, a timeCost of 50
        // and a distanceCost of 120 build the text from parseMoney1(0.5) and parseMoney1(1.2).
        tvTimeCost.setText(timePrice + "/分钟" + "+" + MoneyUtils.parseMoney1(card.getDistanceCost() / 100.0) + "元/公里");
        tvSustainedMileage.setText(String.valueOf(card.getSustainedMileage()) + "公里");


        tvBrandName.setText(card.getBrandName());
        tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        tvSeriesName.setText(card.getSeriesName());
        tvStationName.setText(station.getName());
        // The return address shows the same station name as the pickup station.
        tvReturnAddress.setText(station.getName());
        // A zero disregardCost leaves the deductible text as the layout defines it. A value of
        // 1500 shows parseMoney1(15.0).
        double disregardCost = card.getDisregardCost();
        if (disregardCost != 0){
            double disregardYuan = disregardCost/100.0;
            tvOrderDeductible.setText(MoneyUtils.parseMoney1(disregardYuan));
        }
    }

    @Override
    public void attachOrder(String msg) {
        showMessage(msg);
        finish();
    }

    @Override
    public void failureOrder(String msg) {
        showMessage(msg);
    }

    @Override
    public void attachPayType(PayItem payItem) {
        // Refreshes the payment row's icon resource and label from the PayItem the presenter
        // supplies.
        tvPayIcon.setImageResource(payItem.getRes());
        tvPayName.setText(payItem.getName());
    }

    @OnClick({R.id.tv_appointment_order_deductible, R.id.tv_order_deductible2, R.id.order_protocol_tv,
            R.id.confirmorder_usualy_choice_returnLocation, R.id.iv_left_icon, R.id.tv_order_deductible,
            R.id.ll_appointment_order_deductible, R.id.tv_order_deposit, R.id.rl_pay_type, R.id.btn_appointment_pay_submit})
    public void onViewClicked(View view) {
        Intent intentprompt;
        switch (view.getId()) {
            case R.id.order_protocol_tv:
                intentprompt = new Intent(this, WebViewActivity.class);
                intentprompt.putExtra("title",getResources().getString(R.string.order_prompt_protocol));
                intentprompt.putExtra("url", AppConstants.getCarRental());
                startActivity(intentprompt);
                break;
            case R.id.btn_appointment_pay_submit:
                // The second argument is always an empty string here. The checkbox state, which
                // tv_order_deductible2 also toggles, is the third argument.
                mPresenter.createOrder(card.getVehicleNo(), "", chAppointmentOrderSelect.isChecked());
                break;
            case R.id.tv_appointment_order_deductible:
                Intent intentDeductible = new Intent(this, WebViewActivity.class);
                intentDeductible.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                // Opens the insurance page in the shared web view with its own title resource.
                intentDeductible.putExtra("url", AppConstants.getInsuranceUrl());
                startActivity(intentDeductible);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_pay_type:
                // The presenter handles the choice and answers through attachPayType.
                mPresenter.selectPayType();
                break;
            case R.id.tv_order_deductible2:
                // Tapping this text flips the checkbox, so the label acts as part of the checkbox
                // control.
                chAppointmentOrderSelect.setChecked(!chAppointmentOrderSelect.isChecked());
                break;
        }
    }
}
