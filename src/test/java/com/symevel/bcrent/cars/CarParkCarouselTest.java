/*
 * The home screen must pick the nearest park that has free cars for a stored location, list its
 * cars with prices that depend on the hour, show the time-price table in a popup and open the two
 * rule pages. The location goes into the preferences before home starts, and home is reached from
 * the deposit-success screen's button. Each wait polls the visible texts under a view until the
 * expected count appears.
 */
package com.symevel.bcrent.cars;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.symevel.bcrent.R;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.DepositSucceedActivity;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarParkCarouselTest extends CarsTest {

    @Test
    public void homeShowsTheCarsOfTheNearestParkWithFreeCars() throws Exception {
        storeLocation("29.8180", "121.5715");
        DepositSucceedActivity succeed = start(DepositSucceedActivity.class);
        click(succeed, R.id.tv_deposit_free_home);
        final HomeActivity home = start(HomeActivity.class, awaitStarted(HomeActivity.class));
        // Each car takes four lines of text, so eight lines mean both cars are bound.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(home.findViewById(R.id.cv_home_cars)).size() >= 8;
            }
        });
        assertEquals("万达广场停车场", text(home, R.id.tv_title));
        // The expected rents follow the current hour: at 8 the E200 shows 60.0 and the EC180 30.0,
        // at 23 they show 36.0 and 18.0.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String e200 = hour < 9 ? "60.0" : "36.0";
        String ec180 = hour < 8 ? "60.0" : hour < 22 ? "30.0" : "18.0";
        assertEquals(Arrays.asList(
                "众泰 E200", "浙B·D2001  纯电动 续航200公里  正常", "租金 " + e200 + "元/小时   里程 1.5元/公里", "起步价 36元/小时",
                "北汽 EC180", "浙B·D2002  纯电动 续航180公里  正常", "租金 " + ec180 + "元/小时   里程 1元/公里", "起步价 30元/小时"),
                texts(home.findViewById(R.id.cv_home_cars)));

        click(home, R.id.tv_time_price);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
                // The popup table holds two rows of a start time and a price, so the wait is for
                // exactly four texts.
                return popup != null && popup.isShowing() && texts(popup.getContentView().findViewById(R.id.rl_time_price)).size() == 4;
            }
        });
        RecyclerView rows = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_time_price);
        assertEquals(Arrays.asList("00:00:00", "60.00", "09:00:00", "36.00"), texts(rows));

        click(home, R.id.tv_home_service_rule);
        assertPage(awaitStarted(WebViewActivity.class), "快租会员服务条款", "html/wx/html/rule/hyfwxy.html");
        click(home, R.id.tv_home_rule);
        assertPage(awaitStarted(WebViewActivity.class), "计费规则", "html/wx/html/rule/jfgz.html");
    }

    /**
     * Opens the page from the captured intent, then checks its title and that the web view's last
     * loaded URL is the client's host followed by the path.
     */
    private static void assertPage(Intent intent, String title, String path) {
        WebViewActivity page = start(WebViewActivity.class, intent);
        assertEquals(title, text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.wv_web_view);
        assertEquals(RetrofitClient.HOST + path, shadowOf(web).getLastLoadedUrl());
    }
}
