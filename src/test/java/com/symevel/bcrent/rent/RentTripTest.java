/*
 * Robolectric tests of renting, picking up, cancelling, resuming and remote-controlling a car, run
 * against the fake server behind AppTest. The tests drive the real activities by tapping views,
 * then either follow the intent each screen starts into the next activity or call the API client
 * directly to read the server's view of the trip. Several waits tap a view again and again until
 * the wanted effect appears, because the screens act only after their asynchronous profile,
 * location or car data has arrived. The order of steps within a test follows the trip's states:
 * booked, then in use, then returned.
 */
package com.symevel.bcrent.rent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.status.CarStatusItemVo;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.ui.activity.CertifyDriverActivity;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.RentDialogActivity;
import com.symevel.bcrent.ui.activity.car.CarListActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.ui.activity.rent.OrderInfoActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentTripTest extends AppTest {
    /**
     * One fixed location is used both for the app's location and for the API car query, so the
     * list the app shows and the list the test reads are the same.
     */
    private static final double LAT = 29.8134, LON = 121.5630;

    private static RentResultDataVo trip() {
        // Returns null when the user has no current trip, which the cancel and empty-rent tests
        // assert.
        return api().getTrip(token()).blockingFirst().getData();
    }

    private static List<CarListItemVo> nearCars() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf gives "29.8134", the same text the launcher passes to the car list in its
        // "lat" extra.
        map.put("userLatitude", String.valueOf(LAT));
        map.put("userLongitude", String.valueOf(LON));
        return api().getCarList(map).blockingFirst().getData().getList();
    }

    /** Rents the nearest car as the app's rent request does and returns the reply. */
    private static RentResultDataVo rentNearest() {
        // Takes the first car of the list ordered for LAT and LON; the list must not be empty.
        CarListItemVo car = nearCars().get(0);
        Map<String, String> map = new HashMap<>();
        map.put("carId", car.getId());
        map.put("carParkId", car.getCarParkId());
        return api().rentCar(token(), map).blockingFirst().getData();
    }

    /** Confirms the rent dialog the activity asked for and hands its answer back. */
    private static void confirmRent(Activity from) {
        // Robolectric does not run started activities or deliver their results, so the request is
        // taken from the shadow, the dialog is started by hand, and its result is handed back with
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(RentDialogActivity.class.getName(), asked.intent.getComponent().getClassName());
        RentDialogActivity dialog = start(RentDialogActivity.class, asked.intent);
        click(dialog, R.id.tv_dialog_rent_confirm);
        // The dialog finishes itself once confirmed, which is what sets the result read below.
        assertTrue(dialog.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /** Taps the launcher's rent button until the profile is in and the rent dialog is asked for. */
    private static void tapRentUntilAsked(final IndexActivity index) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(index, R.id.test_car);
                // peek leaves the request queued, so confirmRent can still take it with
                // getNextStartedActivityForResult.
                return shadowOf(index).peekNextStartedActivityForResult() != null;
            }
        });
    }

    /** Opens the order screen the app started and checks it shows the new booked order; returns it. */
    private static RentResultDataVo assertShowsNewOrder(Intent orderIntent) throws Exception {
        OrderInfoActivity info = start(OrderInfoActivity.class, orderIntent);
        // Read straight after opening the screen; the booked trip has status "1" and the screen
        // must show its order number and plate.
        RentResultDataVo trip = trip();
        assertEquals("1", trip.getStatus());
        assertEquals(trip.getOrderNO(), text(info, R.id.tv_order_info_no));
        assertEquals(trip.getChepaiNO(), text(info, R.id.tv_order_info_plate));
        return trip;
    }

    private static Intent tapUntilStarted(final Activity activity, final int id, final Class<?> type) throws Exception {
        // A one-element array lets the anonymous Callable store the intent, since it can only
        // capture final locals.
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                // getNextStartedActivity removes each intent it returns, so intents to other
                // screens started by a tap are dropped and only one of the wanted class is kept.
                Intent next = shadowOf(app()).getNextStartedActivity();
                if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    private static boolean dialogShows(int messageId) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null-safe and requires the dialog to still be showing, so a dialog dismissed by
        // tapUntilDialog is not matched again.
        return dialog != null && dialog.isShowing()
                && app().getString(messageId).equals(shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void rentsACarFromTheCarList() throws Exception {
        certifiedUser();
        IndexActivity index = start(IndexActivity.class);
        locate(LAT, LON);
        // The car list is opened only once the app has a location, so the tap is repeated until it
        // starts CarListActivity.
        Intent list = tapUntilStarted(index, R.id.use_car, CarListActivity.class);
        assertEquals(String.valueOf(LAT), list.getStringExtra("lat"));

        CarListActivity cars = start(CarListActivity.class, list);
        final RecyclerView rv = (RecyclerView) cars.findViewById(R.id.rv_car_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows appear only after the car list reply arrives.
                return rv.getChildCount() > 0;
            }
        });
        String plate = nearCars().get(0).getChepaiNO();
        // findViewById returns the first match in the tree, which is the first row's plate; it
        // must match the first car the API lists for the same location.
        assertEquals(plate, text(cars, R.id.tv_car_plate));
        rv.getChildAt(0).findViewById(R.id.tv_car_rent).performClick();
        confirmRent(cars);
        assertEquals(plate, assertShowsNewOrder(awaitStarted(OrderInfoActivity.class)).getChepaiNO());
    }

    @Test
    public void rentsTheNearestCarFromTheLauncher() throws Exception {
        certifiedUser();
        final IndexActivity index = start(IndexActivity.class);
        String plate = nearCars().get(0).getChepaiNO();
        locate(LAT, LON);
        final AMap map = ((MapView) index.findViewById(R.id.map)).getMap();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rent button is tapped only after the map holds more than one on-screen
                // marker, that is, after cars near the location are drawn.
                return map.getMapScreenMarkers().size() > 1;
            }
        });
        tapRentUntilAsked(index);
        confirmRent(index);
        assertEquals(plate, assertShowsNewOrder(awaitStarted(OrderInfoActivity.class)).getChepaiNO());
    }

    @Test
    public void confirmingBeforeAnyCarIsListedRentsNothing() throws Exception {
        certifiedUser();
        IndexActivity index = start(IndexActivity.class);
        tapRentUntilAsked(index);
        // No location was given, so the launcher has no car to rent when its dialog is confirmed.
        confirmRent(index);
        // Lets any request the confirm posted run before checking that no trip exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(trip());
    }

    @Test
    public void rentsTheShownCarFromHome() throws Exception {
        certifiedUser();
        final HomeActivity home = start(HomeActivity.class);
        final PopupWindow[] popup = new PopupWindow[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(home, R.id.tv_rent_car);
                // The rent popup appears only once the screen's data has loaded, so the tap is
                // repeated until it is showing.
                popup[0] = shadowOf(app()).getLatestPopupWindow();
                return popup[0] != null && popup[0].isShowing();
            }
        });
        // The carousel text is read before confirming, while it still shows the car that is
        // rented.
        String carousel = texts(home.findViewById(R.id.cv_home_cars));
        popup[0].getContentView().findViewById(R.id.tv_dialog_rent_confirm).performClick();
        RentResultDataVo trip = assertShowsNewOrder(awaitStarted(OrderInfoActivity.class));
        assertEquals(text(home, R.id.tv_title), trip.getCarParkName());
        // The plate is followed by two spaces in the carousel's text.
        assertTrue(carousel.contains(trip.getChepaiNO() + "  "));
    }

    /**
     * Depth-first concatenation of every TextView's text, each ending in a newline; views that are
     * neither text views nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void rentingAsksForWhatIsMissing() throws Exception {
        IndexActivity index = start(IndexActivity.class);
        click(index, R.id.use_car);
        // With no user signed in, both rent buttons show only the login_first snackbar.
        assertEquals(app().getString(R.string.login_first), snackbar(index));
        click(index, R.id.test_car);
        assertEquals(app().getString(R.string.login_first), snackbar(index));

        signUp(null);
        // The client is kept so that the certify calls below use whichever token token() returns
        // at the time.
        ApiService api = api();
        index = start(IndexActivity.class);
        // A new user with nothing done gets the go_2_yajin dialog on the launcher and the snackbar
        // on Home.
        tapUntilDialog(index, R.id.use_car, R.string.go_2_yajin);
        tapUntilSnackbar(start(HomeActivity.class), R.id.tv_rent_car, "请先进行用户认证或等待认证通过");
        // Pays the cash pledge by marking its order paid on the fake server, which moves the
        // prompt on to go_2_auth.
        server.state().markPaid(api.cashPledge(token()).blockingFirst().getData().getOrderId());
        tapUntilDialog(start(IndexActivity.class), R.id.use_car, R.string.go_2_auth);
        api.postCetifyOne(token(), "userAuth", "10001", "a@b.cn", "wx1").execute();
        api.postCetifyTwo(token(), "userAuth1", new String[]{"f.jpg", "b.jpg", "h.jpg"}, "张三",
                "330203199001011234").execute();
        // After pledge and the first two certify steps, the launcher opens CertifyDriverActivity
        // for the driver step.
        tapUntilStarted(start(IndexActivity.class), R.id.test_car, CertifyDriverActivity.class);

        // A second new user finishes all three certify steps but pays no pledge, so the prompts go
        // back to the pledge dialog and snackbar.
        signUp(null);
        api.postCetifyOne(token(), "userAuth", "10001", "a@b.cn", "wx1").execute();
        api.postCetifyTwo(token(), "userAuth1", new String[]{"f.jpg", "b.jpg", "h.jpg"}, "张三",
                "330203199001011234").execute();
        api.postCetifyThree(token(), "userAuth2", "d.jpg").execute();
        tapUntilDialog(start(IndexActivity.class), R.id.test_car, R.string.go_2_yajin);
        tapUntilSnackbar(start(HomeActivity.class), R.id.tv_rent_car, "请先缴纳押金或免押申请或等待认证通过");
    }

    private static void tapUntilDialog(final Activity activity, final int id, final int messageId) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                return dialogShows(messageId);
            }
        });
        // Dismissing the dialog keeps it from matching the next dialogShows check.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    private static void tapUntilSnackbar(final Activity activity, final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, id);
                return text.equals(snackbar(activity));
            }
        });
    }

    @Test
    public void resumesTheTripByItsStatus() throws Exception {
        certifiedUser();
        PersonalCenterActivity pc = start(PersonalCenterActivity.class);
        // With no trip the route entry shows a snackbar and starts nothing.
        tapUntilSnackbar(pc, R.id.tv_route, "暂无进行中的行程");

        RentResultDataVo rent = rentNearest();
        pc = start(PersonalCenterActivity.class);
        // A booked trip opens OrderInfoActivity with the order id as its "id" extra.
        assertEquals(rent.getOrderId(), tapUntilStarted(pc, R.id.tv_route, OrderInfoActivity.class).getStringExtra("id"));

        api().useCar(token()).blockingFirst();
        pc = start(PersonalCenterActivity.class);
        // Once useCar has run, the same entry opens ControlActivity instead.
        tapUntilStarted(pc, R.id.tv_route, ControlActivity.class);

        start(HomeActivity.class);
        // Home checks for a trip in use after a delay; two seconds on the main looper let that
        // check and its dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShows(R.string.go_2_trip);
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(ControlActivity.class);

        api().carReturn(token()).blockingFirst();
        pc = start(PersonalCenterActivity.class);
        // A returned trip opens PayActivity for the same order.
        assertEquals(rent.getOrderId(), tapUntilStarted(pc, R.id.tv_route, PayActivity.class).getStringExtra("id"));
    }

    @Test
    public void picksUpTheCar() throws Exception {
        certifiedUser();
        RentResultDataVo rent = rentNearest();
        // The rent reply itself is passed as the "bean" extra, so the screen shows the order
        // without fetching it.
        Intent intent = new Intent(app(), OrderInfoActivity.class).putExtra("bean", rent);
        final OrderInfoActivity info = start(OrderInfoActivity.class, intent);
        assertEquals(rent.getOrderNO(), text(info, R.id.tv_order_info_no));
        assertEquals(rent.getCarParkName(), text(info, R.id.tv_order_info_park));
        assertEquals(rent.getChepaiNO(), text(info, R.id.tv_order_info_plate));
        assertEquals("15:00", text(info, R.id.cdtv_order_time));
        // The countdown starts at "15:00"; sixty seconds on the main looper take it to "14:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("14:00", text(info, R.id.cdtv_order_time));
        final ImageView panorama = (ImageView) info.findViewById(R.id.iv_order_info_panorama);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panorama.getDrawable() != null;
            }
        });

        click(info, R.id.ll_order_info_search);
        // The search command answers with the same command snackbar as the control commands.
        awaitSnackbar(info, "指令下发成功");

        click(info, R.id.tv_order_info_use);
        PopupWindow statement = shadowOf(app()).getLatestPopupWindow();
        assertTrue(statement.isShowing());
        // Using the car first shows a statement popup; confirming it starts ControlActivity and
        // sets the trip status to "2".
        statement.getContentView().findViewById(R.id.tv_dialog_statement_confirm).performClick();
        awaitStarted(ControlActivity.class);
        assertEquals("2", trip().getStatus());
    }

    @Test
    public void cancelsTheOrderBeforeUse() throws Exception {
        certifiedUser();
        RentResultDataVo rent = rentNearest();
        final OrderInfoActivity info = start(OrderInfoActivity.class,
                new Intent(app(), OrderInfoActivity.class).putExtra("id", rent.getOrderId()));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(info, R.id.tv_order_info_no).isEmpty();
            }
        });
        click(info, R.id.tv_order_info_cancel);
        awaitSnackbar(info, "取消成功");
        assertNull(trip());
        // The screen finishes itself after a delay following the cancel snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(info.isFinishing());
    }

    /** Sends a command once the last tip has gone, and waits for the reply's tip. */
    private static void command(Activity activity, int id) throws Exception {
        // Five seconds let the previous snackbar go, and assertNull proves it has, so
        // awaitSnackbar matches the reply to this command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(snackbar(activity));
        click(activity, id);
        awaitSnackbar(activity, "指令下发成功");
    }

    @Test
    public void leavingControlAtOnceShowsNoCoursePopup() throws Exception {
        // The whole lifecycle runs at once, before the screen's delayed popup would be shown.
        Robolectric.buildActivity(ControlActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow course = shadowOf(app()).getLatestPopupWindow();
        // No popup at all, or one not showing, both pass.
        assertTrue(course == null || !course.isShowing());
    }

    @Test
    public void controlsTheCar() throws Exception {
        certifiedUser();
        final RentResultDataVo rent = rentNearest();
        api().useCar(token()).blockingFirst();
        // Built through a controller so the finally block can destroy it and stop its running
        // views after the test.
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class).setup();
        try {
            final ControlActivity control = controller.get();
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rent.getChepaiNO().equals(text(control, R.id.tv_control_plate))
                            && !text(control, R.id.tv_control_total_amount).isEmpty();
                }
            });
            CarStatusItemVo status = api().carStatus(token()).blockingFirst().getData();
            assertEquals(status.getTotalAmount(), text(control, R.id.tv_control_total_amount));
            assertEquals(status.getCurrMileage(), text(control, R.id.tv_control_mileage));
            String[] shown = text(control, R.id.ct_control_time).split(":");
            // The timer reads "mm:ss", so "02:05" gives 2 * 60 + 5 = 125 seconds.
            long seconds = Long.parseLong(shown[0]) * 60 + Long.parseLong(shown[1]);
            // The server is read after the screen, so the shown time may be up to five seconds
            // behind the server's total seconds but never ahead.
            assertTrue(seconds <= Long.parseLong(status.getTotalSeconds()) && seconds >= Long.parseLong(status.getTotalSeconds()) - 5);
            assertEquals("在线", text(control, R.id.tv_control_online));
            assertEquals("发动机停止", text(control, R.id.tv_control_engine));
            assertEquals("车门已关", text(control, R.id.tv_control_door));
            assertEquals(app().getString(R.string.park_inside), text(control, R.id.tv_control_inside));
            assertEquals("防盗中", text(control, R.id.tv_control_defend));

            command(control, R.id.ll_control_unlock);
            click(control, R.id.tbr_control_refresh);
            // The status does not change by itself after a command; the refresh button is tapped
            // once and the test waits for the new value.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "已撤防".equals(text(control, R.id.tv_control_defend));
                }
            });
            // After unlocking, the in-park status switches to park_outside as well.
            assertEquals(app().getString(R.string.park_outside), text(control, R.id.tv_control_inside));

            command(control, R.id.ll_control_lock);
            click(control, R.id.tbr_control_refresh);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "防盗中".equals(text(control, R.id.tv_control_defend));
                }
            });

            command(control, R.id.ll_control_find);
        } finally {
            controller.destroy();
        }
    }
}
