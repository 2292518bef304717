/*
 * Runs the app's launcher screen against a local StubServer and prints what it shows. The retrofit
 * host is pointed at the server's port, and location permission is granted before the activity
 * starts. A GPS fix is then fed through LocationManager so the map layer and the app receive a
 * position. The code waits, in real time, until the map holds at least two markers. It then prints
 * visible texts, marker positions and the camera target.
 */
package example;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.symevel.bcrent.R;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server, points the app at it, gives the device a location, launches the
 * launcher and prints what it shows. Run by the README's start command; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void showLauncher() throws Exception {
        StubServer server = StubServer.start(0);
        // The client is pointed at whatever port the server reports.
        RetrofitClient.setHOST("127.0.0.1", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, because the location stubs catch a SecurityException and then
        // report no position.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");

        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(29.8134);
        location.setLongitude(121.5630);
        location.setTime(System.currentTimeMillis());
        // The provider must be enabled for the simulated fix to reach listeners registered on the
        // main looper.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);

        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // Up to 500 rounds of idling plus a 20 ms sleep, about 10 s in all. The sleep gives
        // background network work real time to finish.
        for (int i = 0; i < 500 && map.getMapScreenMarkers().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Launcher: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        for (Marker marker : map.getMapScreenMarkers()) {
            // The first marker is taken as the user's own, since the map returns markers in the
            // order they were added.
            System.out.println((marker == map.getMapScreenMarkers().get(0) ? "  you at " : "  car marker at ")
                    + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
        }
        System.out.println("  camera on " + map.getCameraPosition().target.latitude + ", "
                + map.getCameraPosition().target.longitude);
        server.stop();
    }

    private static void printTexts(View view) {
        // Hidden views and empty texts are skipped; the recursion walks the view tree depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  button/text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
