/*
 * The park picker is exercised through its map, its list, the result it returns to home, the
 * panorama and navigation screens, car delivery bookings and the no-car reminder. A test starts
 * the site screen, waits for the four parks to load, then selects a row by scrolling to it and
 * reading its name. The picker's result is handed back to home by hand, and in one test home's
 * lifecycle is driven step by step. The server's state is read back to confirm bookings and
 * reminders, and one test points the network client at a closed port and then restores it.
 */
package com.symevel.bcrent.cars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.PanoramaActivity;
import com.symevel.bcrent.ui.activity.amap.NaviActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.ui.activity.rent.SiteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarParksTest extends CarsTest {

    @Test
    public void chosenParkGoesBackToHome() throws Exception {
        final HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tv_title);
        Intent request = awaitStarted(SiteActivity.class);
        // The location fix is set before the picker starts, so its first location update can be
        // seen in the preferences.
        locate(29.8091, 121.5556);
        final SiteActivity site = start(SiteActivity.class, request);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "29.8091".equals(app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("lat", ""));
            }
        });
        assertEquals("121.5556", app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("lon", ""));
        awaitParks(site);

        AMap map = ((MapView) site.findViewById(R.id.site_map_view)).getMap();
        List<String> marks = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            marks.add(marker.getTitle() + " " + marker.getSnippet());
        }
        List<String> expected = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        query.put("page", "1");
        query.put("pageSize", "20");
        // The expected marker labels come from the same first page of 20 parks, so markers must
        // appear in the API's order.
        for (CarParkItemVo park : api().getCarPark(query).blockingFirst().getData().getList()) {
            expected.add(park.getName() + " 共 " + park.getExcessCars() + " 辆可用");
        }
        assertEquals(expected, marks);
        assertEquals(Arrays.asList("天童南路停车场", "万达广场停车场", "科技园停车场", "东部新城停车场"), titles(map));
        assertEquals("东部新城停车场 共 0 辆可用", marks.get(3));
        // There is one polygon per park, and the fourth park's outline has no points.
        assertEquals(4, map.getPolygons().size());
        List<LatLng> outline = map.getPolygons().get(2).getPoints();
        assertEquals(4, outline.size());
        assertEquals(29.8087, outline.get(0).latitude, 1e-9);
        assertEquals(121.5551, outline.get(0).longitude, 1e-9);
        assertEquals(0, map.getPolygons().get(3).getPoints().size());

        // Selecting a row fills in the name and address and moves the camera to the park's
        // coordinates.
        row(site, "科技园停车场").performClick();
        assertEquals("科技园停车场", text(site, R.id.tv_site_name));
        assertEquals("浙江省宁波市海曙区望春路100号", text(site, R.id.tv_site_addr));
        assertEquals(29.8090, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.5555, map.getCameraPosition().target.longitude, 1e-9);

        click(site, R.id.tv_site_confirm);
        assertTrue(site.isFinishing());
        Intent result = shadowOf(site).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(site).getResultCode());
        // The confirm result carries the chosen park's id, 3 for this park.
        assertEquals("3", result.getStringExtra("id"));
        // The result is not routed automatically, so the request intent and result are passed to
        // home explicitly.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(home.findViewById(R.id.cv_home_cars)).contains("浙B·D3001  纯电动 续航200公里  正常");
            }
        });
        assertEquals("科技园停车场", text(home, R.id.tv_title));
        // Four lines mean this park lists exactly one car.
        assertEquals(4, texts(home.findViewById(R.id.cv_home_cars)).size());
    }

    @Test
    public void chosenParkStaysOnTheFirstReturn() throws Exception {
        storeLocation("29.8091", "121.5556");
        // A controller is kept so the home screen can be paused, stopped, restarted and resumed in
        // a set order.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        await(() -> "科技园停车场".equals(text(home, R.id.tv_title)));
        click(home, R.id.tv_title);
        Intent request = awaitStarted(SiteActivity.class);
        // Home goes to the background while the picker is shown, as it would on a device.
        controller.pause().stop();
        SiteActivity site = start(SiteActivity.class, request);
        awaitParks(site);
        row(site, "万达广场停车场").performClick();
        click(site, R.id.tv_site_confirm);

        // Android's order on the return: onRestart, onStart, onActivityResult, onResume.
        controller.restart();
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(site).getResultIntent());
        controller.resume();
        final View cars = home.findViewById(R.id.cv_home_cars);
        await(() -> "万达广场停车场".equals(text(home, R.id.tv_title)) && texts(cars).toString().contains("浙B·D2001"));
        // One more second is waited so that any later reload which puts the nearest park back
        // would show before the final checks.
        final long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals("万达广场停车场", text(home, R.id.tv_title));
        assertTrue(texts(cars).toString().contains("浙B·D2001"));
    }

    @Test
    public void panoramaShowsTheSelectedPark() throws Exception {
        SiteActivity site = start(SiteActivity.class);
        awaitParks(site);
        row(site, "万达广场停车场").performClick();
        click(site, R.id.tv_site_panorama);
        final PanoramaActivity panorama = start(PanoramaActivity.class, awaitStarted(PanoramaActivity.class));
        assertEquals("万达广场停车场", text(panorama, R.id.tv_panorama_site_name));
        assertEquals("浙江省宁波市鄞州区四明中路999号", text(panorama, R.id.tv_panorama_site_addr));
        // The panorama image URL is the host followed by the park's image path.
        assertEquals(RetrofitClient.HOST + "img/park-2.png", panorama.getIntent().getStringExtra("url"));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) panorama.findViewById(R.id.iv_site_panorama)).getDrawable() != null;
            }
        });
    }

    @Test
    public void navigationLeadsToTheSelectedPark() throws Exception {
        SiteActivity site = start(SiteActivity.class);
        awaitParks(site);
        row(site, "科技园停车场").performClick();
        click(site, R.id.tv_site_navi);
        NaviActivity navi = start(NaviActivity.class, awaitStarted(NaviActivity.class));
        AMap map = ((MapView) navi.findViewById(R.id.map_navi)).getMap();
        // The navigation map holds a single marker at the selected park, and the camera centres on
        // it.
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(new LatLng(29.8090, 121.5555), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(29.8090, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.5555, map.getCameraPosition().target.longitude, 1e-9);

        ControlActivity control = start(ControlActivity.class);
        click(control, R.id.tbr_control_park_nav);
        Intent request = awaitStarted(SiteActivity.class);
        // Binding and closing a socket on port 0 yields a local port with nothing listening, so
        // every request from the next screen fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        RetrofitClient.setHOST("127.0.0.1", String.valueOf(closed.getLocalPort()));
        try {
            final SiteActivity offline = start(SiteActivity.class, request);
            // Any snackbar means the failed park load has been reported.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return snackbar(offline) != null;
                }
            });
            // With no park loaded, navigation must refuse with the missing-information tip.
            click(offline, R.id.tv_site_navi);
            awaitSnackbar(offline, "信息缺失,无法导航");
        } finally {
            // The host is put back to the test server's port even when an assertion fails, so
            // later tests can reach it.
            RetrofitClient.setHOST("127.0.0.1", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void carDeliveryIsBookedAndCancelled() throws Exception {
        // With no token, booking a delivery must report an expired login.
        SiteActivity guest = start(SiteActivity.class);
        awaitParks(guest);
        row(guest, "万达广场停车场").findViewById(R.id.tv_site_send).performClick();
        awaitSnackbar(guest, "登录过期，请重新登录");

        signUp(null);
        SiteActivity site = startSignedIn();
        row(site, "万达广场停车场").findViewById(R.id.tv_site_send).performClick();
        awaitSnackbar(site, "预约成功");

        // The screen is started again so the booking state is read from the server.
        site = startSignedIn();
        TextView send = row(site, "万达广场停车场").findViewById(R.id.tv_site_send);
        assertEquals("取消预约", send.getText().toString().trim());
        assertEquals("预约", ((TextView) row(site, "天童南路停车场").findViewById(R.id.tv_site_send)).getText().toString().trim());
        // The booked row's holder, recycled for another park while scrolling, and back.
        RecyclerView rows = site.findViewById(R.id.rv_site);
        RecyclerView.ViewHolder booked = rows.getChildViewHolder(row(site, "万达广场停车场"));
        send = booked.itemView.findViewById(R.id.tv_site_send);
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(booked, 0);
        // Position 0 is the first park, which is not booked, so the label must be reset and not
        // left from the booked park.
        assertEquals("预约", send.getText().toString().trim());
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(booked, 1);
        // After the holder is bound to position 1 again, clicking it must cancel the booking for
        // that park.
        send.performClick();
        awaitSnackbar(site, "取消成功");
    }

    @Test
    public void reminderIsSetForAParkWithNoFreeCars() throws Exception {
        String mobile = signUp(null);
        SiteActivity site = startSignedIn();
        row(site, "东部新城停车场").performClick();
        // Selecting a park with no free cars shows a dialog, and its set button asks for a
        // reminder.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_nocar_set).performClick();
        awaitSnackbar(site, "设置成功");
        // The server records one reminder for this user, for park id 4.
        assertEquals(Arrays.asList("4"), new ArrayList<>(server.state().reminderParkIds(mobile)));
    }

    /** Starts the site screen with the stored token and waits until the list and the profile are in. */
    private static SiteActivity startSignedIn() throws Exception {
        SiteActivity site = start(SiteActivity.class);
        awaitParks(site);
        // The wait is for the latest dialog to close, which marks the end of the signed-in load.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return site;
    }

    /**
     * Marker titles, in the map's screen order.
     */
    private static List<String> titles(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            out.add(marker.getTitle());
        }
        return out;
    }

    static void awaitParks(final SiteActivity site) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rows = site.findViewById(R.id.rv_site);
                // The list is ready only when the adapter holds exactly the four parks and at
                // least one row is laid out.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.getChildCount() > 0;
            }
        });
    }

    /** Scrolls the park list to the park's row, as the user would, and returns it. */
    static View row(SiteActivity site, String park) {
        RecyclerView rows = site.findViewById(R.id.rv_site);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Rows are created only when scrolled into view, so each position is scrolled to and
            // the looper idled before its holder is looked up.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (park.equals(((TextView) row.findViewById(R.id.tv_park_name)).getText().toString())) {
                return row;
            }
        }
        // No row with that name was found among the adapter's items.
        throw new AssertionError("no row " + park);
    }
}
