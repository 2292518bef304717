/*
 * Runs the control screen for a car rental in progress. initView reads the App-Token from the
 * "TKRent" preferences. With a token it asks the presenter for the trip and starts a Timer; the
 * Timer posts a message to the main-thread Handler every 30 s, and the Handler calls
 * presenter.carStatus. The presenter reports back through the IControlView callbacks showTrip,
 * showStatus and returnSucceed, which fill in the views. Buttons send lock, unlock and find
 * commands as a shared parameter map, open a return-car confirmation popup or start a phone call.
 * A course popup appears only while the stored "notice" flag is true.
 */
package com.symevel.bcrent.ui.activity.car;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.model.cars.status.CarStatusItemVo;
import com.symevel.bcrent.presenter.ControlPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IControlView;
import com.symevel.bcrent.utils.DialogUtils;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves both as the IControlView the presenter reports to and as the click listener for the
 * buttons inside the two popups, handled in onClick.
 */
public class ControlActivity extends BaseActivity<ControlPresenter> implements IControlView, View.OnClickListener {

    @BindView(R.id.activity_control)
    LinearLayout activity_control;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ct_control_time)
    Chronometer ct_control_time;
    @BindView(R.id.iv_control_door)
    ImageView iv_control_door;
    @BindView(R.id.iv_control_online)
    ImageView iv_control_online;
    @BindView(R.id.tv_control_plate)
    TextView tv_control_plate;
    @BindView(R.id.tv_control_defend)
    TextView tv_control_defend;
    @BindView(R.id.tv_control_mileage)
    TextView tv_control_mileage;
    @BindView(R.id.tv_control_total_amount)
    TextView tv_control_total_amount;
    @BindView(R.id.tv_control_door)
    TextView tv_control_door;
    @BindView(R.id.tv_control_engine)
    TextView tv_control_engine;
    @BindView(R.id.tv_control_inside)
    TextView tv_control_inside;
    @BindView(R.id.tv_control_online)
    TextView tv_control_online;

    /**
     * Shared by every car command: each branch clears it before filling it, so no key from an
     * earlier command carries over.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Stays null until showTrip runs, which is why the emergency branch checks it before reading
     * the order id.
     */
    private RentResultDataVo myRentResultDataVo;
    private CarStatusItemVo myCarStatusItemVo;
    private LoadingDialog mLoading;
    private CheckBox cb_dialog_course_notice;
    private PopupWindow pCWindow;
    private PopupWindow pRWindow;
    /**
     * Read once in initView; an empty value means no login, and most actions then either show the
     * login snackbar or send nothing.
     */
    private String AppToken;
    /**
     * Elapsed rental time in seconds from the last status report; it sets the chronometer base.
     */
    private int pastSeconds;

    @OnClick(R.id.iv_title_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_control_unlock, R.id.ll_return_car, R.id.ll_control_emergency, R.id.ll_control_lock, R
            .id.ll_control_find, R.id.tbr_control_park_nav, R.id.tbr_control_refresh, R.id.tv_control_service, R
            .id.tv_control_statement})
    void operate(View v) {
        // Lock, unlock and find all go through presenter.control with the same three keys. Only
        // orderType and orderOper differ: "lock"/"1", "lock"/"0" and "findCar"/"1".
        switch (v.getId()) {
            case R.id.ll_control_emergency:
                // Emergency only proceeds after showTrip has stored a trip with a non-empty order
                // id; otherwise the tap does nothing.
                if (myRentResultDataVo != null) {
                    if (!TextUtils.isEmpty(myRentResultDataVo.getOrderId())) {
                        presenter.go2Emergency(myRentResultDataVo.getOrderId());
                    }
                }
                break;
            case R.id.ll_control_unlock:
                //解锁
                param.clear();
                param.put("orderType", "lock");
                param.put("orderOper", "1");
                param.put("unFireTime", "5");
                presenter.control(AppToken, param);
                break;
            case R.id.ll_control_lock:
                //锁车
                param.clear();
                param.put("orderType", "lock");
                param.put("orderOper", "0");
                param.put("unFireTime", "5");
                presenter.control(AppToken, param);
                break;
            case R.id.ll_control_find:
                //寻车
                param.clear();
                param.put("orderType", "findCar");
                param.put("orderOper", "1");
                param.put("unFireTime", "5");
                presenter.control(AppToken, param);
                break;
            case R.id.ll_return_car:
                //还车
                showPopRWindow(activity_control);
                break;
            case R.id.tbr_control_park_nav:
                presenter.go2Site();
                break;
            // A manual refresh runs the same request as the 30 s poll, but it first checks the
            // token and asks for a login instead of sending an empty one.
            case R.id.tbr_control_refresh:
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    presenter.carStatus(AppToken);
                }
                break;
            case R.id.tv_control_statement:
                //用车手册
                presenter.go2Web("用车手册", "/html/wx/html/rule/clsyzn.html");
                break;
            case R.id.tv_control_service:
                //人工客服
                ShowDialDialog();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_control;
    }

    @Override
    protected void initPresenter() {
        presenter = new ControlPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_control, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_control, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user taps the login action or it
        // is replaced.
        Snackbar.make(activity_control, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R.string
                .login, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // Reuses one LoadingDialog instance: the first call creates and shows it, and later calls
        // only show it again if it is hidden.
        if (mLoading != null && !mLoading.isShowing())
            mLoading.show();
        else if (mLoading == null)
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showTrip(RentResultDataVo rentResultDataVo) {
        myRentResultDataVo = rentResultDataVo;
        tv_control_plate.setText(myRentResultDataVo.getChepaiNO());
    }

    @Override
    public void showStatus(CarStatusItemVo carStatusItemVo) {
        // Called on every poll. Each value is applied only when it is non-empty and matches a
        // known code; otherwise most views keep what the previous report set.
        myCarStatusItemVo = carStatusItemVo;

        pastSeconds = 0;
        // An empty totalSeconds counts as 0. A value that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(myCarStatusItemVo.getTotalSeconds())) {
            pastSeconds = Integer.parseInt(myCarStatusItemVo.getTotalSeconds());
        }
        ct_control_time.setFormat("%s");
        // Moves the base back so the chronometer shows time already spent. Example: totalSeconds
        // "90" puts the base 90000 ms before now, and the display starts at 01:30 and keeps
        // counting.
        ct_control_time.setBase(SystemClock.elapsedRealtime() - pastSeconds * 1000);// 秒
        ct_control_time.start();

        tv_control_mileage.setText(myCarStatusItemVo.getCurrMileage());
        tv_control_total_amount.setText(myCarStatusItemVo.getTotalAmount());

        if (!TextUtils.isEmpty(myCarStatusItemVo.getOnlineState())) {
            if ("1".equals(myCarStatusItemVo.getOnlineState())) {
                iv_control_online.setImageResource(R.mipmap.ic_online);
                tv_control_online.setText("在线");
                tv_control_online.setTextColor(ContextCompat.getColor(this, R.color.orange));
            } else if ("0".equals(myCarStatusItemVo.getOnlineState())) {
                iv_control_online.setImageResource(R.mipmap.ic_offline);
                tv_control_online.setText("离线");
                tv_control_online.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }
        // The parking line shows only for "0" or "1"; an empty or unknown value hides it.
        if (!TextUtils.isEmpty(myCarStatusItemVo.getParkingCondition())) {
            tv_control_inside.setVisibility(View.VISIBLE);
            if ("0".equals(myCarStatusItemVo.getParkingCondition())) {
                tv_control_inside.setText(R.string.park_outside);
            } else if ("1".equals(myCarStatusItemVo.getParkingCondition())) {
                tv_control_inside.setText(R.string.park_inside);
            } else {
                tv_control_inside.setVisibility(View.GONE);
            }
        } else {
            tv_control_inside.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(myCarStatusItemVo.getEngine())) {
            if ("0".equals(myCarStatusItemVo.getEngine())) {
                tv_control_engine.setText("发动机停止");
            } else if ("1".equals(myCarStatusItemVo.getEngine())) {
                tv_control_engine.setText("发动机运作");
            }
        }
        // The door shows as open if any one of the four doors reports "1". Empty or other values
        // count as closed, so all four empty gives the closed text and icon.
        boolean doorOpen = false;
        if (!TextUtils.isEmpty(myCarStatusItemVo.getLeftFrontDoor())) {
            if ("1".equals(myCarStatusItemVo.getLeftFrontDoor())) {
                doorOpen = true;
            }
        }
        if (!TextUtils.isEmpty(myCarStatusItemVo.getLeftBackDoor())) {
            if ("1".equals(myCarStatusItemVo.getLeftBackDoor())) {
                doorOpen = true;
            }
        }
        if (!TextUtils.isEmpty(myCarStatusItemVo.getRightBackDoor())) {
            if ("1".equals(myCarStatusItemVo.getRightBackDoor())) {
                doorOpen = true;
            }
        }
        if (!TextUtils.isEmpty(myCarStatusItemVo.getRightFrontDoor())) {
            if ("1".equals(myCarStatusItemVo.getRightFrontDoor())) {
                doorOpen = true;
            }
        }
        if (doorOpen) {
            tv_control_door.setText("车门开启");
            iv_control_door.setImageResource(R.mipmap.ic_car_door_open);
        } else {
            tv_control_door.setText("车门已关");
            iv_control_door.setImageResource(R.mipmap.ic_car_door_close);
        }
        // "1", "0" and "2" each get their own text; any other value leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(myCarStatusItemVo.getIsInDefend())) {
            if ("1".equals(myCarStatusItemVo.getIsInDefend())) {
                tv_control_defend.setText("防盗中");
            } else if ("0".equals(myCarStatusItemVo.getIsInDefend())) {
                tv_control_defend.setText("已撤防");
            } else if ("2".equals(myCarStatusItemVo.getIsInDefend())) {
                tv_control_defend.setText("报警中");
            }
        }
    }

    @Override
    public void returnSucceed(ReturnDataVo returnDataVo) {
        presenter.go2Pay(returnDataVo);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.car_control);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token",
                "");
        // Defaults to true, so the course popup appears until the user ticks the checkbox and
        // confirms, which saves false.
        notice = getSharedPreferences("TKRent", MODE_PRIVATE).getBoolean("notice", true);
        initPopWindow();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            presenter.getTrip(AppToken);
            // Polling starts only with a token. The first run has no delay and later runs come
            // every 30000 ms.
            timer.schedule(task, 0, 30000);
        }
        // Postponed by 1000 ms, and notice is read when the Runnable runs rather than when it is
        // posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notice)
                    showPopCWindow(activity_control);
            }
        }, 1000);
    }

    /**
     * Runs its task on the Timer's own background thread, not on the UI thread.
     */
    Timer timer = new Timer();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The background thread touches no view or presenter. It only sends message 1221 to
            // the handler, so carStatus runs on the thread that created the handler.
            Message msg = new Message();
            msg.what = 1221;
            handler.sendMessage(msg);
        }
    };

    /**
     * Created with the no-argument constructor while the activity is being built, so it is tied to
     * that thread's Looper.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1221:
                    presenter.carStatus(AppToken);
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further timer ticks once the screen is gone, so the timer thread does not keep
        // posting status requests. The course popup not yet shown is dropped too.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        presenter.release();
    }

    /**
     * Builds the course popup and the return-tips popup once. Each is focusable and dismisses on
     * an outside touch, and each dismiss listener undoes the dimming applied by its show method.
     */
    private void initPopWindow() {
        //课程介绍
        View popCView = View.inflate(this, R.layout.dialog_course, null);
        pCWindow = new PopupWindow(popCView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        pCWindow.setTouchable(true);
        pCWindow.setFocusable(true);
        pCWindow.setOutsideTouchable(true);
        pCWindow.update();
        pCWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Resets the alpha to the 1.0 the matching show method lowered to 0.4 and clears
                // the dim flag; if this were left out, the screen would stay dimmed after the
                // popup closes.
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popCView != null) {
            popCView.findViewById(R.id.tv_dialog_course_confirm).setOnClickListener(this);
            cb_dialog_course_notice = (CheckBox) popCView.findViewById(R.id.cb_dialog_course_notice);
            cb_dialog_course_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Inverted, so ticking the box turns notice off. The value lives only in
                    // memory until saveNotice runs on confirm; closing the popup any other way
                    // does not save it.
                    notice = !isChecked;
                }
            });
        }
        //还车提示
        View popRView = View.inflate(this, R.layout.dialog_return_tips, null);
        pRWindow = new PopupWindow(popRView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        pRWindow.setTouchable(true);
        pRWindow.setFocusable(true);
        pRWindow.setOutsideTouchable(true);
        pRWindow.update();
        pRWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popRView != null) {
            TextView tv = (TextView) popRView.findViewById(R.id.tv_dialog_return_tips_message);
            String text = "<font color = '#f24f45'>  车灯</font>" +
                    "<font color = '#121212'>是否关闭?</font>" +
                    "<font color = '#f24f45'>  车窗</font>" +
                    "<font color = '#121212'>是否关闭? </font><br />" +
                    "<font color = '#121212'>" + "注: 不关车灯/车窗,会员需根据实际损失进行" + "</font>" +
                    "<font color = '#f24f45'>" + "赔偿" + "</font>" +
                    "<font color = '#121212'>,并将记录在</font>" +
                    "<font color = '#f24f45'>" + "会员信用评分体系及取消免押金资格或押金翻倍！" + "</font>";
            CharSequence charSequence;
            // Android N and later use the two-argument fromHtml with compact mode; older versions
            // only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                charSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
            } else {
                charSequence = Html.fromHtml(text);
            }
            tv.setText(charSequence);
            // Both buttons route to this activity's onClick, so the popup layout and onClick must
            // agree on these view ids.
            popRView.findViewById(R.id.tv_dialog_return_tips_cancel).setOnClickListener(this);
            popRView.findViewById(R.id.tv_dialog_return_tips_confirm).setOnClickListener(this);
        }
    }

    //课程介绍
    private void showPopCWindow(View view) {
        // Lowers the window alpha to 0.4 with FLAG_DIM_BEHIND before showing the popup; pCWindow's
        // dismiss listener restores both.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pCWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //还车提示
    private void showPopRWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pRWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Handles only the three popup buttons. The screen buttons go through operate, and ids not
        // listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_dialog_course_confirm:
                //不再提示(保存)
                saveNotice();
                pCWindow.dismiss();
                break;
            case R.id.tv_dialog_return_tips_cancel:
                //取消
                pRWindow.dismiss();
                break;
            case R.id.tv_dialog_return_tips_confirm:
                //确认
                if (!TextUtils.isEmpty(AppToken)) {
                    presenter.carReturn(AppToken);
                }
                pRWindow.dismiss();
                break;
        }
    }

    private void ShowDialDialog() {
        // Opens the shared confirm dialog; the call starts only when its positive button is
        // pressed.
        DialogUtils.commonDialog(this, R.string.dial, R.string.service_no, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the tel: URI from the same service_no string the dialog displays, so the
                // number shown and the number dialled stay the same.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources()
                        .getString(R.string.service_no)));
                // CALL_PHONE has to be granted at run time on newer Android versions. The request
                // code PERMISSION_CHECK routes the result back here.
                if (ActivityCompat.checkSelfPermission(ControlActivity.this, Manifest.permission
                        .CALL_PHONE) != PackageManager
                        .PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ControlActivity.this, new String[]{Manifest.permission
                            .CALL_PHONE}, PERMISSION_CHECK);
                    // the dialog is shown again once the permission is granted
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * True means show the course popup. initView loads it from preferences and the checkbox
     * listener changes it.
     */
    private boolean notice;

    /**
     * Request code that links requestPermissions in ShowDialDialog to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_CHECK = 1;

    /**
     * commit() writes synchronously and reports success.
     */
    private void saveNotice() {
        getSharedPreferences("TKRent", MODE_PRIVATE).edit().putBoolean("notice", notice).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CHECK:
                // An empty grantResults array is treated as a denial, so a cancelled request shows
                // the denial tip.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShowDialDialog();
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
        }
    }

}
