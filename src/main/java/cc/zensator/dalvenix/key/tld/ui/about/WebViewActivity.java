package cc.zensator.dalvenix.key.tld.ui.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

/**
 * Shows a web page: the extra "title" in the title bar, the extra "url" loaded in a WebView.
 * This screen has no presenter.
 */
public class WebViewActivity extends TLDBaseActivity {

    private WebView webView;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
    }

    private void initView() {
        ImageView ivLeftIcon = findViewById(R.id.iv_left_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivRightIcon = findViewById(R.id.iv_right_icon);
        webView = findViewById(R.id.web_view);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivLeftIcon.setOnClickListener(v -> finish());
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivRightIcon.setVisibility(View.GONE);

        // Links open inside this view instead of leaving the app for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
