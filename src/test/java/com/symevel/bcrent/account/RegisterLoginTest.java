/*
 * Registration and SMS login are driven through their screens, with a fake server holding the SMS
 * codes and the accounts. Each test signs up or logs out through the shared account steps, types
 * into the screen's fields and waits for the snackbar the app shows. The main looper is idled by
 * hand to run the resend countdown and the delayed jumps. The stored token and the profile fetched
 * with it confirm the result.
 */
package com.symevel.bcrent.account;

import android.content.Intent;
import android.os.Looper;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.ui.activity.user.RegisterActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterLoginTest extends AccountSteps {

    @Test
    public void registerWithSmsCodeSavesTokenAndOpensDeposit() throws Exception {
        // A first account is made so that its value can be typed as the referrer, and its token is
        // kept so its balance can be read after the new user registers.
        String referrer = signUp(null);
        String referrerToken = token();
        logOutLocally();
        PersonalCenterActivity centre = personalCentre();
        click(centre, R.id.tbr_user_register);
        RegisterActivity register = start(RegisterActivity.class, awaitStarted(RegisterActivity.class));
        String phone = newPhone();
        requestSmsCode(register, R.id.edt_register_phone, R.id.tv_register_verify, phone);
        // The countdown may already have ticked once when this is read, so both 60 and 59 are
        // accepted.
        assertTrue(text(register, R.id.tv_register_verify).matches("(60|59)s后重发"));
        // Sixty-one seconds is one more than the countdown's start, so the button must show its
        // idle label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(register, R.id.tv_register_verify));

        // The server's state records the code it sent to this phone, so the right code can be
        // typed without reading an SMS.
        type(register, R.id.edt_register_verify, server.state().smsCode(phone));
        type(register, R.id.edt_register_name, "李四");
        type(register, R.id.edt_register_referer, referrer);
        click(register, R.id.tv_register);
        awaitSnackbar(register, "恭喜注册成功,正在为您跳转...");
        // The jump to the deposit screen is delayed after the snackbar, so the looper is advanced
        // half a second before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent deposit = awaitStarted(MineCapitalActivity.class);
        assertEquals("deposit", deposit.getStringExtra("title"));
        assertTrue(register.isFinishing());
        ProfileDtlVo profile = profile(token());
        assertEquals(phone, profile.getUserName());
        assertEquals("李四", profile.getRealName());
        // The referrer's balance must read 10.00 once the referred user has registered.
        assertEquals("10.00", profile(referrerToken).getSilverBeans());
    }

    @Test
    public void registerShowsTipForEachMissingField() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.edt_register_phone, "13912345678");
        type(register, R.id.edt_register_name, "李四");
        click(register, R.id.tv_register);
        awaitSnackbar(register, "请输入验证码");
        type(register, R.id.edt_register_verify, "123456");
        type(register, R.id.edt_register_name, "");
        click(register, R.id.tv_register);
        awaitSnackbar(register, "请输入真实姓名");
        type(register, R.id.edt_register_name, "李四");
        type(register, R.id.edt_register_phone, "2391234567");
        click(register, R.id.tv_register);
        awaitSnackbar(register, "参数不全");
        click(register, R.id.tv_register_verify);
        awaitSnackbar(register, "手机号格式不正确");
        // A malformed phone must not open any popup window, whether none was ever made or the last
        // one is closed.
        assertTrue(shadowOf(app()).getLatestPopupWindow() == null
                || !shadowOf(app()).getLatestPopupWindow().isShowing());
        click(register, R.id.tv_back);
        assertTrue(register.isFinishing());
    }

    @Test
    public void loginWithSmsCodeSavesTokenAndReturns() throws Exception {
        String phone = signUp(null);
        logOutLocally();
        PersonalCenterActivity centre = personalCentre();
        click(centre, R.id.civ_mine_avatar);
        LoginActivity login = start(LoginActivity.class, awaitStarted(LoginActivity.class));
        requestSmsCode(login, R.id.edt_login_phone, R.id.tv_login_verify, phone);
        String code = server.state().smsCode(phone);
        // Whatever the real code is, the typed one differs from it: 000000 when the real one is
        // anything else, 111111 when it is 000000.
        type(login, R.id.edt_login_verify, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        awaitSnackbar(login, "短信验证码错误");
        // A failed login leaves the token as the empty string.
        assertEquals("", token());

        type(login, R.id.edt_login_verify, code);
        click(login, R.id.tv_login);
        awaitSnackbar(login, "登录成功,正在为您跳转...");
        assertEquals(phone, profile(token()).getUserName());
        // The return is delayed after the success snackbar, so one second is idled before the
        // screen is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }
}
