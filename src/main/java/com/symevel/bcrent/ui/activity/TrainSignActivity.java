/*
 * Builds the confirmation screen in initView: it finds the root layout for snackbars, wires the
 * back arrow to finish() and sets the title. The welcome presenter is created and initialised
 * before initView, and released in onDestroy after the base class has unbound the views.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;

/**
 * Opened after the training sign-up request succeeded; it only tells the user so. No extras are
 * passed.
 */
public class TrainSignActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    private LinearLayout activity_train_sign;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_train_sign;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_train_sign, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String s) {
        Snackbar.make(activity_train_sign, s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        // Needs to be found before showTips is used, because it anchors the snackbar.
        activity_train_sign = (LinearLayout) findViewById(R.id.activity_train_sign);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; no result is set.
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("培训报名");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
