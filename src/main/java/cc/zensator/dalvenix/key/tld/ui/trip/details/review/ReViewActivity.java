/*
 * Collects a star rating and a written review for a trip, keeps a live character count under the
 * text box, and hands both to the review presenter when submit is tapped. onCreate binds the views
 * with ButterKnife before it sets the header, attaches the text listener and starts the presenter.
 * Starting the presenter is what reads the order from the launching intent. When the presenter
 * reports success, a message is shown and the screen is closed.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

public class ReViewActivity extends TLDBaseActivity<ReviewContract.ReviewPresenter> implements ReviewContract.ReviewView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.routecoment_ratingBar)
    RatingBar routecomentRatingBar;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view and mContext as its context, and it reads
        // the launching intent from that context.
        mPresenter = new ReviewPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_review);
        // Binding must come after setContentView and before initView and initEvent, because those
        // dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        mPresenter.start();
    }

    private void initEvent() {
        etTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current length is shown each time, so typing 15 characters shows
                // "15/200".
                rpNumTv.setText(charSequence.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 removes any background on the shared title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_route_title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_submit, R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_submit:
                // The bar's integer progress is sent, not its float rating. The text is trimmed,
                // so "  good " is submitted as "good".
                mPresenter.review(routecomentRatingBar.getProgress(),etTextarea.getText().toString().trim());
                break;
        }
    }

    @Override
    public void attachReviewSuccess() {
        showMessage(getString(R.string.activity_review_success));
        // Going back only after the success message is shown closes the screen once the review is
        // stored.
        onBackPressed();
    }
}
