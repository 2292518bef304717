/*
 * Drives the in-trip emergency report for its four kinds, single accident, two-party accident, car
 * fault and other, from the car control screen. A certified user starts a trip. ControlActivity is
 * built and kept in a field so the After hook can destroy it, and each report opens a new
 * EmergencyActivity from it. Every required item is checked by pressing submit while it is missing
 * and reading the snackbar, then filled in. The completed submit is read back from the test
 * server's record for that kind.
 */
package com.symevel.bcrent.rent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.ui.activity.EmergencyActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EmergencyTest extends AppTest {
    private ActivityController<ControlActivity> control;

    @After
    public void stopControl() {
        if (control != null) {
            control.destroy();
        }
    }

    @Test
    public void reportsEachEmergencyWithItsPhotosAndDescription() throws Exception {
        certifiedUser();
        String orderId = RentPayTest.startTrip();
        control = Robolectric.buildActivity(ControlActivity.class).setup();
        // Waiting for the plate text makes sure the control screen has loaded the trip before the
        // first report.
        await(() -> !text(control.get(), R.id.tv_control_plate).isEmpty());

        EmergencyActivity single = report();
        tip(single, "请上传现场全景照片");
        photo(single, R.id.iv_emergency_single_1);
        tip(single, "请上传碰撞近景照片");
        photo(single, R.id.iv_emergency_single_2);
        tip(single, "请上传车损近照");
        photo(single, R.id.iv_emergency_single_3);
        tip(single, "请输入备注说明");
        type(single, R.id.edt_emergency_des, "倒车撞到护栏");
        Map<String, String> sent = submit(single, "singleAccident");
        assertEquals(orderId, sent.get("orderId"));
        assertEquals("倒车撞到护栏", sent.get("describe"));
        // Three distinct values show that each slot sent its own uploaded photo.
        assertEquals(3, new HashSet<>(Arrays.asList(sent.get("distancePhoto"), sent.get("closePhoto"),
                sent.get("damagePhoto"))).size());

        EmergencyActivity both = report();
        // The two-party form adds the other party's name and phone, and a fourth photo of the
        // struck object.
        click(both, R.id.tv_emergency_handle_double);
        tip(both, "请输入对方姓名");
        type(both, R.id.edt_emergency_name, "李四");
        tip(both, "请输入对方电话");
        type(both, R.id.edt_emergency_phone, "13900000000");
        tip(both, "请上传碰撞全景照片");
        photo(both, R.id.iv_emergency_double_1);
        tip(both, "请上传碰撞近景照片");
        photo(both, R.id.iv_emergency_double_2);
        tip(both, "请上传车损近照");
        photo(both, R.id.iv_emergency_double_3);
        tip(both, "请上传被撞物损近照");
        photo(both, R.id.iv_emergency_double_4);
        tip(both, "请输入备注说明");
        type(both, R.id.edt_emergency_des, "路口追尾");
        sent = submit(both, "bothAccident");
        assertEquals("李四", sent.get("otherName"));
        assertEquals("13900000000", sent.get("otherMobile"));
        assertEquals(4, new HashSet<>(Arrays.asList(sent.get("distancePhoto"), sent.get("closePhoto"),
                sent.get("damagePhoto"), sent.get("impactedPhoto"))).size());

        EmergencyActivity fault = report();
        click(fault, R.id.ll_emergency_car);
        tip(fault, "请选择故障类型");
        click(fault, R.id.tbr_emergency_car_type);
        // Choosing tyre in the fault-type popup is sent as faultType "02".
        RentPayTest.clickInPopup(R.id.tv_dialog_accident_tyre);
        tip(fault, "请上传相关照片");
        photo(fault, R.id.iv_emergency_car_other);
        tip(fault, "请输入备注说明");
        type(fault, R.id.edt_emergency_des, "左前轮漏气");
        sent = submit(fault, "carFault");
        assertEquals("02", sent.get("faultType"));
        assertEquals("左前轮漏气", sent.get("describe"));

        EmergencyActivity other = report();
        click(other, R.id.ll_emergency_other);
        tip(other, "请上传相关照片");
        // The other kind takes its photo from the gallery, which covers the second image path.
        pick(other, R.id.iv_emergency_car_other);
        tip(other, "请输入备注说明");
        type(other, R.id.edt_emergency_des, "车内有异味");
        sent = submit(other, "other");
        assertEquals(orderId, sent.get("orderId"));
        assertEquals("车内有异味", sent.get("describe"));
    }

    private EmergencyActivity report() throws Exception {
        click(control.get(), R.id.ll_control_emergency);
        return start(EmergencyActivity.class, awaitStarted(EmergencyActivity.class));
    }

    /**
     * Presses submit and expects the snackbar to show the message for the next missing item.
     */
    private static void tip(EmergencyActivity activity, String expected) {
        click(activity, R.id.tv_emergency_submit);
        assertEquals(expected, snackbar(activity));
    }

    /**
     * Once the form is complete, waits for the success snackbar and returns the fields the test
     * server recorded for the latest report of that kind.
     */
    private static Map<String, String> submit(EmergencyActivity activity, String kind) throws Exception {
        click(activity, R.id.tv_emergency_submit);
        awaitSnackbar(activity, "提交成功");
        return server.state().lastReport(kind);
    }

    /** Takes a photo for the slot with the camera and waits for its upload. */
    private static void photo(EmergencyActivity activity, int slot) throws Exception {
        click(activity, slot);
        RentPayTest.clickInPopup(R.id.tv_dialog_take_photo);
        // The take-photo choice starts an activity for result. Answering it with an 8x8 bitmap in
        // the "data" extra acts like a camera thumbnail, and the upload's loading dialog is
        // awaited until it is hidden.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a picture for the slot from the gallery and waits for its upload. */
    private static void pick(EmergencyActivity activity, int slot) throws Exception {
        // A real PNG is written to the cache dir first, so the file URI returned as the gallery
        // result points at readable image data.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity, slot);
        RentPayTest.clickInPopup(R.id.tv_dialog_gallery);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
