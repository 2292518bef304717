/*
 * Robolectric tests of the deposit flows: applying for the free deposit from the personal centre,
 * paying the deposit by WeChat or Alipay, listing and refunding deposit orders, and the refund-now
 * dialog. Each test builds a user with the base class's sign-up and certification helpers. It then
 * starts screens, clicks views and waits for the next started activity, and checks screen text and
 * the profile's status fields. Starting a screen from the intent returned by awaitStarted gives it
 * the same extras the app passed. The two private helpers open a personal centre that has loaded
 * its user, and read the tip shown for the free-deposit row.
 */
package com.symevel.bcrent.certify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.ui.activity.CustomDialogActivity;
import com.symevel.bcrent.ui.activity.DepositFreeActivity;
import com.symevel.bcrent.ui.activity.DepositRefundActivity;
import com.symevel.bcrent.ui.activity.DepositSucceedActivity;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DepositTest extends CertifyAppTest {

    /**
     * Waits until the user-name view shows the given mobile, so any clicks that follow run after
     * the profile has been shown on this screen.
     */
    private static PersonalCenterActivity personalCentre(final String mobile) throws Exception {
        final PersonalCenterActivity pc = start(PersonalCenterActivity.class);
        await(() -> mobile.equals(text(pc, R.id.tv_mine_user_name)));
        return pc;
    }

    /**
     * Opens a freshly loaded personal centre, taps the free-deposit row and returns the snackbar
     * text. The rule checks below read this text to learn which condition blocked the application.
     */
    private static String freeDepositTip(String mobile) throws Exception {
        PersonalCenterActivity pc = personalCentre(mobile);
        click(pc, R.id.tbr_personal_deposit_free);
        return snackbar(pc);
    }

    @Test
    public void studentAppliesForTheFreeDepositFromThePersonalCentre() throws Exception {
        // The user passes the three certification steps and gets identity "2" before the row is
        // tapped. The expected tips then ask for the school, the student card cover and the
        // student card first page, in that order.
        String mobile = signUp(null);
        stepOne();
        stepTwo();
        stepThree();
        identity("2");
        click(personalCentre(mobile), R.id.tbr_personal_deposit_free);
        // Starting the screen from the captured intent keeps every extra the centre put on it.
        DepositFreeActivity free = start(DepositFreeActivity.class, awaitStarted(DepositFreeActivity.class));

        tip(free, R.id.tv_submit_auditing, "请输入所属学校");
        type(free, R.id.edt_deposit_free_school, "宁波大学");
        tip(free, R.id.tv_submit_auditing, "请先上传学生证封面");
        takePhoto(free, R.id.iv_deposit_free_student_front);
        tip(free, R.id.tv_submit_auditing, "请先上传学生证首页");
        takePhoto(free, R.id.iv_deposit_free_student_home);
        click(free, R.id.tv_submit_auditing);
        DepositSucceedActivity done = start(DepositSucceedActivity.class, awaitStarted(DepositSucceedActivity.class));
        // Once the application is submitted, the profile's free-deposit status reads "1".
        assertEquals("1", profile().getFreeDepositStatus());

        // Both buttons are pressed on the same success screen: the first must start the personal
        // centre, the second the home screen.
        click(done, R.id.tv_deposit_free_pc);
        awaitStarted(PersonalCenterActivity.class);
        click(done, R.id.tv_deposit_free_home);
        awaitStarted(HomeActivity.class);
    }

    @Test
    public void personalCentreChecksTheFreeDepositRulesInOrder() throws Exception {
        // One user walks through the checks. Each tip changes only once the earlier condition is
        // met, so the asserted messages follow the order the centre checks them in: profile
        // incomplete, identity not teacher or student, real-name not done, deposit already paid.
        String paid = signUp(null);
        assertEquals("请先完善个人信息", freeDepositTip(paid));
        identity("3");
        assertEquals("只有教师和学生才能申请免押金认证", freeDepositTip(paid));
        identity("1");
        payDeposit();
        assertEquals("请先进行实名认证或等待实名认证通过", freeDepositTip(paid));
        stepOne();
        stepTwo();
        stepThree();
        assertEquals("已缴纳押金,不可免押金申请", freeDepositTip(paid));

        // A second user, with no paid deposit, first sends a free-deposit request through the API
        // with one photo name and empty fields. The centre must then open the form with the title
        // extra "update".
        String mobile = signUp(null);
        identity("1");
        stepOne();
        stepTwo();
        stepThree();
        api().freeDepositAuth(token(), new String[]{"t.jpg", ""}, "").blockingFirst();
        click(personalCentre(mobile), R.id.tbr_personal_deposit_free);
        Intent update = awaitStarted(DepositFreeActivity.class);
        assertEquals("update", update.getStringExtra("title"));
        DepositFreeActivity free = start(DepositFreeActivity.class, update);
        type(free, R.id.edt_deposit_free_school, "宁波大学");
        // With identity "1" the form asks for a teacher or staff card photo instead of the two
        // student card photos.
        tip(free, R.id.tv_submit_auditing, "请先上传教师证或职工证");
        takePhoto(free, R.id.iv_deposit_free_teacher);
        click(free, R.id.tv_submit_auditing);
        awaitStarted(DepositSucceedActivity.class);
        // After this submit, the centre's tip says the application is already approved and needs
        // no new request.
        assertEquals("免押金申请已通过,不必再进行申请", freeDepositTip(mobile));
    }

    @Test
    public void depositPromptLeadsToPayingByWeChatOrAlipay() throws Exception {
        signUp(null);
        IndexActivity index = start(IndexActivity.class);
        // A freshly signed-up user who taps use-car gets the go_2_yajin prompt, and its positive
        // button opens the capital screen.
        AlertDialog prompt = clickUntilDialog(index, R.id.use_car);
        assertEquals(app().getString(R.string.go_2_yajin), message(prompt));
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        final MineCapitalActivity capital = start(MineCapitalActivity.class, awaitStarted(MineCapitalActivity.class));
        // The deposit amount fills in later, so the test waits for 500.00元 to appear.
        await(() -> "500.00元".equals(text(capital, R.id.tv_capital_deposit_amount)));

        click(capital, R.id.cb_capital_wcpay);
        click(capital, R.id.tv_capital_pay);
        final WXPayEntryActivity wx = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        // With no real payment result, the WeChat entry screen ends on the cancelled text. The
        // Alipay attempt below ends on failure, and the pledge status stays "0".
        await(() -> "支付已取消".equals(text(wx, R.id.tv_pay_result)));

        click(capital, R.id.cb_capital_alipay);
        click(capital, R.id.tv_capital_pay);
        AliPayResultEntryActivity ali = start(AliPayResultEntryActivity.class, awaitStarted(AliPayResultEntryActivity.class));
        assertEquals("支付失败", text(ali, R.id.tv_pay_result));
        assertEquals("0", profile().getCashPledgeStatus());

        // The app keeps the last created order id under "orderid" in the TKRent preferences. That
        // id is marked paid on the server, and then WXPayEntryActivity gets a PayResp with errCode
        // 0, the WeChat success code.
        String orderId = app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("orderid", "");
        server.state().markPaid(orderId);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Bundle extras = new Bundle();
        // PayResp.toBundle writes the response fields as extras, in the shape the entry activity
        // reads from a callback.
        paid.toBundle(extras);
        final WXPayEntryActivity success = start(WXPayEntryActivity.class,
                new Intent(app(), WXPayEntryActivity.class).putExtras(extras));
        await(() -> "支付成功".equals(text(success, R.id.tv_pay_result)));
    }

    @Test
    public void refundListsTheDepositOrdersAndRefundsOne() throws Exception {
        // For a certified user, the default tab lists one deposit order, the in-progress and done
        // tabs are empty, and the usable tab lists it again.
        String mobile = certifiedUser();
        click(personalCentre(mobile), R.id.tbr_mine_deposit_refund);
        DepositRefundActivity refund = start(DepositRefundActivity.class, awaitStarted(DepositRefundActivity.class));
        final RecyclerView list = (RecyclerView) refund.findViewById(R.id.rv_deposit_refund);
        await(() -> list.getChildCount() == 1);
        click(refund, R.id.ll_refund_ing);
        await(() -> list.getChildCount() == 0);
        click(refund, R.id.ll_refund_done);
        await(() -> list.getChildCount() == 0);
        click(refund, R.id.ll_refund_2use);
        await(() -> list.getChildCount() == 1);

        // Cancel on the first row submits the refund. The adapter then empties, the pledge status
        // drops to "0", and the order appears under the done tab.
        list.getChildAt(0).findViewById(R.id.tv_refund_cancel).performClick();
        awaitSnackbar(refund, "提交成功");
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("0", profile().getCashPledgeStatus());
        click(refund, R.id.ll_refund_done);
        await(() -> list.getChildCount() == 1);
    }

    @Test
    public void refundNowAfterAPaidDepositEndsOnTheLauncher() throws Exception {
        certifiedUser();
        // An Alipay success result with ordertype "topup" must make the result screen offer a
        // refund through CustomDialogActivity with id "-1".
        start(AliPayResultEntryActivity.class, new Intent(app(), AliPayResultEntryActivity.class)
                .putExtra("result", "支付成功").putExtra("ordertype", "topup"));
        Intent offer = awaitStarted(CustomDialogActivity.class);
        assertEquals("-1", offer.getStringExtra("id"));
        final CustomDialogActivity dialog = start(CustomDialogActivity.class, offer);
        click(dialog, R.id.liji);
        // Main-looper time is moved on by one second, so any delayed work posted by the refund tap
        // runs before line2 is checked.
        shadowOf(dialog.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> visible(dialog, R.id.line2));
        click(dialog, R.id.sure);
        // Confirming starts the index screen, finishes the dialog activity and leaves the pledge
        // status at "0".
        awaitStarted(IndexActivity.class);
        assertTrue(dialog.isFinishing());
        assertEquals("0", profile().getCashPledgeStatus());
    }

    @Test
    public void refundNowBeforeTheDepositIsConfirmedClosesTheLoading() throws Exception {
        // This user has paid no deposit. After the refund tap and one second of looper time, the
        // latest dialog must be hidden and line1 must still show.
        signUp(null);
        final CustomDialogActivity dialog = start(CustomDialogActivity.class,
                new Intent(app(), CustomDialogActivity.class).putExtra("id", "-1"));
        click(dialog, R.id.liji);
        shadowOf(dialog.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visible(dialog, R.id.line1));
    }
}
