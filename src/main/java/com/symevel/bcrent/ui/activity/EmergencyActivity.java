/*
 * Runs a screen for reporting an emergency against a rental order, in one of four modes held in
 * emergencyType: 1 and 2 are the single and two-party sub-modes of the handle tab, 3 is the car
 * tab and 4 the other tab. Tapping an image slot records the slot in imageType, checks runtime
 * permissions and opens a camera-or-gallery popup. The picked result is turned into a file by
 * OperateImg and sent as a multipart part to presenter.fileUpload. The URL passed to
 * showUploadResult is then stored in single, doub or carOther. Submit validates the fields the
 * current mode needs and passes AppToken and a param map to one of four presenter calls.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.EmergencyPresenter;
import com.symevel.bcrent.ui.iView.IEmergencyView;
import com.symevel.bcrent.utils.LoadingDialog;
import com.symevel.bcrent.utils.OperateImg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EmergencyActivity extends BaseActivity<EmergencyPresenter> implements IEmergencyView, View.OnClickListener {

    @BindView(R.id.activity_emergency)
    LinearLayout activity_emergency;
    @BindView(R.id.tv_emergency_handle_double)
    TextView tv_emergency_handle_double;
    @BindView(R.id.tv_emergency_handle_single)
    TextView tv_emergency_handle_single;
    @BindView(R.id.ll_emergency_handle_single)
    LinearLayout ll_emergency_handle_single;
    @BindView(R.id.ll_emergency_handle_double)
    LinearLayout ll_emergency_handle_double;
    @BindView(R.id.tv_emergency_handle)
    TextView tv_emergency_handle;
    @BindView(R.id.tv_emergency_car)
    TextView tv_emergency_car;
    @BindView(R.id.v_emergency_handle)
    View v_emergency_handle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.v_emergency_car)
    View v_emergency_car;
    /**
     * Read from the "TKRent" preferences under "App-Token" in initView and again in onRestart;
     * empty string when absent, which blocks submit and brings up the login snackbar.
     */
    private String AppToken;
    /**
     * Taken from the launching intent's "id" extra; null when the extra is missing, and submit
     * then stops with the data-lost tip.
     */
    private String orderId;
    /**
     * Selects the submit branch, from 1 to 4. Starts at 1, so a submit before any tab tap is
     * validated as the first branch.
     */
    private int emergencyType = 1;
    @BindView(R.id.tbr_emergency_car_type)
    TableRow tbr_emergency_car_type;
    @BindView(R.id.tbr_emergency_handle)
    TableRow tbr_emergency_handle;
    @BindView(R.id.iv_emergency_single_1)
    ImageView iv_emergency_single_1;
    @BindView(R.id.iv_emergency_single_2)
    ImageView iv_emergency_single_2;
    @BindView(R.id.iv_emergency_single_3)
    ImageView iv_emergency_single_3;
    @BindView(R.id.iv_emergency_double_1)
    ImageView iv_emergency_double_1;
    @BindView(R.id.iv_emergency_double_2)
    ImageView iv_emergency_double_2;
    @BindView(R.id.iv_emergency_double_3)
    ImageView iv_emergency_double_3;
    @BindView(R.id.iv_emergency_double_4)
    ImageView iv_emergency_double_4;
    @BindView(R.id.sv_emergency)
    ScrollView sv_emergency;
    @BindView(R.id.edt_emergency_des)
    EditText edt_emergency_des;
    @BindView(R.id.edt_emergency_name)
    EditText edt_emergency_name;
    @BindView(R.id.edt_emergency_phone)
    EditText edt_emergency_phone;
    @BindView(R.id.v_emergency_other)
    View v_emergency_other;
    @BindView(R.id.tv_emergency_other)
    TextView tv_emergency_other;
    @BindView(R.id.ll_emergency_car_other)
    LinearLayout ll_emergency_car_other;
    @BindView(R.id.iv_emergency_car_other)
    ImageView iv_emergency_car_other;
    private LoadingDialog mLoading;
    /**
     * Slot being filled, from 1 to 8: 1-3 map to single[0..2], 4-7 to doub[0..3] and 8 to
     * carOther. It is read both when the picker returns and when the upload URL arrives, so it
     * must not change between the two.
     */
    private int imageType = 1;
    /**
     * Rebuilt on every checkPerm call, holding only the permissions not yet granted.
     */
    private List<String> permissionsList = new ArrayList<>();
    private static final String[] permissionsArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code used for the single permission request that covers all three entries of
     * permissionsArray, camera included.
     */
    private static final int EXTERNALSTORAGE = 1;//文件存储权限
    /**
     * Request codes for the two startActivityForResult calls, matched in onActivityResult.
     */
    private static final int TAKEPHOTO = 2;//用户手机拍照
    private static final int GALLERY = 3;//图库
    /**
     * Set to true if any permission in the last result was refused; reset at the start of each
     * result.
     */
    private boolean deny = false;
    private PopupWindow pWindowPhoto = null;
    private PopupWindow pTWindowPhoto = null;
    /**
     * Uploaded URLs for the single-accident photos; an empty or null entry fails submit
     * validation.
     */
    private String[] single = new String[3];
    /**
     * Uploaded URLs for the two-party photos, index i filled by imageType i + 4.
     */
    private String[] doub = new String[4];
    /**
     * One photo URL shared by modes 3 and 4, so a photo uploaded under one tab also satisfies the
     * other tab's check.
     */
    private String carOther;
    /**
     * Reused for every submit. Each branch clears it first, so keys from a different mode never
     * travel with the request.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Fault code from the type popup, "00" to "04"; stays null until an item is chosen, and mode 3
     * refuses to submit without it.
     */
    private String accidentType;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_accident_type)
    void type() {
        // Opens the fault-type popup centred over the root layout.
        showPopTWindow(activity_emergency);
    }

    /**
     * Handles the three tabs, the two sub-mode toggles and submit; each tab or toggle sets
     * emergencyType and shows the matching group of views.
     */
    @OnClick({R.id.ll_emergency_handle, R.id.ll_emergency_car, R.id.tv_emergency_handle_double, R.id.tv_emergency_handle_single, R.id.ll_emergency_other, R.id.tv_emergency_submit})
    void operate(View v) {
        switch (v.getId()) {
            case R.id.ll_emergency_handle:
                // Choosing the handle tab always falls back to the single sub-mode, so the toggle
                // colour and the visible group match emergencyType 1.
                emergencyType = 1;
                initTab(tv_emergency_handle, v_emergency_handle);
                tbr_emergency_handle.setVisibility(View.VISIBLE);
                ll_emergency_car_other.setVisibility(View.GONE);
                initHandle(tv_emergency_handle_single);
                ll_emergency_handle_single.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_emergency_car:
                // The car tab shows the shared photo slot and the fault-type row and hides both
                // accident photo groups.
                emergencyType = 3;
                initTab(tv_emergency_car, v_emergency_car);
                tbr_emergency_handle.setVisibility(View.GONE);
                ll_emergency_car_other.setVisibility(View.VISIBLE);
                tbr_emergency_car_type.setVisibility(View.VISIBLE);
                ll_emergency_handle_single.setVisibility(View.GONE);
                ll_emergency_handle_double.setVisibility(View.GONE);
                break;
            case R.id.tv_emergency_handle_double:
                // Switches to the two-party sub-mode. The single photos stay stored, but only doub
                // is checked from now on.
                emergencyType = 2;
                initHandle(tv_emergency_handle_double);
                ll_emergency_handle_single.setVisibility(View.GONE);
                ll_emergency_handle_double.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_emergency_handle_single:
                emergencyType = 1;
                initHandle(tv_emergency_handle_single);
                ll_emergency_handle_single.setVisibility(View.VISIBLE);
                ll_emergency_handle_double.setVisibility(View.GONE);
                break;
            case R.id.ll_emergency_other:
                // The other tab is like the car tab but hides the fault-type row, so no fault code
                // is asked for.
                emergencyType = 4;
                initTab(tv_emergency_other, v_emergency_other);
                tbr_emergency_handle.setVisibility(View.GONE);
                ll_emergency_car_other.setVisibility(View.VISIBLE);
                tbr_emergency_car_type.setVisibility(View.GONE);
                ll_emergency_handle_single.setVisibility(View.GONE);
                ll_emergency_handle_double.setVisibility(View.GONE);
                break;
            case R.id.tv_emergency_submit: {
                // Token and order are checked before any mode-specific field. A missing token
                // shows the login snackbar instead of a plain tip.
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {
                    showTips(R.string.data_lost);
                    return;
                }
                // Each branch checks its fields in screen order and stops at the first one
                // missing, showing a tip for that field alone.
                if (emergencyType == 1) {
                    if (TextUtils.isEmpty(single[0])) {
                        showTips("请上传现场全景照片");
                        return;
                    }
                    if (TextUtils.isEmpty(single[1])) {
                        showTips("请上传碰撞近景照片");
                        return;
                    }
                    if (TextUtils.isEmpty(single[2])) {
                        showTips("请上传车损近照");
                        return;
                    }
                    // The description is trimmed, so text made only of spaces counts as empty.
                    if (TextUtils.isEmpty(edt_emergency_des.getText().toString().trim())) {
                        showTips("请输入备注说明");
                        return;
                    }
                    param.clear();
                    param.put("orderId", orderId);
                    param.put("distancePhoto", single[0]);
                    param.put("closePhoto", single[1]);
                    param.put("damagePhoto", single[2]);
                    param.put("describe", edt_emergency_des.getText().toString().trim());
                    presenter.singleAccident(AppToken, param);
                } else if (emergencyType == 2) {
                    // The other party's name and phone are checked before the four photos, in the
                    // order they are laid out.
                    if (TextUtils.isEmpty(edt_emergency_name.getText().toString().trim())) {
                        showTips("请输入对方姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(edt_emergency_phone.getText().toString().trim())) {
                        showTips("请输入对方电话");
                        return;
                    }
                    if (TextUtils.isEmpty(doub[0])) {
                        showTips("请上传碰撞全景照片");
                        return;
                    }
                    if (TextUtils.isEmpty(doub[1])) {
                        showTips("请上传碰撞近景照片");
                        return;
                    }
                    if (TextUtils.isEmpty(doub[2])) {
                        showTips("请上传车损近照");
                        return;
                    }
                    if (TextUtils.isEmpty(doub[3])) {
                        showTips("请上传被撞物损近照");
                        return;
                    }
                    if (TextUtils.isEmpty(edt_emergency_des.getText().toString().trim())) {
                        showTips("请输入备注说明");
                        return;
                    }
                    param.clear();
                    param.put("orderId", orderId);
                    param.put("otherName", edt_emergency_name.getText().toString().trim());
                    param.put("otherMobile", edt_emergency_phone.getText().toString().trim());
                    param.put("distancePhoto", doub[0]);
                    param.put("closePhoto", doub[1]);
                    param.put("damagePhoto", doub[2]);
                    param.put("impactedPhoto", doub[3]);
                    param.put("describe", edt_emergency_des.getText().toString().trim());
                    presenter.bothAccident(AppToken, param);
                } else if (emergencyType == 3) {
                    // The fault code must be chosen before the shared photo is checked.
                    if (TextUtils.isEmpty(accidentType)) {
                        showTips("请选择故障类型");
                        return;
                    }
                    // carOther may already have been filled while the other tab was active.
                    if (TextUtils.isEmpty(carOther)) {
                        showTips("请上传相关照片");
                        return;
                    }
                    if (TextUtils.isEmpty(edt_emergency_des.getText().toString().trim())) {
                        showTips("请输入备注说明");
                        return;
                    }
                    param.clear();
                    param.put("orderId", orderId);
                    param.put("faultType", accidentType);
                    param.put("faultPhoto", carOther);
                    param.put("describe", edt_emergency_des.getText().toString().trim());
                    presenter.carFault(AppToken, param);
                } else if (emergencyType == 4) {
                    if (TextUtils.isEmpty(carOther)) {
                        showTips("请上传相关照片");
                        return;
                    }
                    if (TextUtils.isEmpty(edt_emergency_des.getText().toString().trim())) {
                        showTips("请输入备注说明");
                        return;
                    }
                    param.clear();
                    param.put("orderId", orderId);
                    param.put("otherPhoto", carOther);
                    param.put("describe", edt_emergency_des.getText().toString().trim());
                    presenter.submitOther(AppToken, param);
                }
            }
            break;
        }
    }

    /**
     * Records which slot was tapped, then starts the permission check that leads to the
     * photo-source popup.
     */
    @OnClick({R.id.iv_emergency_single_1, R.id.iv_emergency_single_2, R.id.iv_emergency_single_3, R.id.iv_emergency_double_1, R.id.iv_emergency_double_2, R.id.iv_emergency_double_3, R.id.iv_emergency_double_4, R.id.iv_emergency_car_other})
    void upload(ImageView iv) {
        // Closes the soft keyboard first so it does not sit over the bottom-anchored popup.
        hideKeyboard();
        switch (iv.getId()) {
            case R.id.iv_emergency_single_1:
                imageType = 1;
                break;
            case R.id.iv_emergency_single_2:
                imageType = 2;
                break;
            case R.id.iv_emergency_single_3:
                imageType = 3;
                break;
            case R.id.iv_emergency_double_1:
                imageType = 4;
                break;
            case R.id.iv_emergency_double_2:
                imageType = 5;
                break;
            case R.id.iv_emergency_double_3:
                imageType = 6;
                break;
            case R.id.iv_emergency_double_4:
                imageType = 7;
                break;
            case R.id.iv_emergency_car_other:
                imageType = 8;
                break;
            // Unlisted ids leave imageType at its previous value.
            default:
                break;
        }
        checkPerm();
    }

    /**
     * Colours the chosen sub-mode toggle orange and the other black.
     */
    private void initHandle(TextView tv) {
        tv_emergency_handle_single.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_emergency_handle_double.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
    }

    /**
     * Resets all three tabs to black with their underline hidden, then highlights the chosen tab
     * and shows its underline.
     */
    private void initTab(TextView tv, View v) {
        tv_emergency_handle.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_emergency_handle.setVisibility(View.GONE);
        tv_emergency_car.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_emergency_car.setVisibility(View.GONE);
        tv_emergency_other.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_emergency_other.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    private void checkPerm() {
        // Any permission not yet granted is collected. If any are missing they are all requested
        // together, and the popup opens only from onRequestPermissionsResult; otherwise it opens
        // at once.
        permissionsList.clear();
        for (String aPermissionsArray : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, aPermissionsArray) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(aPermissionsArray);
            }
        }
        if (permissionsList != null && permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), EXTERNALSTORAGE);
        } else {
            showPopPhotoWindow(activity_emergency);
        }
    }

    private void hideKeyboard() {
        // Uses the root layout's window token, so this works whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_emergency.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_emergency;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity both as context and as the view it calls back;
        // onDestroy releases it.
        presenter = new EmergencyPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_emergency, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_emergency, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // Stays on screen until acted on; its action asks the presenter to open login, and
        // onRestart re-reads the token afterwards.
        Snackbar.make(activity_emergency, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // One dialog is shared by both loading methods, so its message is set by whichever method
        // created it first; later calls only show it again if it is hidden.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void showUploadLoading() {
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void showUploadResult(String url) {
        // Writes the URL into the slot selected by imageType when this callback runs; an unknown
        // imageType stores nothing.
        switch (imageType) {
            case 1:
                single[0] = url;
                break;
            case 2:
                single[1] = url;
                break;
            case 3:
                single[2] = url;
                break;
            case 4:
                doub[0] = url;
                break;
            case 5:
                doub[1] = url;
                break;
            case 6:
                doub[2] = url;
                break;
            case 7:
                doub[3] = url;
                break;
            case 8:
                carOther = url;
                break;
            default:
                break;
        }
    }

    @Override
    public void closePage() {
        showTips("提交成功");
        // Finishing is delayed by 500 ms so the success tip is visible for a moment before the
        // screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this twice or before any
        // load is harmless.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.emergency_handle);
        // Reads the stored token and the order id, then builds both popups once; the show methods
        // rely on them existing.
        SharedPreferences sp = getSharedPreferences("TKRent",
                Context.MODE_PRIVATE);
        AppToken = sp.getString("App-Token", "");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        initPopPhotoWindow();
        // Shows the login snackbar right away if no token is stored, before the user tries to
        // submit.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown so the presenter stops sending callbacks to a
        // destroyed screen.
        presenter.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again when the screen comes back, so one saved while another screen
        // was in front is picked up.
        SharedPreferences sp = getSharedPreferences("TKRent",
                Context.MODE_PRIVATE);
        AppToken = sp.getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    /**
     * 初始化popwindow，获取对象
     */
    private void initPopPhotoWindow() {
        // Builds the photo-source popup and the fault-type popup, each full-width, focusable and
        // closed by an outside touch, and routes their item clicks to onClick.
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        pWindowPhoto = new PopupWindow(popViewPhoto,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pWindowPhoto.setTouchable(true);
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
        // Undoes the dimming done by the show methods, putting the window alpha back to 1 and
        // clearing the dim flag on every dismiss path.
        pWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popViewPhoto != null) {
            popViewPhoto.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_gallery).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_take_photo).setOnClickListener(this);
        }

        // The fault-type popup uses the same settings and dismiss handling as the photo popup.
        View pTView = View.inflate(this, R.layout.dialog_accident_type, null);
        pTWindowPhoto = new PopupWindow(pTView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pTWindowPhoto.setTouchable(true);
        pTWindowPhoto.setFocusable(true);
        pTWindowPhoto.setOutsideTouchable(true);
        pTWindowPhoto.update();
        pTWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (pTView != null) {
            pTView.findViewById(R.id.tv_dialog_accident_no_oil).setOnClickListener(this);
            pTView.findViewById(R.id.tv_dialog_accident_no_electric).setOnClickListener(this);
            pTView.findViewById(R.id.tv_dialog_accident_tyre).setOnClickListener(this);
            pTView.findViewById(R.id.tv_dialog_accident_cant_start).setOnClickListener(this);
            pTView.findViewById(R.id.tv_dialog_accident_other).setOnClickListener(this);
        }
    }

    /**
     * 显示popwindow
     *
     * @param view 显示在哪个view上
     */
    private void showPopPhotoWindow(View view) {
        // Dims the activity window to 0.4 alpha before showing the popup at the bottom; the
        // dismiss listener undoes this.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void showPopTWindow(View view) {
        // Same dimming as the photo popup, but centred on screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pTWindowPhoto.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from both popups. The photo items launch the picker or camera, and the
        // fault items store a code and close the popup.
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_gallery: {
                // Launches the system picker for any image type; the result comes back under the
                // GALLERY request code.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY);
                pWindowPhoto.dismiss();
            }
            break;
            case R.id.tv_dialog_take_photo: {
                // No output URI is set on the capture intent, so the result is handled from the
                // returned data intent in onActivityResult.
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);
                pWindowPhoto.dismiss();
            }
            break;
            case R.id.tv_dialog_accident_no_oil:
                // Each fault item stores its own two-digit code, "00" to "04", which submit sends
                // as faultType.
                accidentType = "00";
                pTWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_accident_no_electric:
                accidentType = "01";
                pTWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_accident_tyre:
                accidentType = "02";
                pTWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_accident_cant_start:
                accidentType = "03";
                pTWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_accident_other:
                accidentType = "04";
                pTWindowPhoto.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches run only on RESULT_OK and give up with a tip when no data comes back. A
        // cancelled picker leaves the slot as it was.
        switch (requestCode) {
            case TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                        return;
                    }
                    File file = null;
                    // The slot recorded in imageType picks which ImageView OperateImg fills with
                    // the new image.
                    switch (imageType) {
                        case 1:
                            file = OperateImg.takePhoto(this, data, iv_emergency_single_1);
                            break;
                        case 2:
                            file = OperateImg.takePhoto(this, data, iv_emergency_single_2);
                            break;
                        case 3:
                            file = OperateImg.takePhoto(this, data, iv_emergency_single_3);
                            break;
                        case 4:
                            file = OperateImg.takePhoto(this, data, iv_emergency_double_1);
                            break;
                        case 5:
                            file = OperateImg.takePhoto(this, data, iv_emergency_double_2);
                            break;
                        case 6:
                            file = OperateImg.takePhoto(this, data, iv_emergency_double_3);
                            break;
                        case 7:
                            file = OperateImg.takePhoto(this, data, iv_emergency_double_4);
                            break;
                        case 8:
                            file = OperateImg.takePhoto(this, data, iv_emergency_car_other);
                            break;
                        default:
                            break;
                    }
                    // A null file, from OperateImg or an unknown imageType, means no upload is
                    // started.
                    if (file != null) {
                        // The image is sent as a multipart form field named "file", using the
                        // file's own name.
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                        presenter.fileUpload(part);
                    }
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                        return;
                    }
                    File file = null;
                    // Gallery results follow the same slot mapping and upload steps as the camera
                    // branch, with OperateImg.gallery in place of takePhoto.
                    switch (imageType) {
                        case 1:
                            file = OperateImg.gallery(this, data, iv_emergency_single_1);
                            break;
                        case 2:
                            file = OperateImg.gallery(this, data, iv_emergency_single_2);
                            break;
                        case 3:
                            file = OperateImg.gallery(this, data, iv_emergency_single_3);
                            break;
                        case 4:
                            file = OperateImg.gallery(this, data, iv_emergency_double_1);
                            break;
                        case 5:
                            file = OperateImg.gallery(this, data, iv_emergency_double_2);
                            break;
                        case 6:
                            file = OperateImg.gallery(this, data, iv_emergency_double_3);
                            break;
                        case 7:
                            file = OperateImg.gallery(this, data, iv_emergency_double_4);
                            break;
                        case 8:
                            file = OperateImg.gallery(this, data, iv_emergency_car_other);
                            break;
                        default:
                            break;
                    }
                    if (file != null) {
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                        presenter.fileUpload(part);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNALSTORAGE:
                deny = false;
                // A separate tip is shown for each refused permission, then one more after the
                // loop. For example, refusing camera and storage gives two tips in the loop and
                // then the permission-denied tip.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showTips(R.string.permission_deny_can_not_location);
                        deny = true;
                    }
                }
                // The popup opens only when every requested permission was granted.
                if (!deny) {
                    //成功
                    showPopPhotoWindow(activity_emergency);
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }
}
