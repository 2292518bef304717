package com.symevel.bcrent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric against the backend stand-in, started once on a free port
 * and set as the app's host, as the server-address screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // On a device Retrofit hands Call callbacks to the main thread; it does so on a Dalvik VM.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            new Retrofit.Builder();
            System.setProperty("java.vm.name", vm);
            server = StubServer.start(0);
        }
        RetrofitClient.setHOST("127.0.0.1", String.valueOf(server.getPort()));
    }

    @Before
    public void grantPermissions() {
        shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
                "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /**
     * Starts each test with a new Glide: Robolectric drops the main looper's queue between tests,
     * and with it the reply of an image load still running, which would leave later loads of the
     * same image waiting on it.
     */
    @Before
    public void newGlide() throws Exception {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Frees the car the test's user rented, so the stand-in's few cars stay free for later tests. */
    @After
    public void endTrip() {
        if (token().isEmpty()) {
            return;
        }
        ApiService api = api();
        RentResultDataVo trip = api.getTrip(token()).blockingFirst().getData();
        if (trip == null) {
            return;
        }
        if ("1".equals(trip.getStatus())) {
            api.rentCancel(token()).blockingFirst();
        } else {
            if (!"4".equals(trip.getStatus())) {
                api.carReturn(token()).blockingFirst();
            }
            server.state().markPaid(trip.getOrderId());
        }
    }

    protected static ApiService api() {
        return RetrofitClient.getRetrofitInstance();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent awaitStarted(final Class<?> type) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(app()).getNextStartedActivity();
                while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                    next = shadowOf(app()).getNextStartedActivity();
                }
                started[0] = next;
                return next != null;
            }
        });
        return started[0];
    }

    /** The text of the Snackbar shown on the activity, or null. */
    protected static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static void awaitSnackbar(final Activity activity, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(snackbar(activity));
            }
        });
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Gives the device a location fix, as its GPS would. */
    protected static void locate(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Registers a new user through the app's own API client and stores the token as the app
     * does after logging in; returns the phone number.
     */
    protected static String signUp(String referrer) {
        String mobile = String.valueOf(13800000000L + (++phones) + 1000L * (System.nanoTime() % 1000));
        ApiService api = api();
        String captchaId = api.generateCaptcha().blockingFirst().getData();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "0");
        map.put("captchaId", captchaId);
        map.put("captcha", server.state().lastCaptchaCode());
        api.getVerify(map).blockingFirst();
        map.clear();
        map.put("mobile", mobile);
        map.put("verify", server.state().smsCode(mobile));
        map.put("realName", "张三");
        if (referrer != null) {
            map.put("referrer", referrer);
        }
        map.put("clientType", "2");
        map.put("registrationId", "");
        String token = api.register(map).blockingFirst().getData();
        assertNotNull(token);
        app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).edit().putString("App-Token", token).commit();
        return mobile;
    }

    /**
     * A signed-up user who passed the three certification steps and paid the deposit (marked paid
     * on the stand-in, as the pay service would); returns the phone number.
     */
    protected static String certifiedUser() throws Exception {
        String mobile = signUp(null);
        String token = token();
        ApiService api = api();
        api.postCetifyOne(token, "userAuth", "10001", "a@b.cn", "wx1").execute();
        api.postCetifyTwo(token, "userAuth1", new String[]{"f.jpg", "b.jpg", "h.jpg"}, "张三",
                "330203199001011234").execute();
        api.postCetifyThree(token, "userAuth2", "d.jpg").execute();
        server.state().markPaid(api.cashPledge(token).blockingFirst().getData().getOrderId());
        return mobile;
    }

    protected static String token() {
        return app().getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
    }
}
