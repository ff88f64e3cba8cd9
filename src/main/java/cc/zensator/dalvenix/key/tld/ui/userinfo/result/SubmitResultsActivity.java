/*
 * Shows the outcome of a submitted personal-information review and lets the user act on it. The
 * int extra "type" picks the starting layout, and the "data" extra holds a UserInfo as JSON. Its
 * review type selects an approved, refused or reviewing layout. A retry tap asks the presenter for
 * the current validation status. The presenter answers through attachIsFactValidateSuccessful,
 * which opens one of two follow-up screens and closes this one. The bound view fields are null
 * until ButterKnife.bind runs in onCreate, so every layout method must run after it.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.result;

import android.content.Intent;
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
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.UserDetailInfoActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;

import com.google.gson.Gson;

public class SubmitResultsActivity extends TLDBaseActivity<SubmitResultsContract.SubmitResultsPresenter> implements SubmitResultsContract.SubmitResultsView {

    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_certification_result)
    TextView tvCertificationResult;
    @BindView(R.id.iv_certification_state)
    TextView ivCertificationState;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.v_gone)
    View vGone;
    @BindView(R.id.ll_certification_result)
    LinearLayout llCertificationResult;
    @BindView(R.id.ll_certification_bottom)
    LinearLayout llCertificationBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_driving_license_no)
    TextView tvDrivingLicenseNo;
    @BindView(R.id.tv_id_card_number)
    TextView tvIdCardNumber;
    @BindView(R.id.tv_validity_end)
    TextView tvValidityEnd;
    @BindView(R.id.tv_car_immediately)
    TextView tvCarImmediately;
    /**
     * Holds the launching intent's "type" extra; it is read only in initView and defaults to 0
     * when the extra is absent.
     */
    private int type;

    /**
     * Creates the presenter behind mPresenter, which the retry tap uses; this activity is passed
     * as both its view and its context.
     */
    @Override
    public void initPresenter() {
        mPresenter = new SubmitResultsPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_results);
        // Must come after setContentView, so the ids exist, and before initView, which writes to
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing extra yields 0, which takes the final else branch.
        type = getIntent().getIntExtra("type", 0);
        // Type 1 shows the "car immediately" button and then renders from the JSON, so a REFUSED
        // review here ends with the back icon visible again, because certificationRefused shows
        // it.
        if (type == 1) {
            ivLeftIcon.setVisibility(View.GONE);
            tvCarImmediately.setVisibility(View.VISIBLE);
            getUserInfo();
        } else if (type == 2) {
            ivLeftIcon.setVisibility(View.GONE);
            reviewing();
        } else {
            ivLeftIcon.setVisibility(View.VISIBLE);
            tvCarImmediately.setVisibility(View.GONE);
            tvUserInfo.setVisibility(View.GONE);
            getUserInfo();
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_user_info, R.id.tv_retry, R.id.tv_car_immediately})
    public void onClick(View view) {
        // All four clickable views route here and are told apart by their resource id.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_user_info:
                // Finishing after the start removes this screen from the back stack, so Back from
                // the detail page does not return here.
                startActivity(UserDetailInfoActivity.class);
                finish();
                break;
            case R.id.tv_retry:
                // The result arrives later, through the presenter, in
                // attachIsFactValidateSuccessful.
                mPresenter.isFactValidate();//重新认证
                break;
            case R.id.tv_car_immediately:
                // MainActivity receives showMenu=false and result=1; this screen is not finished,
                // so it stays on the back stack.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("showMenu", false);
                intent.putExtra("result", 1);
                startActivity(intent);
                break;
        }
    }

    //根据 intent 中 data 的审核状态显示结果
    private void getUserInfo() {
        // The comparisons below are exact and case-sensitive; a review type that matches none of
        // the five constants leaves the layout as initView and the XML left it.
        String userJson = getIntent().getStringExtra("data");
        UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
        if (userInfo.getReviewType().equals("AUTO_APPROVED") || userInfo.getReviewType().equals("MANUAL_APPROVED")) {//已认证
            certificationSuccessful(userInfo);//完成个人信息认证
        } else if (userInfo.getReviewType().equals("REFUSED") || userInfo.getReviewType().equals("AUTO_REFUSED")) {//不通过
            certificationRefused(userInfo);
        } else if (userInfo.getReviewType().equals("REVIEWING")) {
            reviewing();
        }
    }

    /**
     * Shows the status block with the fixed "under review" text, and hides the detail block, the
     * retry button and the v_gone view.
     */
    private void reviewing() {
        ivLeftIcon.setVisibility(View.VISIBLE);
        tvUserInfo.setVisibility(View.GONE);
        llCertificationBottom.setVisibility(View.VISIBLE);
        llCertificationResult.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        vGone.setVisibility(View.GONE);
        ivCertificationState.setVisibility(View.VISIBLE);
        ivCertification.setImageResource(R.mipmap.icon_certification);//认证审核中
        tvCertificationResult.setText(getResources().getString(R.string.certification_audit));
        ivCertificationState.setText(getResources().getString(R.string.submit_message));
        // tvUserInfo is restyled here although it was hidden above, so the style only appears if
        // another path shows it.
        tvUserInfo.setBackgroundResource(R.drawable.shape_index_blue_bg);
        tvUserInfo.setText(getResources().getString(R.string.return_user_info));
        tvUserInfo.setTextColor(getResources().getColor(R.color.white));
    }

    //完成个人信息认证
    private void certificationSuccessful(UserInfo userInfo) {
        // Shows the detail block with name, driving licence number, identity number and expiry end
        // date, and hides the status block; the back icon and buttons keep their earlier
        // visibility.
        ivCertification.setImageResource(R.mipmap.icon_certification_on);//完成个人信息认证
        llCertificationResult.setVisibility(View.VISIBLE);
        llCertificationBottom.setVisibility(View.GONE);
        ivCertificationState.setVisibility(View.GONE);
        tvCertificationResult.setText(getResources().getString(R.string.certification_on));
        tvName.setText(userInfo.getName());
        tvDrivingLicenseNo.setText(userInfo.getDrivingLicenseNumber());
        tvIdCardNumber.setText(userInfo.getIdentityNumber());
        tvValidityEnd.setText(userInfo.getExpirationEndDate());
    }

    //不通过
    private void certificationRefused(UserInfo userInfo) {
        // Unlike reviewing(), this leaves tvRetry and vGone as they were, and it shows the
        // server's review remark in place of a fixed message.
        tvUserInfo.setVisibility(View.GONE);
        ivLeftIcon.setVisibility(View.VISIBLE);
        llCertificationBottom.setVisibility(View.VISIBLE);
        llCertificationResult.setVisibility(View.GONE);
        ivCertificationState.setVisibility(View.VISIBLE);
        ivCertification.setImageResource(R.mipmap.icon_certification_off);//认证不通过
        tvCertificationResult.setText(getResources().getString(R.string.certification_off));
        ivCertificationState.setText(userInfo.getReviewRemark());
    }

    @Override
    public void attachIsFactValidateSuccessful(Integer status) {
        // Status 1 or 2 opens AuthenticationActivity; any other value, for example 0 or 3, opens
        // CertificationActivity; both paths close this screen.
        if (status == 1 || status == 2) {
            startActivity(AuthenticationActivity.class);
            finish();
        } else {
            startActivity(CertificationActivity.class);
            finish();
        }
    }
}
