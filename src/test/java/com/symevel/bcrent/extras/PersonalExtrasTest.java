/*
 * Robolectric tests of the personal-centre extras: the invite and personal QR codes, scanning a QR
 * code with a shadowed camera, training sign-up, help pages and the service number. A QR screen is
 * checked by decoding the bitmap its ImageView shows with ZXing and comparing the text with the
 * register link plus the user name. The scan test goes the other way and encodes a code into a
 * camera preview frame. Two camera shadows, chosen per test through Config, either record the
 * camera that was opened or make opening fail. Help pages are fetched over HTTP to check their
 * headings.
 */
package com.symevel.bcrent.extras;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.InviteActivity;
import com.symevel.bcrent.ui.activity.InviteRecordActivity;
import com.symevel.bcrent.ui.activity.StatementActivity;
import com.symevel.bcrent.ui.activity.TrainActivity;
import com.symevel.bcrent.ui.activity.TrainSignActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.activity.qr.MineQRCodeActivity;
import com.symevel.bcrent.ui.activity.qr.ScanQRCodeActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.utils.qrcode.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalExtrasTest extends AppTest {
    /**
     * Prefix of the link that both QR screens encode; the user name, here the mobile, is added to
     * its end.
     */
    private static final String REGISTER_PAGE = "http://app.example/html/wx/html/register/register.html?userName=";

    /** The device's back camera; remembers the camera the app opened. */
    @Implements(Camera.class)
    public static class BackCamera extends ShadowCamera {
        /**
         * Reassigned on every open, so after a pause and resume it points at the newly opened
         * camera, not the released one.
         */
        static Camera opened;

        @Implementation
        protected static Camera open(int id) {
            opened = ShadowCamera.open(id);
            return opened;
        }
    }

    /** A camera the system cannot connect to, as Camera.open reports it. */
    @Implements(Camera.class)
    public static class BrokenCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int id) {
            // The message mirrors the one Camera.open reports when the camera service refuses; the
            // scan screen must answer with its 本系统无法识别 snackbar.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    public void inviteShowsQrCodeSharesAndListsInvitees() throws Exception {
        // Two users sign up with the inviter's name, and only the second passes certification
        // steps one and two, which the certified tab filters on. token() belongs to the newest
        // user after each signUp, so the inviter's token is written back before the centre opens.
        String inviter = signUp(null);
        String inviterToken = token();
        String registered = signUp(inviter);
        String certified = signUp(inviter);
        ApiService api = api();
        api.postCetifyOne(token(), "userAuth", "10001", "a@b.cn", "wx1").execute();
        api.postCetifyTwo(token(), "userAuth1", new String[]{"f.jpg", "b.jpg", "h.jpg"}, "李四",
                "330203199001011234").execute();
        app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).edit().putString("App-Token", inviterToken).commit();

        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center, R.id.tbr_personal_invite);
        final InviteActivity invite = start(InviteActivity.class, awaitStarted(InviteActivity.class));
        assertEquals(REGISTER_PAGE + inviter, awaitQrCode(invite, R.id.iv_invite_qrcode));

        click(invite, R.id.tv_invite_share);
        awaitSnackbar(invite, "分享成功");

        click(invite, R.id.tv_right_text);
        InviteRecordActivity records = start(InviteRecordActivity.class, awaitStarted(InviteRecordActivity.class));
        // The names are compared as sets, so row order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(registered, certified)), awaitNames(records, 2));
        click(records, R.id.ll_invite_auth);
        assertEquals(new HashSet<>(Arrays.asList(certified)), awaitNames(records, 1));
    }

    @Test
    public void myQrCodeEncodesTheUserName() throws Exception {
        String mobile = signUp(null);
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center, R.id.tbr_personal_mine_qrcode);
        MineQRCodeActivity activity = start(MineQRCodeActivity.class, awaitStarted(MineQRCodeActivity.class));
        assertEquals(REGISTER_PAGE + mobile, awaitQrCode(activity, R.id.iv_mine_qr_code));
    }

    @Test
    @Config(shadows = BackCamera.class)
    public void scanEndsOnAFrameHoldingAQrCode() throws Exception {
        // A back camera with orientation 90 is registered as camera 0 for the scan view to open.
        // The preview surface callbacks are then fired by hand, because Robolectric creates no
        // real surface.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center, R.id.tbr_personal_scan_qrcode);
        final ScanQRCodeActivity scan = start(ScanQRCodeActivity.class, awaitStarted(ScanQRCodeActivity.class));
        SurfaceView preview = (SurfaceView) ((ZXingView) scan.findViewById(R.id.zxv_scan_qrcode)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }

        // The code is drawn square, with the preview height as its side; columns past the code's
        // width stay white.
        Camera.Size size = BackCamera.opened.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(REGISTER_PAGE + "13800000000", BarcodeFormat.QR_CODE,
                size.height, size.height);
        // This is a YUV 4:2:0 frame: width times height luma bytes, then half as many chroma
        // bytes. For example, 640x480 gives 307200 plus 153600, or 460800 bytes. Chroma is set to
        // the neutral 128, and each luma byte is 0 on a code module and 255 elsewhere, which gives
        // black on white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Feeding the frame to the preview callback hands it to the app's decoder. A successful
        // read finishes the activity and vibrates for 300 ms, which is read back from the shadow
        // vibrator.
        shadowOf(BackCamera.opened).invokePreviewCallback(frame);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scan.isFinishing();
            }
        });
        assertEquals(300, shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // On a device vibrate throws without the permission; Robolectric does not check it.
        assertTrue(Arrays.asList(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.VIBRATE));
    }

    @Test
    @Config(shadows = BackCamera.class)
    public void scanReleasesTheCameraWhileHidden() throws Exception {
        // setup brings the activity to resumed, which opens the camera. Pause and stop must
        // release that camera, and the restart path must open a fresh one, which BackCamera.opened
        // then holds.
        ActivityController<ScanQRCodeActivity> controller = Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        Camera shown = BackCamera.opened;
        controller.pause().stop();
        assertTrue(shadowOf(shown).isReleased());
        controller.restart().start().resume();
        assertFalse(shadowOf(BackCamera.opened).isReleased());
    }

    @Test
    @Config(shadows = BrokenCamera.class)
    public void scanWithAFailingCameraTellsSo() throws Exception {
        // With BrokenCamera, opening fails when the screen starts, and the failure must show up as
        // a snackbar.
        ScanQRCodeActivity scan = start(ScanQRCodeActivity.class);
        awaitSnackbar(scan, "本系统无法识别");
    }

    @Test
    public void trainingSignUpOpensTheSignedScreen() throws Exception {
        signUp(null);
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center, R.id.tbr_personal_train);
        TrainActivity train = start(TrainActivity.class, awaitStarted(TrainActivity.class));
        click(train, R.id.tv_train_sign_up);
        TrainSignActivity signed = start(TrainSignActivity.class, awaitStarted(TrainSignActivity.class));
        assertEquals("培训报名", text(signed, R.id.tv_title));
    }

    @Test
    public void helpPagesOpenFromTheServerAndServiceNumberCalls() throws Exception {
        PersonalCenterActivity center = start(PersonalCenterActivity.class);
        click(center, R.id.tbr_personal_statement);
        StatementActivity statement = start(StatementActivity.class, awaitStarted(StatementActivity.class));
        // Rows and headings are paired by index. Each row must open WebViewActivity showing its
        // title extra, with a URL under HOST's rule folder, and the served page must hold the
        // matching h1.
        int[] items = {R.id.tv_statement_hutk, R.id.tv_statement_hyrz, R.id.tv_statement_jyzn, R.id.tv_statement_xgcl,
                R.id.tv_statement_wzcl, R.id.tv_statement_cjwt, R.id.tv_statement_cdzn};
        String[] pages = {"会员服务条款", "会员认证", "加油指南", "事故处理", "违章处理", "常见问题", "充电指南"};
        for (int i = 0; i < items.length; i++) {
            click(statement, items[i]);
            Intent intent = awaitStarted(WebViewActivity.class);
            WebViewActivity web = start(WebViewActivity.class, intent);
            assertEquals(intent.getStringExtra("title"), text(web, R.id.tv_title));
            String url = shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(RetrofitClient.HOST + "html/wx/html/rule/"));
            assertTrue(url, fetch(url).contains("<h1>" + pages[i] + "</h1>"));
        }

        // The service row shows a dialog with the service number, and its positive button must
        // start ACTION_CALL on "tel:" plus that number.
        click(statement, R.id.tv_statement_service);
        AlertDialog dial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(statement.getString(R.string.service_no), text(dial, android.R.id.message));
        dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] call = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so the intent is kept in
                // the array for the asserts.
                call[0] = shadowOf(app()).getNextStartedActivity();
                return call[0] != null;
            }
        });
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:" + statement.getString(R.string.service_no), call[0].getDataString());
    }

    /**
     * Looks the id up in the dialog's own view tree, which is a separate window from the
     * activity's.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the ImageView holds a BitmapDrawable, which means the code has been drawn. It
     * then copies the ARGB pixels into a luminance source and decodes them with QRCodeReader,
     * which throws and fails the test if no code is found.
     */
    private static String awaitQrCode(final android.app.Activity activity, final int id) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(id)).getDrawable() instanceof BitmapDrawable;
            }
        });
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Waits until both the adapter count and the laid-out row count equal count, so the rows read
     * below exist. Equal names collapse in the returned set.
     */
    private static Set<String> awaitNames(InviteRecordActivity activity, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_invite_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        });
        Set<String> names = new HashSet<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_invite_name)).getText().toString());
        }
        return names;
    }

    /**
     * Requires a 200 response. The \A delimiter makes Scanner return the whole body as one token,
     * and an empty body makes next() throw.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
