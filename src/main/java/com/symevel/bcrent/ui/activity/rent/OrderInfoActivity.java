/*
 * Shows a confirmed rental order before use starts: order number, confirm time, park, plate, a
 * countdown and the park's panorama. initView either asks the presenter for the trip when an "id"
 * extra is given, in which case showTrip fills the fields, or fills them from a serialized "bean"
 * extra; both paths then request park details, which arrive in showParkDtl. The buttons send a
 * find-car control, cancel the order, dial support after a runtime permission check, or open a
 * statement popup whose confirm calls presenter.useCar. The token is read again in onRestart to
 * catch a login made while the screen was away.
 */
package com.symevel.bcrent.ui.activity.rent;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.park.dtl.ParkDtlDataVo;
import com.symevel.bcrent.presenter.OrderInfoPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IOrderInfoView;
import com.symevel.bcrent.utils.CountdownTextView;
import com.symevel.bcrent.utils.DialogUtils;
import com.symevel.bcrent.utils.GlideUtils;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity<OrderInfoPresenter> implements IOrderInfoView, View.OnClickListener {
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult matches on it.
     */
    private static final int PERMISSION_CHECK = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_order_info)
    LinearLayout activity_order_info;
    @BindView(R.id.cdtv_order_time)
    CountdownTextView cdtv_order_time;
    @BindView(R.id.tv_order_info_no)
    TextView tv_order_info_no;
    @BindView(R.id.tv_order_info_time)
    TextView tv_order_info_time;
    @BindView(R.id.tv_order_info_park)
    TextView tv_order_info_park;
    @BindView(R.id.tv_order_info_plate)
    TextView tv_order_info_plate;
    @BindView(R.id.iv_order_info_panorama)
    ImageView iv_order_info_panorama;
    private LoadingDialog mLoading;
    /**
     * Built once in initView; showPopRWindow and the popup's onClick use it, so they depend on
     * initView having run.
     */
    private PopupWindow pSWindow = null;
    private Map<String, String> param = new HashMap<>();
    private String AppToken;
    /**
     * Park coordinates set by showParkDtl, with positionY as the latitude and positionX as the
     * longitude; both stay empty until the details arrive.
     */
    private String latStr = "";
    private String lonStr = "";
    private RentResultDataVo myRentResultDataVo;
    /**
     * A non-empty id makes initView load the trip through the presenter instead of using the bean.
     */
    private String orderId;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_order_info_search, R.id.tv_order_info_cancel, R.id.tv_order_info_server
            , R.id.tv_order_info_use})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.ll_order_info_search:// 找车
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    // The find-car request reuses param after clearing it, and sends orderOper "1"
                    // and unFireTime "5" as fixed strings.
                    param.clear();
                    param.put("orderType", "findCar");
                    param.put("orderOper", "1");
                    param.put("unFireTime", String.valueOf(5));
                    presenter.control(AppToken, param);
                }
                break;
            case R.id.tv_order_info_cancel:// 取消订单
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    presenter.rentCancel(AppToken);
                }
                break;
            case R.id.tv_order_info_server: //拨打客服
                ShowDialDialog();
                break;
            case R.id.tv_order_info_use: // 开始用车
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    showPopRWindow(activity_order_info);
                }
                break;
        }
    }

    private void ShowDialDialog() {
        // ACTION_CALL needs CALL_PHONE at runtime; if it is not granted the dialog asks for it,
        // and once it is granted onRequestPermissionsResult opens this dialog again instead of
        // dialing directly.
        DialogUtils.commonDialog(this, R.string.dial, R.string.service_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + getResources().getString(R.string.service_no)));
                if (ActivityCompat.checkSelfPermission(OrderInfoActivity.this
                        , android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 动态权限检测
                    ActivityCompat.requestPermissions(OrderInfoActivity.this, new String[]{
                            android.Manifest.permission.CALL_PHONE,}, PERMISSION_CHECK);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderInfoPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_order_info, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_order_info, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        Snackbar.make(activity_order_info, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // Shows a hidden dialog again, creates one when none exists, and does nothing while one is
        // already showing.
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
    public void closePage() {
        // Waits 500 ms before finish so the confirmation snackbar can be seen briefly.
        showTips("取消成功");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showSucceed() {
        // Called after the use-car request; navigation is left to presenter.go2Control.
        presenter.go2Control();
    }

    @Override
    public void showParkDtl(ParkDtlDataVo parkDtlDataVo) {
        // A null result is ignored, which leaves the coordinates empty and no image loaded.
        if (parkDtlDataVo != null) {
            latStr = parkDtlDataVo.getPositionY();
            lonStr = parkDtlDataVo.getPositionX();
            GlideUtils.commonImageLoding(this, parkDtlDataVo.getPanoramaUrl(), iv_order_info_panorama);
        }
    }

    @Override
    public void showTrip(RentResultDataVo rentResultDataVo) {
        // Also replaces any bean passed in, so later park lookups use the trip returned here.
        myRentResultDataVo = rentResultDataVo;
        tv_order_info_no.setText(myRentResultDataVo.getOrderNO());
        tv_order_info_time.setText(myRentResultDataVo.getConfirmTime());
        tv_order_info_park.setText(myRentResultDataVo.getCarParkName());
        tv_order_info_plate.setText(myRentResultDataVo.getChepaiNO());

        // The countdown starts at 15 minutes minus the elapsed seconds; for example, pastSeconds
        // "300" gives 900 - 300 = 600 seconds, which is 10 minutes. With no elapsed value no
        // countdown is started.
        if (!TextUtils.isEmpty(myRentResultDataVo.getPastSeconds())) {
            cdtv_order_time.init("已超时", 15 * 60 - Integer.parseInt(myRentResultDataVo.getPastSeconds()), CountdownTextView.MODE_MINUTE);
            cdtv_order_time.start(0);
        }
        presenter.getParkDtl(myRentResultDataVo.getCarParkId());
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.order_info);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        myRentResultDataVo = (RentResultDataVo) getIntent().getSerializableExtra("bean");
        orderId = getIntent().getStringExtra("id");

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            // The id check comes before the bean check, so when both are present the trip is
            // loaded rather than taken from the bean.
            if (!TextUtils.isEmpty(orderId)) {// 重新登陆后直接调取订单接口
                presenter.getTrip(AppToken);
            } else if (myRentResultDataVo == null) {
                showTips(R.string.data_lost);
            } else {
                tv_order_info_no.setText(myRentResultDataVo.getOrderNO());
                tv_order_info_time.setText(myRentResultDataVo.getConfirmTime());
                tv_order_info_park.setText(myRentResultDataVo.getCarParkName());
                tv_order_info_plate.setText(myRentResultDataVo.getChepaiNO());

                // On the bean path no elapsed time is known, so the countdown starts from the full
                // 15 * 60 = 900 seconds.
                cdtv_order_time.init("已超时", 15 * 60L, CountdownTextView.MODE_MINUTE);
                cdtv_order_time.start(0);
                presenter.getParkDtl(myRentResultDataVo.getCarParkId());
            }
        }
        // The popup is built even when the token is empty, so that a later use-car tap after
        // logging in finds it ready.
        initPopWindow();
    }

    private void initPopWindow() {
        View popSView = View.inflate(this, R.layout.dialog_statement, null);
        // Focusable and outside-touchable let the back key or a tap outside close it; the dismiss
        // listener undoes the dimming from showPopRWindow.
        pSWindow = new PopupWindow(popSView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pSWindow.setTouchable(true);
        pSWindow.setFocusable(true);
        pSWindow.setOutsideTouchable(true);
        pSWindow.update();
        pSWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams
                        .FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        if (popSView != null) {
            popSView.findViewById(R.id.tv_dialog_statement_cancel).setOnClickListener(this);
            popSView.findViewById(R.id.tv_dialog_statement_confirm).setOnClickListener(this);
        }
    }

    private void showPopRWindow(View view) {
        // Dims the activity window to alpha 0.4 while the popup is open; the dismiss listener
        // restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pSWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    // 弹窗点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_statement_cancel: //取消
                pSWindow.dismiss();
                break;
            case R.id.tv_dialog_statement_confirm: //确定
                // useCar is sent before dismiss, and dismiss restores the screen brightness for
                // both buttons.
                presenter.useCar(AppToken);
                pSWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again when the screen comes back, so a login made elsewhere is picked
        // up; if it is still empty the login prompt appears again.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CHECK: // 注：权限通过后调用方法
                // grantResults can be empty if the request was interrupted; only the first entry
                // is checked because only one permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShowDialDialog();
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }
}
