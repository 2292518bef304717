/*
 * Shows the rental home screen: it finds a car park, shows that park's cars in a carousel, and
 * opens popups for renting, paying the deposit and viewing time-based prices. HomePresenter does
 * the requests and answers through the show methods of IHomeView. initView and onRestart send a
 * nearest-park query. Its reply, showPark, picks a park and asks for its cars, and that reply,
 * showCars, builds resIds, which the carousel, rent(), timePrice() and the rent-confirm button all
 * index by carousel position. A park chosen in SiteActivity arrives in onActivityResult and sets
 * selectSite so later nearest-park replies do not replace it; the single param map is cleared and
 * rebuilt before each request that takes it.
 */
package com.symevel.bcrent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.CarDataVo;
import com.symevel.bcrent.model.cars.CarItemVo;
import com.symevel.bcrent.model.cars.ChangePeriodsVo;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.model.rent.extra.ExtraVo;
import com.symevel.bcrent.model.sample.SampleDtlVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.HomePresenter;
import com.symevel.bcrent.ui.activity.rent.SiteActivity;
import com.symevel.bcrent.ui.adapter.TimePriceItemAdapter;
import com.symevel.bcrent.ui.iView.IHomeView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.DensityUtil;
import com.symevel.bcrent.utils.DialogUtils;
import com.symevel.bcrent.utils.LoadingDialog;
import com.symevel.bcrent.utils.viewpager.CycleView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity<HomePresenter> implements IHomeView, View.OnClickListener {

    @BindView(R.id.cv_home_cars)
    CycleView cv_home_cars;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_home_show_car)
    RelativeLayout rl_home_show_car;
    @BindView(R.id.iv_home_no_car)
    ImageView iv_home_no_car;
    @BindView(R.id.activity_home)
    LinearLayout activity_home;

    @BindView(R.id.iv_arrow_left)
    ImageView iv_arrow_left;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;

    /**
     * Request code for SiteActivity; onActivityResult reads a chosen park only for this code with
     * RESULT_OK.
     */
    private static final int SELECT_SITE = 0;
    /**
     * Set once a park comes back from SiteActivity. While true, onRestart skips the nearest-park
     * query and showPark ignores its reply, so the chosen park and its cars are kept. It is
     * cleared by any other result.
     */
    private boolean selectSite = false;
    private LoadingDialog mLoading;
    private ProfileDtlVo myProfileDtlVo;
    /**
     * Raw car records from the last showCars reply; cleared at the start of each reply and
     * replaced when the new reply has cars.
     */
    private List<CarItemVo> myCarItemVos;
    /**
     * Rows for the time-price popup; created once in initRecyclerView and handed to the adapter,
     * then refilled in place by showPrice.
     */
    private List<ChangePeriodsVo> changePeriodsList;
    //停车场信息
    private String lon;
    private String addr;
    private String lat;
    /**
     * Distance of the current park as the park reply gives it; like lon, lat and addr, it is set
     * only in showPark and passed on to SiteActivity.
     */
    private String distance;
    //我的行程数据
    private RentResultDataVo myRentResultDataVo;

    /**
     * Time in milliseconds of the last first back press, 0 before any; onKeyDown measures the
     * two-second exit window from it.
     */
    private long lastClickTime = 0;

    private String carParkName;
    private String carParkId;
    private String carId;

    /**
     * Login token from the "TKRent" preferences under "App-Token"; an empty string means not
     * logged in, and onRestart reads it again.
     */
    private String AppToken;
    /**
     * The three popups are built once in initPopWindow and reused on every show, so their
     * listeners are set only once.
     */
    private PopupWindow pRWindow = null;
    private PopupWindow pDWindow = null;
    private PopupWindow pTPWindow = null;
    private RecyclerView rl_time_price;
    private TimePriceItemAdapter timePriceItemAdapter;

    /**
     * One display item per car, in the order of the car list, so the carousel position doubles as
     * the index into this list.
     */
    private List<SampleDtlVo> resIds = new ArrayList<>();
    /**
     * Shared by every request that takes a map; each user clears it and fills its own keys, so
     * entries from an earlier request never mix in.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Formats to one decimal place, for example 30 becomes "30.0" and 7.25 becomes "7.2" or "7.3"
     * depending on rounding mode.
     */
    private DecimalFormat df = new DecimalFormat("#0.0");

    @OnClick(R.id.r_site)
    void site() {
        Intent intent = new Intent(HomeActivity.this, SiteActivity.class);
        // The current park is forwarded only when the title shows text, so SiteActivity can open
        // with that park.
        if (!TextUtils.isEmpty(tv_title.getText().toString())) {
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            intent.putExtra("distance", distance);
            intent.putExtra("addr", addr);
            intent.putExtra("id", carParkId);
            intent.putExtra("title", carParkName);
        }
        // The chosen park comes back in onActivityResult under SELECT_SITE.
        startActivityForResult(intent, SELECT_SITE);
    }

    @OnClick(R.id.iv_home_personal_center)
    void personal() {
        presenter.go2Personal();
    }

    @OnClick(R.id.tv_home_rule_service)
    void serviceRule() {
        // Opens a web page with this title and path relative to the server.
        presenter.go2Web("快租会员服务条款", "/html/wx/html/rule/hyfwxy.html");
    }

    @OnClick(R.id.rl_home_map)
    void map() {
    }

    @OnClick(R.id.tv_home_rule_price)
    void rule() {
        presenter.go2Web("计费规则", "/html/wx/html/rule/jfgz.html");

    }

    @OnClick(R.id.tv_home_rent)
    void rent() {
        // Checks run in order: login, then profile, then cars, then profile status, then deposit.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            if (myProfileDtlVo == null) {
                // Only asks for the profile; showProfile stores it, so the user must tap rent
                // again once it has arrived.
                presenter.getProfile(AppToken);
            } else {
                // With no cars shown there is nothing to rent, so the tap does nothing.
                if (resIds == null || resIds.size() <= 0)
                    return;
                // Profile status must be "1". Then either cash pledge status "1" or free-deposit
                // status "1" opens the rent confirmation; otherwise a tip and the deposit popup
                // appear.
                if (myProfileDtlVo.getStatus().equals("1")) {
                    if (myProfileDtlVo.getCashPledgeStatus().equals("1") || myProfileDtlVo.getFreeDepositStatus().equals("1")) {
                        showPopRWindow(activity_home);
                    } else {
                        //没有交保证金
                        showTips("请先缴纳押金或免押申请或等待认证通过");
                        showPopDWindow(activity_home);
                    }
                } else {
                    showTips("请先进行用户认证或等待认证通过");
                }
            }
        }
    }

    @OnClick(R.id.tv_time_price)
    void timePrice() {
        if (resIds != null && resIds.size() > 0) {
            cv_home_cars.getCurrentPosition();
            // A negative carousel position is treated like an empty list.
            if (cv_home_cars.getCurrentPosition() >= 0) {
                if (!TextUtils.isEmpty(resIds.get(cv_home_cars.getCurrentPosition()).getCarSeriesId())) {
                    // Prices are asked for by car series of the shown car; the reply goes to
                    // showPrice, which opens the popup.
                    presenter.getCarPrice(resIds.get(cv_home_cars.getCurrentPosition()).getCarSeriesId());
                } else {
                    showTips("信息缺失");
                }
            } else {
                showTips("暂无可用车辆");
            }
        } else {
            showTips("暂无可用车辆");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as context and as the IHomeView that receives replies.
        presenter = new HomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_home, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_home, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // An indefinite Snackbar stays until the user acts on it or it is dismissed; its action
        // opens the login screen.
        Snackbar.make(activity_home, R.string.login_first, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(HomeActivity.this, R.color.green)).show();
    }

    @Override
    public void showReLoginTips() {
        // Same as showLoginTips, with the expired-session text.
        Snackbar.make(activity_home, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(HomeActivity.this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            // A new dialog is created only when none is kept. A hidden one is reused, and a showing
            // one is left as it is.
            mLoading = LoadingDialog.show(HomeActivity.this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo) {
        // Cached for rent(), which asks for it again while it is null.
        myProfileDtlVo = profileDtlVo;
    }

    @Override
    public void showPark(List<CarParkItemVo> carParkItemVos) {
        // On the first return from SiteActivity, onRestart sent the query before onActivityResult.
        if (selectSite) return;
        // The first park in reply order with more than zero spare cars wins; for counts "0", ""
        // and "3" the third park is chosen. An empty count is skipped before parseInt. If no park
        // qualifies, the title and cars are left as they were.
        for (CarParkItemVo carParkItemVo : carParkItemVos) {
            if (!TextUtils.isEmpty(carParkItemVo.getExcessCars()) && Integer.parseInt(carParkItemVo.getExcessCars()) > 0) {


                carParkName = carParkItemVo.getName();
                tv_title.setText(carParkName);
                lon = carParkItemVo.getPositionX();
                lat = carParkItemVo.getPositionY();
                addr = carParkItemVo.getFullAddress();
                distance = carParkItemVo.getDistance();
                // Request map for the first page of this park's cars, with a total count.
                param.clear();
                param.put("isNeedCount", "1");
                carParkId = carParkItemVo.getId();
                param.put("carParkId", carParkId);
                param.put("page", "1");
                param.put("pageSize", Common.PAGESIZE);
                // The reply arrives in showCars.
                presenter.getCars(param);
                return;
            }
        }

    }

    @Override
    public void showCars(CarDataVo carDataVo) {
        if (myCarItemVos != null) {
            myCarItemVos.clear();
        }
        // Cleared before any check, so a reply with null or empty data ends in the no-car view.
        resIds.clear();
        if (carDataVo.getData() != null) {
            if (carDataVo.getData().getList() != null && carDataVo.getData().getList().size() > 0) {
                myCarItemVos = carDataVo.getData().getList();
                // The hour of day, 0 to 23, selects the period price below.
                Calendar calendar = Calendar.getInstance();//此时打印它获取的是系统当前时间
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                for (CarItemVo carItemVo : myCarItemVos) {
                    // Each car starts with no price, so one car's period price is never shown for
                    // the next.
                    String price = "";
                    SampleDtlVo sampleDtlVo = new SampleDtlVo();
                    sampleDtlVo.setImgUrl(carItemVo.getImgUrl());
                    sampleDtlVo.setId(carItemVo.getId());
                    sampleDtlVo.setCarSeriesId(carItemVo.getCarSeriesId());
                    // Assurance name and price come from the first charge configuration only; a
                    // missing value shows the text 缺失.
                    if (carItemVo.getChargeConfs() != null && carItemVo.getChargeConfs().size() > 0) {
                        if (carItemVo.getChargeConfs().get(0).getName() != null) {
                            sampleDtlVo.setAssuranceName(carItemVo.getChargeConfs().get(0).getName());
                        } else {
                            sampleDtlVo.setAssuranceName("缺失");
                        }
                        if (carItemVo.getChargeConfs().get(0).getPrices() != null) {
                            sampleDtlVo.setAssurancePrice(carItemVo.getChargeConfs().get(0).getPrices() + "元/小时");
                        } else {
                            sampleDtlVo.setAssurancePrice("缺失");
                        }
                    } else {
                        sampleDtlVo.setAssurancePrice("缺失");
                        sampleDtlVo.setAssuranceName("缺失");
                    }
                    String carSeriesName = carItemVo.getCarSeriesName();
                    // Names are capped at 20 characters; a 25-character series name keeps its
                    // first 20.
                    if (carSeriesName.length() <= 20) {
                        sampleDtlVo.setCarName(carSeriesName);
                    } else {
                        sampleDtlVo.setCarName(carSeriesName.substring(0, 20));
                    }

                    sampleDtlVo.setPlateNo(carItemVo.getChepaiNO());
                    sampleDtlVo.setCarType(carItemVo.getCarModel().getDisplacementName());

                    sampleDtlVo.setCarStatus("正常");
                    // Mileage price needs the car charge, its distance rule and that rule's price;
                    // a gap at any level shows 缺失.
                    if (carItemVo.getCarCharge() != null) {
                        if (carItemVo.getCarCharge().getChangeDistance() != null) {
                            if (carItemVo.getCarCharge().getChangeDistance().getPrices() != null) {
                                sampleDtlVo.setMileagePrice(carItemVo.getCarCharge().getChangeDistance().getPrices() + "元/公里");
                            } else {
                                sampleDtlVo.setMileagePrice("缺失");
                            }
                        } else {
                            sampleDtlVo.setMileagePrice("缺失");
                        }
                    } else {
                        sampleDtlVo.setMileagePrice("缺失");
                    }

                    if (carItemVo.getCarCharge() != null) {
                        if (carItemVo.getCarCharge().getChangePeriods() != null && carItemVo.getCarCharge().getChangePeriods().size() > 0) {
                            // Periods are walked in list order, keeping the price of the last
                            // period whose start hour is at or before the current hour. With
                            // starts 00, 08 and 18 at hour 9, the second period's price is kept
                            // and the loop stops at the third. At hour 0 the first period's price
                            // is taken at once.
                            for (ChangePeriodsVo changePeriodsVo : carItemVo.getCarCharge().getChangePeriods()) {
                                if (hour == 0) {
                                    price = changePeriodsVo.getPrices();
                                    break;
                                }
                                String startStr = changePeriodsVo.getStartTime();
                                // The start hour is the two characters after the first space in
                                // startTime; "day 08:30" gives "08", parsed as 8.
                                String startHour = startStr.substring(startStr.indexOf(" ") + 1, startStr.indexOf(" ") + 3);
                                if (hour < Integer.parseInt(startHour)) {
                                    break;
                                } else {
                                    price = changePeriodsVo.getPrices();
                                }
                            }
                            // The chosen price is multiplied by 60 and formatted; "0.5" gives 30
                            // and then "30.0元/小时". If no period was reached, the rent price is
                            // left unset instead of 缺失.
                            if (!TextUtils.isEmpty(price)) {
                                Double doubleprice = Double.parseDouble(price);
                                String rentPrice = df.format(doubleprice * 60);
                                sampleDtlVo.setRentPrice(rentPrice + "元/小时");
                            }
                        } else {
                            sampleDtlVo.setRentPrice("缺失");
                        }
                    } else {
                        sampleDtlVo.setRentPrice("缺失");
                    }

                    resIds.add(sampleDtlVo);
                }
            }
        }

        if (resIds.size() > 0) {//只求显示汽车，如果没有汽车的话 列表没有显示
            iv_home_no_car.setVisibility(View.GONE);
            rl_home_show_car.setVisibility(View.VISIBLE);
            // The carousel is loaded only when there is at least one item.
            cv_home_cars.setData(resIds, true, null);
        } else {
            iv_home_no_car.setVisibility(View.VISIBLE);
            rl_home_show_car.setVisibility(View.GONE);
        }
        // Scroll arrows show only when there are two or more cars.
        if (resIds.size() <= 1) {
            iv_arrow_left.setVisibility(View.GONE);
            iv_arrow_right.setVisibility(View.GONE);
        } else {
            iv_arrow_left.setVisibility(View.VISIBLE);
            iv_arrow_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRentResult(RentResultDataVo rentResultDataVo) {
        // A successful rent opens the order details for that result.
        presenter.go2OrderInfo(rentResultDataVo);
    }

    @Override
    public void showTrip(RentResultDataVo rentResultDataVo) {
        this.myRentResultDataVo = rentResultDataVo;
        String tripStatus = myRentResultDataVo.getStatus();
        // The dialog appears only for statuses "1" to "4"; any other status, including null, shows
        // nothing.
        if ("1".equals(tripStatus) || "2".equals(tripStatus) || "3".equals(tripStatus) || "4".equals(tripStatus)) {
            DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_trip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button routes by status, read again from the stored trip: "2" or "3" to
                    // car control, "4" to payment by order id, "1" to order info by order id.
                    if (!TextUtils.isEmpty(myRentResultDataVo.getStatus())) {
                        if ("3".equals(myRentResultDataVo.getStatus()) || "2".equals(myRentResultDataVo.getStatus())) {
                            presenter.go2Control();
                        } else if ("4".equals(myRentResultDataVo.getStatus())) {
                            presenter.go2Pay(myRentResultDataVo.getOrderId());
                        } else if ("1".equals(myRentResultDataVo.getStatus())) {
                            presenter.go2OrderInfoById(myRentResultDataVo.getOrderId());
                        } else if ("0".equals(myRentResultDataVo.getStatus())) {
                            showTips("当前订单已取消");
                        } else if ("5".equals(myRentResultDataVo.getStatus())) {
                            showTips("当前订单已完成");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showExtra(final ExtraVo extraVo) {
        // The dialog appears only when at least one extra order is listed; confirming opens the
        // first one.
        if (extraVo != null && extraVo.getData() != null && extraVo.getData().getList() != null && extraVo.getData().getList().size() > 0) {
            DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_pay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.go2Extra(extraVo.getData().getList().get(0));
                }
            });
        }
    }

    @Override
    public void showPrice(List<ChangePeriodsVo> changePeriodsList) {
        // Refilled in place rather than reassigned, so the list object given to
        // TimePriceItemAdapter in initRecyclerView is the one that changes before
        // notifyDataSetChanged.
        this.changePeriodsList.clear();
        this.changePeriodsList.addAll(changePeriodsList);
        timePriceItemAdapter.notifyDataSetChanged();
        showPopTPWindow(activity_home);
    }

    @Override
    public void showCarsList(List<CarListItemVo> list) {

    }

    @Override
    public void initView() {
        // Placeholder title until showPark or onActivityResult sets a park name.
        tv_title.setText("选择停车场");
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        cv_home_cars.setIsHasWheel(true);
        cv_home_cars.setCycle(false);
        // The popups are built before any request goes out, so rent(), showPrice and onClick can
        // use them as soon as replies arrive.
        initPopWindow();
        if (!TextUtils.isEmpty(AppToken)) {
            presenter.getProfile(AppToken);
        }
        param.clear();
        // User coordinates stored in the "TKRent" preferences; an empty string is sent when none
        // are stored.
        param.put("userLatitude", getSharedPreferences("TKRent", MODE_PRIVATE).getString("lat", ""));
        param.put("userLongitude", getSharedPreferences("TKRent", MODE_PRIVATE).getString("lon", ""));
        param.put("page", "1");
        param.put("pageSize", Common.PAGESIZE);
        presenter.getCarPark(param);
        // After a 2000 ms delay, a logged-in user's current trip and pending extra orders are
        // checked. The runnable reads AppToken when it runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppToken)) {
                    presenter.getTrip(AppToken);
                    // Clears the map the park query used and reuses it for the extra-order
                    // request.
                    param.clear();
                    param.put("isNeedCount", "1");
                    param.put("status", "0");
                    param.put("page", "1");
                    param.put("pageSize", Common.PAGESIZE);
                    presenter.extraOrder(AppToken, param);
                }
            }
        }, 2000);
    }

    private void initPopWindow() {
        //初始化+监听rent
        View popRView = View.inflate(this, R.layout.dialog_rent_confirm, null);
        // Full width and content height. Focusable plus outside-touchable means a tap outside
        // closes the popup, which runs the dismiss listener.
        pRWindow = new PopupWindow(popRView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pRWindow.setTouchable(true);
        pRWindow.setFocusable(true);
        pRWindow.setOutsideTouchable(true);
        pRWindow.update();
        pRWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming done by showPopRWindow, restoring alpha 1 and removing
                // FLAG_DIM_BEHIND. Each popup has the same listener, so every way of closing it
                // restores the screen.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                HomeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                HomeActivity.this.getWindow().setAttributes(lp);
            }
        });
        if (popRView != null) {
            popRView.findViewById(R.id.tv_dialog_rent_confirm).setOnClickListener(this);
            popRView.findViewById(R.id.tv_dialog_rent_cancel).setOnClickListener(this);
        }

        //初始化+监听deposit
        View popDView = View.inflate(this, R.layout.dialog_deposit_pay, null);
        pDWindow = new PopupWindow(popDView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pDWindow.setTouchable(true);
        pDWindow.setFocusable(true);
        pDWindow.setOutsideTouchable(true);
        pDWindow.update();
        pDWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                HomeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                HomeActivity.this.getWindow().setAttributes(lp);
            }
        });
        if (popDView != null) {
            popDView.findViewById(R.id.tv_dialog_deposit_confirm).setOnClickListener(this);
            popDView.findViewById(R.id.tv_dialog_deposit_cancel).setOnClickListener(this);
        }
        View popTPView = View.inflate(this, R.layout.dialog_time_price, null);
        // The time-price popup has a fixed height of 350 dp, converted to pixels for this screen.
        pTPWindow = new PopupWindow(popTPView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 350));
        pTPWindow.setTouchable(true);
        pTPWindow.setFocusable(true);
        pTPWindow.setOutsideTouchable(true);
        pTPWindow.update();
        pTPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                HomeActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                HomeActivity.this.getWindow().setAttributes(lp);
            }
        });
        if (popTPView != null) {
            // The list is taken from the inflated popup view before initRecyclerView, which needs
            // it.
            rl_time_price = (RecyclerView) popTPView.findViewById(R.id.rl_time_price);
            popTPView.findViewById(R.id.tv_dialog_time_price).setOnClickListener(this);
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        // Created only when absent, so the adapter and showPrice share one list.
        if (changePeriodsList == null) {
            changePeriodsList = new ArrayList<>();
        }
        timePriceItemAdapter = new TimePriceItemAdapter(changePeriodsList);
        rl_time_price.setAdapter(timePriceItemAdapter);
        // One vertical column, so the rows stack like a plain list.
        rl_time_price.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rl_time_price.setItemAnimator(new DefaultItemAnimator());
        rl_time_price.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 2 pixels above and below each price row.
                outRect.set(0, 2, 0, 2);
            }
        });
    }

    private void showPopRWindow(View view) {
        // Dims the window to alpha 0.4 with FLAG_DIM_BEHIND before showing, then centres the popup
        // over the given view; the popup's dismiss listener restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pRWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showPopDWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pDWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showPopTPWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pTPWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the activity is gone.
        presenter.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_SITE:
                if (resultCode == RESULT_OK) {
                    // Only the park id and name come back; the car list is reloaded for that park,
                    // while lon, lat, addr and distance keep their earlier values.
                    selectSite = true;
                    carParkId = data.getStringExtra("id");
                    carParkName = data.getStringExtra("title");
                    tv_title.setText(carParkName);
                    param.clear();
                    param.put("isNeedCount", "1");
                    param.put("carParkId", carParkId);
                    param.put("page", "1");
                    param.put("pageSize", Common.PAGESIZE);
                    presenter.getCars(param);
                } else {
                    // A cancelled pick clears the flag, so the next onRestart queries the nearest
                    // park again.
                    selectSite = false;
                }
                break;
            default:
                selectSite = false;
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the popup buttons registered in initPopWindow; any other id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.tv_dialog_rent_confirm:
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                    pRWindow.dismiss();
                } else {
                    param.clear();
                    // Rents the car at the current carousel position in the current park; the
                    // reply goes to showRentResult.
                    carId = resIds.get(cv_home_cars.getCurrentPosition()).getId();
                    param.put("carId", carId);
                    param.put("carParkId", carParkId);
                    presenter.rentCar(AppToken, param);
                    pRWindow.dismiss();
                }
                break;
            case R.id.tv_dialog_rent_cancel:
                pRWindow.dismiss();
                break;
            case R.id.tv_dialog_deposit_confirm:
                pDWindow.dismiss();
                // Closes the popup and opens the capital screen with the "deposit" argument.
                presenter.go2Capital("deposit");
                break;
            case R.id.tv_dialog_deposit_cancel:
                pDWindow.dismiss();
                break;
            case R.id.tv_dialog_time_price:
                pTPWindow.dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键盘
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果两次时间差大于2 秒 重新设定lastClickTime的值。
            if ((System.currentTimeMillis() - lastClickTime) > 2 * 1000) {
                // A first press, or one more than 2000 ms after the last, only warns. For example,
                // presses at t and t + 1500 ms exit, while presses at t and t + 2500 ms warn
                // twice.
                Snackbar.make(activity_home, R.string.exit_message, Snackbar.LENGTH_LONG).show();
                lastClickTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default back handling never runs for
            // it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Read again so a login or logout made on another screen is picked up before the checks
        // below.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (!TextUtils.isEmpty(AppToken)) {
            presenter.getProfile(AppToken);
        }
        // While a park chosen in SiteActivity is kept, the nearest-park query is skipped so the
        // choice is not replaced.
        if (!selectSite) {
            param.clear();
            param.put("userLatitude", getSharedPreferences("TKRent", MODE_PRIVATE).getString("lat", ""));
            param.put("userLongitude", getSharedPreferences("TKRent", MODE_PRIVATE).getString("lon", ""));
            param.put("page", "1");
            param.put("pageSize", Common.PAGESIZE);
            presenter.getCarPark(param);
        }
        // Same delayed trip and extra-order check as initView, run on every return to this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(AppToken)) {
                    presenter.getTrip(AppToken);
                    param.clear();
                    param.put("isNeedCount", "1");
                    param.put("status", "0");
                    param.put("page", "1");
                    param.put("pageSize", Common.PAGESIZE);
                    presenter.extraOrder(AppToken, param);
                }
            }
        }, 2000);
    }
}
