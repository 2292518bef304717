package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.presenter.WebViewPresenter;
import com.symevel.bcrent.ui.iView.IWebViewView;

/**
 * Shows a page of the site under the title from the intent extra "title". The extra "url" is a
 * path from the site root, loaded from RetrofitClient.HOST.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements IWebViewView {

    private LinearLayout activity_web_view;
    private TextView tv_title;
    private ProgressBar pb_web_view;
    private WebView wv_web_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initPresenter() {
        presenter = new WebViewPresenter(this, this);
        presenter.init();
    }

    /**
     * The bar follows the page's load progress and is hidden once it reaches 100.
     */
    @Override
    public void showLoading(int percent) {
        pb_web_view.setProgress(percent);
        pb_web_view.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_web_view, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String s) {
        Snackbar.make(activity_web_view, s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        activity_web_view = (LinearLayout) findViewById(R.id.activity_web_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pb_web_view = (ProgressBar) findViewById(R.id.pb_web_view);
        wv_web_view = (WebView) findViewById(R.id.wv_web_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setText(getIntent().getStringExtra("title"));

        wv_web_view.getSettings().setJavaScriptEnabled(true);
        // Links on the page open in this view instead of the browser.
        wv_web_view.setWebViewClient(new WebViewClient());
        wv_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showLoading(newProgress);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without a url nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            // HOST ends with "/" and every url starts with one, so the url's own is dropped.
            wv_web_view.loadUrl(RetrofitClient.HOST + url.substring(1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
