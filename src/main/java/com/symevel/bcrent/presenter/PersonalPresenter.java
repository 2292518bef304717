/*
 * Drives the personal-centre screen through an IPersonalView. One group of methods only builds an
 * Intent, sometimes with string extras, and starts another screen from the held context. The other
 * group sends requests through RetrofitClient and reports back to the view. Each request runs on
 * an RxJava IO thread and its result is delivered on the Android main thread, so every iView call
 * happens on the UI thread. Responses are routed by their status field: 0 shows the payload, 101
 * asks for a new login in the methods that check it, and other codes become a tip built from
 * ApiException. Errors from the call itself become a tip from ApiException's HTTP message.
 */
package com.symevel.bcrent.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.dist.DistrictDataVo;
import com.symevel.bcrent.model.user.identity.IdentityDataVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.AboutActivity;
import com.symevel.bcrent.ui.activity.AutonymFirstActivity;
import com.symevel.bcrent.ui.activity.CertificationActivity;
import com.symevel.bcrent.ui.activity.CertifyDriverActivity;
import com.symevel.bcrent.ui.activity.DepositFreeActivity;
import com.symevel.bcrent.ui.activity.DepositRefundActivity;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.InviteActivity;
import com.symevel.bcrent.ui.activity.MineBeanActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.PeccancyActivity;
import com.symevel.bcrent.ui.activity.SetIpActivity;
import com.symevel.bcrent.ui.activity.StatementActivity;
import com.symevel.bcrent.ui.activity.TrainActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.activity.WipeOutActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.ui.activity.qr.MineQRCodeActivity;
import com.symevel.bcrent.ui.activity.qr.ScanQRCodeActivity;
import com.symevel.bcrent.ui.activity.rent.OrderInfoActivity;
import com.symevel.bcrent.ui.activity.rent.OrdersActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.activity.user.PInfoActivity;
import com.symevel.bcrent.ui.activity.user.RegisterActivity;
import com.symevel.bcrent.ui.iView.IPersonalView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Declares no fields and works only through the context and iView it hands to BasePresenter. No
 * method depends on another having run, so they can be called in any order.
 */
public class PersonalPresenter extends BasePresenter<IPersonalView> {
    /**
     * The context starts every screen below, and iView receives every loading, data and tip
     * callback from the requests.
     */
    public PersonalPresenter(Context context, IPersonalView iView) {
        super(context, iView);
    }

    /**
     * Left empty because this class stores nothing that needs releasing.
     */
    @Override
    public void release() {

    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void go2Home() {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public void go2Index() {
        context.startActivity(new Intent(context, IndexActivity.class));
    }

    public void go2Refund() {
        context.startActivity(new Intent(context, DepositRefundActivity.class));
    }

    public void go2Control() {
        context.startActivity(new Intent(context, ControlActivity.class));
    }

    /**
     * Puts the order id under the extra key "id"; OrderInfoActivity has to read that same key, and
     * a null id is passed in as it is.
     */
    public void go2OrderInfo(String orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    /**
     * Uses the same "id" key as go2OrderInfo, so both order screens receive the order id the same
     * way.
     */
    public void go2Pay(String orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    public void go2Info() {
        context.startActivity(new Intent(context, PInfoActivity.class));
    }

    public void go2About() {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public void go2Register() {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public void go2Orders() {
        context.startActivity(new Intent(context, OrdersActivity.class));
    }

    public void go2Peccancy() {
        context.startActivity(new Intent(context, PeccancyActivity.class));
    }

    /**
     * Opens CertificationActivity with the given text under "title". go2Certifitwo opens the same
     * screen with no extra, so getStringExtra("title") returns null there.
     */
    public void go2Certification(String type) {
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra("title", type);
        context.startActivity(intent);
    }

    public void go2CertifiOne(){
        context.startActivity(new Intent(context, AutonymFirstActivity.class));
    }

    /**
     * Same target as go2Certification but with no title extra, for callers that have no title to
     * pass.
     */
    public void go2Certifitwo(){
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    public void go2CertifiThree(){
        context.startActivity(new Intent(context, CertifyDriverActivity.class));
    }

    /**
     * Sends two extras, "title" and "id". The typeId travels under the same "id" key the order
     * screens use, and DepositFreeActivity decides what it means.
     */
    public void go2DepositFree(String title, String typeId) {
        Intent intent = new Intent(context, DepositFreeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", typeId);
        context.startActivity(intent);
    }

    /**
     * The title string is the only input the capital screen receives from this call.
     */
    public void go2Capital(String title) {
        Intent intent = new Intent(context, MineCapitalActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public void go2Bean() {
        context.startActivity(new Intent(context, MineBeanActivity.class));
    }

    public void go2WipeOut() {
        context.startActivity(new Intent(context, WipeOutActivity.class));
    }

    public void go2Invite() {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    public void go2Train() {
        context.startActivity(new Intent(context, TrainActivity.class));
    }

    public void go2Statement() {
        context.startActivity(new Intent(context, StatementActivity.class));
    }

    public void go2SetIp() {
        context.startActivity(new Intent(context, SetIpActivity.class));
    }

    public void go2MineQRCode() {
        context.startActivity(new Intent(context, MineQRCodeActivity.class));
    }

    public void go2ScanQRCode() {
        context.startActivity(new Intent(context, ScanQRCodeActivity.class));
    }

    /**
     * Both strings are put into the Intent unchanged, and loading the url is left entirely to
     * WebViewActivity.
     */
    public void go2Web(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Sends logout with the token and clears the view's data on any successful response, because
     * the body's status is never checked here. CheckResult is suppressed because the Disposable
     * returned by subscribe is dropped, so this request cannot be cancelled from the presenter;
     * the same holds for every request method below.
     */
    @SuppressLint("CheckResult")
    public void logout(String AppToken) {
        iView.showLoading();
        // subscribeOn moves the network call onto the IO scheduler, and observeOn brings both
        // callbacks back to the main thread, which they need because they touch the view.
        RetrofitClient.getRetrofitInstance().logout(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        iView.clearData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        // Any error signalled by the request lands here. The indicator is hidden
                        // first so it cannot stay on screen, then the stack trace is printed and
                        // the HTTP-level message is shown.
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Loads the user's profile, with a loading indicator shown from the call until either callback
     * runs.
     */
    @SuppressLint("CheckResult")
    public void getProfile(String AppToken) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().getProfile(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ProfileVo>() {
                            @Override
                            public void accept(@NonNull ProfileVo profileVo) throws Exception {
                                iView.hideLoading();
                                // Status 0 passes the data to showProfile and 101 shows the
                                // re-login prompt. Any other value, for example 5, becomes a tip
                                // whose text ApiException builds from that code and the server's
                                // error field.
                                if (profileVo.status == 0)
                                    iView.showProfile(profileVo.getData());
                                else if (profileVo.status == 101)
                                    iView.showReLoginTips();
                                else
                                    iView.showTips(new ApiException(profileVo.status,
                                            profileVo.error).getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        });
    }

    /**
     * Fetches the current trip without any loading indicator, so neither callback needs to hide
     * one. Status handling is the same as in getProfile.
     */
    @SuppressLint("CheckResult")
    public void getTrip(String AppToken) {
        RetrofitClient.getRetrofitInstance().getTrip(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RentResultVo>() {
                    @Override
                    public void accept(@NonNull RentResultVo rentResultVo) throws Exception {
                        if (rentResultVo.status == 0)
                            iView.showTrip(rentResultVo.getData());
                        else if (rentResultVo.status == 101)
                            iView.showReLoginTips();
                        else
                            iView.showTips(new ApiException(rentResultVo.status,
                                    rentResultVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Uploads the avatar as a multipart part without a token. The view's upload indicator is shown
     * first, and hideLoading is called in both callbacks.
     */
    @SuppressLint("CheckResult")
    public void fileUpload(MultipartBody.Part avatar) {
        iView.showUploadLoading();
        RetrofitClient.getRetrofitInstance().fileUpload(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@NonNull NormalVo normalVo) throws Exception {
                        iView.hideLoading();
                        // On status 0 the NormalVo data is handed to showUploadResult for the view
                        // to use. 101 and other codes follow the same routing as getProfile.
                        if (normalVo.status == 0)
                            iView.showUploadResult(normalVo.getData());
                        else if (normalVo.status == 101)
                            iView.showReLoginTips();
                        else
                            iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Sends the token with a map of field names to values. Success only triggers showUpdateSucceed
     * and returns no profile, so the view must reload data itself if it needs the new values.
     */
    @SuppressLint("CheckResult")
    public void updateProfile(String AppToken, Map<String, String> param) {
        iView.showUploadLoading();
        RetrofitClient.getRetrofitInstance().updateProfile(AppToken, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0)
                            iView.showUpdateSucceed();
                        else if (baseVo.status == 101)
                            iView.showReLoginTips();
                        else
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Loads identity entries with no token and no loading indicator.
     */
    @SuppressLint("CheckResult")
    public void getIdentity() {
        RetrofitClient.getRetrofitInstance().getIdentity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IdentityDataVo>() {
                    @Override
                    public void accept(@NonNull IdentityDataVo identityDataVo) throws Exception {
                        if (identityDataVo.status == 0) {
                            // A null or empty list on status 0 shows the no_data string resource
                            // instead, so showIdentity never receives an empty list.
                            if (identityDataVo.getData() != null && identityDataVo.getData().size() > 0)
                                iView.showIdentity(identityDataVo.getData());
                            else
                                iView.showTips(R.string.no_data);
                        } else {
                            // There is no 101 branch here, so every nonzero status, 101 included,
                            // is shown as a tip.
                            iView.showTips(new ApiException(identityDataVo.status, identityDataVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Province, city and district loads share one flow and all three end in showDistrict. The view
     * therefore gets the same kind of list at each level and has to know itself which level it
     * asked for.
     */
    @SuppressLint("CheckResult")
    public void getProvince() {
        RetrofitClient.getRetrofitInstance().getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DistrictDataVo>() {
                    @Override
                    public void accept(@NonNull DistrictDataVo districtDataVo) throws Exception {
                        if (districtDataVo.status == 0) {
                            // Same empty-list rule as getIdentity: a null or zero-size list gives
                            // the no_data tip, not an empty showDistrict call.
                            if (districtDataVo.getData() != null && districtDataVo.getData().size() > 0)
                                iView.showDistrict(districtDataVo.getData());
                            else
                                iView.showTips(R.string.no_data);
                        } else
                            iView.showTips(new ApiException(districtDataVo.status, districtDataVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * parentId is passed straight to getCities. An empty result or a nonzero status, 101 included,
     * is handled exactly as in getProvince.
     */
    @SuppressLint("CheckResult")
    public void getCities(String parentId) {
        RetrofitClient.getRetrofitInstance().getCities(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DistrictDataVo>() {
                    @Override
                    public void accept(@NonNull DistrictDataVo districtDataVo) throws Exception {
                        if (districtDataVo.status == 0) {
                            if (districtDataVo.getData() != null && districtDataVo.getData().size() > 0)
                                iView.showDistrict(districtDataVo.getData());
                            else
                                iView.showTips(R.string.no_data);
                        } else
                            iView.showTips(new ApiException(districtDataVo.status, districtDataVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Same flow as getCities, using getDistricts with the given parentId and ending in the same
     * showDistrict call.
     */
    @SuppressLint("CheckResult")
    public void getDistricts(String parentId) {
        RetrofitClient.getRetrofitInstance().getDistricts(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DistrictDataVo>() {
                    @Override
                    public void accept(@NonNull DistrictDataVo districtDataVo) throws Exception {
                        if (districtDataVo.status == 0) {
                            if (districtDataVo.getData() != null && districtDataVo.getData().size() > 0)
                                iView.showDistrict(districtDataVo.getData());
                            else
                                iView.showTips(R.string.no_data);
                        } else
                            iView.showTips(new ApiException(districtDataVo.status, districtDataVo.error).getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }
}
