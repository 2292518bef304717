/*
 * Collects a reimbursement request made of two photos, an amount, a plate number and a remark, and
 * hands it to the presenter. Tapping an image slot records the slot in imageType and checks camera
 * and storage permissions. It then opens a bottom popup offering gallery or camera. The returned
 * picture becomes a file, is shown in that slot and is uploaded as a multipart part, and the
 * presenter calls showUploadResult with the URL, which goes to whichever slot imageType names at
 * that moment. Submit checks the token, both URLs and the three text fields before building the
 * parameter map.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WipeOutReqPresenter;
import com.symevel.bcrent.ui.iView.IWipeOutReqView;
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

/**
 * 包干报销申请
 */

public class WipeOutRequestActivity extends BaseActivity<WipeOutReqPresenter> implements IWipeOutReqView, View.OnClickListener {

    /**
     * Checked before each photo selection; only the ones not yet granted are requested.
     */
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Rebuilt by checkPerm on every call, cleared first so permissions granted since an earlier
     * call are not requested again.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Reset to false at the start of each permission result and set when any requested permission
     * was refused.
     */
    private boolean deny = false;
    /**
     * Permission request code; onRequestPermissionsResult matches it by this constant.
     */
    private static final int EXTERNALSTORAGE = 1;
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    private static final int TAKEPHOTO = 2;
    private static final int GALLERY = 3;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_wipe_out_request)
    LinearLayout activity_wipe_out_request;
    @BindView(R.id.edt_wipe_out_amount)
    EditText edt_wipe_out_amount;
    @BindView(R.id.edt_wipe_out_plate)
    EditText edt_wipe_out_plate;
    @BindView(R.id.edt_wipe_out_desc)
    EditText edt_wipe_out_desc;
    @BindView(R.id.iv_wipe_out_1)
    ImageView iv_wipe_out_1;
    @BindView(R.id.iv_wipe_out_2)
    ImageView iv_wipe_out_2;
    /**
     * Upload URLs for slot 1 and slot 2, filled by showUploadResult; submit refuses to proceed
     * while either is empty.
     */
    private String image_1;
    private String image_2;

    /**
     * Read from shared preferences in initView and again in onRestart; an empty value blocks
     * submit and shows the login prompt.
     */
    private String AppToken;
    private LoadingDialog mLoading;
    /**
     * Read again when the picture comes back and when the upload URL arrives, so it has to still
     * name the tapped slot at both points.
     */
    private int imageType = 1;// 1代表上传加油前码表，2代表加油后码表与加油发票合照

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wipe_out_request;
    }

    @Override
    protected void initPresenter() {
        presenter = new WipeOutReqPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int msgId) {
        Snackbar.make(activity_wipe_out_request, msgId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msgStr) {
        Snackbar.make(activity_wipe_out_request, msgStr, Snackbar.LENGTH_LONG).show();

    }

    /**
     * The indefinite snackbar stays until dismissed or its login action is tapped, which asks the
     * presenter to go to the login screen.
     */
    @Override
    public void showLoginTips() {
        Snackbar.make(activity_wipe_out_request, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    /**
     * A dialog that exists but is hidden is shown again with the text it was first created with; a
     * new dialog is made only when none exists.
     */
    @Override
    public void showLoading() {
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    /**
     * Same reuse rule as showLoading, so the uploading text only appears when no dialog has been
     * created yet.
     */
    @Override
    public void showUploadLoading() {
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    /**
     * Only a visible dialog is dismissed; the instance is kept for the next show call.
     */
    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * Stores the URL in the slot imageType names, e.g. imageType 2 puts it in image_2; any other
     * value drops it.
     */
    @Override
    public void showUploadResult(String imgUrl) {
        switch (imageType) {
            case 1:
                image_1 = imgUrl;
                break;
            case 2:
                image_2 = imgUrl;
                break;
        }
    }

    /**
     * The 500 ms delay gives the success tip time on screen before the activity finishes.
     */
    @Override
    public void closePage() {
        showTips("提交成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.wipe_out_req);
        // The empty default means a missing token is treated like an empty one and leads to the
        // login prompt below.
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");

        // The popup is built once here and reused by every showPopPhotoWindow call.
        initPopPhotoWindow();// 初始化弹出图片选择框

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    private PopupWindow pWindowPhoto = null;

    private void initPopPhotoWindow() {
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        pWindowPhoto = new PopupWindow(popViewPhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindowPhoto.setTouchable(true);
        // Focusable and outside-touchable together let an outside tap or back press close it,
        // which runs the dismiss listener.
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
        // Restores full alpha and clears the dim flag on every dismissal, undoing what
        // showPopPhotoWindow set.
        pWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popViewPhoto != null) {
            popViewPhoto.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_gallery).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_take_photo).setOnClickListener(this);
        }
    }

    /**
     * Dims the activity window to alpha 0.4 while the popup sits at the bottom; the dismiss
     * listener sets it back to 1.
     */
    private void showPopPhotoWindow(View view) {
        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Re-reads the token so a value saved while this screen was stopped is used on return, and
     * prompts login if it is still empty.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    /**
     * Both branches follow the same path: a cancelled result does nothing, a null intent shows a
     * tip, otherwise OperateImg turns the intent into a file shown in the active slot, and a
     * non-null file is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                        return;
                    }
                    File file = null;
                    switch (imageType) {
                        case 1:
                            file = OperateImg.takePhoto(this, data, iv_wipe_out_1);
                            break;
                        case 2:
                            file = OperateImg.takePhoto(this, data, iv_wipe_out_2);
                            break;
                    }
                    if (file != null) {
                        // The upload carries the file under the form field name "file" with the
                        // file's own name.
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

                        // 上传图片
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
                    switch (imageType) {
                        case 1:
                            file = OperateImg.gallery(this, data, iv_wipe_out_1);
                            break;
                        case 2:
                            file = OperateImg.gallery(this, data, iv_wipe_out_2);
                            break;
                    }

                    if (file != null) {
                        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);

                        // 上传图片
                        presenter.fileUpload(part);
                    }
                }
                break;
        }
    }

    /**
     * Any refused permission shows a tip and sets deny; the popup opens only when every requested
     * permission was granted, e.g. camera granted but storage refused gives deny true and no
     * popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case EXTERNALSTORAGE:
                deny = false;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showTips(R.string.permission_deny_can_not_location);
                        deny = true;
                    }
                }
                if (!deny) {
                    showPopPhotoWindow(activity_wipe_out_request);
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reused by each submit and cleared before filling so values from an earlier attempt do not
     * remain.
     */
    private Map<String, String> param = new HashMap<>();

    /**
     * Each choice starts its picker with the matching request code and closes the popup; the
     * picture comes back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_gallery:// 从相册获取图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY);
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_take_photo:// 从拍照获取
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);
                pWindowPhoto.dismiss();
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.iv_wipe_out_1, R.id.iv_wipe_out_2, R.id.tv_wipe_out_submit})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_wipe_out_1:// 上传加油前码表
                imageType = 1;
                // Closes the soft keyboard before the permission check or popup that follows.
                hideKeyboard();
                checkPerm();
                break;
            case R.id.iv_wipe_out_2:// 上传加油后码表和发票合照
                imageType = 2;
                hideKeyboard();
                checkPerm();
                break;
            case R.id.tv_wipe_out_submit:// 提交
                // Checks run in a fixed order and stop at the first failure, so one tip shows per
                // tap: token, first photo, second photo, amount, plate, remark.
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                    return;
                }
                if (TextUtils.isEmpty(image_1)) {
                    showTips("请上传加油前油表照片");
                    return;
                }
                if (TextUtils.isEmpty(image_2)) {
                    showTips("请上传加油后油表和加油发票合照");
                    return;
                }
                if (TextUtils.isEmpty(edt_wipe_out_amount.getText().toString().trim())) {
                    showTips("请输入报销金额");
                    return;
                }
                if (TextUtils.isEmpty(edt_wipe_out_plate.getText().toString().trim())) {
                    showTips("请输入车牌号");
                    return;
                }
                if (TextUtils.isEmpty(edt_wipe_out_desc.getText().toString().trim())) {
                    showTips("请输入备注");
                    return;
                }
                // image_1 is sent as fuelMeter and image_2 as invoice, while header and taxNum
                // come from string resources rather than user input.
                param.clear();
                param.put("reimburseAmount", edt_wipe_out_amount.getText().toString().trim());
                param.put("invoice", image_2);
                param.put("fuelMeter", image_1);
                param.put("remark", edt_wipe_out_desc.getText().toString().trim());
                param.put("header", getResources().getString(R.string.wipe_out_header));
                param.put("plateNo", edt_wipe_out_plate.getText().toString().trim());
                param.put("taxNum", getResources().getString(R.string.wipe_out_no));

                presenter.reqWipeOut(AppToken, param);
                break;
        }
    }

    // 动态申请相机与存储权限，已全部授予时直接弹出选择框
    private void checkPerm() {
        // For example, if only CAMERA is missing, just CAMERA is requested and the answer arrives
        // in onRequestPermissionsResult under EXTERNALSTORAGE; with nothing missing the popup
        // opens at once.
        permissionsList.clear();
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList != null && permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), EXTERNALSTORAGE);
        } else {
            showPopPhotoWindow(activity_wipe_out_request);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the root layout's window token, so the keyboard is closed whichever field holds
        // focus.
        imm.hideSoftInputFromWindow(activity_wipe_out_request.getWindowToken(), 0);
    }
}
