/*
 * The launcher map must mark the device and each nearby car, fit the camera around them, and check
 * that the car-pool form is complete. Marker positions and icons are compared with a car list
 * fetched directly from the API for the same coordinates. Icons are matched by bitmap size. The
 * car-pool test signs in a certified user, then submits the form first incomplete and then
 * complete.
 */
package com.symevel.bcrent.cars;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class CarsNearMeTest extends AppTest {

    @Test
    public void launcherMarksTheCarsNearTheDevice() throws Exception {
        IndexActivity activity = start(IndexActivity.class);
        final AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        locate(29.8134, 121.5630);
        // More than one marker means the cars have been added next to the device marker.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getMapScreenMarkers().size() > 1;
            }
        });
        Map<String, String> near = new HashMap<>();
        near.put("userLatitude", "29.8134");
        // The longitude is written 121.563, the form Java's Double toString gives for 121.5630.
        near.put("userLongitude", "121.563");
        List<CarListItemVo> cars = api().getCarList(near).blockingFirst().getData().getList();
        List<Marker> markers = map.getMapScreenMarkers();
        // The first marker is the device, followed by one per car in the list's order.
        assertEquals(1 + cars.size(), markers.size());
        assertEquals(new LatLng(29.8134, 121.5630), markers.get(0).getPosition());
        assertIcon(R.mipmap.ic_location, markers.get(0));
        LatLngBounds.Builder span = new LatLngBounds.Builder().include(markers.get(0).getPosition());
        for (int i = 0; i < cars.size(); i++) {
            Marker car = markers.get(i + 1);
            assertEquals(new LatLng(Double.parseDouble(cars.get(i).getLatitude()), Double.parseDouble(cars.get(i).getLongitude())),
                    car.getPosition());
            assertIcon(R.mipmap.ic_car_normal, car);
            span.include(car.getPosition());
        }
        LatLngBounds bounds = span.build();
        // The camera target is the middle of the box around all markers: latitudes from 29.81 to
        // 29.82 give 29.815.
        assertEquals((bounds.southwest.latitude + bounds.northeast.latitude) / 2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals((bounds.southwest.longitude + bounds.northeast.longitude) / 2, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void carPoolNeedsStartEndAndCount() throws Exception {
        certifiedUser();
        final IndexActivity activity = start(IndexActivity.class);
        click(activity, R.id.text_share);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_share).getVisibility());
        type(activity, R.id.start, "天童南路");
        type(activity, R.id.end, "万达广场");
        // The button is pressed again on every poll until the incomplete-form tip appears, since
        // the count is still empty.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(activity, R.id.btn_sure);
                return "请把信息填写完整".equals(snackbar(activity));
            }
        });
        type(activity, R.id.count, "2");
        click(activity, R.id.btn_sure);
        awaitSnackbar(activity, "请静心等待拼车");
        // A successful request swaps the share panel for the use panel.
        assertEquals(View.GONE, activity.findViewById(R.id.line_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line_use).getVisibility());
    }

    /**
     * The icons are matched by size, as the bitmap's width and height must equal the resource's
     * intrinsic size.
     */
    private static void assertIcon(int resId, Marker marker) {
        Drawable icon = app().getDrawable(resId);
        Bitmap bitmap = marker.getOptions().getIcon().getBitmap();
        assertEquals(icon.getIntrinsicWidth(), bitmap.getWidth());
        assertEquals(icon.getIntrinsicHeight(), bitmap.getHeight());
    }
}
