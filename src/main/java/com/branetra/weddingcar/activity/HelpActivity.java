/*
 * Shows the page at the launching intent's url extra in a WebView, titled by its tag extra, with a
 * progress bar that follows loading. Tapping the right-hand title text returns RESULT_OK and
 * closes the screen; only the fallback title gives that text an agree label.
 */
package com.branetra.weddingcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.weddingcar.R;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.progressBar)
    ProgressBar pg;

    private String tag = "", url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//加载
        setContentView(R.layout.activity_help);//显示页面
        ButterKnife.inject(this);
        getIntentData();
        initView();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        url = intent.getStringExtra("url");

        // help, showxieyi and ad pass View.GONE as the fifth argument; register and any
        // unrecognised tag pass 0, which is View.VISIBLE, and only the unrecognised case supplies
        // the agree label.
        if (tag.equals("help")) {
            initTitle("用户帮助", "", 0, 0, View.GONE, View.GONE);
        } else if (tag.equals("showxieyi")) {
            initTitle("服务协议", "", 0, 0, View.GONE, View.GONE);
        } else if (tag.equals("ad")) {
            initTitle("广告详细", "", 0, 0, View.GONE, View.GONE);
        } else if (tag.equals("register")) {
            initTitle("用户注册协议及隐私条款", "", 0, 0, 0, View.GONE);
        } else {
            initTitle("服务协议", "同意", 0, 0, 0, View.GONE);
        }
    }

    public void initView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.requestFocus();
        webview.loadUrl(url);
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden once loading reports 100 and shown with the current percentage at any
                // lower value, so it reappears for each new page.
                if (newProgress == 100) {
                    pg.setVisibility(View.GONE);
                } else {
                    pg.setVisibility(View.VISIBLE);
                    pg.setProgress(newProgress);
                }
            }
        });
        right_txt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_txt:
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.back_anim_left, R.anim.back_anim_right);
                break;
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 网页内容的跳转
            view.loadUrl(url);
            return true;
        }

    }
}
