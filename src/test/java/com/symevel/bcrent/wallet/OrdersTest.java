/*
 * Checks the orders and violations screens that the personal centre opens, against the server's
 * data for a fresh certified user. Each test first builds its data through the API helpers: a
 * gold-bean top-up, paid rentals and a picked-up car. It then clicks the personal-centre row,
 * builds the activity from the intent that click started, and reads list rows with cell. The last
 * test swaps RxJava's io scheduler for a TestScheduler, so the violations request finishes only
 * after the screen is destroyed. It then checks that no rows appear.
 */
package com.symevel.bcrent.wallet;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.ui.activity.PeccancyActivity;
import com.symevel.bcrent.ui.activity.rent.OrdersActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends WalletSetupBase {

    @Test
    public void ordersTabsListTheUsersRentalsByStatus() throws Exception {
        certifiedUser();
        // Gives paidRental gold beans to pay its bill with.
        topUp(100);
        // The finished rental is looked up later under the done tab, and its bill is the expected
        // row there.
        ReturnDataVo done = paidRental();
        // A second car is picked up but not unlocked, so the first tab lists it as waiting for
        // pick-up.
        RentResultDataVo current = pickUp();

        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.tbr_personal_orders);
        // The activity is built with the intent the click started, so it gets the same extras the
        // app passed.
        OrdersActivity orders = start(OrdersActivity.class, awaitStarted(OrdersActivity.class));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_order_list);
        // awaitRows polls until the adapter holds exactly one row.
        awaitRows(list, 1);
        assertEquals(current.getOrderNO(), cell(list, 0, R.id.tv_order_no));
        assertEquals("等待取车", cell(list, 0, R.id.tv_order_status));
        assertEquals(current.getChepaiNO(), cell(list, 0, R.id.tv_order_plate));

        click(orders, R.id.ll_orders_ing);
        // An empty list looks the same before and after loading, so this waits for the refresh to
        // end rather than for a row count.
        awaitLoaded((SwipeRefreshLayout) orders.findViewById(R.id.srl_order_list));
        assertEquals(0, list.getAdapter().getItemCount());
        // Sends the unlock command, which moves the picked-up order into the in-progress tab.
        unlock();
        // Reloads by calling the refresh callback directly instead of swiping.
        orders.onRefresh();
        awaitRows(list, 1);
        assertEquals(current.getOrderNO(), cell(list, 0, R.id.tv_order_no));
        assertEquals("进行中", cell(list, 0, R.id.tv_order_status));

        click(orders, R.id.ll_orders_done);
        awaitRows(list, 1);
        assertEquals("已完成", cell(list, 0, R.id.tv_order_status));
        assertEquals(done.getTotalTime(), cell(list, 0, R.id.tv_order_time));
        assertEquals(done.getMileage(), cell(list, 0, R.id.tv_order_meliage));
        assertEquals(done.getOrderAmount(), cell(list, 0, R.id.tv_order_gold_beans));
        // The bill was paid entirely in gold beans, so silver beans and WeChat show 0.00 and the
        // total equals the gold amount.
        assertEquals("0.00", cell(list, 0, R.id.tv_order_silver_beans));
        assertEquals("0.00", cell(list, 0, R.id.tv_order_wechat));
        assertEquals(done.getOrderAmount(), cell(list, 0, R.id.tv_order_total_pay));
        assertFalse(cell(list, 0, R.id.tv_order_start_time).isEmpty());
        assertFalse(cell(list, 0, R.id.tv_order_end_time).isEmpty());
        // Returns the car that is still in use, closing the user's open rental.
        giveBack();
    }

    @Test
    public void violationsOfTheUsersCarsShowUnderCurrentAndHistory() throws Exception {
        String mobile = certifiedUser();
        topUp(100);
        // Only car 1 is rented; the rows asserted below are those of its plate, 浙B·D1001.
        paidRental("1");

        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.tbr_personal_peccancy);
        PeccancyActivity peccancy = start(PeccancyActivity.class, awaitStarted(PeccancyActivity.class));
        RecyclerView list = (RecyclerView) peccancy.findViewById(R.id.rv_peccancy_list);
        awaitRows(list, 1);
        assertEquals("浙B·D1001", cell(list, 0, R.id.tv_peccancy_plate));
        assertEquals("未处理", cell(list, 0, R.id.tv_peccancy_status));
        // The name column holds the user's mobile number, which certifiedUser returned.
        assertEquals(mobile, cell(list, 0, R.id.tv_peccancy_name));
        assertEquals("2018-03-02 09:15:00", cell(list, 0, R.id.tv_peccancy_time));
        assertEquals("宁波市鄞州区天童南路", cell(list, 0, R.id.tv_peccancy_addr));
        assertEquals("1039", cell(list, 0, R.id.tv_peccancy_code));
        assertEquals("机动车违反规定停放", cell(list, 0, R.id.tv_peccancy_act));
        assertEquals("0", cell(list, 0, R.id.tv_peccancy_score));
        assertEquals("150", cell(list, 0, R.id.tv_peccancy_amount));

        // The history tab lists a handled violation with its own act, points and fine.
        click(peccancy, R.id.ll_peccancy_history);
        awaitRows(list, 1);
        assertEquals("已处理", cell(list, 0, R.id.tv_peccancy_status));
        assertEquals("超过规定时速未达20%", cell(list, 0, R.id.tv_peccancy_act));
        assertEquals("3", cell(list, 0, R.id.tv_peccancy_score));
        assertEquals("200", cell(list, 0, R.id.tv_peccancy_amount));
    }

    @Test
    public void violationsArrivingAfterTheScreenClosedAreDropped() throws Exception {
        certifiedUser();
        topUp(100);
        paidRental("1");
        // The request is held until the screen is gone.
        TestScheduler io = new TestScheduler();
        // Work scheduled on Schedulers.io() now waits in the TestScheduler until triggerActions
        // runs it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // setup runs create, start and resume, so the request is issued but stays queued.
            ActivityController<PeccancyActivity> controller = Robolectric.buildActivity(PeccancyActivity.class).setup();
            RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.rv_peccancy_list);
            // The screen is destroyed before the request is allowed to run.
            controller.pause().stop().destroy();
            // Runs the held request; idling the main looper then delivers any callbacks it posted.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // Restores the real io scheduler even when an assertion fails, so later tests are not
            // left with queued work.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
