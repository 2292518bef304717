/*
 * Tests paying an extra-fee order from the home screen. The test server gets an unpaid order for a
 * certified user, and home is idled until it shows a pay prompt. Accepting the prompt opens
 * ExtraPayActivity, where the amounts, the WeChat and Alipay attempts, the loading dialog and
 * refused connections are checked.
 */
package com.symevel.bcrent.rent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.rent.ExtraPayActivity;
import com.symevel.bcrent.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ExtraPayTest extends AppTest {

    /** Opens home, accepts its prompt to pay the unpaid extra fee and returns the pay screen. */
    private static ExtraPayActivity openFromHome() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // Two seconds of main-looper time let any delayed work on home show the prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.go_2_pay), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return start(ExtraPayActivity.class, awaitStarted(ExtraPayActivity.class));
    }

    @Test
    public void homeOffersTheUnpaidExtraFeeAndPaysItByWeChatOrAlipay() throws Exception {
        String mobile = certifiedUser();
        // The amounts 120, 80 and 15.5 sum to 215.50, and the reduction of 50 leaves 165.50 as the
        // real amount.
        String orderId = server.state().addExtraOrder(mobile, 120, 80, 15.5);
        server.state().reduce(orderId, 50);
        ExtraPayActivity extra = openFromHome();
        assertEquals("120.00", text(extra, R.id.tv_extra_pay_fix));
        assertEquals("80.00", text(extra, R.id.tv_extra_pay_sos));
        assertEquals("15.50", text(extra, R.id.tv_extra_pay_wu));
        assertEquals("215.50", text(extra, R.id.tv_extra_pay_total_amount));
        assertEquals("165.50", text(extra, R.id.tv_extra_pay_real_amount));

        // WeChat is chosen by default, so the first confirm leads to WXPayEntryActivity.
        click(extra, R.id.tv_extra_pay_confirm);
        WXPayEntryActivity weChat = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        assertEquals("支付已取消", text(weChat, R.id.tv_pay_result));

        click(extra, R.id.cb_extra_alipay);
        click(extra, R.id.tv_extra_pay_confirm);
        AliPayResultEntryActivity ali = start(AliPayResultEntryActivity.class,
                awaitStarted(AliPayResultEntryActivity.class));
        assertEquals("支付失败", text(ali, R.id.tv_pay_result));

        // Neither attempt pays the order, so it is still first in the status "0" list.
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("status", "0");
        assertEquals(orderId, api().extraOrder(token(), unpaid).blockingFirst().getData().getList().get(0).getId());
    }

    @Test
    public void aPaymentThatCannotStartSaysWhyAndLeavesNoLoading() throws Exception {
        String mobile = certifiedUser();
        server.state().addExtraOrder(mobile, 120, 80, 15.5);
        ExtraPayActivity extra = openFromHome();
        // Two shows followed by one hide must leave no loading dialog visible.
        extra.showLoading();
        extra.showLoading();
        extra.hideLoading();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // Binding port 0 and then closing the socket gives a local port with nothing listening, so
        // the connection is refused and the snackbar reads 无法连接服务器.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        RetrofitClient.setHOST("127.0.0.1", String.valueOf(closed.getLocalPort()));
        try {
            click(extra, R.id.tv_extra_pay_confirm);
            awaitSnackbar(extra, "无法连接服务器");
            // Five seconds of looper time let the first snackbar clear before the Alipay attempt
            // waits for its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            click(extra, R.id.cb_extra_alipay);
            click(extra, R.id.tv_extra_pay_confirm);
            awaitSnackbar(extra, "无法连接服务器");
        } finally {
            // Restored in finally, so later tests reach the test server again even if an assertion
            // fails.
            RetrofitClient.setHOST("127.0.0.1", String.valueOf(server.getPort()));
        }
    }
}
