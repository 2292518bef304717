/*
 * Collects a comment for an order and passes it to CommentPresenter. initView reads the app token
 * and order id from the "TKRent" shared preferences. submit checks the token, then the order id,
 * then that the text is not blank, and only then fills the param map and calls presenter.comment.
 * The presenter is created in initPresenter and released in onDestroy, and it reports back through
 * the ICommentView methods for snackbars, the login prompt and the loading dialog. onRestart
 * re-reads the token so that a login done elsewhere applies when the user comes back.
 */
package com.symevel.bcrent.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.CommentPresenter;
import com.symevel.bcrent.ui.iView.ICommentView;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity<CommentPresenter> implements ICommentView {

    @BindView(R.id.edt_comment_content)
    EditText edt_comment_content;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_comment)
    LinearLayout activity_comment;


    private String AppToken;
    private String orderId;
    /**
     * Reused on every submit and cleared before each fill, so it only holds the current orderId
     * and comment entries.
     */
    private Map<String, String> param = new HashMap<>();

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        // The token is checked first, so a missing login shows the login prompt even when the
        // order id is also missing. Blank text, such as "   " trimming to "", sends nothing and
        // shows no message.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else if (TextUtils.isEmpty(orderId)) {
            showTips(R.string.data_lost);
        } else if (!TextUtils.isEmpty(edt_comment_content.getText().toString().trim())) {
            param.clear();
            param.put("orderId", orderId);
            param.put("comment", edt_comment_content.getText().toString().trim());
            presenter.comment(AppToken, param);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initPresenter() {
        presenter = new CommentPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_comment, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_comment, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user taps the login action or
        // another snackbar replaces it.
        Snackbar.make(activity_comment, R.string.outofdate_relogin,
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    private LoadingDialog mLoading;

    @Override
    public void showLoading() {
        // Creates the dialog on first use and reuses it after that. A call while it is already
        // showing does nothing.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.comment);
        // Both values default to "" when absent, which submit treats as missing.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        orderId = getSharedPreferences("TKRent", MODE_PRIVATE).getString("orderid", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the token is reloaded here. orderId keeps the value read in initView.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
    }
}
