/*
 * Shows one page in a WebView: the address comes from the launching Intent's extra under URL,
 * JavaScript is switched on, and the back view finishes the activity.
 */
package com.example.cxz.shadowpro.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.cxz.shadowpro.R;

/**
 * 网页：在本页内打开传入的地址。
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Intent extra key for the address; callers put the address under it as a String.
     */
    public static final String URL = "url";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        tvTitle.setText("资讯");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The address is read once, at creation, and passed to loadUrl with no check of its
        // content.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
