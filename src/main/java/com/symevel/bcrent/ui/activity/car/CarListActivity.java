/*
 * Lists cars near the location passed in as intent extras and starts a rental for the one the user
 * picks. initView reads the stored token, sets up the list and fetches the first page through the
 * presenter, and the results arrive in showCarsList. The adapter shares the presenter, and a rent
 * tap ends up in rentConfirm, which remembers the item's position and opens RentDialogActivity for
 * a result. If that dialog answers "OK", onActivityResult sends the car and car park ids of that
 * item to rentCar, and showRentResult hands the response back to the presenter to open the order.
 * An expired login clears the stored token and offers a login action.
 */
package com.symevel.bcrent.ui.activity.car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.presenter.CarListPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.activity.RentDialogActivity;
import com.symevel.bcrent.ui.adapter.CarListAdapter;
import com.symevel.bcrent.ui.iView.ICarListView;
import com.symevel.bcrent.utils.Common;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarListActivity extends BaseActivity<CarListPresenter> implements ICarListView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_car_list)
    LinearLayout activity_car_list;
    @BindView(R.id.rv_car_list)
    RecyclerView rv_car_list;
    /**
     * appToken is read in initView and read again in onRestart, so a login done in another
     * activity is picked up on return.
     */
    private String appToken, userLatitude, userLongitude;
    private CarListAdapter carListAdapter;
    private List<CarListItemVo> carList;
    private LoadingDialog mLoading;
    /**
     * paramMap holds the list query and is cleared before each fetch; param holds the rent request
     * and is not cleared, since both of its keys are overwritten on every call.
     */
    private Map<String, String> paramMap = new HashMap<>();
    private Map<String, String> param = new HashMap<>();

    /**
     * Written by rentConfirm and read in onActivityResult as an index into carList.
     */
    private int sPosition;//用于判断点击租车的时候的item的position


    @OnClick(R.id.iv_back)
    void operate(View view) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new CarListPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_car_list, resId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_car_list, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginTips() {
        // The token is cleared both in memory and in the "TKRent" preferences, so later reads of
        // "App-Token" see an empty value; apply writes in the background.
        appToken = "";
        SharedPreferences preTskRent = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preTskRent.edit();
        editor.putString("App-Token", appToken);
        editor.apply();
        // The snackbar is indefinite, so it stays until the user taps login or another snackbar
        // replaces it.
        Snackbar.make(activity_car_list, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // Creates the dialog on first use and shows it again if it is hidden; when it is already
        // showing, nothing happens.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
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

    @Override
    public void showCarsList(List<CarListItemVo> carListItemVos) {
        // The list handed to the adapter in initRecyclerView is refilled in place rather than
        // replaced, then the adapter is notified.
        carList.clear();
        carList.addAll(carListItemVos);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void rentConfirm(int position) {
        sPosition = position;
        Intent intent = new Intent(this, RentDialogActivity.class);
        // Request code 666 is the one onActivityResult checks for.
        startActivityForResult(intent,666);
    }

    @Override
    public void showRentResult(RentResultDataVo rentResultDataVo) {
        presenter.go2OrderInfo(rentResultDataVo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 666:
                // The rental goes ahead only with RESULT_OK and a "data_return" extra equal to
                // "OK"; any other answer does nothing.
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("data_return").equals("OK")) {
                        // The ids come from the item at the position saved by rentConfirm, and the
                        // token sent is whatever initView or onRestart last read.
                        param.put("carId", carList.get(sPosition).getId());
                        param.put("carParkId", carList.get(sPosition).getCarParkId());
                        presenter.rentCar(appToken, param);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tv_title.setText("车辆列表");
        SharedPreferences preTskRent = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        // The empty default makes a missing token take the login-tips branch below.
        appToken = preTskRent.getString("App-Token", "");
        userLatitude = getIntent().getStringExtra("lat");
        userLongitude = getIntent().getStringExtra("lon");
        // The list is set up before the branches, so an empty adapter is attached even when no
        // fetch is made.
        initRecyclerView();
        if (TextUtils.isEmpty(appToken)) {
            showLoginTips();
        } else {
            // Both coordinates are required; if either is missing, the data_lost tip is shown and
            // no request is sent.
            if (TextUtils.isEmpty(userLatitude) || TextUtils.isEmpty(userLongitude)) {
                showTips(R.string.data_lost);
            } else {
                getCarList();
            }
        }
    }

    private void initRecyclerView() {
        // An existing list is kept, so the adapter is built on the same instance.
        if (carList == null) {
            carList = new ArrayList<>();
        }
        carListAdapter = new CarListAdapter(carList, presenter);
        rv_car_list.setAdapter(carListAdapter);
        // A staggered grid with one span lays the items out as a single vertical column.
        rv_car_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_car_list.setItemAnimator(new DefaultItemAnimator());
        rv_car_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 10 px above and 10 px below, so two neighbouring items are 20 px
                // apart.
                outRect.set(0, 10, 0, 10);
            }
        });
    }

    private void getCarList() {
        paramMap.clear();
        paramMap.put("userLatitude", userLatitude);
        paramMap.put("userLongitude", userLongitude);
        // Only page 1 is requested, with Common.PAGESIZE items and the count flag passed as "0".
        paramMap.put("isNeedCount", "0");
        paramMap.put("page", "1");
        paramMap.put("pageSize", Common.PAGESIZE);
        presenter.getCarList(paramMap);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // The token is re-read before super.onRestart, so a token stored during a login opened by
        // go2Login is used for the next rent request.
        SharedPreferences preTskRent = getSharedPreferences("TKRent", Context.MODE_PRIVATE);
        appToken = preTskRent.getString("App-Token", "");
        super.onRestart();
    }
}
