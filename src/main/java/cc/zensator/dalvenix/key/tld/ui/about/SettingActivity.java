/*
 * Settings screen that sends each row to another screen. The clause and FAQ rows open
 * WebViewActivity with a page title and URL passed as "title" and "url" extras. The about row
 * opens AboutActivity, and the back icon closes this screen. The screen creates no presenter and
 * sets all of its header and button visibility in initView once ButterKnife has bound the views.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.common.AppConstants;

public class SettingActivity extends TLDBaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_faq)
    LinearLayout llFaq;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.ll_clause)
    LinearLayout llClause;

    /**
     * No presenter is created for this screen.
     */
    @Override
    public void initPresenter() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // The title is a literal string here, while the other rows take their titles from string
        // resources.
        tvTitle.setText("关于我们");
        tvTitle.setBackgroundResource(0);
        // INVISIBLE keeps the right icon's space in the header layout, unlike GONE, which removes
        // it.
        ivRightIcon.setVisibility(View.INVISIBLE);
        // The logout button is hidden from this screen.
        btnLoginOut.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_about, R.id.ll_faq, R.id.iv_left_icon, R.id.ll_clause, R.id.btn_login_out})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_clause:
                intent = new Intent(this, WebViewActivity.class);
                // The page title comes from a string resource and the address from AppConstants,
                // under the same "title" and "url" keys used by every WebViewActivity launch in
                // these files.
                intent.putExtra("title",getResources().getString(R.string.activity_setting_clause_name));
                intent.putExtra("url", AppConstants.getRulsqUrl());
                startActivity(intent);
                break;
            case R.id.ll_faq:
                // Built the same way as the clause branch, with a separate local Intent.
                Intent intentfaq = new Intent(this, WebViewActivity.class);
                intentfaq.putExtra("title",getResources().getString(R.string.activity_setting_faq_name));
                intentfaq.putExtra("url", AppConstants.getFaqUrl());
                startActivity(intentfaq);
                break;
            case R.id.ll_about:
                // Uses a class-based startActivity overload, which plain Activity does not
                // declare, so it comes from the base activity chain.
                startActivity(AboutActivity.class);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }
}
