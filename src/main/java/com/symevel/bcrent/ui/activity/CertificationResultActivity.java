/*
 * Shows the certification result screen: initView sets the title, and two buttons hand navigation
 * to a WelcomePresenter, which goes either to training or home. The presenter's messages appear as
 * long Snackbars on the root layout. The presenter is built and initialised in initPresenter and
 * released in onDestroy after the superclass call.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;

public class CertificationResultActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    @BindView(R.id.activity_certification_result) LinearLayout activity_certification_result;
    @BindView(R.id.tv_title) TextView tv_title;

    private PopupWindow pMWindow = null;
    private RadioGroup rg_dialog_identity;

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick({R.id.tv_certification_result_train,R.id.tv_certification_result_home})
    void operate(TextView tv) {
        // Both result buttons share this handler, and the clicked view's id picks the presenter
        // route. Any other id falls through and does nothing.
        switch (tv.getId()) {
            case R.id.tv_certification_result_train:
                presenter.go2Train();
                break;
            case R.id.tv_certification_result_home:
                presenter.go2Home();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certification_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int tips) {
        // Tips are anchored to the root layout bound into activity_certification_result, so that
        // field must be bound before any tip is shown.
        Snackbar.make(activity_certification_result, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(activity_certification_result, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.certification);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
