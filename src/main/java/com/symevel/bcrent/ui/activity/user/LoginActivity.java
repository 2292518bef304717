/*
 * Drives a phone-number login screen. Tapping the verify button opens a picture-captcha popup;
 * confirming it asks the presenter to send a verification code. Tapping login sends the phone
 * number, that code and the push registration id to the presenter. On success the presenter calls
 * saveUserData, which writes the token into the "TKRent" preferences and closes the screen.
 * initView must run before any click or onDestroy, because it creates the preferences editor, the
 * popup views and the countdown counter that the other methods use without null checks.
 */
package com.symevel.bcrent.ui.activity.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.LoginPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.ILoginView;
import com.symevel.bcrent.utils.LoadingDialog;
import com.symevel.bcrent.utils.RegexUtil;
import com.symevel.bcrent.utils.VerifyCounter;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the presenter's view through ILoginView and as the click listener for the buttons inside
 * the captcha popup, which Butter Knife does not bind.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    @BindView(R.id.edt_login_phone)
    EditText edt_login_phone;
    @BindView(R.id.edt_login_verify)
    EditText edt_login_verify;
    @BindView(R.id.activity_login)
    LinearLayout activity_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_login_verify)
    TextView tv_login_verify;

    /**
     * Built once in initPopWindow and reused every time the popup opens; onDestroy dismisses it.
     */
    private PopupWindow pCWindow = null;
    private EditText edt_dialog_captcha_code;
    private ImageView iv_dialog_captcha_pic;

    private VerifyCounter counter;
    private LoadingDialog mLoading;
    /**
     * Filled by the presenter after generateCaptcha and sent back with the typed captcha text, so
     * it matches the image currently shown.
     */
    private String mCaptchaId; //验证码ID
    private SharedPreferences sharedPreferences;
    /**
     * Taken once in initView; saveUserData stages the token here and saveToken commits it.
     */
    private SharedPreferences.Editor editor;

    private String AppToken;
    /**
     * The login and send-code requests share one map, so each fills it only after clear();
     * otherwise login would also carry the stale type, captchaId and captcha keys.
     */
    private Map<String, String> param = new HashMap<>();

    /**
     * 返回
     */
    @OnClick(R.id.iv_title_back_main)
    void back() {
        finish();
    }

    /**
     * 注册,登录,获取验证码
     */
    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_login_verify})
    void register(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                //隐藏键盘
                hideKeyboard();

                //前置验证
                if (preParam()) {
                    param.clear();
                    param.put("mobile", edt_login_phone.getText().toString().trim());
                    param.put("verify", edt_login_verify.getText().toString().trim());
                    param.put("clientType", "2");
                    // The push registration id goes with the login, presumably so the server can
                    // target this device.
                    param.put("registrationId", JPushInterface.getRegistrationID(getApplicationContext()));
                    presenter.login(param);
                }
                break;

            case R.id.tv_login_verify:
                //隐藏键盘
                hideKeyboard();

                //验证手机号码格式
                if (RegexUtil.checkPhoneNumber(activity_login, edt_login_phone.getText().toString().trim())) {
                    // Shows the popup, asks for a fresh image and clears both inputs, so an old
                    // captcha answer or SMS code is never reused.
                    showPopWindow(activity_login); //显示验证码弹框
                    presenter.generateCaptcha();  //获取图片验证码
                    edt_dialog_captcha_code.setText("");
                    edt_login_verify.setText("");
                }
                break;

            case R.id.tv_register:
                //隐藏键盘
                hideKeyboard();
                presenter.go2Register(); //跳转注册
                break;
        }

    }

    //隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_login.getWindowToken(), 0);
    }

    /**
     * 登录前置判断
     *
     * @return true-通过; false-有错误
     */
    private boolean preParam() {
        //验证码不能为空
        if (TextUtils.isEmpty(edt_login_verify.getText().toString().trim())) {
            showTips("请输入验证码");
            return false;
        }

        //验证手机号码格式
        if (!RegexUtil.checkPhoneNumber(activity_login, edt_login_phone.getText().toString().trim())) {
            showTips("参数不全");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_login, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_login, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // Three cases: an existing hidden dialog is reshown, a missing one is created, and one
        // already showing is left alone.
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
    public void setCaptchaId(String captchaId) {
        mCaptchaId = captchaId;
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        iv_dialog_captcha_pic.setImageBitmap(bitmap);
    }

    @Override
    public void sendSucceed() {
        showTips("验证码发送成功,请注意查收");
        // Starts the 60-second countdown on the verify button, and greys its background, only
        // after the presenter confirms the send.
        counter.start();
        tv_login_verify.setBackgroundResource(R.drawable.bg_gray_corners);
    }

    @Override
    public void saveUserData(String appToken) {
        showTips("登录成功,正在为您跳转...");
        //基本信息存在sp中
        editor.putString("App-Token", appToken);
        //存入硬盘
        if (saveToken()) {
            //返回上一个页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Returns whether the token has been written to disk.
     */
    private boolean saveToken() {
        // commit() writes synchronously and returns false if the write fails, which lets
        // saveUserData gate finish() on it.
        return editor.commit();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.login);

        clearData();

        // Opens the same file that clearData blanked a moment earlier, so the editor later
        // overwrites that empty token.
        sharedPreferences = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //验证手机号码格式
        edt_login_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the field's own focus state rather than the hasFocus argument. Either way
                // the number is validated only when focus leaves the phone field.
                if (!edt_login_phone.hasFocus()) {
                    RegexUtil.checkPhoneNumber(activity_login, edt_login_phone.getText().toString().trim());
                }
            }
        });

        initPopWindow();

        // 初始化验证码计时
        counter = new VerifyCounter(60000, 1000, tv_login_verify);
    }

    /**
     * Blanks the stored App-Token every time the screen opens, so a new token exists only after a
     * login through this screen.
     */
    private void clearData() {
        SharedPreferences sp = this.getSharedPreferences("TKRent", MODE_PRIVATE);
        sp.edit().putString("App-Token", "").commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        counter.cancel();
        // Dismisses the popup so it does not outlive the activity window.
        pCWindow.dismiss();
        hideLoading();
        // Releases the presenter last, after the counter, popup and loading dialog no longer need
        // it.
        presenter.release();
    }

    /**
     * 初始化弹框
     */
    private void initPopWindow() {

        View popCView = View.inflate(this, R.layout.dialog_captcha, null);
        pCWindow = new PopupWindow(popCView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pCWindow.setTouchable(true);
        pCWindow.setFocusable(true);//是否具有获取焦点的能力
        pCWindow.setOutsideTouchable(true); //设置点击屏幕其它地方弹出窗消失
        pCWindow.update();

        pCWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes showPopWindow's dimming, whether the popup closes by cancel, confirm or
                // an outside touch.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        if (popCView != null) {
            popCView.findViewById(R.id.tv_dialog_captcha_cancel).setOnClickListener(this);
            popCView.findViewById(R.id.tv_dialog_captcha_confirm).setOnClickListener(this);
            popCView.findViewById(R.id.iv_dialog_captcha_refresh).setOnClickListener(this);
            // These two views are kept in fields because the presenter callbacks and the confirm
            // handler reach them outside this method.
            edt_dialog_captcha_code = (EditText) popCView.findViewById(R.id.edt_dialog_captcha_code);
            iv_dialog_captcha_pic = (ImageView) popCView.findViewById(R.id.iv_dialog_captcha_pic);
        }

    }

    /**
     * 显示弹框
     */
    private void showPopWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.4 dims the activity behind the popup; the dismiss listener sets it back to 1.
        lp.alpha = 0.4f;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pCWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_captcha_refresh:
                // Requests a new image and clears the old answer, which no longer matches it.
                presenter.generateCaptcha();  //获取图片验证码
                edt_dialog_captcha_code.setText("");
                break;
            case R.id.tv_dialog_captcha_cancel:
                pCWindow.dismiss();
                break;
            case R.id.tv_dialog_captcha_confirm:

                //图形验证码
                if (TextUtils.isEmpty(edt_dialog_captcha_code.getText().toString().trim())) {
                    showTips("请输入图形验证码");
                    return;
                }

                // 验证码发送
                param.clear();
                param.put("mobile", edt_login_phone.getText().toString().trim());
                // The literal "2" is sent as the request type and passed through unchanged.
                param.put("type", "2");
                param.put("captchaId", mCaptchaId);
                param.put("captcha", edt_dialog_captcha_code.getText().toString().trim());
                presenter.getVerify(param);

                // The popup closes right after the request is sent, before the presenter reports
                // success or failure.
                pCWindow.dismiss();
                break;

        }

    }

}
