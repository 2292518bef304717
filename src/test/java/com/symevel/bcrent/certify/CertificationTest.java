/*
 * The three certification steps are walked through their screens, with the earlier steps set up by
 * direct API calls where a test starts later in the flow. Each submit is tried while fields are
 * missing, so each required field's tip is seen in order before the step goes through. The profile
 * fetched with the token shows the status and details the server stored.
 */
package com.symevel.bcrent.certify;

import android.app.AlertDialog;
import android.content.Intent;

import com.symevel.bcrent.R;
import com.symevel.bcrent.ui.activity.AutonymFirstActivity;
import com.symevel.bcrent.ui.activity.CertificationActivity;
import com.symevel.bcrent.ui.activity.CertifyDriverActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.car.CarListActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends CertifyAppTest {

    @Test
    public void stepOneFromTheAuthPromptSendsContactsAndOpensStepTwo() throws Exception {
        signUp(null);
        payDeposit();
        IndexActivity index = start(IndexActivity.class);
        // An uncertified user with a paid deposit who taps to use a car is prompted to certify
        // first.
        AlertDialog prompt = clickUntilDialog(index, R.id.use_car);
        assertEquals(app().getString(R.string.go_2_auth), message(prompt));
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        AutonymFirstActivity first = start(AutonymFirstActivity.class, awaitStarted(AutonymFirstActivity.class));

        // These are the same three values the API step-one helper posts.
        type(first, R.id.start, "10001");
        type(first, R.id.end, "a@b.cn");
        tip(first, R.id.btn_sure, "请把信息填写完整");
        type(first, R.id.count, "wx1");
        click(first, R.id.btn_sure);
        awaitStarted(CertificationActivity.class);
        // After step one the profile status is 4, and it becomes 2 after step two.
        assertEquals("4", profile().getStatus());
        assertEquals("a@b.cn", profile().getEmail());
    }

    @Test
    public void stepTwoUploadsTheThreeIdPhotosAndOffersTheDrivingLicence() throws Exception {
        signUp(null);
        stepOne();
        CertificationActivity two = start(CertificationActivity.class);
        // The tips come in a fixed order: front photo, back photo, photo held in hand, ID number,
        // then name.
        tip(two, R.id.tv_submit_auditing, "请先上传身份证正面相片");
        takePhoto(two, R.id.iv_certification_idcard_front);
        tip(two, R.id.tv_submit_auditing, "请先上传身份证反面相片");
        takePhoto(two, R.id.iv_certification_idcard_back);
        tip(two, R.id.tv_submit_auditing, "请先上传手持身份证相片");
        takePhoto(two, R.id.iv_certification_idcard_hand);
        tip(two, R.id.tv_submit_auditing, "请输入身份证号");
        type(two, R.id.edt_certification_card_no, "330203199001011234");
        tip(two, R.id.tv_submit_auditing, "请输入真实姓名");
        type(two, R.id.edt_certification_real_name, "李四");

        click(two, R.id.tv_submit_auditing);
        AlertDialog upload = awaitDialog();
        assertEquals(app().getString(R.string.is_upload_jiashizheng), message(upload));
        assertEquals("2", profile().getStatus());
        assertEquals("李四", profile().getRealName());
        press(upload, AlertDialog.BUTTON_POSITIVE);
        awaitStarted(CertifyDriverActivity.class);

        // Declining the licence upload goes back to the launcher and finishes this screen.
        click(two, R.id.tv_submit_auditing);
        press(awaitDialog(), AlertDialog.BUTTON_NEGATIVE);
        awaitStarted(IndexActivity.class);
        assertTrue(two.isFinishing());
    }

    @Test
    public void stepThreeUploadsTheLicenceAndTheUserMayRent() throws Exception {
        signUp(null);
        payDeposit();
        stepOne();
        stepTwo();
        CertifyDriverActivity three = start(CertifyDriverActivity.class);
        tip(three, R.id.tv_submit_auditing, "请先上传驾驶证相片");
        takePhoto(three, R.id.iv_certification_driver_license);
        tip(three, R.id.tv_submit_auditing, "审核材料提交完全，请耐心等待审核结果");
        // The jump to the launcher is delayed after the tip, so 1.5 seconds are idled first.
        shadowOf(three.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent home = awaitStarted(IndexActivity.class);
        assertTrue(three.isFinishing());

        final IndexActivity index = start(IndexActivity.class, home);
        // Each poll taps and takes the next started intent, so an earlier intent is used up and
        // never matched twice.
        await(() -> {
            click(index, R.id.use_car);
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && CarListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
