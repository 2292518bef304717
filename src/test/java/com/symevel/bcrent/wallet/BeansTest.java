/*
 * Tests of the wallet's bean screens: topping up gold beans through WeChat and Alipay, and the
 * bean history lists with their totals. Top-ups go through the personal centre into
 * MineCapitalActivity; the app saves each top-up order id in the "TKRent" preferences, which the
 * test reads back and marks paid on the fake server to stand in for the payment provider. The
 * history test builds its data with WalletSetupBase's topUp and paidRental and then checks totals,
 * pagination, refresh and tab switching in MineBeanActivity.
 */
package com.symevel.bcrent.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.ui.activity.MineBeanActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class BeansTest extends WalletSetupBase {

    private static String savedOrderId() {
        // Returns null until the app has stored a top-up order.
        return app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("orderid", null);
    }

    @Test
    public void topUpOnTheBeanTabOrdersTheChosenAmountAndPays() throws Exception {
        signUp(null);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.tbr_personal_mine_capital);
        ActivityController<MineCapitalActivity> controller =
                Robolectric.buildActivity(MineCapitalActivity.class, awaitStarted(MineCapitalActivity.class)).setup();
        final MineCapitalActivity capital = controller.get();
        click(capital, R.id.tv_capital_bean_100);
        assertEquals("¥ 100", text(capital, R.id.tv_capital_amount));
        click(capital, R.id.cb_capital_wcpay);
        click(capital, R.id.tv_capital_pay);

        WXPayEntryActivity result = start(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
        assertEquals("支付已取消", text(result, R.id.tv_pay_result));
        String wechatOrder = savedOrderId();
        server.state().markPaid(wechatOrder);
        // Cycling through pause, stop, restart and resume makes the screen reload the balance
        // after the order was marked paid on the server.
        controller.pause().stop().restart().start().resume();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100.00".equals(text(capital, R.id.tv_mine_capital_gold));
            }
        });

        click(capital, R.id.tv_capital_bean_50);
        click(capital, R.id.cb_capital_alipay);
        click(capital, R.id.tv_capital_pay);
        Intent alipay = awaitStarted(AliPayResultEntryActivity.class);
        assertEquals("支付失败", alipay.getStringExtra("result"));
        // Each payment creates a new order, and the saved "orderid" is overwritten with the Alipay
        // one.
        assertNotEquals(wechatOrder, alipay.getStringExtra("id"));
        assertEquals(alipay.getStringExtra("id"), savedOrderId());
        server.state().markPaid(savedOrderId());
    }

    @Test
    public void beanHistoryShowsTotalsTopUpsAndConsumption() throws Exception {
        certifiedUser();
        // Twenty-one top-ups of 10 give 210 gold beans and one more history row than the first
        // page shows.
        for (int i = 0; i < 21; i++) {
            topUp(10);
        }
        ReturnDataVo rental = paidRental();
        double spent = Double.parseDouble(rental.getOrderAmount());

        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.tbr_mine_beans);
        MineBeanActivity beans = start(MineBeanActivity.class, awaitStarted(MineBeanActivity.class));
        RecyclerView list = (RecyclerView) beans.findViewById(R.id.rv_topup_history);
        awaitRows(list, 20);
        // The balance after paying the rental, e.g. 210 - 3.5 is "206.50"; Locale.US keeps "." as
        // the decimal point.
        assertEquals(String.format(java.util.Locale.US, "%.2f", 210 - spent), text(beans, R.id.tv_beans_gold_use));
        assertEquals(rental.getOrderAmount(), text(beans, R.id.tv_beans_gold_trace));
        assertEquals("0.00", text(beans, R.id.tv_beans_silver_use));
        assertEquals("0.00", text(beans, R.id.tv_beans_silver_trace));
        assertEquals("10.00", cell(list, 0, R.id.tv_item_topup_history_gold));
        assertEquals("0.00", cell(list, 0, R.id.tv_item_topup_history_silver));

        // Scrolling far past the end loads the next page, which adds the 21st row.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitRows(list, 21);
        // Refreshing goes back to only the first page of 20 rows.
        beans.onRefresh();
        awaitRows(list, 20);

        click(beans, R.id.ll_beans_consume_history);
        // The consumption tab lists the single paid rental, showing its order amount in the gold
        // column.
        awaitRows(list, 1);
        assertEquals(rental.getOrderAmount(), cell(list, 0, R.id.tv_item_topup_history_gold));
        click(beans, R.id.ll_beans_topup_history);
        awaitRows(list, 20);
    }
}
