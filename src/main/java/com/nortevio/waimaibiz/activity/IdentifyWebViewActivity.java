package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;

/**
 * Shows the page of the "url" extra (identity page or protocol) in a WebView under the title bar.
 * The "type" extra ("splash" from SplashActivity) changes nothing here.
 */
public class IdentifyWebViewActivity extends BaseActivity {
    /** The address the identity page opens to start ShopingActivity, with a "mobile" parameter. */
    private static final String SHOPING = "waimaibiz://shoping";
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_web_view);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("身份认证");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser, except the page's open-shop
        // step, which hands the app the mobile of the shop it has opened.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(SHOPING)) {
                    Intent intent = new Intent(IdentifyWebViewActivity.this, ShopingActivity.class);
                    intent.putExtra("mobile", Uri.parse(url).getQueryParameter("mobile"));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    titleName.setText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
