package com.symevel.bcrent.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.AboutActivity;
import com.symevel.bcrent.ui.activity.CertificationActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.SetIpActivity;
import com.symevel.bcrent.ui.activity.rent.OrderInfoActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterTest extends AccountSteps {

    @Test
    public void logOutClearsTokenAndName() throws Exception {
        final String phone = signUp(null);
        String old = token();
        final PersonalCenterActivity centre = personalCentre();
        // The name shows the phone number only once the profile reply has come.
        await(() -> phone.equals(text(centre, R.id.tv_mine_user_name)));
        click(centre, R.id.tbr_personal_log_out);
        awaitSnackbar(centre, "退出登录成功");
        assertEquals("请登录", text(centre, R.id.tv_mine_user_name));
        assertEquals("", token());
        assertEquals(101, api().getProfile(old).blockingFirst().status);
        click(centre, R.id.tbr_personal_info);
        // With no token, the info row asks the user to log in instead of opening.
        awaitSnackbar(centre, "请先登录");
    }

    @Test
    public void profileAndTripOfCertifiedUserLoad() throws Exception {
        final String phone = certifiedUser();
        ApiService api = api();
        Map<String, String> face = new HashMap<>();
        // Uploads a 40-pixel PNG and saves the returned name as the face, so the avatar has a
        // picture to load.
        face.put("face", api.fileUpload(png("face.png", 40)).blockingFirst().getData());
        api.updateProfile(token(), face).blockingFirst();
        String orderId = rentAnyCar(api);

        final PersonalCenterActivity centre = personalCentre();
        await(() -> phone.equals(text(centre, R.id.tv_mine_user_name)));
        assertEquals("已实名认证", text(centre, R.id.tv_personal_certification));
        assertEquals("已缴纳押金", text(centre, R.id.tv_personal_deposit));
        final ImageView avatar = centre.findViewById(R.id.civ_mine_avatar);
        // No deposit or certification prompt may appear for a user who has done both.
        await(() -> avatar.getDrawable() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The trip comes in its own reply, which may land after the profile's.
        final Intent[] started = new Intent[1];
        // Taps again on each pass, because before the trip reply a tap starts no
        // OrderInfoActivity.
        await(() -> {
            click(centre, R.id.tv_route);
            started[0] = shadowOf(app()).getNextStartedActivity();
            return started[0] != null && OrderInfoActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        // The screen hands over the order id that rentAnyCar got from the server.
        assertEquals(orderId, started[0].getStringExtra("id"));
    }

    @Test
    public void promptsFollowDepositAndCertification() throws Exception {
        String phone = signUp(null);
        PersonalCenterActivity centre = personalCentre();
        // With neither done, the deposit prompt comes first.
        assertEquals("您还未缴纳押金，是否前往缴纳？", awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("deposit", awaitStarted(MineCapitalActivity.class).getStringExtra("title"));
        // Closes the first centre so the second one shows its own prompt.
        centre.finish();

        ApiService api = api();
        api.postCetifyOne(token(), "userAuth", "10001", "a@b.cn", "wx1").execute();
        // Only the first certification step is sent here, before the deposit is marked paid.
        server.state().markPaid(api.cashPledge(token()).blockingFirst().getData().getOrderId());
        // Forgets the earlier dialog so awaitDialog waits for the new one.
        ShadowAlertDialog.reset();
        personalCentre();
        assertEquals("您还未完成实名认证，是否前往认证？", awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(CertificationActivity.class);
    }

    @Test
    public void serverAddressPointsRequestsAtNewServer() throws Exception {
        StubServer other = StubServer.start(0);
        try {
            PersonalCenterActivity centre = personalCentre();
            click(centre, R.id.tbr_personal_setip);
            SetIpActivity setIp = start(SetIpActivity.class, awaitStarted(SetIpActivity.class));
            click(setIp, R.id.tv_set_ip_save);
            // Saving with an empty host is refused.
            awaitSnackbar(setIp, "请输入ip或域名");
            type(setIp, R.id.edt_set_ip_host, "127.0.0.1");
            type(setIp, R.id.edt_set_ip_port, String.valueOf(other.getPort()));
            click(setIp, R.id.tv_set_ip_save);
            awaitSnackbar(setIp, "保存成功");
            // Moves the clock on so the delayed finish after saving runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(setIp.isFinishing());

            // No user is signed up in this test, so tapping the avatar opens the login screen.
            click(centre, R.id.civ_mine_avatar);
            LoginActivity login = start(LoginActivity.class, awaitStarted(LoginActivity.class));
            type(login, R.id.edt_login_phone, newPhone());
            click(login, R.id.tv_login_verify);
            final ImageView pic = popup().findViewById(R.id.iv_dialog_captcha_pic);
            await(() -> pic.getDrawable() != null);
            // A captcha on the second server proves the request went to the new address.
            assertNotNull(other.state().lastCaptchaCode());
        } finally {
            other.stop();
            // Points the client back at the shared server so later tests reach it.
            RetrofitClient.setHOST("127.0.0.1", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void aboutOpens() throws Exception {
        click(personalCentre(), R.id.tbr_personal_about);
        AboutActivity about = start(AboutActivity.class, awaitStarted(AboutActivity.class));
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertTrue(text(about, R.id.tv_about_version).startsWith("版本 "));
    }

    /**
     * Waits until an alert dialog is showing and returns its message.
     */
    private static String awaitDialog() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * A square image of one colour, compressed to PNG and wrapped as the multipart part named
     * file.
     */
    static MultipartBody.Part png(String name, int side) {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return MultipartBody.Part.createFormData("file", name,
                RequestBody.create(MediaType.parse("image/png"), out.toByteArray()));
    }

    private static String rentAnyCar(ApiService api) {
        // Car id and car park id pairs tried in order; the first rental the server accepts gives
        // the order.
        for (String[] car : new String[][]{{"6", "3"}, {"5", "2"}, {"4", "2"}, {"3", "1"}, {"2", "1"}, {"1", "1"}}) {
            Map<String, String> map = new HashMap<>();
            map.put("carId", car[0]);
            map.put("carParkId", car[1]);
            RentResultVo vo = api.rentCar(token(), map).blockingFirst();
            // Status 0 marks an accepted rental; any other status moves on to the next car.
            if (vo.status == 0) {
                return vo.getData().getOrderId();
            }
        }
        // Every listed car was taken.
        throw new AssertionError("no car free");
    }
}
