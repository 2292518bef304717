/*
 * Identity verification screen: the user picks or shoots three ID-card photos, and each photo is
 * uploaded at once through the presenter. The returned URLs are kept until submit sends them with
 * the typed name and card number. A tap on a photo slot sets type (1 front, 2 back, 3 hand-held),
 * then checkPerm either requests camera and storage permissions or opens the bottom photo popup.
 * onActivityResult turns the chosen image into a multipart part for presenter.fileUpload, and
 * showUploadResult stores the URL under the same type, so type must not change between the tap and
 * the upload reply. Submit posts straight to the server with Retrofit and, on success, offers a
 * driver-licence step or a return to the index screen.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.BaseData;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.presenter.CertificationPresenter;
import com.symevel.bcrent.ui.iView.ICertificationView;
import com.symevel.bcrent.utils.DialogUtils;
import com.symevel.bcrent.utils.LoadingDialog;
import com.symevel.bcrent.utils.OperateImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 认证
 * 上传身份证信息，顶部选项卡切换上传信息和认证说明
 */
public class CertificationActivity extends BaseActivity<CertificationPresenter> implements ICertificationView, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_certification)
    LinearLayout activity_certification;
    @BindView(R.id.tv_certification_upload)
    TextView tv_certification_upload;
    @BindView(R.id.v_certification_upload)
    View v_certification_upload;
    @BindView(R.id.tv_certification_instruction)
    TextView tv_certification_instruction;
    @BindView(R.id.v_certification_instruction)
    View v_certification_instruction;

    @BindView(R.id.edt_certification_real_name)
    EditText edt_certification_real_name;
    @BindView(R.id.edt_certification_card_no)
    EditText edt_certification_card_no;
    @BindView(R.id.ll_certification_instruction_v)
    LinearLayout ll_certification_instruction_v;
    @BindView(R.id.ll_certification_upload_v)
    LinearLayout ll_certification_upload_v;
    @BindView(R.id.iv_certification_idcard_front)
    ImageView iv_certification_idcard_front;
    @BindView(R.id.iv_certification_idcard_back)
    ImageView iv_certification_idcard_back;
    @BindView(R.id.iv_certification_idcard_hand)
    ImageView iv_certification_idcard_hand;
    /**
     * Session token from the TKRent preferences. When it is empty, initView, photo, submit and
     * onRestart show the login snackbar instead of continuing. It is also the first argument of
     * postCetifyTwo.
     */
    private String AppToken;
    // 相册
    private PopupWindow pWindowPhoto = null;

    /**
     * Permissions checkPerm needs before the photo popup may open; any that are still missing are
     * requested together in one dialog.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // 存放未授予的权限
    private List<String> permissionsList = new ArrayList<String>();
    /**
     * Request code for the permission request; onRequestPermissionsResult acts only on this code
     * and ignores any other.
     */
    private static final int EXTERNALSTORAGE = 1;
    /**
     * Reset to false at the start of each permission reply and set true if any permission in that
     * reply was refused; it decides whether the popup opens.
     */
    private boolean deny = false;
    /**
     * Request codes that let onActivityResult tell a camera result (2) from a gallery pick (3).
     */
    private static final int TAKEPHOTO = 2;
    private static final int GALLERY = 3;
    /**
     * One dialog shared by showLoading and showUploadLoading and closed by hideLoading; it is kept
     * after dismissal so later calls reuse it.
     */
    private LoadingDialog mLoading;
    /**
     * Holds the "title" string extra of the launching intent, read in initView.
     */
    private String operate;
    // 1身份证正面 2身份证背面 3手持身份证
    private int type = 1;
    /**
     * Uploaded image URLs by slot: index 0 front, 1 back, 2 hand-held, filled by showUploadResult.
     * submit stops until all three are non-empty and then passes the whole array to postCetifyTwo.
     */
    private String[] idCardImgs = new String[3];
    private String driverLicenseImg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initPresenter() {
        // Passes this activity as both constructor arguments before init, so the presenter reaches
        // the screen through the ICertificationView methods below.
        this.presenter = new CertificationPresenter(this, this);
        presenter.init();
    }


    @Override
    public void showTips(int resId) {
        // Tips appear as long snackbars anchored on the root layout; a newer tip replaces one
        // still on screen.
        Snackbar.make(activity_certification, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_certification, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // Indefinite snackbar, so the login prompt stays until its action is tapped or another
        // snackbar replaces it; the action hands control to presenter.go2Login.
        Snackbar.make(activity_certification, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // A hidden dialog is reused with whatever text it was created with. A dialog created by
        // showLoading keeps the loading text even when reached through showUploadLoading. A new
        // dialog is made only when none exists.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void showUploadLoading() {
        // The uploading text shows only when this call creates the dialog; otherwise the existing
        // dialog is shown again unchanged.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or it is already hidden, so every response path can
        // call it without checking first.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showUploadResult(String url) {
        // The URL goes to the slot named by the current type. Example: after a tap on the back
        // photo, type is 2, so the URL lands in idCardImgs[1]. Type 4 stores it in
        // driverLicenseImg, and any other value drops it.
        if (type == 1) {
            idCardImgs[0] = url;
        } else if (type == 2) {
            idCardImgs[1] = url;
        } else if (type == 3) {
            idCardImgs[2] = url;
        } else if (type == 4) {
            driverLicenseImg = url;
        }
    }

    @Override
    public void showAuthResult() {
        // Navigation to the result screen is left to the presenter.
        presenter.go2Result();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.certification);
        // The token is read before the popup is built and before the login check below.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        operate = getIntent().getStringExtra("title");
        // The popup is built once here and reused by every showPopPhotoWindow call, so this must
        // run before any photo tap.
        initPopPhotoWindow();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has finished its own teardown.
        presenter.release();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_certification_upload, R.id.ll_certification_instruction})
    void tab(LinearLayout ll) {
        // Switches on the tapped header's id; initTab highlights that header, then exactly one of
        // the two content layouts is made visible.
        switch (ll.getId()) {
            case R.id.ll_certification_upload:
                initTab(tv_certification_upload, v_certification_upload);
                ll_certification_upload_v.setVisibility(View.VISIBLE);
                ll_certification_instruction_v.setVisibility(View.GONE);
                break;
            case R.id.ll_certification_instruction:
                initTab(tv_certification_instruction, v_certification_instruction);
                ll_certification_upload_v.setVisibility(View.GONE);
                ll_certification_instruction_v.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both headers to black text with hidden underline, then marks the given pair orange
     * and visible, so only one tab ever looks active whichever one was active before.
     */
    private void initTab(TextView tv, View v) {
        tv_certification_upload.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_certification_upload.setVisibility(View.GONE);
        tv_certification_instruction.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_certification_instruction.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    // 身份证正反面 手持身份证三张人脸信息上传
    @OnClick({R.id.iv_certification_idcard_front, R.id.iv_certification_idcard_back, R.id.iv_certification_idcard_hand})
    void photo(ImageView iv) {
        // The token is checked first, so without a login no permission request or popup is
        // started.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            switch (iv.getId()) {
                case R.id.iv_certification_idcard_front:
                    // type is recorded before checkPerm, because the camera or gallery result and
                    // the upload reply read it later to pick the ImageView and array slot.
                    type = 1;
                    checkPerm();

                    break;
                case R.id.iv_certification_idcard_back:
                    type = 2;
                    checkPerm();

                    break;
                case R.id.iv_certification_idcard_hand:
                    type = 3;
                    checkPerm();
                    break;
                default:
                    break;
            }
        }
    }

    // 第二步
    @OnClick(R.id.tv_submit_auditing)
    void submit() {
        // Checks run in a fixed order (token, front, back, hand-held photo, card number, name),
        // and only the first failing one is reported. Both fields are trimmed, so input of only
        // spaces counts as empty.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else if (TextUtils.isEmpty(idCardImgs[0])) {
            showTips("请先上传身份证正面相片");
        } else if (TextUtils.isEmpty(idCardImgs[1])) {
            showTips("请先上传身份证反面相片");
        } else if (TextUtils.isEmpty(idCardImgs[2])) {
            showTips("请先上传手持身份证相片");
        } else if (TextUtils.isEmpty(edt_certification_card_no.getText().toString().trim())) {
            showTips("请输入身份证号");
        } else if (TextUtils.isEmpty(edt_certification_real_name.getText().toString().trim())) {
            showTips("请输入真实姓名");
        } else {
            // The loader is shown before the request and is closed on every response path in
            // uploadTwo.
            showLoading();
            String relaName = edt_certification_real_name.getText().toString().trim();
            String card_no = edt_certification_card_no.getText().toString().trim();
            uploadTwo(idCardImgs, relaName, card_no);
        }
    }

    /**
     * 身份证认证提交
     */
    private void uploadTwo(String[] img, String name, String idCards) {
        // A fresh Retrofit client with Gson conversion is built on each submit, using the shared
        // host.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService iUserService = retrofit.create(ApiService.class);
        // Sends the token, the action string "userAuth1", the three URLs, the name and the card
        // number.
        Call<BaseData> call = iUserService.postCetifyTwo(AppToken, "userAuth1",
                img, name, idCards);
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // dialog and views directly.
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (response.body() != null) {
                    // Status 0 means accepted: the loader closes and a dialog offers the
                    // driver-licence screen or a skip back to the index.
                    if (response.body().getStatus() == 0) {
                        Log.i(TAG, "onResponse: 身份证提交成功");
                        hideLoading();
                        //提交成功提示.
                        DialogUtils.commonDialog(CertificationActivity.this, R.string.warm_tips, "确认上传", "跳过", R.string.is_upload_jiashizheng,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming opens the driver-licence screen and leaves
                                        // this activity in the back stack.
                                        Intent intent = new Intent(CertificationActivity.this,
                                                CertifyDriverActivity.class);
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setClass(CertificationActivity.this, IndexActivity.class);
                                        // CLEAR_TOP brings back an existing index screen and
                                        // removes the screens above it, and this activity then
                                        // finishes itself.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        CertificationActivity.this.finish();
                                    }
                                });
                    } else {
                        // Any other status shows the server's error text from the body.
                        hideLoading();
                        Toast.makeText(CertificationActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx reply, shows a generic failure
                    // toast.
                    hideLoading();
                    Toast.makeText(CertificationActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                // A network or conversion failure only hides the loader and logs; the user sees no
                // message.
                hideLoading();
                Log.i(TAG, "onFailure: " + t);
            }
        });
    }


    /**
     * 检查权限后的动作或检查权限
     */
    private void checkPerm() {
        // The list is rebuilt on every call so it holds only the permissions still missing at this
        // moment.
        permissionsList.clear();
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 进入到这里代表没有权限.
                permissionsList.add(permission);
            }
        }
        // If any are missing the popup waits for onRequestPermissionsResult; otherwise it opens at
        // once over the root layout.
        if (permissionsList != null && permissionsList.size() > 0) {
            // 有权限没有通过，需要申请
            ActivityCompat.requestPermissions(CertificationActivity.this,
                    permissionsList.toArray(new String[permissionsList.size()]), EXTERNALSTORAGE);
        } else {
            showPopPhotoWindow(activity_certification);
        }
    }

    /**
     * Builds the bottom sheet for choosing the camera or the gallery, full width and as tall as
     * its content. Focusable plus outside-touchable lets a tap outside, or the back key, close it.
     * The three buttons route to this activity's onClick.
     */
    private void initPopPhotoWindow() {
        // 产生一个弹出框对话框
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        pWindowPhoto = new PopupWindow(popViewPhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部是否可以点击
        pWindowPhoto.setTouchable(true);
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
        // 监听弹出框消失后设置背景恢复原来的颜色.
        pWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 设置背景的亮度为不透明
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
     * Dims the activity window to 0.4 alpha before showing the popup at the bottom of the given
     * view; full alpha comes back only through the popup's dismiss listener.
     */
    private void showPopPhotoWindow(View view) {
        // 把背景弄成半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置背景的亮度为半透明
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Handles only the popup's three buttons. Every choice dismisses the popup, which also
        // restores the window brightness.
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_gallery:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");// 相片类型
                startActivityForResult(intent, GALLERY);
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_take_photo:
                // No output file is passed to the camera, so the camera app returns its result
                // through the data intent.
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);
                pWindowPhoto.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches hand data to OperateImg with the ImageView for the current type and get
        // back a File to upload; a null file skips the upload. A cancelled result does nothing.
        switch (requestCode) {
            case TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // A null data intent shows a pick-photo tip instead of uploading.
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                        return;
                    } else {
                        // 拍照结果上传服务器
                        File avatarFile = null;
                        if (type == 1) {
                            avatarFile = OperateImg.takePhoto(this, data, iv_certification_idcard_front);
                        } else if (type == 2) {
                            avatarFile = OperateImg.takePhoto(this, data, iv_certification_idcard_back);
                        } else if (type == 3) {
                            avatarFile = OperateImg.takePhoto(this, data, iv_certification_idcard_hand);
                        } else if (type == 4) {
                        }
                        if (avatarFile != null) {
                            // The file is wrapped as a multipart part named "file" with its own
                            // file name; the presenter's reply arrives in showUploadResult.
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", avatarFile.getName(), imageBody);
                            presenter.fileUpload(part);
                        }
                    }
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                        return;
                    } else {
                        File avatarFile = null;
                        if (type == 1) {
                            avatarFile = OperateImg.gallery(this, data, iv_certification_idcard_front);
                        } else if (type == 2) {
                            avatarFile = OperateImg.gallery(this, data, iv_certification_idcard_back);
                        } else if (type == 3) {
                            avatarFile = OperateImg.gallery(this, data, iv_certification_idcard_hand);
                        } else if (type == 4) {
                        }
                        if (avatarFile != null) {
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", avatarFile.getName(), imageBody);
                            presenter.fileUpload(part);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNALSTORAGE:
                deny = false;
                // Each returned result is checked. Every refused permission shows a tip and sets
                // deny, so one refusal keeps the popup closed. Example: camera granted and storage
                // refused gives one refusal tip, then the general denial tip.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showTips(R.string.permission_deny_can_not_location);
                        deny = true;
                    }
                }
                if (!deny) {
                    showPopPhotoWindow(activity_certification);
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the token each time the activity comes back to the foreground, so a token saved
     * elsewhere takes effect without recreating it; if it is still empty the login snackbar shows
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }
}
