/*
 * Shows the screen that follows a successful deposit waiver, with a back button and two buttons
 * that pass navigation to the presenter through go2Home and go2PC. Tips appear as Snackbars on the
 * root layout, and the presenter is released when the activity is destroyed.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.iView.IWelcomeView;

/**
 * 免押金成功界面
 */
public class DepositSucceedActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_deposit_succeed)
    LinearLayout activity_deposit_succeed;

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tv_deposit_free_home, R.id.tv_deposit_free_pc})
    void operate(TextView tv) {
        // The id picks the route; both ids bound to this handler have a case, so default is
        // reached only by other views.
        switch (tv.getId()) {
            case R.id.tv_deposit_free_pc:
                presenter.go2PC();
                break;
            case R.id.tv_deposit_free_home:
                presenter.go2Home();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_succeed;
    }

    @Override
    protected void initPresenter() {
        // Passes this activity to WelcomePresenter as both the context and the view.
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_deposit_succeed, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_deposit_succeed, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.deposit_free);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
