/*
 * End-to-end Robolectric tests of paying for a rental: each test builds a trip through the app's
 * API client, opens the pay screen, result screens or comment screen, and checks them against
 * fresh API replies and the fake server's state. The static helpers are shared with other tests in
 * the package: startTrip and returnedTrip make orders in a set state, showBill waits for the bill
 * to load, and confirmPay and clickInPopup press the confirm buttons in the app's popup windows.
 * Assertions read the server only after the UI step has settled.
 */
package com.symevel.bcrent.rent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.CarItemVo;
import com.symevel.bcrent.model.rent.dtl.OrderDtlDataVo;
import com.symevel.bcrent.ui.activity.CommentActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.PayResultActivity;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class RentPayTest extends AppTest {
    private ActivityController<ControlActivity> control;

    @After
    public void stopControl() {
        if (control != null) {
            control.destroy();
        }
    }

    @Test
    public void returningTheCarOpensPayWithTheServersFees() throws Exception {
        certifiedUser();
        String orderId = startTrip();
        control = Robolectric.buildActivity(ControlActivity.class).setup();
        // Returning the car from the control screen needs a second confirm in the return-tips
        // popup before the pay screen is started.
        click(control.get(), R.id.ll_return_car);
        clickInPopup(R.id.tv_dialog_return_tips_confirm);
        PayActivity pay = start(PayActivity.class, awaitStarted(PayActivity.class));

        // The bill is fetched after the screen is shown, so every field the screen prints is
        // compared with the server's own values for the same order.
        OrderDtlDataVo bill = api().orderDtl(token(), orderId).blockingFirst().getData();
        assertEquals(bill.getOrderAmount(), text(pay, R.id.tv_pay_total_amount));
        assertEquals(bill.getTimeAmount() + " 元", text(pay, R.id.tv_pay_time_amount));
        assertEquals(bill.getTotalTime(), text(pay, R.id.tv_pay_time));
        assertEquals("行驶里程 " + bill.getMileage() + " 公里", text(pay, R.id.tv_pay_mileage));
        // The trip status reads "4" once the car is returned, and stays "4" until the order is
        // paid.
        assertEquals("4", api().getTrip(token()).blockingFirst().getData().getStatus());
    }

    @Test
    public void silverBeansThatCoverTheTotalPayByBalance() throws Exception {
        String mobile = certifiedUser();
        // The first user's token is kept before signUp, and useToken writes it back into the app's
        // preferences, so the bill and balance below belong to that user.
        String token = token();
        signUp(mobile);
        useToken(token);
        String orderId = returnedTrip();
        final PayActivity pay = showBill(orderId);
        String total = text(pay, R.id.tv_pay_total_amount);
        // With enough silver beans the whole total is shown against them, no gold beans are used
        // and the real amount is "0.00".
        assertEquals(total + " 元", text(pay, R.id.tv_pay_silver_beans));
        assertEquals("0.00 (余额: 0.00 元)", text(pay, R.id.tv_pay_gold_beans));
        assertEquals("0.00", text(pay, R.id.tv_pay_real_amount));

        confirmPay(pay);
        awaitSnackbar(pay, "支付成功");
        assertEquals(orderId, awaitStarted(PayResultActivity.class).getStringExtra("orderid"));
        // The expected balance assumes the account held 10 silver beans before paying; for a total
        // of "3.50" this is money(6.5), which is "6.50".
        assertEquals(money(10 - Double.parseDouble(total)),
                api().getProfile(token).blockingFirst().getData().getSilverBeans());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        certifiedUser();
        String orderId = returnedTrip();
        PayActivity pay = showBill(orderId);
        // Without enough beans the real amount to pay equals the full total.
        assertEquals(text(pay, R.id.tv_pay_total_amount), text(pay, R.id.tv_pay_real_amount));

        confirmPay(pay);
        // The WeChat result screen is started without a payment reply in its intent, so it reports
        // the payment as cancelled.
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        assertEquals("支付已取消", text(weChat, R.id.tv_pay_result));

        // Ticking the Alipay box switches the method, so the second confirm starts the Alipay
        // result screen instead of WeChat.
        click(pay, R.id.cb_pay_alipay);
        confirmPay(pay);
        AliPayResultEntryActivity ali = start(AliPayResultEntryActivity.class,
                awaitStarted(AliPayResultEntryActivity.class));
        assertEquals("支付失败", text(ali, R.id.tv_pay_result));
        // Neither failed payment changes the order, which is still in the returned state.
        assertEquals("4", api().getTrip(token()).blockingFirst().getData().getStatus());
    }

    @Test
    public void payResultGivesTheRewardAndTakesAComment() throws Exception {
        String mobile = certifiedUser();
        String token = token();
        signUp(mobile);
        useToken(token);
        String orderId = returnedTrip();
        confirmPay(showBill(orderId));
        final PayResultActivity result = start(PayResultActivity.class, awaitStarted(PayResultActivity.class));
        // The reward amount loads after the screen opens, so the test waits for it before tapping
        // the claim button.
        awaitText(result, R.id.tv_balance_pay_beans_amount, "1银豆");
        String silver = api().getProfile(token).blockingFirst().getData().getSilverBeans();

        click(result, R.id.tv_balance_pay_beans);
        awaitSnackbar(result, "领取成功！");
        assertEquals(money(Double.parseDouble(silver) + 1),
                api().getProfile(token).blockingFirst().getData().getSilverBeans());

        click(result, R.id.tv_balance_comment);
        CommentActivity comment = start(CommentActivity.class, awaitStarted(CommentActivity.class));
        type(comment, R.id.edt_comment_content, "车很干净");
        click(comment, R.id.tv_submit);
        awaitSnackbar(comment, "提交成功");
        // The comment screen's request reaches the fake server's "complain" report, whose fields
        // carry the order id and the typed text.
        Map<String, String> sent = server.state().lastReport("complain");
        assertEquals(orderId, sent.get("orderId"));
        assertEquals("车很干净", sent.get("comment"));
    }

    @Test
    public void paidWeChatAndAlipayResultsGiveTheReward() throws Exception {
        certifiedUser();
        String orderId = returnedTrip();
        confirmPay(showBill(orderId));
        // The app's own WeChat launch is consumed here so the hand-built intent below is the one
        // under test.
        awaitStarted(WXPayEntryActivity.class);
        // The order is marked paid on the server first; the result screens check the order, and a
        // result that says paid shows the reward only when the server agrees.
        server.state().markPaid(orderId);
        PayResp paid = new PayResp();
        Bundle extras = new Bundle();
        // A fresh PayResp is written into the bundle as the WeChat SDK would deliver it, so the
        // entry activity reads it as a reply.
        paid.toBundle(extras);
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class,
                new Intent(app(), WXPayEntryActivity.class).putExtras(extras));
        assertEquals("支付成功", text(weChat, R.id.tv_pay_result));
        awaitText(weChat, R.id.tv_wx_pay_beans_amount, "1银豆");
        click(weChat, R.id.tv_wx_pay_beans);
        awaitSnackbar(weChat, "领取成功！");
        click(weChat, R.id.tv_wc_comment);
        assertEquals(orderId, awaitStarted(CommentActivity.class).getStringExtra("orderid"));

        String second = returnedTrip();
        server.state().markPaid(second);
        // The Alipay result screen takes the order id, the order type and the result text directly
        // as extras.
        AliPayResultEntryActivity ali = start(AliPayResultEntryActivity.class,
                new Intent(app(), AliPayResultEntryActivity.class).putExtra("id", second)
                        .putExtra("ordertype", "rent").putExtra("result", "支付成功"));
        assertEquals("支付成功", text(ali, R.id.tv_pay_result));
        awaitText(ali, R.id.tv_wx_pay_beans_amount, "1银豆");
        click(ali, R.id.tv_wx_pay_beans);
        awaitSnackbar(ali, "领取成功！");
        click(ali, R.id.tv_wc_comment);
        assertEquals(second, awaitStarted(CommentActivity.class).getStringExtra("orderid"));
    }

    private static PayActivity showBill(String orderId) throws Exception {
        PayActivity pay = start(PayActivity.class, new Intent(app(), PayActivity.class).putExtra("id", orderId));
        // The bill arrives asynchronously; waiting for the total to match the server's order
        // amount means every other field has loaded too.
        awaitText(pay, R.id.tv_pay_total_amount,
                api().orderDtl(token(), orderId).blockingFirst().getData().getOrderAmount());
        return pay;
    }

    private static void confirmPay(PayActivity pay) {
        // The pay button only opens a confirm popup; the payment starts from its confirm button.
        click(pay, R.id.tv_pay_confirm);
        clickInPopup(R.id.tv_dialog_pay_confirm_confirm);
    }

    /** Rents a free car and starts using it, through the app's API client; returns the order id. */
    static String startTrip() {
        // Parks "1" to "3" are tried in order and the first car of the first park with any car is
        // rented, so the order id belongs to a trip already in use.
        for (String park : new String[]{"1", "2", "3"}) {
            Map<String, String> query = new HashMap<>();
            query.put("carParkId", park);
            List<CarItemVo> cars = api().getCars(query).blockingFirst().getData().getList();
            if (!cars.isEmpty()) {
                Map<String, String> rent = new HashMap<>();
                rent.put("carId", cars.get(0).getId());
                rent.put("carParkId", park);
                String orderId = api().rentCar(token(), rent).blockingFirst().getData().getOrderId();
                api().useCar(token()).blockingFirst();
                return orderId;
            }
        }
        // fail throws, so the null return after it is never reached.
        fail("no free car");
        return null;
    }

    static String returnedTrip() {
        // The car is returned through the API without the UI, leaving an order that is ready to
        // pay.
        String orderId = startTrip();
        api().carReturn(token()).blockingFirst();
        return orderId;
    }

    static void clickInPopup(int id) {
        // Robolectric keeps only the latest popup window, so this clicks in whichever popup the
        // app opened last.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller makes its next
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void awaitText(final android.app.Activity activity, final int id, final String expected) throws Exception {
        // Polls through AppTest's await, since the view text is set only when an asynchronous
        // reply arrives.
        await(() -> expected.equals(text(activity, id)));
    }

    private static void useToken(String token) {
        // commit rather than apply writes the preference at once, before the next screen reads the
        // token.
        app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).edit().putString("App-Token", token).commit();
    }

    private static String money(double value) {
        // Locale.US keeps the decimal point as "." whatever the default locale is, and "%.2f"
        // rounds to two places, so 6.5 becomes "6.50".
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
