/*
 * Collects a school name and one or two certificate photos, uploads each photo as soon as it is
 * picked, and then submits the returned URLs as a deposit-free authorization request. Tapping a
 * photo slot sets type, checks permissions and opens a bottom popup offering camera or gallery.
 * onActivityResult shows the chosen image in that slot and passes a multipart part to the
 * presenter. The presenter reports the uploaded URL through showUploadResult, which files it by
 * type, so type must stay unchanged from the pick until that callback. submit checks the inputs
 * against the intent's "id" and "title" extras and sends an add or update request.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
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

/**
 * Acts both as the view the presenter calls back into and as the click listener for the buttons
 * inside the photo popup.
 */
public class DepositFreeActivity extends BaseActivity<CertificationPresenter> implements
        ICertificationView, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_deposit_free)
    LinearLayout activity_deposit_free;
    @BindView(R.id.tv_deposit_free_upload)
    TextView tv_deposit_free_upload;
    @BindView(R.id.v_deposit_free_upload)
    View v_deposit_free_upload;
    @BindView(R.id.tv_deposit_free_instruction)
    TextView tv_deposit_free_instruction;
    @BindView(R.id.v_deposit_free_instruction)
    View v_deposit_free_instruction;
    @BindView(R.id.ll_deposit_free_upload_v)
    LinearLayout ll_deposit_free_upload_v;
    @BindView(R.id.ll_deposit_free_instruction_v)
    LinearLayout ll_deposit_free_instruction_v;
    @BindView(R.id.iv_deposit_free_teacher)
    ImageView iv_deposit_free_teacher;
    @BindView(R.id.iv_deposit_free_student_front)
    ImageView iv_deposit_free_student_front;
    @BindView(R.id.iv_deposit_free_student_home)
    ImageView iv_deposit_free_student_home;
    @BindView(R.id.edt_deposit_free_school)
    EditText edt_deposit_free_school;

    /**
     * An empty value means no login; every upload and submit tap checks it first and shows the
     * login prompt instead.
     */
    private String AppToken;
    private LoadingDialog mLoading;
    /**
     * title picks the request in submit ("add" or "update"). typeId picks the teacher path ("1")
     * or the student path ("2"). Any other typeId makes submit do nothing.
     */
    private String title, typeId;

    /**
     * Set in upload() before the permission check, and read again in onActivityResult and
     * showUploadResult to choose the target slot.
     */
    private int type = 1;//1-老师证，2-学生证正面照，3-学生证首页
    private String teacherImg;
    /**
     * Index 0 holds the student card front and index 1 the home page. In teacher mode submit
     * overwrites it with [teacherImg, ""], so both paths send a two-element array.
     */
    private String[] studentImgs = new String[2];

    /**
     * All of these must be granted before the photo popup opens; any that are missing are
     * requested together.
     */
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Request code for the permission request. TAKEPHOTO and GALLERY below are request codes for
     * the picker activity results.
     */
    private static final int EXTERNALSTORAGE = 1;
    private static final int TAKEPHOTO = 2;
    private static final int GALLERY = 3;
    /**
     * Set when any permission in the latest result was refused; reset at the start of each result.
     */
    private boolean deny = false;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_deposit_free_upload, R.id.ll_deposit_free_instruction})
    void tab(LinearLayout ll) {
        // Switches between the upload panel and the instructions panel, highlighting the matching
        // tab through initTab.
        switch (ll.getId()) {
            case R.id.ll_deposit_free_upload://凭证上传
                initTab(tv_deposit_free_upload, v_deposit_free_upload);
                ll_deposit_free_upload_v.setVisibility(View.VISIBLE);
                ll_deposit_free_instruction_v.setVisibility(View.GONE);
                break;
            case R.id.ll_deposit_free_instruction://使用说明
                initTab(tv_deposit_free_instruction, v_deposit_free_instruction);
                ll_deposit_free_upload_v.setVisibility(View.GONE);
                ll_deposit_free_instruction_v.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_deposit_free_teacher, R.id.iv_deposit_free_student_front, R.id.iv_deposit_free_student_home})
    void upload(ImageView iv) {
        // Without a token no slot is changed, and the permission check and popup are skipped.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            switch (iv.getId()) {
                case R.id.iv_deposit_free_student_front://学生证正面照
                    // Closes the soft keyboard, which the school field may have opened, before the
                    // photo popup appears.
                    hideKeyboard();
                    type = 2;
                    checkPerm();
                    break;
                case R.id.iv_deposit_free_student_home://学生证首页
                    hideKeyboard();
                    type = 3;
                    checkPerm();
                    break;
                case R.id.iv_deposit_free_teacher://教师证电子版
                    hideKeyboard();
                    type = 1;
                    checkPerm();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses the root layout's window token, so the keyboard closes whichever field has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_deposit_free.getWindowToken(), 0);
    }

    /**
     * Checks run in order: token, then a non-null typeId, then a non-blank school, then the images
     * for the chosen mode. For example, with typeId "2", studentImgs[0] set and studentImgs[1]
     * empty, only the home-page tip is shown and nothing is sent.
     */
    @OnClick(R.id.tv_submit_auditing)
    void submit() {
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            if (!TextUtils.isEmpty(typeId)) {
                if (TextUtils.isEmpty(edt_deposit_free_school.getText().toString().trim())) {
                    showTips("请输入所属学校");
                } else {
                    if (typeId.equals("1")) {//老师免押
                        if (TextUtils.isEmpty(teacherImg)) {
                            showTips("请先上传教师证或职工证");
                        } else {
                            // Teacher mode reuses the student array, which discards any student
                            // images uploaded earlier on this screen.
                            studentImgs[0] = teacherImg;
                            studentImgs[1] = "";

                            // A title other than "add" or "update" passes validation but sends no
                            // request.
                            if (title.equals("add")) {
                                presenter.freeDepositAuth(AppToken, studentImgs, edt_deposit_free_school.getText().toString().trim());
                            } else if (title.equals("update")) {
                                presenter.updateFreeDepositAuth(AppToken, studentImgs, edt_deposit_free_school.getText().toString().trim());
                            }
                        }
                    } else if (typeId.equals("2")) {//学生免押
                        // An empty slot means that slot's upload has not yet reported a URL.
                        if (TextUtils.isEmpty(studentImgs[0])) {
                            showTips("请先上传学生证封面");
                        } else if (TextUtils.isEmpty(studentImgs[1])) {
                            showTips("请先上传学生证首页");
                        } else {
                            if (title.equals("add")) {
                                presenter.freeDepositAuth(AppToken, studentImgs, edt_deposit_free_school.getText().toString().trim());
                            } else if (title.equals("update")) {
                                presenter.updateFreeDepositAuth(AppToken, studentImgs, edt_deposit_free_school.getText().toString().trim());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the list of permissions that are not yet granted. If the list is empty the popup
     * opens immediately. Otherwise the popup is opened from onRequestPermissionsResult, once every
     * requested permission has been granted.
     */
    private void checkPerm() {
        permissionsList.clear();
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList == null || permissionsList.size() <= 0) {
            showPopPhotoWindow(activity_deposit_free);
        } else {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList
                    .size()]), EXTERNALSTORAGE);
        }
    }

    /**
     * Resets both tabs to black text with hidden indicators, then marks the given tab orange with
     * its indicator visible, so exactly one tab is highlighted.
     */
    private void initTab(TextView tv, View v) {
        tv_deposit_free_upload.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_deposit_free_upload.setVisibility(View.GONE);
        tv_deposit_free_instruction.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        v_deposit_free_instruction.setVisibility(View.GONE);

        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        v.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_free;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity both as its context and as its view.
        presenter = new CertificationPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_deposit_free, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_deposit_free, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * LENGTH_INDEFINITE keeps the prompt on screen until its login action is used or it is
     * replaced.
     */
    @Override
    public void showLoginTips() {
        Snackbar.make(activity_deposit_free, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    /**
     * Keeps a single dialog. If it already exists, show() reuses it with whatever message it was
     * first created with, so a dialog first opened by showUploadLoading keeps its uploading text
     * here as well.
     */
    @Override
    public void showLoading() {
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

    /**
     * Only dismisses; the dialog object is kept for later shows.
     */
    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * Stores the URL in the slot that type pointed to when the photo was picked. A type outside
     * 1–3 drops it.
     */
    @Override
    public void showUploadResult(String url) {
        if (type == 1) teacherImg = url;
        else if (type == 2) studentImgs[0] = url;
        else if (type == 3) studentImgs[1] = url;
    }

    @Override
    public void showAuthResult() {
        presenter.go2DepositResult();
    }

    /**
     * Reads the token and the intent extras, and builds the photo popup once so later taps only
     * show it.
     */
    @Override
    public void initView() {
        tv_title.setText(R.string.deposit_free);

        // The same preferences file and key are read again in onRestart.
        SharedPreferences sp = getSharedPreferences("TKRent", MODE_PRIVATE);
        AppToken = sp.getString("App-Token", "");
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("id");

        initPopPhotoWindow();

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    /*选择图片弹窗*/
    private PopupWindow pWindowPhoto = null;

    /**
     * Focusable and outside-touchable settings let a tap outside the popup dismiss it. The dismiss
     * listener restores full opacity and clears the dim that showPopPhotoWindow applied, whichever
     * way the popup closes.
     */
    private void initPopPhotoWindow() {
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        pWindowPhoto = new PopupWindow(popViewPhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindowPhoto.setTouchable(true);
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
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
     * Dims the activity window to 0.4 alpha, then anchors the popup to the bottom of the window
     * that holds the given view.
     */
    private void showPopPhotoWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Releases the presenter once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Re-reads the token whenever the activity returns to the foreground, so a token saved while
     * it was stopped is picked up and the login prompt appears again if none is present.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        SharedPreferences sp = getSharedPreferences("TKRent", MODE_PRIVATE);
        AppToken = sp.getString("App-Token", "");

        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        }
    }

    /**
     * Handles only the popup's three buttons. Each picker choice starts its activity and then
     * closes the popup, and closing the popup undoes the dimming.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel://取消
                pWindowPhoto.dismiss();
                break;

            case R.id.tv_dialog_gallery://从相册选取
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY);

                pWindowPhoto.dismiss();
                break;

            case R.id.tv_dialog_take_photo://拍照
                // No output location is supplied, so the camera result comes back in the intent
                // handed to onActivityResult; that is why a null intent there is treated as no
                // photo.
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);

                pWindowPhoto.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled pick (any result other than RESULT_OK) is ignored silently. OperateImg shows the
     * image in the slot chosen by type and returns a file. A null file, or a type outside 1–3,
     * skips the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKEPHOTO://相机调用
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                    } else {
                        File file = null;
                        if (type == 1) {
                            file = OperateImg.takePhoto(this, data, iv_deposit_free_teacher);
                        } else if (type == 2) {
                            file = OperateImg.takePhoto(this, data, iv_deposit_free_student_front);
                        } else if (type == 3) {
                            file = OperateImg.takePhoto(this, data, iv_deposit_free_student_home);
                        }

                        if (file != null) {
                            // Sends the image as a multipart form field named "file", using the
                            // file's own name.
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                            presenter.fileUpload(part);
                        }
                    }
                }
                break;
            case GALLERY://相册调用
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                    } else {
                        File file = null;
                        if (type == 1) {
                            file = OperateImg.gallery(this, data, iv_deposit_free_teacher);
                        } else if (type == 2) {
                            file = OperateImg.gallery(this, data, iv_deposit_free_student_front);
                        } else if (type == 3) {
                            file = OperateImg.gallery(this, data, iv_deposit_free_student_home);
                        }

                        if (file != null) {
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                            presenter.fileUpload(part);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every refused permission shows a tip and sets deny. For example, with camera granted but
     * storage refused, deny ends up true and the popup stays closed. Only a result with every
     * permission granted opens the popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case EXTERNALSTORAGE:
                deny = false;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//判断是否被允许
                        showTips(R.string.permission_deny_can_not_location);
                        deny = true;
                    }
                }
                if (!deny) {
                    showPopPhotoWindow(activity_deposit_free);
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
            default:
                break;
        }
    }
}
