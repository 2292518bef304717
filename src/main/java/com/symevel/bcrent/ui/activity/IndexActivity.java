/*
 * Shows a map centred on the user's location with markers for nearby rental cars, and routes taps
 * on the rent, share-ride and profile controls. Each location fix with positive coordinates calls
 * getCarList, which asks the presenter for cars. The result comes back through showCarsList, which
 * stores the list and redraws the markers. The profile is fetched from the presenter and delivered
 * to showProfile, and every rent or share action is gated on the stored token and that profile.
 * The test_car path opens RentDialogActivity for a result, onActivityResult rents the first listed
 * car, and showRentResult then opens the order screen.
 */
package com.symevel.bcrent.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.CarDataVo;
import com.symevel.bcrent.model.cars.ChangePeriodsVo;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.model.rent.extra.ExtraVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.HomePresenter;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.ui.iView.IHomeView;
import com.symevel.bcrent.utils.AnimationUtil;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view through IHomeView, so the presenter reports results by calling the
 * show* methods below. It is also the single click listener for the six tappable views wired in
 * initView.
 */
public class IndexActivity extends BaseActivity<HomePresenter> implements IHomeView, View.OnClickListener {
    private static String TAG = IndexActivity.class.getSimpleName();

    /**
     * The map widget's lifecycle is forwarded from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    /**
     * Latitude and longitude are kept as strings and set only by the location listener. They stay
     * null until the first fix with both values positive, and markPoint parses them back to
     * doubles.
     */
    private String userLatitude;
    private String userLongitude;
    private String carParkId;
    private String carParkName;
    private String distance;
    private String carId;
    private AMap aMap;
    /**
     * Reused for every rent request. Its carId and carParkId entries are overwritten each time
     * onActivityResult rents a car.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Cleared and refilled on each car-list request, so no query values carry over from an earlier
     * request.
     */
    private HashMap paramMap = new HashMap<>();
    /**
     * Holds the latest list delivered to showCarsList. onActivityResult rents its element 0, and
     * it is null until the first list arrives.
     */
    private List<CarListItemVo> carList;
    /**
     * Stays null until showProfile runs. While it is null, or while its status is empty, the rent
     * and share taps fall through without any feedback.
     */
    private ProfileDtlVo myProfileDtlVo;
    /**
     * Read from the "TKRent" preferences under "App-Token". The empty-string default is treated as
     * "not logged in" by every gated tap.
     */
    private String AppToken;

    private RelativeLayout relative;
    private MyLocationStyle myLocationStyle;
    private TextView use_car;
    private TextView test_car;
    private String lat;
    private String lon;
    private TextView text_car;
    private TextView text_share;
    private RelativeLayout line_use;
    private LinearLayout line_share;
    private EditText start;
    private EditText end;
    private EditText count;
    private String addr;
    private ImageView user_home;
    private TextView btn_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        // The saved state must reach the MapView before getMap is used on the next line.
        mapView.onCreate(savedInstanceState);
        // The field is always null on a fresh instance, so the map listener and style are set up
        // once per activity creation.
        if (aMap == null) {
            aMap = mapView.getMap();
            init();
        }
        // initView calls presenter.getProfile, so the presenter must already exist by the time
        // this runs.
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as the context and as the IHomeView that receives callbacks.
        presenter = new HomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {

        relative = (RelativeLayout) findViewById(R.id.relative);
        text_car = (TextView) findViewById(R.id.text_use);
        text_share = (TextView) findViewById(R.id.text_share);
        use_car = (TextView) findViewById(R.id.use_car);
        test_car = (TextView) findViewById(R.id.test_car);
        relative = (RelativeLayout) findViewById(R.id.relative);
        start = (EditText) findViewById(R.id.start);
        end = (EditText) findViewById(R.id.end);
        count = (EditText) findViewById(R.id.count);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        line_use = (RelativeLayout) findViewById(R.id.line_use);
        line_share = (LinearLayout) findViewById(R.id.line_share);
        user_home = (ImageView) findViewById(R.id.user_home);
        // Takes a first snapshot of the token here. onStart reads it again each time the screen
        // becomes visible.
        SharedPreferences preferences = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        AppToken = preferences.getString("App-Token", "");
        test_car.setOnClickListener(this);
        use_car.setOnClickListener(this);
        text_share.setOnClickListener(this);
        text_car.setOnClickListener(this);
        user_home.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        // The profile is requested only when none is cached. onStart also requests it, so a first
        // launch asks for it twice.
        if (myProfileDtlVo == null) {
            presenter.getProfile(AppToken);
        }

    }

    /**
     * Builds the query for page 1, with isNeedCount set to "0" and the page size from
     * Common.PAGESIZE. The result arrives later in showCarsList. It reads the current userLatitude
     * and userLongitude, so it is only called after the listener has set them.
     */
    private void getCarList() {
        paramMap.clear();
        paramMap.put("userLatitude", userLatitude);
        paramMap.put("userLongitude", userLongitude);
        paramMap.put("isNeedCount", "0");
        paramMap.put("page", "1");
        paramMap.put("pageSize", Common.PAGESIZE);
        presenter.getCarList(paramMap);
    }

    @Override
    public void onClick(View view) {

        // Each case matches one of the views registered in initView, and ids not listed are
        // ignored.
        switch (view.getId()) {

            case R.id.use_car:
                // With no token, an indefinite Snackbar is shown whose action opens LoginActivity
                // directly. When the user comes back, onStart reloads the token.
                if (TextUtils.isEmpty(AppToken)) {
                    Snackbar.make(relative, R.string.login_first, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 进入到登录页
                                    startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                                }
                            })
                            .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                            .show();
                } else {
                    // Gate shared by all three actions. A free-deposit status other than "0" or
                    // "9" skips the deposit check. Otherwise cashPledgeStatus must be "1", or the
                    // deposit dialog is shown. For example, freeDeposit "9" with cashPledge "0"
                    // always leads to showYajinDialog, whatever the status.
                    if (myProfileDtlVo != null && !TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
                        if (!myProfileDtlVo.getFreeDepositStatus().equals("0") && !myProfileDtlVo.getFreeDepositStatus().equals("9")) {
                            // Status "1" shows a no-cars-nearby message and then opens the car
                            // list at the current coordinates. Status "2" goes straight to the
                            // third certification step. Any other status opens the certification
                            // dialog.
                            if (myProfileDtlVo.getStatus().equals("1")) {
                                Snackbar.make(relative, "附近暂无可用车辆", Snackbar.LENGTH_LONG).show();
                                presenter.go2CarList(userLatitude, userLongitude);
                            } else if (myProfileDtlVo.getStatus().equals("2")) {
                                showDriverDialog();
                            } else {
                                showAuthDialog();
                            }
                        } else {
                            if (myProfileDtlVo.getCashPledgeStatus().equals("1")) {
                                if (myProfileDtlVo.getStatus().equals("1")) {
                                    Snackbar.make(relative, "附近暂无可用车辆", Snackbar.LENGTH_LONG).show();
                                    presenter.go2CarList(userLatitude, userLongitude);
                                } else if (myProfileDtlVo.getStatus().equals("2")) {
                                    showDriverDialog();
                                } else {
                                    showAuthDialog();
                                }
                            } else {
                                showYajinDialog();
                            }
                        }
                    }
                }
                break;
            // Uses the same login and deposit gate as use_car. The difference is that status "1"
            // opens RentDialogActivity with request code 666, and its answer is handled in
            // onActivityResult.
            case R.id.test_car:

                if (TextUtils.isEmpty(AppToken)) {
                    Snackbar.make(relative, R.string.login_first, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 进入到登录页
                                    startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                                }
                            })
                            .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                            .show();
                    // Leaves the switch here, so the rest of this case runs only when a token
                    // exists.
                    break;
                }

                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    if (myProfileDtlVo != null && !TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
                        if (!myProfileDtlVo.getFreeDepositStatus().equals("0") && !myProfileDtlVo.getFreeDepositStatus().equals("9")) {
                            if (myProfileDtlVo.getStatus().equals("1")) {
                                //显示弹框
                                Intent intent = new Intent(this, RentDialogActivity.class);
                                // Request code 666 is the only code onActivityResult acts on.
                                startActivityForResult(intent, 666);
                            } else if (myProfileDtlVo.getStatus().equals("2")) {
                                showDriverDialog();
                            } else {
                                showAuthDialog();
                            }
                        } else {
                            if (myProfileDtlVo.getCashPledgeStatus().equals("1")) {
                                if (myProfileDtlVo.getStatus().equals("1")) {
                                    //显示弹框
                                    Intent intent = new Intent(this, RentDialogActivity.class);
                                    startActivityForResult(intent, 666);
                                } else if (myProfileDtlVo.getStatus().equals("2")) {
                                    showDriverDialog();
                                } else {
                                    showAuthDialog();
                                }
                            } else {
                                showYajinDialog();
                            }
                        }
                    }
                }
                break;
            // Switches to the share-ride panel. The share label turns light gray and the use label
            // black, and the two panels swap visibility with slide animations attached.
            case R.id.text_share:
                text_car.setTextColor(getResources().getColor(R.color.black));
                text_share.setTextColor(getResources().getColor(R.color.light_gray));
                line_use.setVisibility(View.GONE);
                line_share.setVisibility(View.VISIBLE);
                line_use.setAnimation(AnimationUtil.moveToViewBottom());
                line_share.setAnimation(AnimationUtil.moveToViewLocation());
                break;
            // Mirror of text_share. It brings the use panel back and reverses the label colours
            // and the animations.
            case R.id.text_use:
                text_car.setTextColor(getResources().getColor(R.color.light_gray));
                text_share.setTextColor(getResources().getColor(R.color.black));
                line_use.setVisibility(View.VISIBLE);
                line_share.setVisibility(View.GONE);
                line_share.setAnimation(AnimationUtil.moveToViewBottom());
                line_use.setAnimation(AnimationUtil.moveToViewLocation());

                break;
            case R.id.user_home:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            // Submits the share-ride form. The three inputs are read before the login check, and
            // the same deposit gate applies. Unlike the other actions, status "2" is accepted here
            // as well as "1".
            case R.id.btn_sure:

                String mstart = start.getText().toString();
                String mEnd = end.getText().toString();
                String mcount = count.getText().toString();
                if (TextUtils.isEmpty(AppToken)) {
                    Snackbar.make(relative, R.string.login_first, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.login, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 进入到登录页
                                    startActivity(new Intent(IndexActivity.this, LoginActivity.class));
                                }
                            })
                            .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                            .show();
                    break;
                }
                if (myProfileDtlVo != null && !TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
                    if (!myProfileDtlVo.getFreeDepositStatus().equals("0") && !myProfileDtlVo.getFreeDepositStatus().equals("9")) {
                        if (myProfileDtlVo.getStatus().equals("1")) {
                            // All three fields must be non-empty. On success the user gets a
                            // waiting message and the view returns to the use panel, with no
                            // presenter call made. If any field is blank, a fill-in-all-fields
                            // message is shown and the panel stays open.
                            if (!(TextUtils.isEmpty(mstart)) && !(TextUtils.isEmpty(mEnd)) && !(TextUtils.isEmpty(mcount))) {
                                Snackbar.make(relative, "请静心等待拼车", Snackbar.LENGTH_LONG).show();
                                line_use.setVisibility(View.VISIBLE);
                                line_share.setVisibility(View.GONE);
                                line_share.setAnimation(AnimationUtil.moveToViewBottom());
                                line_use.setAnimation(AnimationUtil.moveToViewLocation());
                            } else {
                                Snackbar.make(relative, "请把信息填写完整", Snackbar.LENGTH_LONG).show();
                            }
                        } else if (myProfileDtlVo.getStatus().equals("2")) {
                            if (!(TextUtils.isEmpty(mstart)) && !(TextUtils.isEmpty(mEnd)) && !(TextUtils.isEmpty(mcount))) {
                                Snackbar.make(relative, "请静心等待拼车", Snackbar.LENGTH_LONG).show();
                                line_use.setVisibility(View.VISIBLE);
                                line_share.setVisibility(View.GONE);
                                line_share.setAnimation(AnimationUtil.moveToViewBottom());
                                line_use.setAnimation(AnimationUtil.moveToViewLocation());
                            } else {
                                Snackbar.make(relative, "请把信息填写完整", Snackbar.LENGTH_LONG).show();
                            }


                        } else {
                            // Statuses other than "1" and "2" reach the certification dialog,
                            // which routes by status.
                            showAuthDialog();
                        }

                    } else {
                        if (myProfileDtlVo.getCashPledgeStatus().equals("1")) {
                            if (myProfileDtlVo.getStatus().equals("1")) {
                                if (!(TextUtils.isEmpty(mstart)) && !(TextUtils.isEmpty(mEnd)) && !(TextUtils.isEmpty(mcount))) {
                                    Snackbar.make(relative, "请静心等待拼车", Snackbar.LENGTH_LONG).show();
                                    line_use.setVisibility(View.VISIBLE);
                                    line_share.setVisibility(View.GONE);
                                    line_share.setAnimation(AnimationUtil.moveToViewBottom());
                                    line_use.setAnimation(AnimationUtil.moveToViewLocation());
                                } else {
                                    Snackbar.make(relative, "请把信息填写完整", Snackbar.LENGTH_LONG).show();
                                }
                            } else if (myProfileDtlVo.getStatus().equals("2")) {
                                if (!(TextUtils.isEmpty(mstart)) && !(TextUtils.isEmpty(mEnd)) && !(TextUtils.isEmpty(mcount))) {
                                    Snackbar.make(relative, "请静心等待拼车", Snackbar.LENGTH_LONG).show();
                                    line_use.setVisibility(View.VISIBLE);
                                    line_share.setVisibility(View.GONE);
                                    line_share.setAnimation(AnimationUtil.moveToViewBottom());
                                    line_use.setAnimation(AnimationUtil.moveToViewLocation());
                                } else {
                                    Snackbar.make(relative, "请把信息填写完整", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                showAuthDialog();
                            }
                        } else {
                            showYajinDialog();
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible. This lets a login finished in another
        // activity update the token and profile when the user returns.
        SharedPreferences preferences = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        AppToken = preferences.getString("App-Token", "");
        presenter.getProfile(AppToken);

    }

    private void showYajinDialog() {
        // The supplied listener sends the user to the capital screen with the "deposit" argument.
        DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_yajin,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.go2Capital("deposit");
                    }
                });
    }

    private void showAuthDialog() {
        // The target step is chosen from the profile's status when the dialog is answered: "0"
        // goes to step one, "4" to step two and "2" to step three. Any other status closes the
        // dialog without navigating.
        DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_auth,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (myProfileDtlVo.getStatus().equals("0")) {
                            presenter.go2CertifiOne();
                        } else if (myProfileDtlVo.getStatus().equals("4")) {
                            presenter.go2Certifitwo();
                        } else if (myProfileDtlVo.getStatus().equals("2")) {
                            presenter.go2CertifiThree();
                        }
                    }
                });
    }

    private void showDriverDialog() {
        // Shows no dialog of its own. It goes directly to the third certification step, the same
        // place showAuthDialog sends status "2".
        presenter.go2CertifiThree();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 666, started from the test_car branch, is handled here. Other request codes
        // are ignored.
        switch (requestCode) {
            case 666:
                if (resultCode == RESULT_OK) {
                    // Only the exact string "OK" returned by RentDialogActivity leads to a rent
                    // request, and only once a list of cars has loaded. A canceled result or any
                    // other value does nothing.
                    if (data.getStringExtra("data_return").equals("OK") && carList != null && !carList.isEmpty()) {
                        // Rents whichever car is first in the latest list. The reused param map has
                        // carId and carParkId overwritten on each rent.
                        param.put("carId", carList.get(0).getId());
                        param.put("carParkId", carList.get(0).getCarParkId());
                        // The successful result comes back through showRentResult, which opens the
                        // order screen.
                        presenter.rentCar(AppToken, param);
                    }
                }
                break;
        }

    }

    /**
     * 初始化AMap对象
     */
    public void init() {
        myLocationStyle = new MyLocationStyle();
        // An alpha of 0 makes the accuracy circle's border and fill fully transparent, so only the
        // location icon remains visible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings settings = aMap.getUiSettings();
        // The built-in locate button is hidden while the blue-dot location layer stays enabled.
        settings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        // Every fix that passes the check below refreshes the coordinates and starts a new
        // car-list request, which clears and redraws all markers.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                Log.i("TAG", "onMyLocationChange: " + location);
                // Both values must be strictly positive. A 0.0/0.0 reading is ignored, and so is
                // any negative latitude or longitude. For example, a fix at 30.5, -97.7 is ignored
                // because its longitude is negative.
                if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                    userLatitude = String.valueOf(location.getLatitude());
                    userLongitude = String.valueOf(location.getLongitude());
                    getCarList();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AMap's MapView needs each host lifecycle event forwarded to it. This one releases the
        // map's resources.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void showTips(int tipsId) {
        // All tips are anchored to the root RelativeLayout, and both overloads show them for
        // LENGTH_LONG.
        Snackbar.make(relative, tipsId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(relative, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // Used when the session has expired. Its action goes through presenter.go2Login, whereas
        // the other login prompts start LoginActivity directly.
        Snackbar.make(relative, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 进入到登录页
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showReLoginTips() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo) {
        // Replaces the cached profile. The click handlers read it at tap time, so a fresh profile
        // takes effect on the next tap.
        myProfileDtlVo = profileDtlVo;
    }

    @Override
    public void showPark(List<CarParkItemVo> carParkItemVoList) {

    }

    @Override
    public void showCars(CarDataVo carDataVo) {

    }

    @Override
    public void showRentResult(RentResultDataVo rentResultDataVo) {
        // Reached after the rent started in onActivityResult succeeds, and opens the order details
        // for that result.
        presenter.go2OrderInfo(rentResultDataVo);
    }

    @Override
    public void showTrip(RentResultDataVo rentResultDataVo) {

    }

    @Override
    public void showExtra(ExtraVo extraVo) {

    }

    @Override
    public void showPrice(List<ChangePeriodsVo> changePeriodsVos) {

    }

    @Override
    public void showCarsList(List<CarListItemVo> carListItemVoList) {
        // Stores the list for onActivityResult, then redraws the map from it.
        carList = carListItemVoList;
        markPoint(carListItemVoList);

    }

    /**
     * 根据自定义内容显示Marker
     */
    private void markPoint(List<CarListItemVo> carListItemVoList) {
        // Removes the markers from the previous request before the new set is drawn.
        aMap.clear();
        boolean first = true;
        MarkerOptions markerOption = null;
        List<MarkerOptions> markers = new ArrayList<>();
        CarListItemVo carListItemVo = null;
        MarkerOptions mMarkerOption = new MarkerOptions();
        // Parses the strings set by the location listener. On the path through getCarList they are
        // already set.
        LatLng mLatLng = new LatLng(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude));
        mMarkerOption.position(mLatLng);
        mMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location));
        aMap.addMarker(mMarkerOption);
        // The user's marker is also collected, so the final camera bounds include the user as well
        // as the cars.
        markers.add(mMarkerOption);

        // Null entries and cars with an empty latitude or longitude are skipped, and they get no
        // marker.
        for (int i = 0, j = carListItemVoList.size(); i < j; i++) {
            carListItemVo = carListItemVoList.get(i);
            if (carListItemVo != null) {
                String carLat = carListItemVo.getLatitude();
                String carLon = carListItemVo.getLongitude();
                if (!TextUtils.isEmpty(carLat) && !TextUtils.isEmpty(carLon)) {
                    // 如果当前的坐标有效
                    LatLng latLng = new LatLng(Double.parseDouble(carLat), Double.parseDouble(carLon));
                    markerOption = new MarkerOptions();
                    markerOption.position(latLng);
                    markerOption.draggable(false);
                    markerOption.setFlat(true);
                    // Each car's icon is the car image with its plate string drawn on top by
                    // getMyBitmap.
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(carListItemVo.getChepaiNO())));
                    markers.add(markerOption);
                    aMap.addMarker(markerOption);
                    // The first drawable car centres the camera. The animateCamera call after the
                    // loop then moves it to fit every marker.
                    if (first) {
                        first = false;
                        // 重新设置位置
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    }
                }
            }
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for(int i=0;i<markers.size();i++){
            boundsBuilder.include(markers.get(i).getPosition());
        }
        // Fits the user and all drawn cars, leaving 120 pixels of padding on each side of the
        // bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 120));
    }
    //画出文字
    protected Bitmap getMyBitmap(String pm) {
        // Loads the plain car icon as the base image for the label.
        Bitmap myBitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_car_normal)
                .getBitmap();
        //复制位图
        Bitmap bitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight());
        //加载到画布上
        Canvas canvas = new Canvas(bitmap);
        //创建画笔
        TextPaint paint = new TextPaint();
        //消除锯齿
        paint.setAntiAlias(true);
        //文字大小
        paint.setTextSize(25);
        //文字颜色
        paint.setColor(ContextCompat.getColor(this, R.color.black));
        //将文字搞上去
        canvas.drawText(pm, 0, 40, paint);
        // Text size 25 in black with its baseline at y 40 and starting at x 0. Any text wider than
        // the icon is cut off at the bitmap's right edge.
        return bitmap;
    }
}
