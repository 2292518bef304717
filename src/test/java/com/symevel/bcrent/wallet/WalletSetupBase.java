package com.symevel.bcrent.wallet;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Setup through the app's API client (rentals, top-ups) and reading rows of the app's lists. */
abstract class WalletSetupBase extends AppTest {
    /** Car id and its car park id, as in the stand-in's data. */
    private static final String[][] CARS = {{"1", "1"}, {"2", "1"}, {"3", "1"}, {"4", "2"}, {"5", "2"}, {"6", "3"}};

    /** Rents the first free car of those given (any car when none is given) and picks it up. */
    static RentResultDataVo pickUp(String... carIds) {
        for (String[] car : CARS) {
            if (carIds.length > 0 && !Arrays.asList(carIds).contains(car[0])) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("carId", car[0]);
            map.put("carParkId", car[1]);
            RentResultVo rent = api().rentCar(token(), map).blockingFirst();
            if (rent.status == 0) {
                assertEquals(0, api().useCar(token()).blockingFirst().status);
                return rent.getData();
            }
        }
        throw new AssertionError("no free car");
    }

    static void unlock() {
        Map<String, String> map = new HashMap<>();
        map.put("orderType", "lock");
        map.put("orderOper", "1");
        assertEquals(0, api().control(token(), map).blockingFirst().status);
    }

    static ReturnDataVo giveBack() {
        ReturnDataVo bill = api().carReturn(token()).blockingFirst().getData();
        assertNotNull(bill);
        return bill;
    }

    /** A rental returned and paid with gold beans; returns its bill. */
    static ReturnDataVo paidRental(String... carIds) {
        pickUp(carIds);
        unlock();
        ReturnDataVo bill = giveBack();
        Map<String, String> map = new HashMap<>();
        map.put("orderId", bill.getId());
        map.put("orderType", "ZC");
        map.put("payType", "1");
        map.put("silverBeans", "0");
        map.put("goldBeans", bill.getOrderAmount());
        assertEquals(0, api().balancePay(token(), map).blockingFirst().status);
        return bill;
    }

    /** A gold-bean top-up order, marked paid as the pay service would. */
    static void topUp(double beans) {
        server.state().markPaid(api().charge(token(), beans).blockingFirst().getData().getOrderId());
    }

    static void awaitRows(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    static void awaitLoaded(final SwipeRefreshLayout refresh) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
    }

    /** The text of a view in the row at the position of a list, scrolled into sight. */
    static String cell(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
