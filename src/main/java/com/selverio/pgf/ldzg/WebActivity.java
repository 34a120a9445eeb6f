/*
 * Hosts an AgentWeb-managed WebView inside lnWeb and mirrors its loading state in the layout's
 * progressBar. initView picks the title and address from the "pageValue" extra and starts loading.
 * After that the two client objects drive the bar, and the pause, resume and destroy callbacks are
 * forwarded to AgentWeb. agentWeb exists only after initView has run, and each forwarded lifecycle
 * call depends on it.
 */
package com.selverio.pgf.ldzg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.blankj.utilcode.util.AppUtils;

/**
 * Shows one in-app page chosen by the "pageValue" extra. 1 is terms of use, 2 is the privacy
 * policy with the statistical app id appended, and 3 is a page titled with AppUtils.getAppName().
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    public AgentWeb agentWeb;

    /**
     * Pushes each progress value reported by the page, from 0 to 100, into progressBar; the null
     * check covers callbacks that arrive after WebActivity_ViewBinding.unbind has cleared the
     * field.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };

    /**
     * Shows the bar when a load starts and hides it when the page finishes, so the bar reappears
     * on every navigation inside the WebView.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns AgentWeb's default decision unchanged.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_new;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String url;
        int pageFrom = getIntent().getIntExtra("pageValue", -1);
        // Any value other than 1, 2 or 3, including the -1 used when the extra is missing, leaves
        // the layout's title as it is and loads an empty address.
        switch (pageFrom) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://h5-service.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                // The privacy page's query carries BFYConfig's statistical app id.
                url = "https://h5.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                tvPageTitle.setText(AppUtils.getAppName());
                url = "https://game.example/show.htm?app_key=YOUR_APP_KEY";
                break;
            default:
                url = "";
                break;
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .closeIndicator()
                .setWebChromeClient(chromeClient) //设置WebChromeClient
                .setWebViewClient(webViewClient) //设置WebViewClient
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用。
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView through AgentWeb after the activity's own teardown; this needs the
        // agentWeb created in initView.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume keeps the WebView's own paused state in step with the
        // activity.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }
}
