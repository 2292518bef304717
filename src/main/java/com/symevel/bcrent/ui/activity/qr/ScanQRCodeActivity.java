/*
 * Scans a QR code with the camera through a ZXingView. initView sets the title and checks the
 * camera permission: when it is granted, scanning starts at once; otherwise a request is made, and
 * the result callback either starts scanning or shows a denial tip. The camera itself is opened in
 * onStart and closed in onStop. This activity acts as the view's delegate, so a successful scan
 * vibrates the phone and closes the screen, while a camera error shows a tip.
 */
package com.symevel.bcrent.ui.activity.qr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WelcomePresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IWelcomeView;
import com.symevel.bcrent.utils.qrcode.QRCodeView;
import com.symevel.bcrent.utils.qrcode.ZXingView;

public class ScanQRCodeActivity extends BaseActivity<WelcomePresenter> implements IWelcomeView, QRCodeView.Delegate {
    @BindView(R.id.activity_scan_qrcode)
    LinearLayout activity_scan_qrcode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.zxv_scan_qrcode)
    ZXingView zxv_scan_qrcode;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CHECK = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_scan_qrcode, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_scan_qrcode, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.scan_qr_code);
        checkPerm();
    }

    private void checkPerm() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open soft keyboard before the scanner takes the screen.
        imm.hideSoftInputFromWindow(activity_scan_qrcode.getWindowToken(), 0);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; the answer arrives in onRequestPermissionsResult, which
            // starts scanning on grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CHECK);
        } else {
            initScan();
        }
    }

    /**
     * Runs only once the camera permission is held, and the delegate is set before startSpot so
     * results reach this activity.
     */
    private void initScan() {
        zxv_scan_qrcode.setDelegate(this);
        zxv_scan_qrcode.startSpot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Releases the presenter created in initPresenter.
        presenter.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxv_scan_qrcode.startCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera while the screen is hidden; onStart opens it again.
        zxv_scan_qrcode.stopCamera();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showTips("本系统无法识别");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Buzzes for 300 ms as feedback for a successful scan.
        vibrator.vibrate(300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CHECK:
                // An empty result array, which Android returns when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initScan();
                } else {
                    showTips(R.string.permission_deny);
                }
                break;
        }
    }
}
