/*
 * Sets up a screen with a back button, a fixed title, the application label and the version name
 * read from the package manager. The welcome presenter only meets BaseActivity's contract: it is
 * created and initialised in initPresenter, before initView runs, and released in onDestroy. Tips
 * appear as long snackbars on the root layout.
 */
package com.symevel.bcrent.ui.activity;

import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;

/**
 * Shows the app's name and its version name.
 */
public class AboutActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    /**
     * Assigned in initView and used by showTips as the snackbar anchor, so showTips needs initView
     * to have run first.
     */
    private LinearLayout activity_about;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_about, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String s) {
        Snackbar.make(activity_about, s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        activity_about = (LinearLayout) findViewById(R.id.activity_about);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");

        // The name is the application label from the manifest.
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If the package lookup fails, the stack trace is printed and the version text keeps
        // whatever the layout gave it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity.onDestroy only unbinds views, so the presenter is released here, after
        // super.
        presenter.release();
    }
}
