/*
 * Shows one site's panorama image together with its name and address, all taken from the launching
 * Intent's extras "title", "addr" and "url". It supplies its layout id, creates and initialises a
 * WelcomePresenter in initPresenter and releases it in onDestroy. Tips requested through
 * IWelcomeView appear as long Snackbars anchored to the root layout.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;
import com.symevel.bcrent.utils.GlideUtils;

public class PanoramaActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView{

    @BindView(R.id.activity_panorama)
    LinearLayout activity_panorama;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_site_panorama)
    ImageView iv_site_panorama;
    @BindView(R.id.tv_panorama_site_name)
    TextView tv_panorama_site_name;
    @BindView(R.id.tv_panorama_site_addr)
    TextView tv_panorama_site_addr;

    /**
     * The back arrow simply closes this screen.
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_panorama;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        // Anchored to activity_panorama, so that view must already be bound before any tip is
        // shown.
        Snackbar.make(activity_panorama, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_panorama, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        tv_title.setText("站点全景");

        tv_panorama_site_name.setText(getIntent().getStringExtra("title"));
        tv_panorama_site_addr.setText(getIntent().getStringExtra("addr"));

        String latStr = getIntent().getStringExtra("lat");
        String lonStr = getIntent().getStringExtra("lon");
        String panoramaUrl = getIntent().getStringExtra("url");

        // Parsed only when both extras are non-empty; non-numeric text such as "abc" makes
        // Double.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
            double lat = Double.valueOf(latStr);
            double lon = Double.valueOf(lonStr);
        }

        // Without a url no load is started, and iv_site_panorama keeps whatever the layout gives
        // it.
        if(!TextUtils.isEmpty(panoramaUrl)) {
            GlideUtils.commonImageLoding(this, panoramaUrl, iv_site_panorama);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initPresenter having set presenter; the release runs after the base class
        // teardown.
        presenter.release();
    }

}
