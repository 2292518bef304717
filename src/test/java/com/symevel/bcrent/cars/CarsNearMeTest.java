package com.symevel.bcrent.cars;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.ui.activity.IndexActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarsNearMeTest extends AppTest {

    @Test
    public void launcherMarksTheCarsNearTheDevice() throws Exception {
        IndexActivity activity = start(IndexActivity.class);
        final AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        locate(29.8134, 121.5630);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getMapScreenMarkers().size() > 1;
            }
        });
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(29.8134, markers.get(0).getPosition().latitude, 1e-6);
        for (Marker car : markers.subList(1, markers.size())) {
            assertTrue(Math.abs(car.getPosition().latitude - 29.8134) < 0.1);
        }
    }
}
