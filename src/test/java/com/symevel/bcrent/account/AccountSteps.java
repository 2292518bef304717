package com.symevel.bcrent.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the account tests: the launcher's way into the personal centre and the captcha popup. */
abstract class AccountSteps extends AppTest {
    /**
     * Counter that separates numbers made within the same microsecond.
     */
    private static long phones;

    static String newPhone() {
        // Microseconds plus the counter, kept to 8 digits and added to 15900000000. Example:
        // 123456789012 microseconds with the counter at 1 gives 123456789013 % 100000000 =
        // 56789013, so the number is 15956789013.
        return String.valueOf(15900000000L + (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    static void logOutLocally() {
        // Leaves the same empty token that logging out leaves, without telling the server.
        app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).edit().putString("App-Token", "").commit();
    }

    static PersonalCenterActivity personalCentre() throws Exception {
        IndexActivity index = start(IndexActivity.class);
        click(index, R.id.user_home);
        // In Robolectric the click only records the intent, so the activity is built from it here.
        return start(PersonalCenterActivity.class, awaitStarted(PersonalCenterActivity.class));
    }

    static View popup() {
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        // Fails the test at once when the newest popup is not on screen.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** Asks for an SMS code: phone, the captcha popup with the server's image, its answer. */
    static void requestSmsCode(Activity activity, int phoneField, int verifyButton, String phone) throws Exception {
        type(activity, phoneField, phone);
        click(activity, verifyButton);
        View popup = popup();
        final ImageView pic = popup.findViewById(R.id.iv_dialog_captcha_pic);
        // The captcha picture comes in its own reply, so the step waits until it is drawn.
        await(() -> pic.getDrawable() != null);
        // Checks that the popup shows the server's picture, which is 160 pixels wide.
        assertEquals(160, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());
        ((EditText) popup.findViewById(R.id.edt_dialog_captcha_code)).setText(server.state().lastCaptchaCode());
        popup.findViewById(R.id.tv_dialog_captcha_confirm).performClick();
        awaitSnackbar(activity, "验证码发送成功,请注意查收");
    }

    static ProfileDtlVo profile(String token) {
        // Blocks on the profile request, bypassing the screens.
        return RetrofitClient.getRetrofitInstance().getProfile(token).blockingFirst().getData();
    }
}
