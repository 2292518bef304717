/*
 * Runs the invitation QR code screen: it loads the user's profile, draws a QR code for the user's
 * registration link with the app logo in it, and shares that image through a social share panel.
 * generateQRCode renders the bitmap on the computation scheduler and keeps it in mybitmap, which
 * share later reads. A code therefore has to be delivered before share is called. The profile and
 * QR code subscriptions go into one CompositeDisposable that release clears. The share callbacks
 * only show tips.
 */
package com.symevel.bcrent.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.InviteRecordActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IMineQRCodeView;
import com.symevel.bcrent.utils.DensityUtil;
import com.symevel.bcrent.utils.qrcode.QRCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MineQRCodePresenter extends BasePresenter<IMineQRCodeView> {
    /**
     * Holds the last QR code delivered by generateQRCode. It is null until then and is replaced by
     * each new code.
     */
    Bitmap mybitmap;
    /**
     * The four targets offered in the share panel, in display order.
     */
    final SHARE_MEDIA displaylist[] = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    /**
     * The profile and QR code requests still running, disposed when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MineQRCodePresenter(Context context, IMineQRCodeView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
        disposables.clear();
    }

    /**
     * 跳转邀请记录界面
     */
    public void go2Record() {
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    /**
     * 跳转登录
     */
    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void getProfile(String AppToken) {
        iView.showLoading();
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .getProfile(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {
                    @Override
                    public void accept(@NonNull ProfileVo profile) throws Exception {
                        iView.hideLoading();
                        if (profile.status == 0) {
                            iView.showProfile(profile.getData());
                        } else if (profile.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(profile.status, profile.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }

    /**
     * 生成二维码图片
     *
     * @param userAccount
     */
    public void generateQRCode(final String userAccount) {
        // The bitmap is built inside Observable.create so that encoding and logo decoding run off
        // the main thread. The stream emits a single value.
        disposables.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                // The encoded text is the registration page address with userAccount appended as
                // the userName value, without URL encoding, so characters such as & or spaces go
                // into the query as they are. The code is drawn in black at 250 dp converted to
                // pixels by DensityUtil, and ic_logo is decoded and passed in as the logo.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode("http://app.example/html/wx/html/register/register.html?userName="
                                + userAccount, DensityUtil.dp2px(context, 250.0F), Color.parseColor("#000000"),
                        BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo));
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        // The bitmap is stored before it is displayed, so share uses the same
                        // image the user sees.
                        mybitmap = bitmap;
                        iView.showQRCode(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A code that could not be encoded, including a null bitmap, ends here.
                        throwable.printStackTrace();
                        iView.showTips(R.string.data_faile_reload);
                    }
                }));


    }

    public void share() {

        // UMImage is built from mybitmap, which is still null if no code has been delivered yet.
        UMImage image = new UMImage(context, mybitmap);

        // context is cast to Activity, so this presenter must be created with an Activity context;
        // any other Context throws ClassCastException here.
        new ShareAction((Activity) context).setDisplayList(displaylist)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    // Each callback only shows a fixed tip, and a cancel does nothing.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        iView.showTips("正在创建分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        iView.showTips("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        iView.showTips("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }
}
