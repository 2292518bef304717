/*
 * Training sign-up screen that needs a login token before sending a request. The token is read
 * from the "TKRent" shared preferences key "App-Token" in initView and read again in onRestart.
 * When it is empty, an indefinite Snackbar offers a login action through presenter.go2Login. The
 * sign-up button passes the token to presenter.trainSign, and the presenter reports back through
 * the loading methods and showResult, which hands off to presenter.go2SignUp.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.TrainPresenter;
import com.symevel.bcrent.ui.iView.ITrainView;
import com.symevel.bcrent.utils.LoadingDialog;

public class TrainActivity extends BaseActivity<TrainPresenter> implements ITrainView
{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_train)
    LinearLayout activity_train;
    /**
     * Empty means not logged in; signUp checks it before sending anything.
     */
    private String AppToken;
    /**
     * A single loading dialog, created on first use and then reused across showLoading and
     * hideLoading.
     */
    private LoadingDialog mLoading;

    @OnClick(R.id.iv_back)
    void back()
    {
        finish();
    }

    @OnClick(R.id.tv_train_sign_up)
    void signUp()
    {
        // 提交报名请求
        if (TextUtils.isEmpty(AppToken))
        {
            showLoginTips();
        } else
        {
            presenter.trainSign(AppToken);
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_train;
    }

    @Override
    protected void initPresenter()
    {
        presenter = new TrainPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId)
    {
        Snackbar.make(activity_train, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg)
    {
        Snackbar.make(activity_train, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips()
    {
        // LENGTH_INDEFINITE keeps the prompt up until the login action is tapped or it is
        // dismissed.
        Snackbar.make(activity_train, R.string.login_first, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading()
    {
        // An existing dialog that is hidden is shown again. Only when none exists is a new one
        // created.
        if (mLoading != null && !mLoading.isShowing())
        {
            mLoading.show();
        } else if (mLoading == null)
        {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading()
    {
        // Dismisses only while it is showing; the instance stays in mLoading so the next
        // showLoading shows it again.
        if (mLoading != null && mLoading.isShowing())
        {
            mLoading.dismiss();
        }
    }

    @Override
    public void showResult()
    {
        // A result from the presenter leads straight on to the next screen through go2SignUp.
        presenter.go2SignUp();
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo)
    {

    }

    @Override
    public void initView()
    {
        tv_title.setText(R.string.train);
        // A missing key falls back to "", which leads to the login prompt.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken))
        {
            showLoginTips();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reread on return to this activity, so a token saved while another screen such as login
        // was in front takes effect; if it is still empty, the prompt appears again.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken))
        {
            showLoginTips();
        }
    }

}
