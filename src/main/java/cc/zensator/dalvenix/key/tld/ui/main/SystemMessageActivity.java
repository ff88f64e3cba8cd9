/*
 * Shows the system message screen. onCreate inflates its layout and binds the title bar views with
 * ButterKnife, then initView sets a back icon and the title text and hides the right icon. Tapping
 * the back icon finishes the activity.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

public class SystemMessageActivity extends TLDBaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;


    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource 0 clears any background on the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_message_title);
        ivRightIcon.setVisibility(View.GONE);
    }
}
