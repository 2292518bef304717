/*
 * Shows the user's profile and lets them change the avatar, region, address, email and identity,
 * then sends only the filled-in fields to the presenter. initView reads the stored token and asks
 * the presenter for the profile and the identity list, and the presenter answers through the view
 * callbacks that fill the widgets and fields. Three popups are built once in initPopPhotoWindow
 * and share one dimming scheme: each show method dims the window and each dismiss listener undoes
 * it. Region choice is a three-step state machine in district_type, driven by onItemClick. An
 * avatar goes from a permission check to the photo popup, then to the camera or gallery, then to
 * an upload in onActivityResult, and the returned URL waits in avatarUrl until save.
 */
package com.symevel.bcrent.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.listener.OnIdentityItemClickListener;
import com.symevel.bcrent.listener.OnItemClickListener;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.dist.DistrictDtlVo;
import com.symevel.bcrent.model.user.identity.IdentityDtlVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.PersonalPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.adapter.DistrictItemAdapter;
import com.symevel.bcrent.ui.adapter.IdentityItemAdapter;
import com.symevel.bcrent.ui.iView.IPersonalView;
import com.symevel.bcrent.utils.CircleImageView;
import com.symevel.bcrent.utils.DensityUtil;
import com.symevel.bcrent.utils.GlideUtils;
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
 * Personal info activity
 */
public class PInfoActivity extends BaseActivity<PersonalPresenter> implements IPersonalView,
        View.OnClickListener, OnItemClickListener, OnIdentityItemClickListener {

    /**
     * Popups are created in initPopPhotoWindow, which initView calls, so they are null before
     * that.
     */
    private PopupWindow pWindowPhoto = null;
    private PopupWindow pAddrWindow = null;
    private PopupWindow pIWindow = null;
    /**
     * EXTERNALSTORAGE tags the permission request; TAKEPHOTO and GALLERY tell onActivityResult
     * which picker returned.
     */
    private static final int EXTERNALSTORAGE = 1;
    private static final int TAKEPHOTO = 2;
    private static final int GALLERY = 3;

    /**
     * All three must be granted before the photo-source popup opens.
     */
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Refilled by each checkPerm call with just the permissions still missing at that moment.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Set by onRequestPermissionsResult when any requested permission comes back not granted.
     */
    private boolean deny = false;

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_right_text) TextView tv_right_text;
    @BindView(R.id.civ_pinfo_avatar) CircleImageView civ_pinfo_avatar;
    @BindView(R.id.tv_pinfo_name) TextView tv_pinfo_name;
    @BindView(R.id.tv_pinfo_phone) TextView tv_pinfo_phone;
    @BindView(R.id.edt_pinfo_addr) EditText edt_pinfo_addr;
    @BindView(R.id.edt_pinfo_email) EditText edt_pinfo_email;
    @BindView(R.id.activity_pinfo) LinearLayout activity_pinfo;
    @BindView(R.id.tv_pinfo_area) TextView tv_pinfo_area;
    @BindView(R.id.tv_pinfo_type) TextView tv_pinfo_type;
    /**
     * These lists live inside inflated popup layouts, so they are looked up in initPopPhotoWindow
     * instead of being bound with BindView.
     */
    private RecyclerView rv_dialog_addr;
    private RecyclerView rv_dialog_identity;
    /**
     * The adapters hold these same list objects, so showDistrict and showIdentity refill them in
     * place instead of replacing them.
     */
    private List<DistrictDtlVo> districtDtlList;
    private DistrictItemAdapter districtItemAdapter;
    private List<IdentityDtlVo> identityDtlList;
    private IdentityItemAdapter identityItemAdapter;

    /**
     * Body for updateProfile; save clears it first, so a field left blank is left out of the
     * request rather than sent from an earlier save.
     */
    private Map<String, String> param = new HashMap<>();

    /**
     * Empty when no token is stored; both initView and save then show the login prompt instead of
     * calling the presenter.
     */
    private String AppToken;
    /**
     * Null until showProfile runs; the identity row does nothing while it is null.
     */
    private ProfileDtlVo myProfileDtlVo;
    /**
     * Filled only by showUploadResult, so "face" is sent only after an upload has returned a URL.
     */
    private String avatarUrl;
    private String identity;
    /**
     * Region picker step: 1 while provinces are listed, 2 for cities, 3 for districts; 0 before
     * the area row is first tapped.
     */
    private int district_type = 0;
    /**
     * districtStr is the name built up for display, and districtTmp is the city picked at step 2,
     * used to skip a repeated name at step 3.
     */
    private String districtStr;
    private String districtTmp;
    /**
     * Set only when a district is picked at step 3 and cleared at step 1, so an unfinished pick
     * sends no regionId.
     */
    private String districtId;
    /**
     * One dialog is shared by showLoading and showUploadLoading and is created on first use.
     */
    private LoadingDialog mLoading;

    @OnClick(R.id.img_back) void back(){
        finish();
    }

    /**
     * Name and phone are only displayed and never sent. For example, with only the email typed and
     * an avatar uploaded, param holds "face" and "email".
     */
    @OnClick(R.id.tv_right_text) void save(){
        if(TextUtils.isEmpty(AppToken)){
            showLoginTips();
        }else {
            param.clear();
            if(!TextUtils.isEmpty(avatarUrl)) {
                param.put("face", avatarUrl);
            }
            if(!TextUtils.isEmpty(districtId)) {
                param.put("regionId", districtId);
            }
            // Address and email are trimmed, so input made only of spaces counts as empty and is
            // omitted.
            if(!TextUtils.isEmpty(edt_pinfo_addr.getText().toString().trim())) {
                param.put("address", edt_pinfo_addr.getText().toString().trim());
            }
            if(!TextUtils.isEmpty(edt_pinfo_email.getText().toString().trim())){
                param.put("email", edt_pinfo_email.getText().toString().trim());
            }
            if(!TextUtils.isEmpty(identity)) {
                param.put("identityId", identity);
            }
            presenter.updateProfile(AppToken, param);
        }
    }

    /**
     * One handler serves three table rows, told apart by view id.
     */
    @OnClick({R.id.tbr_pinfo_avatar, R.id.tbr_pinfo_area, R.id.tbr_pinfo_type}) void operate(TableRow tbr){
        switch (tbr.getId()){
            case R.id.tbr_pinfo_area: {
                // The step is set before the province request so that onItemClick treats the first
                // tap as a province; the popup opens empty and is filled when showDistrict
                // arrives.
                district_type = 1;
                hideKeyboard();
                showPopAddrWindow(activity_pinfo);
                presenter.getProvince();
                break;
            }
            case R.id.tbr_pinfo_avatar: {
                hideKeyboard();
                checkPerm();
                break;
            }
            case R.id.tbr_pinfo_type: {
                hideKeyboard();
                //Identity can only be changed while neither status is "1"
                if (myProfileDtlVo != null
                        && !TextUtils.isEmpty(myProfileDtlVo.getCashPledgeStatus())
                        && !TextUtils.isEmpty(myProfileDtlVo.getFreeDepositStatus())) {
                    if (myProfileDtlVo.getCashPledgeStatus().equals("1")
                            || myProfileDtlVo.getFreeDepositStatus().equals("1")) {
                        showTips("\u8ba4\u8bc1\u5df2\u901a\u8fc7,\u4e0d\u80fd\u4fee\u6539\u8eab\u4efd");
                        return;
                    }
                    showPopIWindow(activity_pinfo);
                }
                break;
            }
        }
    }

    /**
     * Closes the soft keyboard left by the address or email fields before a popup covers the
     * screen.
     */
    private void hideKeyboard() {
        //Hide keyboard
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_pinfo.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard the same way hideKeyboard does, then requests only the missing
     * permissions.
     */
    private void checkPerm() {
        //Hide keyboard
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity_pinfo.getWindowToken(), 0);

        permissionsList.clear();
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        // If, say, the camera is granted but storage is not, only the two storage permissions are
        // requested, and the popup opens later from onRequestPermissionsResult.
        if(permissionsList != null && permissionsList.size() > 0){
            //Request the missing permissions
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), EXTERNALSTORAGE);
        }else {
            showPopPhotoWindow(activity_pinfo);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pinfo;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as both context and view; release in onDestroy pairs
        // with init here.
        presenter = new PersonalPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_pinfo, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_pinfo, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // The indefinite snackbar stays until acted on, and its action hands the login step to the
        // presenter.
        Snackbar.make(activity_pinfo, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // The message argument matters only when the dialog is first created; later calls show the
        // existing instance again.
        if (mLoading != null && !mLoading.isShowing()){
            mLoading.show();
        }else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void showUploadLoading() {
        if (mLoading != null && !mLoading.isShowing()){
            mLoading.show();
        }else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so extra calls do nothing.
        if (mLoading != null && mLoading.isShowing()){
            mLoading.dismiss();
        }
    }

    @Override
    public void clearData() {
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo) {
        // Kept for the identity-row status check. Area and identity name replace the default text
        // only when non-empty, while address and email are set as given.
        myProfileDtlVo = profileDtlVo;
        GlideUtils.commonImageLoding(this, myProfileDtlVo.getFace(), civ_pinfo_avatar);
        tv_pinfo_name.setText(myProfileDtlVo.getRealName());
        tv_pinfo_phone.setText(myProfileDtlVo.getUserName());
        edt_pinfo_addr.setText(myProfileDtlVo.getAddress());
        if(!TextUtils.isEmpty(myProfileDtlVo.getArea())){
            tv_pinfo_area.setText(myProfileDtlVo.getArea());
        }
        edt_pinfo_email.setText(myProfileDtlVo.getEmail());
        if(!TextUtils.isEmpty(myProfileDtlVo.getIdentityName())){
            tv_pinfo_type.setText(myProfileDtlVo.getIdentityName());
        }
    }

    @Override
    public void showUploadResult(String url) {
        // OperateImg has already put the picked image in the avatar view; this URL is what save
        // sends.
        avatarUrl = url;
    }

    @Override
    public void showDistrict(List<DistrictDtlVo> districtDtlVos) {
        // Refilling in place keeps the adapter's reference valid, and scrolling to 0 starts each
        // new level at its first entry.
        districtDtlList.clear();
        districtDtlList.addAll(districtDtlVos);
        districtItemAdapter.notifyDataSetChanged();
        rv_dialog_addr.smoothScrollToPosition(0);
    }

    @Override
    public void showTrip(RentResultDataVo rentResultDataVo) {
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.personal_info);
        tv_right_text.setText(R.string.save);
        //Get token
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        if(TextUtils.isEmpty(AppToken)){
            showLoginTips();
        }else {
            presenter.getProfile(AppToken);
        }
        // The popups and the identity list are set up whether or not a token exists, because
        // getIdentity takes no token.
        initPopPhotoWindow();
        //Get identity
        presenter.getIdentity();
    }

    @Override
    public void showUpdateSucceed() {
        showTips("\u4fdd\u5b58\u6210\u529f,\u6b63\u5728\u4e3a\u60a8\u8df3\u8f6c...");
        // Finishing 500 ms later leaves the success snackbar visible for a moment before the
        // screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    @Override
    public void showIdentity(List<IdentityDtlVo> identityDtlVos) {
        // Same in-place refill as showDistrict, keeping the adapter's list reference.
        identityDtlList.clear();
        identityDtlList.addAll(identityDtlVos);
        identityItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop this view once the activity is destroyed.
        presenter.release();
    }

    /**
     * The address and identity popups inflate separate copies of the same layout, each sized 250
     * dp square. Focusable plus outside-touchable lets a tap outside a popup close it.
     */
    private void initPopPhotoWindow() {
        //Avatar
        View popViewPhoto = View.inflate(this, R.layout.dialog_select_photo, null);
        pWindowPhoto = new PopupWindow(popViewPhoto,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置一些属性，否则点击屏幕不会消失
        pWindowPhoto.setTouchable(true);
        pWindowPhoto.setFocusable(true);
        pWindowPhoto.setOutsideTouchable(true);
        pWindowPhoto.update();
        // Each dismiss listener resets alpha to 1 and clears the dim flag, undoing what the
        // matching show method set.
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
            // Every photo-popup button goes to this activity's onClick, which tells them apart by
            // id.
            popViewPhoto.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_gallery).setOnClickListener(this);
            popViewPhoto.findViewById(R.id.tv_dialog_take_photo).setOnClickListener(this);
        }
        //Address
        View popAddrView = View.inflate(this, R.layout.dialog_select_addr, null);
        // DensityUtil.dp2px turns 250 dp into pixels for this screen, so the popup keeps one
        // physical size across densities.
        pAddrWindow = new PopupWindow(popAddrView,
                DensityUtil.dp2px(this, 250), DensityUtil.dp2px(this, 250));
        pAddrWindow.setTouchable(true);
        pAddrWindow.setFocusable(true);
        pAddrWindow.setOutsideTouchable(true);
        pAddrWindow.update();
        pAddrWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popAddrView != null) {
            rv_dialog_addr = (RecyclerView) popAddrView.findViewById(R.id.rv_dialog_addr);
            initAddrRecyclerView();
        }
        //Identity
        View popIView = View.inflate(this, R.layout.dialog_select_addr, null);
        pIWindow = new PopupWindow(popIView,
                DensityUtil.dp2px(this, 250), DensityUtil.dp2px(this, 250));
        pIWindow.setTouchable(true);
        pIWindow.setFocusable(true);
        pIWindow.setOutsideTouchable(true);
        pIWindow.update();
        pIWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popIView != null) {
            rv_dialog_identity = (RecyclerView) popIView.findViewById(R.id.rv_dialog_addr);
            initIRecyclerView();
        }
    }

    private void initIRecyclerView() {
        // The list is created only when missing, so the adapter and showIdentity share one
        // instance.
        if (identityDtlList == null) {
            identityDtlList = new ArrayList<>();
        }
        identityItemAdapter = new IdentityItemAdapter(identityDtlList);
        identityItemAdapter.setOnItemClickListener(this);
        rv_dialog_identity.setAdapter(identityItemAdapter);
        // A staggered grid with one vertical span lays items out as a plain vertical list; the
        // decoration adds no spacing.
        rv_dialog_identity.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_dialog_identity.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_identity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }

    private void initAddrRecyclerView() {
        if (districtDtlList == null) {
            districtDtlList = new ArrayList<>();
        }
        districtItemAdapter = new DistrictItemAdapter(districtDtlList);
        districtItemAdapter.setOnItemClickListener(this);
        rv_dialog_addr.setAdapter(districtItemAdapter);
        rv_dialog_addr.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_dialog_addr.setItemAnimator(new DefaultItemAnimator());
        rv_dialog_addr.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }

    /**
     * Dims the activity to 40% alpha with FLAG_DIM_BEHIND before showing the popup centred; its
     * dismiss listener restores full alpha.
     */
    private void showPopIWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pIWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showPopAddrWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pAddrWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showPopPhotoWindow(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // The photo popup is anchored at the bottom, while the two list popups are centred.
        pWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                // Both picker branches start the picker before dismissing, and the dismiss
                // listener restores the dimmed window.
                pWindowPhoto.dismiss();
                break;
            case R.id.tv_dialog_gallery: {
                //获取相册图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Limits the pick to image types; GALLERY routes the result to the gallery branch.
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY);
                pWindowPhoto.dismiss();
                break;
            }
            case R.id.tv_dialog_take_photo: {
                //拍照获取图片
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(getImageByCamera, TAKEPHOTO);
                pWindowPhoto.dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker falls through with nothing done. An OK result without data shows a
        // tip. Otherwise OperateImg turns the result into a file and shows it, and the file is
        // sent as multipart field "file" under its own name.
        switch (requestCode) {
            case TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                    } else {
                        File avatarFile = OperateImg.takePhoto(this, data, civ_pinfo_avatar);
                        RequestBody imageBody = RequestBody.create(MediaType.
                                parse("multipart/form-data"), avatarFile);
                        MultipartBody.Part part = MultipartBody.Part.
                                createFormData("file", avatarFile.getName(), imageBody);
                        // The URL from this upload comes back through showUploadResult.
                        presenter.fileUpload(part);
                    }
                }
                break;
            case GALLERY:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        showTips(R.string.please_select_photo);
                    } else {
                        File avatarFile = OperateImg.gallery(this, data, civ_pinfo_avatar);
                        RequestBody imageBody = RequestBody.create(MediaType.
                                parse("multipart/form-data"), avatarFile);
                        MultipartBody.Part part = MultipartBody.Part.
                                createFormData("file", avatarFile.getName(), imageBody);
                        presenter.fileUpload(part);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case EXTERNALSTORAGE:
                // Reset first so an earlier refusal does not block this attempt. For example,
                // camera granted and storage denied gives one tip per denied entry, then the
                // permission_deny tip, and no popup.
                deny = false;
                // Any result other than PERMISSION_GRANTED counts as a refusal and shows a tip
                // for each one. The photo popup opens only when every requested permission was
                // granted.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showTips(R.string.permission_deny_can_not_read);
                        deny = true;
                    }
                }
                if (!deny) {
                    showPopPhotoWindow(activity_pinfo);
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if(district_type == 1){
            // Picking a province restarts the chain, so any earlier districtId is dropped until a
            // district is chosen.
            districtId = "";
            district_type = 2;
            districtStr = districtDtlList.get(position).getRegionName();
            tv_pinfo_area.setText(districtStr);
            presenter.getCities(districtDtlList.get(position).getRegionId());
        }else if(district_type == 2){
            district_type = 3;
            districtTmp = districtDtlList.get(position).getRegionName();
            // A city named exactly like its province is not appended, so that name shows only
            // once.
            if(!districtStr.equals(districtTmp)){
                districtStr = districtStr + districtTmp;
            }
            tv_pinfo_area.setText(districtStr);
            presenter.getDistricts(districtDtlList.get(position).getRegionId());
        }else if(district_type == 3){
            // Likewise, a district named like the chosen city is not appended again.
            if(!districtTmp.equals(districtDtlList.get(position).getRegionName())){
                districtStr = districtStr + districtDtlList.get(position).getRegionName();
            }
            districtId = districtDtlList.get(position).getRegionId();
            tv_pinfo_area.setText(districtStr);
            // district_type stays 3 after closing; tapping the area row again resets it to 1.
            pAddrWindow.dismiss();
        }
    }

    @Override
    public void onIdentityItemClick(int position) {
        // Only the id is kept for save, and the name is shown on the identity row.
        identity = identityDtlList.get(position).getId();
        tv_pinfo_type.setText(identityDtlList.get(position).getName());
        pIWindow.dismiss();
    }
}
