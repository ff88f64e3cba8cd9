/*
 * Shows one finished rental order (vehicle, plate, mileage, duration, pick-up and return places
 * and times, amount paid) and lets the user rate it with stars, preset tags and free text, or
 * shows an earlier review read-only. The order comes in as a Parcelable intent extra, and onCreate
 * stops early when it is missing. The presenter is asked for a fresh copy of the order and for the
 * trip trace, and the attach* view methods take the results and redraw. The fields
 * reservationOrder, isEdit, mTempValues and the five tag lists are shared by the setup methods,
 * the rating listener and the submit handler. A review is sent as the star count, the text and the
 * selected tag texts joined by commas.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.ui.trip.details.cost.DetailsofChargesActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.review.ReViewActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.show.RecordShowActivity;
import cc.zensator.dalvenix.key.tld.utils.ToolsHelper;
import cc.zensator.dalvenix.key.tld.view.CustomRatingView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Views are bound by ButterKnife in onCreate. mPresenter must already be set by initPresenter
 * before initData runs, because initData and the click handlers call it without a null check.
 */
public class TripDetailsActivity extends TLDBaseActivity<TripDetailsContract.TripDetailsPresenter> implements TripDetailsContract.TripDetailsView {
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
    @BindView(R.id.routedetaillactivity_flyt)
    ImageView routedetaillactivityFlyt;

    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;

    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;

    @BindView(R.id.routedetail_narrow_iv)
    ImageView routedetailNarrowIv;
    @BindView(R.id.routedetail_enlarge_iv)
    ImageView routedetailEnlargeIv;


    @BindView(R.id.pay_address_reservation_name_tv)
    TextView payAddressReservationNameTv;

    @BindView(R.id.pay_address_reservation_time_tv)
    TextView payAddressReservationTimeTv;

    @BindView(R.id.pay_address_return_name_tv)
    TextView payAddressReturnNameTv;

    @BindView(R.id.pay_address_return_time_tv)
    TextView payAddressReturnTimeTv;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so the results it produces arrive through
        // the attach* methods below.
        mPresenter = new TripDetailsPresenterImpl(this, mContext);
    }

    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.routedetail_commentsllyt)
    LinearLayout routedetailCommentsllyt;
    @BindView(R.id.routecoment_ratingBar)
    CustomRatingView routecomentRatingBar;
    @BindView(R.id.routedetail_commentstext)
    TextView routedetailCommentstext;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    @BindView(R.id.routedetail_no)
    TextView routedetailNo;
    @BindView(R.id.routedetail_payment)
    TextView routedetailPayment;

    @BindView(R.id.rlyt_routedetail_sheet_enter)
    TextView rlytRoutedetailSheetEnter;

    @BindView(R.id.ll_commentstr)
    LinearLayout llCommentstr;

    /**
     * Starts as the intent extra read in getPar, and attachReservationOrder replaces it only with
     * non-null results. While it is null, onCreate returns before any view is set up.
     */
    private ReservationOrder reservationOrder;
    /**
     * Key for the incoming order, and also the key used for the extras sent to RecordShowActivity.
     */
    public static final String DATA = "data";
    /**
     * When this extra is true, a successful review closes the screen instead of reloading it; it
     * defaults to false.
     */
    public static final String ISCLOSE = "isclose";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        ButterKnife.bind(this);
        getPar();
        // getPar has already called finish for a missing order, but finish does not end onCreate.
        // This return keeps initView from dereferencing a null order.
        if (reservationOrder == null) {
            return;
        }
        // Order matters: initTag fills the per-rating lists before initViewData hands mVals5 to
        // the adapter, and initView sets isEdit before the tag views read it.
        initTag();
        initView();
        initViewData();
        initEvent();
        initData();
    }

    private void initViewData() {
        // mTempValues points at the same list object as mVals5, the tags of the five stars a new
        // review starts at (initView). Submit turns selected positions back into text through
        // mTempValues, so it must always be the list the flow layout is showing.
        mTempValues=mVals5;
        // getView reads isEdit each time a tag view is built, so for an order that was already
        // reviewed (isEdit false after initView) these tags come out disabled.
        idFlowlayout.setAdapter(new TagAdapter<String>(mTempValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                        idFlowlayout, false);
                tv.setText(s);
                tv.setEnabled(isEdit);
                return tv;
            }
        });
    }

    /*
    * 初始化tag
    * */
    private void initTag() {
        // Each list is filled once: i == 4 fills mVals5, down to i == 0 for mVals1, six tags
        // apiece. Index i matches a rating of i + 1 stars in the rating listener. The lists only
        // grow, so a second call would duplicate every tag.
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                mVals5.add("动力不错");
                mVals5.add("节能环保");
                mVals5.add("操控不错");
                mVals5.add("车辆整洁");
                mVals5.add("借还方便");
                mVals5.add("价格实惠");
            } else if (i == 3) {
                mVals4.add("充电桩损坏");
                mVals4.add("操控不错");
                mVals4.add("车辆整洁");
                mVals4.add("动力不错");
                mVals4.add("价格实惠");
                mVals4.add("节能环保");
            } else if (i == 2) {
                mVals3.add("充电桩损坏");
                mVals3.add("有异味");
                mVals3.add("操控不错");
                mVals3.add("动力不错");
                mVals3.add("借还方便");
                mVals3.add("节能环保");
            } else if (i == 1) {
                mVals2.add("外观有损伤");
                mVals2.add("内饰脏");
                mVals2.add("操控不错");
                mVals2.add("动力不错");
                mVals2.add("电量不足");
                mVals2.add("借还方便");
            } else if (i == 0) {
                mVals1.add("轮胎损坏");
                mVals1.add("外观损伤");
                mVals1.add("充电桩损坏");
                mVals1.add("内饰脏");
                mVals1.add("有异味");
                mVals1.add("电量不足");
            }
        }
    }

    private void getPar() {
        try {
            // An exception while reading the extras is only printed. reservationOrder then stays
            // null and onCreate returns early without running the message and finish below.
            reservationOrder= getIntent().getParcelableExtra(DATA);
            isClose= getIntent().getBooleanExtra(ISCLOSE,false);
            if(reservationOrder==null){
                showMessage("数据错误！");
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initEvent() {
        etTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200; for example, 37 characters display as
                // "37/200". The watcher itself does not cut the text.
                rpNumTv.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In read-only mode (isEdit false) a click flips the tag's checked state and returns true.
        // While editing it returns false and does nothing else.
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) view;
                if (!isEdit) {
                    tagView.setChecked(tagView.isChecked() ? false : true);
                    return true;
                }
                return false;
            }
        });
        routecomentRatingBar.setOnRatingListener(new CustomRatingView.OnRatingListener() {
            @Override
            public void onRating(int select) {
                // For 1 to 4 stars an adapter is set in the branch, then replaced by the one after
                // the branches. That one, built from mTempValues and honouring isEdit, is the one
                // that stays. A value outside 1..5 keeps the previous tag list.
                if (select == 1) {
                    mTempValues = mVals1;
                    idFlowlayout.setAdapter(new TagAdapter<String>(mVals1) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else if (select == 2) {
                    mTempValues = mVals2;
                    idFlowlayout.setAdapter(new TagAdapter<String>(mVals2) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else if (select == 3) {
                    mTempValues = mVals3;
                    idFlowlayout.setAdapter(new TagAdapter<String>(mVals3) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else if (select == 4) {
                    mTempValues = mVals4;
                    idFlowlayout.setAdapter(new TagAdapter<String>(mVals4) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else if (select == 5) {
                    mTempValues = mVals5;
                }
                idFlowlayout.setAdapter(new TagAdapter<String>(mTempValues) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                                idFlowlayout, false);
                        tv.setEnabled(isEdit);
                        tv.setText(s);
                        return tv;
                    }
                });
                // For an order that was already reviewed, the saved tag string replaces the list
                // just set, so the stored tags appear, all checked.
                if (reservationOrder.isComment()) {
                    parseStrSelect(reservationOrder.getTag());
                }
            }
        });
    }

    /**
     * True until initView sees a reviewed order. It is read whenever a tag view is built and by
     * the tag click listener.
     */
    private boolean isEdit = true;
    /**
     * The list the flow layout is currently built from. Submit maps selected positions back to
     * text through it, so it must stay in step with the adapter.
     */
    private List<String> mTempValues;
    /**
     * Tags offered for one to five stars, in order from mVals1 to mVals5. initTag fills them.
     */
    private List<String> mVals1 = new ArrayList<String>();
    private List<String> mVals2 = new ArrayList<String>();
    private List<String> mVals3 = new ArrayList<String>();
    private List<String> mVals4 = new ArrayList<String>();
    private List<String> mVals5 = new ArrayList<String>();

    private void initData() {
        // Both requests take their key from reservationOrder: the order number for the order data
        // and the id as a string for the trace. onCreate guarantees the order is non-null here.
        mPresenter.getOrderInfo(reservationOrder.getNo());
        mPresenter.traceTraveled(String.valueOf(reservationOrder.getId()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen, only the order data is fetched again; the trace image is
        // not requested.
        if (mPresenter != null) {
            mPresenter.getOrderInfo(reservationOrder.getNo());
        }
    }

    /**
     * Created in initView. Every adapter's getView uses it, so no adapter may render before
     * initView has run; onCreate keeps that order.
     */
    private LayoutInflater mInflater;
    /**
     * Set from the ISCLOSE extra in getPar and read after a successful review.
     */
    private boolean isClose=false;

    private void initView() {
        mInflater = LayoutInflater.from(this);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 clears the title's background.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_details_title);

        ivRightIcon.setVisibility(View.VISIBLE);
        // The map icon opens RecordShowActivity with the order id (see onViewClicked).
        ivRightIcon.setImageResource(R.mipmap.map);

        //分转元
        String aDouble = ToolsHelper.getDouble(reservationOrder.getPayment() / 100.0);
        // For example, a payment of 1234 gives 12.34 before ToolsHelper.getDouble formats it, and
        // "元" is appended.
        routedetailPayment.setText(aDouble + "元");

        routedetailNo.setText(reservationOrder.getNo());

        ImageHelper.loadImage(reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, this);

        tvBrandName.setText(reservationOrder.getVehicleBrandName());
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());
        tvSeriesName.setText(reservationOrder.getVehicleSeriesName());
        tvSustainedMileage.setText("行驶" +reservationOrder.getOdometer() + "公里");

        long countTime = reservationOrder.getTime();
        // The time is split by 60 into a quotient and a remainder for the two placeholders of
        // pay_time_text; for example, 135 gives 2 and 15.
        tvTimeCost.setText(String.format(getString(R.string.pay_time_text), countTime / 60, countTime % 60));

        payAddressReservationNameTv.setText(reservationOrder.getReservationLocationName());
        // Pick-up and drop-off times are epoch millis, shown as "yyyy-MM-dd HH:mm".
        payAddressReservationTimeTv.setText(DateHelper.getTimeFromMillis("yyyy-MM-dd HH:mm", reservationOrder.getPickedUpTime()));


        payAddressReturnNameTv.setText(reservationOrder.getReturnLocationName());
        payAddressReturnTimeTv.setText(DateHelper.getTimeFromMillis("yyyy-MM-dd HH:mm", reservationOrder.getDroppedOffTime()));



        if (reservationOrder.isComment()) {//已经评价过了
            // A reviewed order shows its saved text and score and locks the rating bar. initView
            // does not rebuild the tag adapter, so tag views that already exist keep the enabled
            // state they were built with.
            isEdit = false;
            llCommentstr.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);

            routedetailCommentstext.setText(reservationOrder.getContent());
            routecomentRatingBar.setRating(reservationOrder.getScore());
            routecomentRatingBar.setEdit(false);
        } else {
            // A new review starts at five stars, which matches mVals5, the list initViewData shows
            // first.
            isEdit = true;
            llCommentstr.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            routecomentRatingBar.setRating(5);
            routecomentRatingBar.setEdit(true);
        }
    }

    /*
    * 截掉最后一个反斜杠及其后的内容
    * */
    private String parseStr(String trim) {
        // For example, "a\b\c" becomes "a\b". Input with no backslash is returned unchanged.
        String substring = trim;
        if (trim.contains("\\")) {
            int i = trim.lastIndexOf("\\");
            substring = trim.substring(0, i);
        }
        return substring;
    }

    /**
     * An empty tag string shows an empty tag list and returns "". Otherwise each comma-separated
     * piece becomes one checked tag, in stored order; for example, "车辆整洁,价格实惠" shows two checked
     * tags. The new adapter is built on its own list, and mTempValues is left unchanged.
     */
    private String parseStrSelect(String trim) {
        String substring = trim;
        if (StringHelper.isEmpty(trim)) {
            substring = "";
            List<String> tmp = new ArrayList<>();

            idFlowlayout.setAdapter(new TagAdapter<String>(tmp) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                            idFlowlayout, false);
                    tv.setEnabled(isEdit);
                    tv.setText(s);
                    tv.setChecked(true);
                    return tv;
                }
            });

        } else {

            // Pieces are not trimmed, so "a, b" yields a tag " b" with its leading space.
            String[] split = trim.split(",");
            Set<Integer> set = new HashSet<>();

            List<String> tmp = new ArrayList<>();
            for (int j = 0; j < split.length; j++) {
                String s = split[j];
                tmp.add(s);
                // Only the first matching position in the current list is recorded for each piece.
                for (int k = 0; k < mTempValues.size(); k++) {
                    String s1 = mTempValues.get(k);
                    if (s.equals(s1)) {
                        set.add(k);
                        break;
                    }
                }

            }
            idFlowlayout.setAdapter(new TagAdapter<String>(tmp) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    RadioButton tv = (RadioButton) mInflater.inflate(R.layout.deposit_details_item_tag,
                            idFlowlayout, false);
                    tv.setEnabled(isEdit);
                    tv.setText(s);
                    tv.setChecked(true);
                    return tv;
                }
            });
        }
        return substring;
    }

    @OnClick({R.id.btn_submit, R.id.iv_left_icon, R.id.rl_evaluate, R.id.iv_right_icon, R.id.rlyt_routedetail_sheet_enter, R.id.routedetail_narrow_iv, R.id.routedetail_enlarge_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The positions refer to the list the current adapter was built from, which is why
                // mTempValues must match it.
                Set<Integer> selectedList = idFlowlayout.getSelectedList();
                // A review needs at least one selected tag or some text. With neither, the prompt
                // is shown and nothing is sent.
                if ((selectedList == null || selectedList.size() == 0) && StringHelper.isEmpty(etTextarea.getText().toString())) {
                    showMessage("说点什么呀？");
                    break;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Tags are appended in the set's iteration order, which is not necessarily their
                // order on screen.
                Iterator<Integer> it = selectedList.iterator();
                while (it.hasNext()) {
                    Integer next = it.next();
                    String s = mTempValues.get(next);
                    stringBuilder.append(s).append(",");
                }
                // Drops the trailing comma. For example, positions 0 and 4 of mVals5 build
                // "动力不错,借还方便," and leave "动力不错,借还方便". With no tags the builder is empty and the
                // step is skipped.
                if (!StringHelper.isEmpty(stringBuilder.toString())) {
                    int start = stringBuilder.length() - 1;
                    int end = stringBuilder.length();
                    stringBuilder.replace(start, end, "");
                }
                // Sends the order number, the star count from the rating bar, the raw text and the
                // comma-joined tags.
                mPresenter.review(reservationOrder.getNo(), routecomentRatingBar.getSelect(), etTextarea.getText().toString(), stringBuilder.toString());
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_evaluate:
                Bundle bundle = new Bundle();
                // ReViewActivity receives the order under the key "ReservationOrder", not under
                // DATA.
                bundle.putParcelable("ReservationOrder", reservationOrder);
                startActivity(ReViewActivity.class, bundle);
                break;
            case R.id.iv_right_icon:
                Intent intenttr = new Intent(TripDetailsActivity.this, RecordShowActivity.class);
                // RecordShowActivity receives the order id as a String under DATA here, but a list
                // of traveled points under the same key in attachTraceTraveledPoints. The value's
                // type depends on which path started it.
                intenttr.putExtra(DATA,String.valueOf(reservationOrder.getId()));
                startActivity(intenttr);
                break;
            case R.id.rlyt_routedetail_sheet_enter://费用详情
                Intent intent = new Intent(this, DetailsofChargesActivity.class);
                // The literal "data" is the same string as DATA.
                intent.putExtra("data", reservationOrder);
                startActivity(intent);
                break;
            case R.id.routedetail_enlarge_iv:
                // Both zoom actions pass only the order id as a string to the presenter.
                mPresenter.enlarge(String.valueOf(reservationOrder.getId()));
                break;
            case R.id.routedetail_narrow_iv:
                mPresenter.narrow(String.valueOf(reservationOrder.getId()));
                break;
        }
    }

    @Override
    public void attachReservationOrder(ReservationOrder reservationOrder) {
        // A null result is ignored, so the order already on screen stays. A non-null one redraws
        // every field through initView.
        if(reservationOrder!=null){
            this.reservationOrder = reservationOrder;
            initView();
        }
    }


    @Override
    public void attachTraceTraveled(String url) {
        // Loads the trace image URL into routedetaillactivityFlyt, with the loading image shown
        // first and the error image if loading fails.
        ImageHelper.loadImageNoId(url, R.mipmap.car_loading, R.mipmap.car_loaderr, routedetaillactivityFlyt, this);
    }

    @Override
    public void attachTraceTraveledPoints(List<TraveledPoints> data) {
        Log.i("", "attachTraceTraveledPoints: "+data.size());
        Intent intent=new Intent(TripDetailsActivity.this,RecordShowActivity.class);
        // The cast needs the presenter to deliver an ArrayList; any other List implementation
        // would throw a ClassCastException here.
        intent.putParcelableArrayListExtra(DATA, (ArrayList<? extends Parcelable>) data);
        startActivity(intent);
    }

    @Override
    public void attachReviewSuccess() {
        showMessage("评价成功");
        // Without the close flag, initData fetches the order and trace again. The refreshed order
        // reaches the screen through attachReservationOrder.
        if(isClose){
            finish();
        }else{
            initData();
        }
    }


}
