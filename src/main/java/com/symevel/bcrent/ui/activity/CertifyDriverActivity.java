/*
 * Guides the user through uploading a driver's license photo and submitting it for review. Tapping
 * the license image checks the stored App-Token, asks for any missing camera or storage
 * permissions, then opens a bottom popup offering gallery or camera. The chosen image goes through
 * OperateImg with the license image view and is uploaded as a multipart part through the
 * presenter, whose showUploadResult callback stores the returned url according to the type field.
 * Submit sends that url with its own Retrofit client and, on status 0, returns to IndexActivity
 * after 1.5 seconds.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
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

public class CertifyDriverActivity extends BaseActivity<CertificationPresenter> implements ICertificationView, View.OnClickListener {

    @BindView(R.id.activity_certification) LinearLayout activity_certification;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_certification_upload) TextView tv_certification_upload;
    @BindView(R.id.v_certification_upload) View v_certification_upload;
    @BindView(R.id.tv_certification_instruction) TextView tv_certification_instruction;
    @BindView(R.id.v_certification_instruction) View v_certification_instruction;
    @BindView(R.id.ll_certification_instruction_v) LinearLayout ll_certification_instruction_v;
    @BindView(R.id.ll_certification_upload_v) LinearLayout ll_certification_upload_v;
    @BindView(R.id.iv_certification_driver_license) ImageView iv_certification_driver_license;
    /**
     * Built once in initView and reused for every photo choice. showPopPhotoWindow dims the
     * window, and the dismiss listener undoes the dimming.
     */
    private PopupWindow pWindowPhoto = null;
    /**
     * Request codes: EXTERNALSTORAGE tags the permission request, while TAKEPHOTO and GALLERY tag
     * the two startActivityForResult paths. onRequestPermissionsResult and onActivityResult switch
     * on these codes.
     */
    private static final int EXTERNALSTORAGE = 1;
    private static final int TAKEPHOTO = 2;
    private static final int GALLERY = 3;
    private LoadingDialog mLoading;
    /**
     * All three must be granted before the popup opens; checkPerm asks only for the ones still
     * missing.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Recomputed on each permission result; it is true if the result was empty or any requested
     * permission was refused.
     */
    private boolean deny = false;
    /**
     * Slot selector read by showUploadResult and onActivityResult: values 1 to 3 address
     * idCardImgs entries and 4 means the driver license. photo sets 4 before picking, so the later
     * upload result lands in driverLicenseImg.
     */
    private int type = 1;
    private String operate;
    /**
     * Holds the url from the upload result. It stays null until one arrives, so submit shows a tip
     * instead of sending.
     */
    private String driverLicenseImg;

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick({R.id.ll_certification_instruction,R.id.ll_certification_upload})
    void tab(LinearLayout ll) {
        switch (ll.getId()) {
            case R.id.ll_certification_instruction:
                initTab(tv_certification_instruction, v_certification_instruction);
                ll_certification_upload_v.setVisibility(View.GONE);
                ll_certification_instruction_v.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_certification_upload:
                initTab(tv_certification_upload,v_certification_upload);
                ll_certification_upload_v.setVisibility(View.VISIBLE);
                ll_certification_instruction_v.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.iv_certification_driver_license)
    void photo(ImageView iv) {
        // Without a token, only the login prompt appears; no permission check or popup follows.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
            return;
        }
        switch (iv.getId()) {
            case R.id.iv_certification_driver_license:
                type = 4;
                checkPerm();
                break;
        }
    }

    @OnClick(R.id.tv_submit_auditing)
    void submit(){
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
            return;
        }
        // TextUtils.isEmpty treats a null url (nothing uploaded yet) and an empty one the same
        // way.
        if (TextUtils.isEmpty(driverLicenseImg)) {
            showTips("请先上传驾驶证相片");
            return;
        }
        uploadThree(driverLicenseImg);
    }

    private void uploadThree(String img) {
        // A new Retrofit client with a Gson converter, aimed at RetrofitClient.HOST, is built on
        // every submit. The request carries the token, the fixed value "userAuth2" and the
        // uploaded image url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService iUserService = retrofit.create(ApiService.class);
        Call<BaseData> call = iUserService.postCetifyThree(AppToken, "userAuth2", img);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can show Toasts and Snackbars directly.
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                Log.i(TAG, "onResponse: " + response.body());
                // Retrofit leaves the body null for an unsuccessful HTTP response, and that case
                // gets the generic failure toast.
                if (response.body() != null) {
                    // Status 0 means the materials were accepted. Any other status shows the
                    // server's error text in a toast.
                    if (response.body().getStatus() == 0) {
                        Log.i(TAG, "onResponse: 驾驶证提交成功");
                        showTips("审核材料提交完全，请耐心等待审核结果");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(CertifyDriverActivity.this, IndexActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if IndexActivity is already in the
                                // task, the activities above it are closed.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }, 1500);
                    } else {
                        Toast.makeText(CertifyDriverActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CertifyDriverActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                Log.i(TAG, "onFailure: " + t);
                Toast.makeText(CertifyDriverActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets both tab labels to black and hides both underlines, then marks the given pair orange
     * and visible, so exactly one tab looks selected.
     */
    private void initTab(TextView tv, View v) {
        tv_certification_upload.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_certification_upload.setVisibility(View.GONE);
        tv_certification_instruction.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_certification_instruction.setVisibility(View.GONE);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    // 申请未授予的权限，全部已授予时直接显示照片选择窗口
    private void checkPerm() {
        // 用来存储待申请的权限
        permissionsList.clear();
        // 判断哪些权限未授予
        for (String permission : permissionsArray) {
            // Only permissions not yet granted are collected. For example, with CAMERA granted and
            // both storage permissions missing, two are requested.
            if (ContextCompat.checkSelfPermission(this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        // 若存在未授予的权限
        if (permissionsList != null && permissionsList.size() > 0) {
            // The request is tagged EXTERNALSTORAGE, and the popup then opens from
            // onRequestPermissionsResult only if nothing is refused.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(
                    new String[permissionsList.size()]), EXTERNALSTORAGE);
        } else {
            showPopPhotoWindow(activity_certification);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certify_driver;
    }

    @Override
    protected void initPresenter() {
        presenter = new CertificationPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int tips) {
        Snackbar.make(activity_certification, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(activity_certification, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // The prompt stays up until the user acts on it (LENGTH_INDEFINITE), and its action hands
        // off to presenter.go2Login.
        Snackbar.make(activity_certification, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Reuses the existing dialog when it is hidden; only when none exists is a new one created
        // and stored in mLoading.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void showUploadLoading() {
        // Reuses the dialog the same way as showLoading. The uploading text is passed only when
        // the dialog is first created; showing an existing dialog passes no new text.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Only a showing dialog is dismissed, and the instance stays in mLoading for the next
        // show.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showUploadResult(String url) {
        // type picks where the uploaded url goes. With type 4, which photo sets, the url becomes
        // driverLicenseImg, the value submit requires.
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
        presenter.go2Result();
    }

    private String AppToken;
    @Override
    public void initView() {
        tv_title.setText("驾驶证上传");
        // The token is read from the "TKRent" preferences with an empty default, so a missing
        // token is treated the same as being logged out.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        operate = getIntent().getStringExtra("title");
        // The popup is created here so pWindowPhoto exists before checkPerm or a permission result
        // tries to show it.
        initPopPhotoWindow();
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    // 初始化照片选择popupWindow
    private void initPopPhotoWindow() {
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        // Full width with wrap-content height. Being focusable and outside-touchable lets a tap
        // outside or the back key close it, and either way the dismiss listener runs.
        pWindowPhoto = new PopupWindow(popViewPhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindowPhoto.setTouchable(true);
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
        pWindowPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Restores full opacity and clears the dim flag that showPopPhotoWindow set,
                // however the popup was closed.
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
     * 显示popupWindow
     */
    private void showPopPhotoWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% alpha while the popup sits at the bottom of the given
        // view's window.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel://取消
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_gallery://相册
                // Each choice launches its picker, then dismisses the popup. The result returns
                // through onActivityResult under GALLERY or TAKEPHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");//相片类型
                startActivityForResult(intent, GALLERY);
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_take_photo://拍照
                // No output uri is supplied, so the returned result Intent is what
                // OperateImg.takePhoto receives.
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);
                pWindowPhoto.dismiss();
                break;
        }

    }

    // 打开相册和相机后回调的操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKEPHOTO:
                // Only RESULT_OK is handled. A cancelled capture is ignored without a tip.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                    } else {
                        File avatarFile = null;
                        // Only type 4 produces a file here, written from the result together with
                        // the license image view. For any other type, avatarFile stays null and
                        // nothing is uploaded.
                        if (type == 4) {
                            avatarFile = OperateImg.takePhoto(this, data, iv_certification_driver_license);
                        }
                        if (avatarFile != null) {
                            // The file is sent as a multipart form part named "file" under its own
                            // file name and handed to presenter.fileUpload.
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
                    } else {
                        File avatarFile = null;
                        if (type == 4) {
                            // Same steps as the camera case, except OperateImg.gallery reads the
                            // picked image.
                            avatarFile = OperateImg.gallery(this, data, iv_certification_driver_license);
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
                // Each denied entry shows a tip and sets deny. If the request is interrupted, both
                // arrays are empty and deny is set, so the popup stays closed.
                deny = grantResults.length == 0;
                // Example: if CAMERA is granted and storage is refused, each refused entry shows a
                // tip, deny becomes true, and the general denial tip follows. If everything is
                // granted, deny stays false and the popup opens.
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

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is reread when the activity restarts, so a token saved while this screen was
        // stopped is picked up without recreating it.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }

    }

    /**
     * Three slots that showUploadResult fills for types 1 to 3.
     */
    private String[] idCardImgs = new String[3];
}
