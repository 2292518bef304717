/*
 * Drives phone-number registration in two stages that share one parameter map and a presenter.
 * Tapping the verify button validates the phone, opens a dimmed popup showing a picture captcha,
 * and confirming it asks the presenter to send an SMS code; the presenter then reports back
 * through setCaptchaId, showCaptcha and sendSucceed. Tapping register validates code, name and
 * phone, fills the map and calls presenter.register. The returned token comes back via
 * saveUserData, which writes it to shared preferences and, only if the write succeeds, leaves for
 * the deposit page after half a second. initView must run before either stage, because it creates
 * the preferences editor, the popup and the countdown.
 */
package com.symevel.bcrent.ui.activity.user;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.symevel.bcrent.presenter.RegisterPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IRegisterView;
import com.symevel.bcrent.utils.LoadingDialog;
import com.symevel.bcrent.utils.RegexUtil;
import com.symevel.bcrent.utils.VerifyCounter;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView, View.OnClickListener{

    @BindView(R.id.activity_register)
    LinearLayout activity_register;
    @BindView(R.id.edt_register_phone)
    EditText edt_register_phone;
    @BindView(R.id.edt_register_verify)
    EditText edt_register_verify;
    @BindView(R.id.edt_register_name)
    EditText edt_register_name;
    @BindView(R.id.tv_register_verify)
    TextView tv_register_verify;
    @BindView(R.id.edt_register_referer)
    EditText edt_register_referer;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Built once in initPopWindow and reused for every verify request; showPopWindow and onClick
     * assume it is non-null.
     */
    private PopupWindow pCWindow = null;
    private EditText edt_dialog_captcha_code;
    private ImageView iv_dialog_captcha_pic;
    /**
     * Created in initView with the verify button, started by sendSucceed and cancelled in
     * onDestroy.
     */
    private VerifyCounter counter;

    /**
     * Reused by both the register request and the SMS-code request. Each user keeps clear() before
     * filling it, so keys like captchaId or type never leak into a registration call.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Set by the presenter through setCaptchaId and sent as captchaId on confirm. It holds
     * whatever id was stored last, including null if none has arrived yet.
     */
    private String mCaptchaId;
    private LoadingDialog mLoading;

    private SharedPreferences sharedPreferences;
    /**
     * Kept from initView so saveUserData can stage the token and commit it synchronously.
     */
    private SharedPreferences.Editor editor;

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tv_register, R.id.tv_register_rule, R.id.tv_register_verify})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                hideKeyboard();
                if(preParam()) {
                    param.clear();
                    param.put("mobile", edt_register_phone.getText().toString().trim());
                    param.put("verify", edt_register_verify.getText().toString().trim());
                    param.put("realName", edt_register_name.getText().toString().trim());
                    // The referrer key is added only when the field is non-blank, so a blank field
                    // sends no referrer at all rather than an empty value.
                    if(!TextUtils.isEmpty(edt_register_referer.getText().toString().trim()))
                        param.put("referrer", edt_register_referer.getText().toString().trim());
                    param.put("clientType", "2");
                    // The JPush registration id is sent with the account so that pushes can be
                    // targeted at this device.
                    param.put("registrationId", JPushInterface.getRegistrationID(getApplicationContext()));
                    presenter.register(param);
                }
                break;
            case R.id.tv_register_rule:
                presenter.go2Web("快租会员服务条款", "/html/wx/html/rule/hyfwxy.html");
                break;
            case R.id.tv_register_verify:
                hideKeyboard();
                // The captcha popup opens only for a phone number that passes RegexUtil; an
                // invalid number stops the flow before any captcha is requested.
                if(RegexUtil.checkPhoneNumber(activity_register, edt_register_phone.getText().toString().trim())) {
                    showPopWindow(activity_register);
                    presenter.generateCaptcha();
                }
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_register.getWindowToken(), 0);
    }

    /**
     * Checks are ordered: verify code, then name, then phone, and only the first failure shows a
     * tip. For example, an empty code with a valid phone returns false with the code tip and never
     * reaches the phone check.
     */
    private boolean preParam() {
        boolean flag = false;
        if(TextUtils.isEmpty(edt_register_verify.getText().toString().trim()))
            showTips("请输入验证码");
        else if(TextUtils.isEmpty(edt_register_name.getText().toString().trim()))
            showTips("请输入真实姓名");
        else if(RegexUtil.checkPhoneNumber(activity_register, edt_register_phone.getText().toString().trim()))
            flag = true;
        else
            showTips("参数不全");
        return flag;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(RegisterActivity.this, this);
        presenter.init();
    }

    @Override
    public void showTips(int id) {
        Snackbar.make(activity_register,id, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_register,msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // Creates the dialog lazily on first use and afterwards reshows the same instance, so
        // repeated calls never stack dialogs.
        if (mLoading != null && !mLoading.isShowing())
            mLoading.show();
        else if (mLoading == null)
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing())
            mLoading.dismiss();
    }

    @Override
    public void setCaptchaId(String mCaptchaId) {
        this.mCaptchaId = mCaptchaId;
    }

    @Override
    public void showCaptcha(Bitmap bitmap) {
        iv_dialog_captcha_pic.setImageBitmap(bitmap);
    }

    @Override
    public void sendSucceed() {
        showTips("验证码发送成功,请注意查收");
        // The countdown starts only after the server confirms sending, not when the request is
        // made.
        counter.start();
        tv_register_verify.setBackgroundResource(R.drawable.bg_gray_corners);
    }

    @Override
    public void saveUserData(String token) {
        showTips("恭喜注册成功,正在为您跳转...");
        editor.putString("App-Token", token);
        // commit() writes synchronously and returns false on failure. In that case the token is
        // not saved and the screen stays open with the success tip still shown.
        if(saveToken())
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 500 ms delay gives the snackbar a moment on screen before this activity
                    // finishes.
                    presenter.go2Capital("deposit");
                    finish();
                }
            }, 500);
    }

    private boolean saveToken() {
        return editor.commit();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.member_register);
        // The file is opened in MODE_PRIVATE, so other apps cannot read the stored App-Token.
        sharedPreferences = getSharedPreferences("TKRent", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The popup is built here, before any click can call showPopWindow or any presenter
        // callback can call showCaptcha on iv_dialog_captcha_pic.
        initPopWindow();
        edt_register_referer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates only when the field loses focus, so the check runs once per edit
                // instead of on every keystroke.
                if (!edt_register_referer.hasFocus())
                    RegexUtil.checkPhoneNumber(activity_register, edt_register_referer.getText().toString().trim());
            }
        });
        edt_register_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!edt_register_phone.hasFocus())
                    RegexUtil.checkPhoneNumber(activity_register, edt_register_phone.getText().toString().trim());
            }
        });
        counter = new VerifyCounter(60000, 1000, tv_register_verify);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the counter stops its ticks from touching tv_register_verify after the screen
        // is gone, and release lets the presenter drop its work.
        counter.cancel();
        presenter.release();
    }

    private void initPopWindow() {
        View popCView = View.inflate(this, R.layout.dialog_captcha, null);
        // 创建PopupWindow实例
        pCWindow = new PopupWindow(popCView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pCWindow.setTouchable(true);
        // The popup is made focusable so its captcha EditText can take keyboard input; outside
        // touches then dismiss it.
        pCWindow.setFocusable(true);
        pCWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        pCWindow.update();
        // Every way of closing the popup (cancel, confirm, outside touch) ends here, undoing the
        // 0.4 alpha and dim that showPopWindow applied.
        pCWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if(popCView != null) {
            popCView.findViewById(R.id.tv_dialog_captcha_cancel).setOnClickListener(this);
            popCView.findViewById(R.id.tv_dialog_captcha_confirm).setOnClickListener(this);
            popCView.findViewById(R.id.iv_dialog_captcha_refresh).setOnClickListener(this);
            edt_dialog_captcha_code = popCView.findViewById(R.id.edt_dialog_captcha_code);
            iv_dialog_captcha_pic = popCView.findViewById(R.id.iv_dialog_captcha_pic);
        }
    }

    private void showPopWindow(View v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% and adds FLAG_DIM_BEHIND before showing the popup. The
        // dismiss listener reverses both.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pCWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_captcha_cancel:
                pCWindow.dismiss();
                break;
            case R.id.tv_dialog_captcha_confirm:
                // A blank captcha only shows a tip and keeps the popup open so the user can retry.
                if(TextUtils.isEmpty(edt_dialog_captcha_code.getText().toString().trim()))
                    showTips("请输入图形验证码");
                else {
                    param.clear();
                    param.put("mobile", edt_register_phone.getText().toString().trim());
                    // Type 0 is sent with the mobile number, the captchaId and the typed captcha
                    // to request the SMS code.
                    param.put("type","0");
                    param.put("captchaId", mCaptchaId);
                    param.put("captcha", edt_dialog_captcha_code.getText().toString().trim());
                    presenter.getVerify(param);
                    pCWindow.dismiss();
                }
                break;
            case R.id.iv_dialog_captcha_refresh:
                // Requests a fresh captcha and clears the old answer so it is not submitted
                // against the new picture.
                presenter.generateCaptcha();
                edt_dialog_captcha_code.setText("");
                break;
        }
    }
}
