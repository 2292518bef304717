/*
 * Lets the user pick a car park from a paged list and a map, then returns the chosen park's id and
 * name to the caller. At startup, initView reads the stored token. With a token it asks the
 * presenter for the profile and the subscription, and the presenter's showBook callback then
 * builds the list and loads page 1. Without a token it builds the list and loads page 1 directly.
 * Each page arrives in showPark, which appends it to carParkItemList, redraws every marker and
 * fence polygon, and fills the detail panel from the first item when no park is selected yet.
 * After the permission check, a location client writes the device position into shared
 * preferences, and getData reads it from there for each request.
 */
package com.symevel.bcrent.ui.activity.rent;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.listener.OnVerticalScrollListener;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.presenter.SitePresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.adapter.SiteItemAdapter;
import com.symevel.bcrent.ui.iView.ISiteView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's ISiteView and as the list adapter's item click listener, so both
 * presenter results and row taps are handled here.
 */
public class SiteActivity extends BaseActivity<SitePresenter> implements ISiteView, OnItemClickListener {
    /**
     * Request parameters reused for every page; getData clears the map first so only the current
     * keys are sent.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Opens the tapped marker's info window, which shows the title and snippet set in markPoint,
     * and returns true to mark the click as handled.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        public boolean onMarkerClick(Marker marker) {
            boolean state = false;
            if (aMap != null) {
                marker.showInfoWindow();
                state = true;
            }
            return state;
        }
    };
    private LoadingDialog mLoading;
    /**
     * One-based page number; the shown code only ever raises it, from the load-more scroll
     * listener.
     */
    private int page = 1;
    private boolean firstPark = true;
    private AMap aMap;
    private SiteItemAdapter siteItemAdapter;
    /**
     * Created in initRecyclerView and handed to the adapter, so items appended in showPark appear
     * after notifyDataSetChanged.
     */
    private List<CarParkItemVo> carParkItemList;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static final String APP_FOLDER_NAME = "TKRent";

    /**
     * Permissions checked before location starts; only those not yet granted are requested.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission
            .READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};// 需要动态获取的权限
    /**
     * Rebuilt on each check to hold only the permissions still missing.
     */
    private List<String> permissionsList = new ArrayList<>();// 需要动态获取的权限
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Set once any requested permission is refused, and it keeps location from starting.
     */
    private boolean deny = false;//是否需要手动开启权限

    //声明AMapLocationClient类对象
    public AMapLocationClient mALocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private GeoFenceClient mGeoFenceClient;
    private String AppToken;
    /**
     * Set only in onItemClick, so it is null until a row has been tapped.
     */
    private String panoramaUrl;
    /**
     * Park id received in showBook and passed to each new adapter.
     */
    private String carParkId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_site)
    LinearLayout activity_site;
    @BindView(R.id.rv_site)
    RecyclerView rv_site;
    @BindView(R.id.tv_site_addr)
    TextView tv_site_addr;
    @BindView(R.id.tv_site_distance)
    TextView tv_site_distance;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.site_map_view)
    MapView site_map_view;

    @OnClick(R.id.iv_back)
    void back() {
        this.finish();
    }

    @OnClick(R.id.tv_site_panorama)
    void panorama() {
        //查看全景图
        presenter.go2Panorama(panoramaUrl, parkName, addr);
    }

    @OnClick(R.id.tv_site_navi)
    void site() {
        //导航
        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
            // Navigation needs both coordinates, and either can be empty when the intent lacked
            // them and no park has been chosen since.
            showTips("信息缺失,无法导航");
            return;
        }
        presenter.go2Navi(lon, lat);
    }

    /**
     * Returns the selected park as "id" and "title" with RESULT_OK; both may be null if no park
     * was preselected, tapped or filled in from the first loaded item.
     */
    @OnClick(R.id.tv_site_confirm)
    void confirm() {
        Intent intent = new Intent();
        intent.putExtra("id", parkId);
        intent.putExtra("title", parkName);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_site;
    }

    @Override
    protected void initPresenter() {
        presenter = new SitePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int stringId) {
        //小纸条提示
        Snackbar.make(activity_site, stringId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        //小纸条提示
        Snackbar.make(activity_site, tips, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The snackbar stays until dismissed and offers a login action that goes through the
     * presenter.
     */
    @Override
    public void showLoginTips() {
        Snackbar.make(activity_site, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Reuses the existing dialog while it is hidden; a new one is created only when none exists.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();//显示屏幕等待提示框
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * Called once per loaded page; the list only grows, so markPoint redraws the markers of every
     * page loaded so far.
     */
    @Override
    public void showPark(List<CarParkItemVo> carParkItemVos) {
        carParkItemList.addAll(carParkItemVos);
        siteItemAdapter.notifyDataSetChanged();
        markPoint(carParkItemList);
        // Fills the panel from the first park only when nothing is selected yet, so later pages
        // never replace a chosen or intent-supplied park.
        if (TextUtils.isEmpty(parkId) && !carParkItemList.isEmpty()) {
            parkId = carParkItemList.get(0).getId();
            parkName = carParkItemList.get(0).getName();
            lat = carParkItemList.get(0).getPositionY();
            lon = carParkItemList.get(0).getPositionX();
            addr = carParkItemList.get(0).getFullAddress();
            distance = carParkItemList.get(0).getDistance();
            tv_site_addr.setText(addr);
            tv_site_name.setText(parkName);
            // Keeps three digits after the first dot, e.g. "12.345678": the dot is at 2, the
            // length 9 exceeds 6, so it shows "12.345Km"; "3.5" shows "3.5Km". A value with no
            // dot, or starting with a dot, leaves the old text.
            if (!TextUtils.isEmpty(distance) && distance.indexOf(".") > 0) {
                if (distance.length() > distance.indexOf(".") + 4) {
                    tv_site_distance.setText(distance.substring(0, distance.indexOf(".") + 4) + "Km");
                } else {
                    tv_site_distance.setText(distance + "Km");
                }
            }
        }
    }

    private String parkId;
    private String parkName;
    private String lat;
    private String lon;
    private String addr;
    private String distance;

    /**
     * Clears the map before drawing, so repeated calls don't stack markers or polygons; null parks
     * and parks without coordinates get neither a marker nor a polygon.
     */
    private void markPoint(List<CarParkItemVo> carParkItemList) {
        aMap.clear();
        //初始点居中
        boolean first = true;
        for (CarParkItemVo carParkItemVo :
                carParkItemList) {
            if (carParkItemVo == null) {
                continue;
            }
            String sLat = carParkItemVo.getPositionY();
            String sLon = carParkItemVo.getPositionX();
            if (TextUtils.isEmpty(sLat) || TextUtils.isEmpty(sLon)) {
                continue;
            }
            LatLng point = new LatLng(Double.parseDouble(sLat), Double.parseDouble(sLon));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(point);  //设置位置
            //设置窗口文字
            if (TextUtils.isEmpty(carParkItemVo.getExcessCars())) {
                markerOption.title(carParkItemVo.getName()).snippet("共 0 辆可用");
            } else {
                markerOption.title(carParkItemVo.getName()).snippet("共 " + carParkItemVo.getExcessCars() + " 辆可用");
            }
            markerOption.draggable(false);//设置不可拖动
            //设置背景地图图标，自定义标记图片
            if (TextUtils.isEmpty(carParkItemVo.getExcessCars())) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap("0辆")));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(carParkItemVo.getExcessCars() + "辆")));
            }
            markerOption.setFlat(true);//设置标记平贴地图效果
            aMap.addMarker(markerOption);

            // The appended "|" ensures indexOf finds one, so only the text before the first "|" is
            // drawn, e.g. "1,2,3,4|5,6" becomes "1,2,3,4,". A null path becomes "null,", which has
            // one comma and so adds no point.
            String path = carParkItemVo.getPath() + "|";
            //取第一个坐标
            path = path.substring(0, path.indexOf("|")) + ",";
            PolygonOptions polygonOptions = new PolygonOptions();
            // Reads values two at a time as longitude, then latitude. For example,
            // "121.5,29.8,121.6,29.9" gives points (29.8, 121.5) and (29.9, 121.6). Reading stops
            // when fewer than two values are left, so an empty path or a lone last value draws no
            // point. A pair with an empty value is dropped.
            while (path.indexOf(",") != path.lastIndexOf(",")) {
                int iEnd = path.indexOf(",");
                String csLon = path.substring(0, iEnd);
                path = path.substring(iEnd + 1);
                iEnd = path.indexOf(",");
                String csLat = path.substring(0, iEnd);
                path = path.substring(iEnd + 1);
                if (TextUtils.isEmpty(csLon) || TextUtils.isEmpty(csLat)) {
                    continue;
                }
                // The first value of each pair is the longitude; LatLng takes the latitude first.
                LatLng pt = new LatLng(Double.parseDouble(csLat), Double.parseDouble(csLon));
                polygonOptions.add(pt);
            }
            // Opaque red outline and a grey fill at alpha 70 of 255.
            polygonOptions.strokeWidth(10).strokeColor(Color.argb(255, 246, 32, 38))
                    .fillColor(Color.argb(70, 60, 63, 65));
            aMap.addPolygon(polygonOptions);
            //设置中心点
            if (first) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
                first = false;
            }
        }
    }

    /**
     * 在标记图标上绘制文字，生成标记用的Bitmap
     */
    protected Bitmap getMyBitmap(String text) {
        //根据图片加载bitmap对象
        Bitmap bm = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mark).getBitmap();
        //根据bitmap对象创建新的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight());
        //创建一个画布来在bitmap上面绘制内容
        Canvas canvas = new Canvas(bitmap);
        //创建一个画笔
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(40);
        textPaint.setColor(ContextCompat.getColor(this, R.color.orange));
        canvas.drawText(text, 40, 70, textPaint);
        return bitmap;
    }


    /**
     * Presenter callback on the logged-in path: stores the park id for the adapter, then builds
     * the list and loads the current page.
     */
    @Override
    public void showBook(String id) {
        carParkId = id;
        initRecyclerView();
        getData();
    }

    /**
     * The MapView needs the saved state passed to its own onCreate, and the later lifecycle
     * overrides forward resume, pause, save and destroy the same way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        site_map_view.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.select_site);
        // Adds this instance to the shared static list declared below.
        activityList.add(this);
        mGeoFenceClient = new GeoFenceClient(getApplicationContext());
        // The OR-ed flags request enter, exit and stay events from the fence client.
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
        //初始化地图
        aMap = site_map_view.getMap();
        // Zoom 17 set once here; later camera moves change only the center.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setOnMarkerClickListener(markerClickListener);
        preferences = getSharedPreferences(APP_FOLDER_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // An empty token means no user is logged in, so the profile and subscription calls are
        // skipped.
        AppToken = preferences.getString("App-Token", "");
        if (!TextUtils.isEmpty(AppToken)) {
            presenter.getProfile(AppToken);
            presenter.getHasCarSubscribe(AppToken);
        } else {
            initRecyclerView();
            getData();
        }
        // Intent extras preselect a park; without "id", parkId stays null and showPark fills the
        // panel from the first loaded park.
        parkId = getIntent().getStringExtra("id");
        parkName = getIntent().getStringExtra("title");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        addr = getIntent().getStringExtra("addr");
        distance = getIntent().getStringExtra("distance");
        tv_site_addr.setText(addr);
        tv_site_name.setText(parkName);
        // Same three-decimal cut as showPark, but at the last dot, e.g. "1.23456" gives "1.234Km";
        // text with no dot is shown whole with "Km".
        if (!TextUtils.isEmpty(distance)) {
            if (distance.lastIndexOf(".") > 0 && distance.length() > distance.lastIndexOf(".") + 4) {
                tv_site_distance.setText(distance.substring(0, distance.lastIndexOf(".") + 4) + "Km");
            } else {
                tv_site_distance.setText(distance + "Km");
            }
        }
        initAMap();
    }

    /**
     * Configures continuous fixes every 2000 ms with address lookup, no mock locations and no
     * cache; location only starts once the permission check passes.
     */
    private void initAMap() {
        //初始化定位
        mALocationClient = new AMapLocationClient(getApplicationContext());

        //设置定位回调监听
        mALocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许模拟定位
        mLocationOption.setMockEnable(false);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mALocationClient.setLocationOption(mLocationOption);
        //启动定位
        checkRequiredPermission(this);
    }

    /**
     * Flushes in one write the values the location listener put on the shared editor.
     */
    private void saveLocation() {
        // commit writes synchronously and returns false on failure.
        editor.commit();
    }

    /**
     * Starts location at once when all three permissions are held; otherwise it requests the
     * missing ones, and starting waits for onRequestPermissionsResult, even when only storage or
     * phone state is missing.
     */
    private void checkRequiredPermission(Activity activity) {
        permissionsList.clear();
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList == null || permissionsList.size() <= 0) {
            mALocationClient.startLocation();
        } else {
            // 需要请求的权限 数组
            String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
            // 开始请求权限
            ActivityCompat.requestPermissions(activity, permissions, BAIDU_READ_PHONE_STATE);
        }
    }

    /**
     * A tip is shown for each refused permission, and any refusal keeps location from starting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showTips(R.string.permission_deny_can_not_location);
                        deny = true;
                    }
                }
                if (!deny) {
                    mALocationClient.startLocation();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reuses the existing list, so a second call keeps loaded items while replacing the adapter
     * with one bound to the current carParkId.
     */
    private void initRecyclerView() {
        if (carParkItemList == null) {
            carParkItemList = new ArrayList<>();
        }
        siteItemAdapter = new SiteItemAdapter(carParkItemList, presenter, this, carParkId);
        siteItemAdapter.setOnItemClickListener(this);
        rv_site.setAdapter(siteItemAdapter);
        rv_site.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager
                .VERTICAL));
        rv_site.setItemAnimator(new DefaultItemAnimator());
        rv_site.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 2, 0, 2);//上下各2px
            }
        });
        rv_site.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onLoadMore() {
                // Waits 500 ms, then raises the page before requesting, so the first load-more
                // fetches page 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends the position stored by the location listener; before the first fix both coordinates
     * are empty strings.
     */
    private void getData() {
        param.clear();
        param.put("userLatitude", getSharedPreferences(APP_FOLDER_NAME, Context.MODE_PRIVATE).getString("lat", ""));
        param.put("userLongitude", getSharedPreferences(APP_FOLDER_NAME, Context.MODE_PRIVATE).getString("lon", ""));
        param.put("page", String.valueOf(page));
        param.put("pageSize", Common.PAGESIZE);
        presenter.getCarPark(param);
    }

    /**
     * Stops the location client, destroys the map view and releases the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务
        if (mALocationClient != null) {
            mALocationClient.onDestroy();
        }
        if (site_map_view != null) {
            site_map_view.onDestroy();
        }
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        site_map_view.onResume();//in the method onResume
    }

    @Override
    protected void onPause() {
        super.onPause();
        site_map_view.onPause();//in the method onPause
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        site_map_view.onSaveInstanceState(outState);//in the method onSaveInstanceState
    }

    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    /**
     * Makes the tapped park the selection and centers the map on it; a park with "0" cars left
     * also opens the reminder dialog but is still selected.
     */
    @Override
    public void onItemClick(final int position) {//获取选中停车场全景图
        panoramaUrl = carParkItemList.get(position).getPanoramaUrl();
        if ("0".equals(carParkItemList.get(position).getExcessCars())) {
            //自定义对话框
            showNoCarDialog(position);
        }
        parkId = carParkItemList.get(position).getId();
        parkName = carParkItemList.get(position).getName();
        addr = carParkItemList.get(position).getFullAddress();
        lat = carParkItemList.get(position).getPositionY();
        lon = carParkItemList.get(position).getPositionX();
        tv_site_addr.setText(carParkItemList.get(position).getFullAddress());
        tv_site_name.setText(parkName);
        String distance = carParkItemList.get(position).getDistance();
        if (!TextUtils.isEmpty(distance)) {
            if (distance.lastIndexOf(".") > 0 && distance.length() > distance.lastIndexOf(".") + 4) {
                tv_site_distance.setText(distance.substring(0, distance.lastIndexOf(".") + 4) + "Km");
            } else {
                tv_site_distance.setText(distance + "Km");
            }
        }
        if (TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
            return;
        }
        // Both coordinates are parsed as doubles, so they must be numeric text.
        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(point));
    }

    /**
     * The "set" button needs a token: without one it shows the login snackbar and leaves the
     * dialog open; with one it closes the dialog and asks the presenter to set a reminder for that
     * park.
     */
    private void showNoCarDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_no_car, null);
        dialog.setView(view, 0, 0, 0, 0);
        view.findViewById(R.id.tv_dialog_nocar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_nocar_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(AppToken)) {//用户未登录
                    showLoginTips();
                } else {//用户已登录
                    dialog.dismiss();
                    presenter.setCarReminder(AppToken, carParkItemList.get(position).getId());
                }
            }
        });
        dialog.show();
    }

    /**
     * Rereads the token on return to the screen, so a login done elsewhere takes effect; only the
     * profile is refreshed here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AppToken = getSharedPreferences(APP_FOLDER_NAME, Context.MODE_PRIVATE).getString("App-Token", "");
        if (!TextUtils.isEmpty(AppToken)) {
            presenter.getProfile(AppToken);
        }
    }

    /**
     * Static list shared by every instance; initView adds each new activity to it.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();

    /**
     * Each non-null fix stores province, city, district, address and coordinates on the editor,
     * then commits, so at the 2000 ms interval the stored position is rewritten repeatedly.
     */
    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    Log.e("位置：", aMapLocation.getAddress());
                    editor.putString("province", aMapLocation.getProvince());
                    editor.putString("city", aMapLocation.getCity());
                    editor.putString("lcity", aMapLocation.getCity());
                    editor.putString("cityid", "");
                    editor.putString("district", aMapLocation.getDistrict());
                    editor.putString("location", aMapLocation.getAddress());
                    // Coordinates are stored as String.valueOf of the doubles, which getData sends
                    // unchanged.
                    editor.putString("lat", String.valueOf(aMapLocation.getLatitude()));
                    editor.putString("lon", String.valueOf(aMapLocation.getLongitude()));
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    // On failure it stores failure text and fixed fallback coordinates, so getData
                    // still has a position to send.
                    editor.putString("province", "定位失败");
                    editor.putString("city", "定位失败");
                    editor.putString("lcity", "定位失败");
                    editor.putString("cityid", "");
                    editor.putString("district", "定位失败");
                    editor.putString("lat", "29.813414");
                    editor.putString("lon", "121.563035");
                }
                saveLocation();
            }
        }
    }
}
