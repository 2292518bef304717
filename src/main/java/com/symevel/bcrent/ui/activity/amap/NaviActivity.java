/*
 * Displays a map with one destination marker, a back button and a fixed title.
 * BaseActivity.onCreate runs initView, which finds the MapView. This class then forwards onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy to the MapView so it follows the activity's
 * lifecycle. The marker and camera are set only after the map view's own onCreate, and only when
 * both coordinate extras are non-empty.
 */
package com.symevel.bcrent.ui.activity.amap;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IWelcomeView;

/**
 * Shows the destination from the String extras "lat" and "lon" as a marker on the map, centred at
 * zoom 16.
 */
public class NaviActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView {

    private LinearLayout activity_navi;
    private MapView map_navi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_navi;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_navi, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String s) {
        Snackbar.make(activity_navi, s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        activity_navi = (LinearLayout) findViewById(R.id.activity_navi);
        // Has to be assigned here, because onCreate calls map_navi.onCreate right after
        // super.onCreate returns.
        map_navi = (MapView) findViewById(R.id.map_navi);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("导航");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate before getMap, so the marker is placed here rather than in
        // initView, which runs inside super.onCreate.
        map_navi.onCreate(savedInstanceState);
        AMap aMap = map_navi.getMap();

        String latStr = getIntent().getStringExtra("lat");
        String lonStr = getIntent().getStringExtra("lon");
        // If either extra is missing or empty, the map opens at its default view with no marker.
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
            // Both extras must parse as decimals; for example, "39.9" and "116.4" give
            // LatLng(39.9, 116.4).
            LatLng latLng = new LatLng(Double.valueOf(latStr), Double.valueOf(lonStr));
            aMap.addMarker(new MarkerOptions().position(latLng));
            // These are two separate moves: zoomTo keeps the current centre and changeLatLng keeps
            // the zoom, so together they give both.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed right after the base class unbinds, then the presenter is
        // released.
        map_navi.onDestroy();
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_navi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_navi.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the bundle that onCreate later passes to
        // map_navi.onCreate.
        map_navi.onSaveInstanceState(outState);
    }
}
