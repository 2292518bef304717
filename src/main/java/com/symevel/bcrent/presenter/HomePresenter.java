/*
 * Drives the home screen of the rental app: it opens the other screens and loads profile, parking,
 * cars, trips, extra charges and prices for an IHomeView. Each go2 method builds an Intent from
 * the stored context, attaches extras under fixed string keys, and starts the activity. Each data
 * method calls the Retrofit API on the io scheduler and handles the reply on the main thread.
 * Status 0 hands the data to a show method, status 101 calls showReLoginTips, and any other status
 * or a thrown error becomes a tip. Only rentCar and getCarPrice show a loading indicator; the
 * other loads run without one.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.CarDataVo;
import com.symevel.bcrent.model.cars.list.CarListVo;
import com.symevel.bcrent.model.cars.price.CarPriceVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.park.CarParkVo;
import com.symevel.bcrent.model.rent.extra.ExtraItemVo;
import com.symevel.bcrent.model.rent.extra.ExtraVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.AutonymFirstActivity;
import com.symevel.bcrent.ui.activity.CertificationActivity;
import com.symevel.bcrent.ui.activity.CertifyDriverActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.activity.car.CarListActivity;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.ui.activity.rent.ExtraPayActivity;
import com.symevel.bcrent.ui.activity.rent.OrderInfoActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.ui.iView.IHomeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(Context context, IHomeView iView) {
        super(context, iView);
    }

    /**
     * Empty because no subscription or other resource is stored by this presenter.
     */
    @Override
    public void release() {

    }

    /**
     * Every navigation method starts its screen from the stored context with no new-task flag, so
     * that context must be an Activity.
     */
    public void go2Login(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void go2Personal(){
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }

    public void go2CertifiOne(){
        context.startActivity(new Intent(context, AutonymFirstActivity.class));
    }

    public void go2Certifitwo(){
        context.startActivity(new Intent(context, CertificationActivity.class));
    }

    public void go2CertifiThree(){
        context.startActivity(new Intent(context, CertifyDriverActivity.class));
    }

    /**
     * The key names title and url are plain strings, so renaming one here breaks any reader still
     * using the old key.
     */
    public void go2Web (String title,String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Latitude and longitude travel as strings, unparsed, under the keys lat and lon.
     */
    public void go2CarList(String lat,String lon){
        Intent intent = new Intent(context, CarListActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        context.startActivity(intent);
    }

    /**
     * The whole order object goes in under the key bean, so RentResultDataVo must be Serializable
     * or Parcelable for putExtra to accept it.
     */
    public void go2OrderInfo(RentResultDataVo vo){
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("bean",vo);
        context.startActivity(intent);
    }

    /**
     * Reuses the key bean for a different screen and type; ExtraItemVo likewise must be
     * Serializable or Parcelable.
     */
    public void go2Extra(ExtraItemVo vo){
        Intent intent = new Intent(context,ExtraPayActivity.class);
        intent.putExtra("bean",vo);
        context.startActivity(intent);
    }

    /**
     * Opens the same OrderInfoActivity as go2OrderInfo but with only an id extra, so that screen
     * is started with either bean or id.
     */
    public void go2OrderInfoById(String id){
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * The order id is stored under the key id, the same key go2OrderInfoById uses.
     */
    public void go2Pay(String order_id){
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id",order_id);
        context.startActivity(intent);
    }

    public void go2Control(){
        context.startActivity(new Intent(context,ControlActivity.class));
    }

    /**
     * The title extra is the only value passed; the target screen receives no other data from
     * here.
     */
    public void go2Capital(String title){
        Intent intent = new Intent(context, MineCapitalActivity.class);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     * Loads the profile with no loading indicator, so it can run in the background when the screen
     * opens.
     */
    public void getProfile(String AppToken){
        RetrofitClient.getRetrofitInstance()
                .getProfile(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {
                    @Override
                    public void accept(@NonNull ProfileVo vo) throws Exception {
                        if (vo.status == 0) {
                            iView.showProfile(vo.getData());
                        } else if (vo.status == 101) {
                            // On this screen status 101 calls showReLoginTips rather than
                            // showLoginTips; no jump to the login page happens here.
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * The parking query sends only the param map, with no token argument.
     */
    public void getCarPark(Map<String,String> param){
        RetrofitClient.getRetrofitInstance()
                .getCarPark(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarParkVo>() {
                    @Override
                    public void accept(@NonNull CarParkVo vo) throws Exception {
                        if (vo.status == 0) {
                            // Only a non-null, non-empty list reaches showPark; a missing or empty
                            // list calls nothing on the view, so whatever it shows stays as it
                            // was.
                            if (vo.getData()!=null && vo.getData().getList()!=null && vo.getData().getList().size()>0){
                                iView.showPark(vo.getData().getList());
                            }
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Unlike the park and car-list loads, the whole CarDataVo goes to showCars unchecked, so null
     * and empty handling is up to the view.
     */
    public void getCars(Map<String,String> param){
        RetrofitClient.getRetrofitInstance()
                .getCars(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarDataVo>() {
                    @Override
                    public void accept(@NonNull CarDataVo vo) throws Exception {
                        if (vo.status == 0) {
                            iView.showCars(vo);
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * The whole ExtraVo is passed to showExtra without checking its data, leaving emptiness checks
     * to the view.
     */
    public void extraOrder(String AppToken, Map<String,String> param){
        RetrofitClient.getRetrofitInstance()
                .extraOrder(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExtraVo>() {
                    @Override
                    public void accept(@NonNull ExtraVo vo) throws Exception {
                        if (vo.status == 0) {
                            iView.showExtra(vo);
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Renting is a user action, so it shows the indicator; both callbacks hide it before anything
     * else.
     */
    public void rentCar(String AppToken, Map<String,String> param){
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .rentCar(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RentResultVo>() {
                    @Override
                    public void accept(@NonNull RentResultVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            // The rent result data is passed without a null check, so the server
                            // must include it whenever status is 0.
                            iView.showRentResult(vo.getData());
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
                        }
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
     * Loads the current trip silently with the login token and no indicator.
     */
    public void getTrip(String AppToken){
        RetrofitClient.getRetrofitInstance()
                .getTrip(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RentResultVo>() {
                    @Override
                    public void accept(@NonNull RentResultVo vo) throws Exception {
                        if (vo.status == 0) {
                            // Null data counts as no current trip: nothing is shown and no tip
                            // appears.
                            if (vo.getData()!=null){
                                iView.showTrip(vo.getData());
                            }
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Same silent, non-empty-only handling as getCarPark: a list of zero items leaves the view
     * untouched.
     */
    public void getCarList(Map<String,String> param){
        RetrofitClient.getRetrofitInstance()
                .getCarList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarListVo>() {
                    @Override
                    public void accept(@NonNull CarListVo vo) throws Exception {
                        if (vo.status == 0) {
                            if (vo.getData()!=null && vo.getData().getList()!=null && vo.getData().getList().size()>0){
                                iView.showCarsList(vo.getData().getList());
                            }
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * 获取车型价格
     */
    public void getCarPrice(String carTypeId){
        // The price lookup sends only the car type id, with no token, but shows the loading
        // indicator.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .getCarPrice(carTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarPriceVo>() {
                    @Override
                    public void accept(@NonNull CarPriceVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            // Three levels are checked in turn: data, its carCharge, then the
                            // changePeriods list. A miss at any level shows the same no_data tip.
                            // For example, a carCharge with an empty list gives no_data, while a
                            // list of two periods reaches showPrice with both entries.
                            if (vo.getData()!=null){
                                if (vo.getData().getCarCharge()!=null){
                                    if (vo.getData().getCarCharge().getChangePeriods()!=null && vo.getData().getCarCharge().getChangePeriods().size()>0){
                                        iView.showPrice(vo.getData().getCarCharge().getChangePeriods());
                                    }else {
                                        iView.showTips(R.string.no_data);
                                    }
                                }else {
                                    iView.showTips(R.string.no_data);
                                }
                            }else {
                                iView.showTips(R.string.no_data);
                            }
                        } else if (vo.status == 101) {
                            iView.showReLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error path logs first and then hides the indicator, so it never
                        // stays up after a failed price request.
                        throwable.printStackTrace();
                        iView.hideLoading();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }
}
