/*
 * Declares the HTTP contract between the rental app and its backend as Retrofit endpoint methods.
 * The endpoints cover accounts and verification, identity and deposit-waiver submissions, renting
 * and controlling a car, payments, deposits, region lookup, accident and fault reports,
 * reimbursement records and activity rewards. Each method only describes a request: Retrofit
 * builds the URL, headers and body from its annotations and parses the reply into the declared
 * type. No state is held here, so a method with a token parameter sends it in the App-Token header
 * on every call. Many operations share one path and differ by an operate value, usually fixed in
 * the annotation's query string.
 */
package com.symevel.bcrent.net;

import com.symevel.bcrent.model.BaseData;
import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.cars.CarDataVo;
import com.symevel.bcrent.model.cars.list.CarListVo;
import com.symevel.bcrent.model.cars.location.CarLocationVo;
import com.symevel.bcrent.model.cars.price.CarPriceVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnVo;
import com.symevel.bcrent.model.cars.status.CarStatusVo;
import com.symevel.bcrent.model.deposit.DepositLogVo;
import com.symevel.bcrent.model.dist.DistrictDataVo;
import com.symevel.bcrent.model.invite.RecordVo;
import com.symevel.bcrent.model.park.CarParkVo;
import com.symevel.bcrent.model.park.dtl.ParkDtlVo;
import com.symevel.bcrent.model.pay.OrderData;
import com.symevel.bcrent.model.pay.PledgeData;
import com.symevel.bcrent.model.pay.ali.AliPayVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayVo;
import com.symevel.bcrent.model.peccancy.PeccancyVo;
import com.symevel.bcrent.model.rent.RentOrderVo;
import com.symevel.bcrent.model.rent.dtl.OrderDtlVo;
import com.symevel.bcrent.model.rent.extra.ExtraVo;
import com.symevel.bcrent.model.topup.TopupVo;
import com.symevel.bcrent.model.topup.beans.BeansVo;
import com.symevel.bcrent.model.topup.deposit.DepositVo;
import com.symevel.bcrent.model.user.identity.IdentityDataVo;
import com.symevel.bcrent.model.user.login.LoginVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.model.wipeout.WipeOutVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("api/user")
    Observable<ProfileVo> getProfile(@Header("App-Token") String token);

    /**
     * 获取实名认证信息
     *
     * @return
     */
    @GET("api/identity")
    Observable<IdentityDataVo> getIdentity();

    /**
     * Posts the driverLicenseImg value and an operate field as a form body to api/user. Unlike
     * userAuth, the operate value is not fixed in the annotation, so the caller supplies it, and a
     * null operate is simply left out of the body. The method returns a Call rather than an
     * Observable, so the caller picks between a blocking execute and an asynchronous enqueue. A
     * blocking execute must stay off the Android main thread. A Call can run only once, so it has
     * to be cloned to retry.
     */
    @FormUrlEncoded
    @POST("api/user")
    Call<BaseData> postCetifyThree(@Header("App-Token") String token, @Field("operate") String
            operate, @Field("driverLicenseImg") String driverLicenseImg);

    /**
     * Posts identity details as a form body. For the idCardImgs array, Retrofit writes one field
     * pair per non-null element, so {"a.jpg", "b.jpg"} becomes idCardImgs=a.jpg&idCardImgs=b.jpg.
     * An empty or null array sends no idCardImgs key at all. Null realName or idCard values are
     * likewise left out rather than sent empty. All values are URL-encoded, so non-ASCII
     * characters in a name arrive percent-encoded.
     */
    @FormUrlEncoded
    @POST("api/user")
    Call<BaseData> postCetifyTwo(@Header("App-Token") String token, @Field("operate") String
            operate, @Field("idCardImgs") String[] idCardImgs, @Field("realName") String
            realName, @Field("idCard") String idCard);

    @FormUrlEncoded
    @POST("api/user")
    Call<BaseData> postCetifyOne(@Header("App-Token") String token, @Field("operate") String
            operate, @Field("qq") String qq, @Field("email") String email, @Field("weiXin")
            String weiXin);

    /**
     * Reads api/user/car/order as a GET with the App-Token header, appending every map entry as a
     * query parameter in the map's iteration order. Retrofit URL-encodes keys and values, so {"a":
     * "1", "b": "x y"} yields api/user/car/order?a=1&b=x%20y. Retrofit throws
     * IllegalArgumentException while building the request if the map, any key or any value is
     * null, so unset entries must be removed rather than set to null. An empty map sends the bare
     * path.
     */
    @GET("api/user/car/order")
    Observable<RentOrderVo> order(@Header("App-Token") String token,
                                  @QueryMap Map<String, String> map);

    /**
     * Queries api/carPark with the map as query parameters, under the same null and encoding rules
     * as order. Unlike the api/user endpoints, it takes no App-Token argument, so this method adds
     * no token to the request. A single park is read through getParkDtl, which puts the id in a
     * path segment instead of the query. Retrofit URL-encodes that path value, so a slash in the
     * id becomes %2F rather than a new segment.
     */
    @GET("api/carPark")
    Observable<CarParkVo> getCarPark(@QueryMap Map<String, String> map);

    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("api/files")
    Observable<NormalVo> fileUpload(@Part MultipartBody.Part file);

    /**
     * 认证资料提交
     *
     * @param token
     * @param idCardImgs
     * @param driverLicenseImg
     * @param realName
     * @param idCard
     * @return
     */
    @POST("api/user?operate=userAuth")
    Observable<BaseVo> userAuth(@Header("App-Token") String token,
                                @Query("idCardImgs") String[] idCardImgs,
                                @Query("driverLicenseImg") String driverLicenseImg,
                                @Query("realName") String realName,
                                @Query("idCard") String idCard);

    /**
     * 认证资料更新
     *
     * @param token
     * @param idCardImgs
     * @param driverLicenseImg
     * @param realName
     * @param idCard
     * @return
     */
    @POST("api/user?operate=updateUserAuth")
    Observable<BaseVo> updateAuth(@Header("App-Token") String token,
                                  @Query("idCardImgs") String[] idCardImgs,
                                  @Query("driverLicenseImg") String driverLicenseImg,
                                  @Query("realName") String realName,
                                  @Query("idCard") String idCard);

    /**
     * 免押金提交
     *
     * @param token
     * @param imgs
     * @param remark
     * @return
     */
    @POST("api/user?operate=freeDepositAuth")
    Observable<BaseVo> freeDepositAuth(@Header("App-Token") String token,
                                       @Query("relatedImgs") String[] imgs,
                                       @Query("freeDepositRemark") String remark);

    /**
     * 免押金更新
     *
     * @param token
     * @param imgs
     * @param remark
     * @return
     */
    @POST("api/user?operate=updateFreeDepositAuth")
    Observable<BaseVo> updateFreeDepositAuth(@Header("App-Token") String token,
                                             @Query("relatedImgs") String[] imgs,
                                             @Query("freeDepositRemark") String remark);

    /**
     * 用户登出
     *
     * @param token
     * @return
     */
    @POST("api/user?operate=logout")
    Observable<BaseVo> logout(@Header("App-Token") String token);

    /**
     * 更新个人信息
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user?operate=updateProfile")
    Observable<BaseVo> updateProfile(@Header("App-Token") String token,
                                     @QueryMap Map<String, String> map);

    /**
     * 获取验证码
     *
     * @param map
     * @return
     */
    @GET("api/user/verify?operate=getVerifyCode")
    Observable<BaseVo> getVerify(@QueryMap Map<String, String> map);

    /**
     * 获取图片验证码id
     *
     * @return
     */
    @GET("api/user/verify?operate=generateCaptcha")
    Observable<NormalVo> generateCaptcha();

    /**
     * 获取图片验证码
     *
     * @param id
     * @return
     */
    @GET("api/user/verify/captcha/{captchaId}")
    Observable<ResponseBody> getCaptcha(@Path("captchaId") String id);

    /**
     * 注册
     *
     * @return
     */
    @POST("api/user/verify?operate=register")
    Observable<NormalVo> register(@QueryMap Map<String, String> map);

    /**
     * 登录
     *
     * @return
     */
    @POST("api/user/verify?operate=login")
    Observable<LoginVo> login(@QueryMap Map<String, String> map);

    /**
     * 租车
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/car?operate=rent")
    Observable<RentResultVo> rentCar(@Header("App-Token") String token,
                                     @QueryMap Map<String, String> map);

    /**
     * 车辆控制
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/car?operate=control")
    Observable<NormalVo> control(@Header("App-Token") String token,
                                 @QueryMap Map<String, String> map);

    /**
     * 车辆位置
     *
     * @param token
     * @return
     */
    @POST("api/user/car?operate=position")
    Observable<CarLocationVo> position(@Header("App-Token") String token);

    /**
     * 车辆状态
     *
     * @param token
     * @return
     */
    @POST("api/user/car?operate=status")
    Observable<CarStatusVo> carStatus(@Header("App-Token") String token);

    /**
     * 开始用车
     *
     * @param token
     * @return
     */
    @POST("api/user/car?operate=startUsing")
    Observable<BaseVo> useCar(@Header("App-Token") String token);

    /**
     * 租车取消
     *
     * @param token
     * @return
     */
    @POST("api/user/car?operate=cancel")
    Observable<BaseVo> rentCancel(@Header("App-Token") String token);

    /**
     * 车辆归还
     *
     * @param token
     * @return
     */
    @POST("api/user/car?operate=return")
    Observable<ReturnVo> carReturn(@Header("App-Token") String token);

    /**
     * 余额支付
     *
     * @param token
     * @return
     */
    @POST("api/user/pay?operate=chooseOrderPayType")
    Observable<BaseVo> balancePay(@Header("App-Token") String token,
                                  @QueryMap Map<String, String> map);

    /**
     * 微信支付
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/pay?operate=chooseOrderPayType")
    Observable<WeChatPayVo> wechatPayType(@Header("App-Token") String token,
                                          @QueryMap Map<String, String> map);

    /**
     * 支付宝支付
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/pay?operate=chooseOrderPayType")
    Observable<AliPayVo> aliPayType(@Header("App-Token") String token,
                                    @QueryMap Map<String, String> map);

    /**
     * 充值押金
     *
     * @param token
     * @return
     */
    @POST("api/user/cashpledge?operate=cashPledge")
    Observable<DepositVo> cashPledge(@Header("App-Token") String token);

    /**
     * 申请提现
     *
     * @param token
     * @return
     */
    @POST("api/user/cashpledge/order/{id}?operate=applyRefund")
    Observable<BaseVo> cashRefund(@Header("App-Token") String token, @Path("id") String id);

    /**
     * 创建押金支付订单
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/cashpledge/order/{id}")
    Call<OrderData> getPayOrder(@Header("App-Token") String token, @Path("id") int id, @Field(
            "operate") String operate, @Field("type") String type);

    /**
     * 获取押金支付状态
     *
     * @param token
     * @return
     */
    @GET("api/user/getCashPledgeStatus")
    Call<PledgeData> getPayStatus(@Header("App-Token") String token);

    /**
     * 充值
     *
     * @param token
     * @return
     */
    @POST("api/user/account?operate=charge")
    Observable<BeansVo> charge(@Header("App-Token") String token, @Query("goldBeans") double beans);

    /**
     * 提交用户留言
     *
     * @param
     * @return
     */
    @POST("api/user/complain/submitComplain")
    Observable<BaseVo> comment(@Header("App-Token") String token,
                               @QueryMap Map<String, String> map);

    /**
     * 获取城市信息
     *
     * @param parentRegionId
     * @return
     */
    @GET("api/home/cities")
    Observable<DistrictDataVo> getCities(@Query("parentRegionId") String parentRegionId);

    /**
     * 获取省份信息
     *
     * @return
     */
    @GET("api/home/provinces")
    Observable<DistrictDataVo> getProvinces();

    /**
     * 获取区县信息
     *
     * @param parentRegionId
     * @return
     */
    @GET("api/home/districts")
    Observable<DistrictDataVo> getDistricts(@Query("parentRegionId") String parentRegionId);

    /**
     * 获取押金记录
     *
     * @param
     * @return
     */
    @GET("api/user/cashpledge/order")
    Observable<DepositLogVo> cashpledge(@Header("App-Token") String token,
                                        @QueryMap Map<String, String> map);

    /**
     * 获取已租车
     *
     * @param token
     * @return
     */
    @GET("api/user/car")
    Observable<RentResultVo> getTrip(@Header("App-Token") String token);

    /**
     * 获取详细价格
     *
     * @param
     * @return
     */
    @GET("api/carBrand/{id}")
    Observable<CarPriceVo> getCarPrice(@Path("id") String id);

    /**
     * 提交车辆故障
     *
     * @param map
     * @return
     */
    @POST("api/user/accident/submitCarFault")
    Observable<BaseVo> carFault(@Header("App-Token") String token,
                                @QueryMap Map<String, String> map);

    /**
     * 提交单车事故
     *
     * @param map
     * @return
     */
    @POST("api/user/accident/submitSingleAccident")
    Observable<BaseVo> singleAccident(@Header("App-Token") String token,
                                      @QueryMap Map<String, String> map);

    /**
     * 提交双车事故
     *
     * @param map
     * @return
     */
    @POST("api/user/accident/submitBothAccident")
    Observable<BaseVo> bothAccident(@Header("App-Token") String token,
                                    @QueryMap Map<String, String> map);

    /**
     * 订单详情
     *
     * @param id
     * @return
     */
    @GET("api/user/car/order/{id}")
    Observable<OrderDtlVo> orderDtl(@Header("App-Token") String token, @Path("id") String id);

    /**
     * 获取车辆信息
     *
     * @param map
     * @return
     */
    @GET("api/car")
    Observable<CarDataVo> getCars(@QueryMap Map<String, String> map);

    /**
     * 获取车库信息
     *
     * @param carParkId
     * @return
     */
    @GET("api/carPark/{id}")
    Observable<ParkDtlVo> getParkDtl(@Path("id") String carParkId);

    /**
     * 用户充值记录
     *
     * @param map
     * @return
     */
    @GET("api/user/account/log")
    Observable<TopupVo> chargeHistory(@Header("App-Token") String token,
                                      @QueryMap Map<String, String> map);

    /**
     * 违章处理
     *
     * @param token
     * @param map
     * @return
     */
    @GET("api/user/weizhang/listWeiZhang")
    Observable<PeccancyVo> getPeccancy(@Header("App-Token") String token,
                                       @QueryMap Map<String, String> map);

    /**
     * 无损还车提交
     *
     * @param map
     * @return
     */
    @POST("api/user/reimburse/submitAccident")
    Observable<BaseVo> reqWipeOut(@Header("App-Token") String token,
                                  @QueryMap Map<String, String> map);

    /**
     * 无损还车记录
     *
     * @param map
     * @return
     */
    @GET("api/user/reimburse/listReimburseRecord")
    Observable<WipeOutVo> wipeOutRecord(@Header("App-Token") String token,
                                        @QueryMap Map<String, String> map);

    /**
     * 无损还车取消
     *
     * @param reimburseId
     * @return
     */
    @POST("api/user/reimburse/cancelReimburse")
    Observable<BaseVo> wipeOutCancel(@Header("App-Token") String token,
                                     @Query("reimburseId") String reimburseId);

    /**
     * 签到送豆
     *
     * @param orderId
     * @param beansNum
     * @return
     */
    @POST("api/user/activity/payGive")
    Observable<BaseVo> payGive(@Header("App-Token") String token,
                               @Query("orderId") String orderId,
                               @Query("silverBeansNum") String beansNum);

    /**
     * 打车签到
     *
     * @param orderId
     * @return
     */
    @POST("api/user/activity/returnSilverBeans")
    Observable<NormalVo> returnSilverBeans(@Header("App-Token") String token,
                                           @Query("orderId") String orderId);

    /**
     * 添加车辆提醒
     *
     * @param carParkId
     * @return
     */
    @POST("api/user/carReminder/setCarReminder")
    Observable<BaseVo> setCarReminder(@Header("App-Token") String token,
                                      @Query("carParkId") String carParkId);

    /**
     * 边车接驾提交备案
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/carSubscribe/carSubscribe")
    Observable<BaseVo> carSubscribe(@Header("App-Token") String token,
                                    @QueryMap Map<String, String> map);

    /**
     * 重复提交
     *
     * @param token
     * @return
     */
    @POST("api/user/carSubscribe/getHasCarSubscribe")
    Observable<NormalVo> getHasCarSubscribe(@Header("App-Token") String token);

    /**
     * 取消边车接驾
     *
     * @param token
     * @return
     */
    @POST("api/user/carSubscribe/cancelCarSubscribe")
    Observable<BaseVo> cancelCarSubscribe(@Header("App-Token") String token);

    /**
     * 获取取车地点信息
     *
     * @param token
     * @return
     */
    @GET("api/user/other/order")
    Observable<ExtraVo> extraOrder(@Header("App-Token") String token,
                                   @QueryMap Map<String, String> map);

    /**
     * 边车接驾其他
     *
     * @param token
     * @param map
     * @return
     */
    @POST("api/user/accident/submitOther")
    Observable<BaseVo> submitOther(@Header("App-Token") String token,
                                   @QueryMap Map<String, String> map);

    /**
     * 教建出行签到
     *
     * @param token
     * @return
     */
    @POST("api/user/activity/signUp?operate=signUp")
    Observable<BaseVo> trainSign(@Header("App-Token") String token);

    /**
     * 邀请记录
     *
     * @param token
     * @param map
     * @return
     */
    @GET("api/user/activity/listQrActivityRecordDetail")
    Observable<RecordVo> inviteRecord(@Header("App-Token") String token,
                                      @QueryMap Map<String, String> map);

    /**
     * Sends the same GET to api/car as getCars, with the same query-map rules, but has the
     * converter parse the reply into CarListVo instead of CarDataVo. Only the declared return type
     * differs, so choosing between the two methods decides which model the JSON is mapped onto.
     * balancePay, wechatPayType and aliPayType follow the same pattern: they share one URL and
     * differ only in the model they expect back.
     */
    @GET("api/car")
    Observable<CarListVo> getCarList(@QueryMap Map<String, String> map);
}
