/*
 * Declares the HTTP endpoints for user-account features as a Retrofit service: app version and
 * splash ads, SMS and OAuth login, profile edits, addresses, bank cards, balances, withdrawals,
 * coupons, invitations, feedback and sign-in checks. Retrofit builds the implementation at
 * runtime, so nothing here holds state, and each method only describes one request. Every method
 * returns an RxJava Observable, which needs an RxJava call adapter on the Retrofit instance. No
 * request is sent until that Observable is subscribed. Replies come back either as BaseResp
 * wrapping a typed payload or as BaseData when the call returns no typed payload.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.data.entity.AttentionUserDiary
import com.fendavex.yabai.data.entity.BankCard
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.Bill
import com.fendavex.yabai.data.entity.BillDetail
import com.fendavex.yabai.data.entity.BloFeedBackData
import com.fendavex.yabai.data.entity.BrushScorePkResult
import com.fendavex.yabai.data.entity.BusinessStatus
import com.fendavex.yabai.data.entity.CheckIsSignEntry
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.data.entity.CoinTask
import com.fendavex.yabai.data.entity.CouponInfo
import com.fendavex.yabai.data.entity.FollowUser
import com.fendavex.yabai.data.entity.GeneralCheck
import com.fendavex.yabai.data.entity.H5Url
import com.fendavex.yabai.data.entity.LoginData
import com.fendavex.yabai.data.entity.Message
import com.fendavex.yabai.data.entity.MyAction
import com.fendavex.yabai.data.entity.MyInvitation
import com.fendavex.yabai.data.entity.NewGoods
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.RankList
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.ShareGoods
import com.fendavex.yabai.data.entity.ShareInfo
import com.fendavex.yabai.data.entity.SignRecord
import com.fendavex.yabai.data.entity.UserBean
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.data.entity.VersionEntity
import com.fendavex.yabai.data.entity.WithdrawLog
import com.fendavex.yabai.data.entity.WithdrawLogDetail
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface UserApi {
    /**
     * 获取手机APP版本
     */
    @GET("versions/last")
    fun getVersion(@Query("type") type: String): Observable<BaseResp<VersionEntity>>


    /**
     * 获取启动页广告
     */
    @GET("ads/open-sceen")
    fun getAdvs(): Observable<BaseResp<List<BannerBean>>>

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("user/sms-code")
    fun sendCode(@Field("mobile") mobile: String, @Field("type") type: Int): Observable<BaseData>


    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("user/oauth")
    fun wxLogin(@Field("type") type: String,
                @Field("oauth_id") oauth: String,
                @Field("mobile_type") mobile_type: Int,
                @Field("mobile_code") mobile_code: String,
                @Field("nickname") nickname: String,
                @Field("avatar") head_pic: String): Observable<BaseResp<LoginData>>


    /**
     * 发送手机验证码 登录
     */
    @FormUrlEncoded
    @POST("user/sms-login")
    fun loginWithCode(@Field("mobile") mobile: String,
                      @Field("code") code: String,
                      @Field("mobile_type") mobile_type: Int,
                      @Field("mobile_code") mobile_code: String): Observable<BaseResp<LoginData>>

    /**
     * 获取七牛云的token
     */
    @GET("qiniu/token")
    fun getQiNiuToken(): Observable<BaseResp<QiNiuToken>>

    /**
     * 获取首页抵用券 折扣描述
     */
    @GET("Home/Index/getUserInfoDesc")
    fun getDiscountDesc(): Observable<BaseResp<String>>

    /**
     * 获取任务列表
     */
    @FormUrlEncoded
    @POST("Home/User/user_renwu")
    fun getTask(@Field("token") token: String): Observable<BaseResp<List<CoinTask>>>

    /**
     * 获取指定模块网址
     */
    @FormUrlEncoded
    @POST("Home/User/getaddTable")
    fun getUrl(@Field("type") type: Int): Observable<BaseResp<H5Url>>

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("Home/User/user_signed")
    fun sign(@Field("token") token: String): Observable<BaseData>

    /**
     *  个人中心的我的海币
     */
    @FormUrlEncoded
    @POST("Home/User/user_expendlog_list")
    fun coinUsedRecord(@Field("token") token: String, @Field("p") p: Int):
            Observable<BaseResp<List<CoinRecord>>>

    /**
     *  获取签到记录
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getSignLog")
    fun signRecord(@Field("token") token: String, @Field("p") p: String):
            Observable<BaseResp<List<SignRecord>>>

    /**
     * 获取个人信息
     */
    @GET("profile")
    fun getUserInfo(): Observable<BaseResp<UserData>>




    /**
     * 我的信息
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getUserMessage")
    fun getMessages(@Field("token") token: String, @Field("p") p: Int): Observable<BaseResp<List<Message>>>

    /**
     * 保存反馈内容
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/submitFeedback")
    fun commitFeedback(@Field("token") token: String,
                       @Field("title") title: String,
                       @Field("content") content: String
    ): Observable<BaseData>

    /**
     * 获取反馈内容
     */
    @FormUrlEncoded
    @POST("home/feedback/index")
    fun getFeedbackList(@Field("token") token: String, @Field("page") page: Int): Observable<BaseResp<List<BloFeedBackData>>>

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("home/feedback/add")
    fun addFeedback(@Field("token") token: String, @Field("content") content: String): Observable<BaseData>

///////////////////////////////////////////////////////////////////////////
// 微博
///////////////////////////////////////////////////////////////////////////

    /**
     * 删除微博记录
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/delReportHandle")
    fun deleteReport(@Field("token") token: String, @Field("talk_id") talk_id: String): Observable<BaseData>

    /**
     * 编辑微博记录
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/editReportHandle")
    fun updateReport(@Field("token") token: String,
                     @Field("talk_id") talk_id: String,
                     @Field("mylink") mylink: String,
                     @Field("truename") truename: String,
                     @Field("check_hosptial") check_hosptial: String,
                     @Field("talk_img") talk_img: String): Observable<BaseData>


    /**
     * 申请成为商家
     */
    @FormUrlEncoded
    @POST("sellers")
    fun applyForBusiness(@Field("desc") desc: String,
                         @Field("name") seller_name: String,
                         @Field("zizhi_image") zizhi_image: String,
                         @Field("logo") logo: String,
                         @Field("type") type: Int): Observable<BaseData>

    /**
     * 上传用户真实身份信息
     */
    @PUT("user/realname")
    fun uploadIdCard(@Query("token") token: String,
                     @Query("realname") truename: String,
                     @Query("sfz") idcard: String): Observable<BaseData>

    /**
     * 绑定其他账号
     */
    @PUT("user/bind")
    fun bindOtherAccount(@Query("type") type: Int, @Query("code") code: String, @Query("mobile") mobile: String?): Observable<BaseData>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/mobile")
    fun bindMobile(@Field("mobile") mobile: String, @Field("code") code: String): Observable<BaseData>

    /**
     * 绑定微信账号
     */
    @PUT("user/wechat")
    fun binWxAccount(@Query("openid") code: String): Observable<BaseData>

    /**
     * 绑定支付宝账号
     */
    @PUT("user/zfb")
    fun bindAliAccount(@Query("realname") truename: String, @Query("alipay") bnak_name: String): Observable<BaseData>

    /**
     * 获取收货地址
     */
    @GET("addresses")
    fun getAddress(): Observable<BaseResp<List<Address>>>


    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("addresses")
    fun addAddress(@Field("consignee") username: String,
                   @Field("mobile") mobile: String,
                   @Field("province") province: String,
                   @Field("city") city: String,
                   @Field("district") district: String,
                   @Field("address") address: String,
                   @Field("is_default") is_default: Int): Observable<BaseData>

    /**
     * 更新收货地址
     */
    @PUT("addresses/{addressId}")
    fun updateAddress(@Path("addressId") addressId: Int,
                      @Query("consignee") username: String,
                      @Query("mobile") mobile: String,
                      @Query("province") province: String,
                      @Query("city") city: String,
                      @Query("district") district: String,
                      @Query("address") address: String,
                      @Query("is_default") is_default: Int): Observable<BaseData>
    /**
     * 删除收货地址
     */
    @DELETE("addresses/{id}")
    fun delAddress(@Path("id") id: Int): Observable<BaseData>


    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("bank-cards")
    fun addBankCard(@Field("realname") truename: String,
                    @Field("bank_name") bnak_name: String,
                    @Field("card_number") bank_numb: String,
                    @Field("bank_address") bank_address: String): Observable<BaseData>

    /**
     * 更新银行卡
     */
    @PUT("bank-cards/{bankId}")
    fun updateBankCard(@Path("bankId") bankId: Int,
                       @Query("realname") truename: String,
                       @Query("bank_name") bnak_name: String,
                       @Query("card_number") bank_numb: String,
                       @Query("bank_address") bank_address: String): Observable<BaseData>

    /**
     * 删除银行卡
     */
    @DELETE("bank-cards/{cardId}")
    fun deleteCard(@Path("cardId") cardId: Int): Observable<BaseData>

    /**
     * 获取银行卡
     */
    @GET("bank-cards")
    fun getBanks(): Observable<BaseResp<List<BankCard>>>

    /**
     * 获取用户账户余额
     */
    @GET("balances")
    fun coinGetRecord(@Query("type") type: String, @Query("use") use: String,
                      @Query("page") p: Int, @Query("page_size") page_size: Int)
            : Observable<BaseResp<ResultListData<CoinRecord>>>

    /**
     * 帐户日志
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getuserAccountLog")
    fun getBillLog(@Field("token") token: String, @Field("type") type: Int, @Field("p") p: Int): Observable<BaseResp<List<Bill>>>

    /**
     * 帐户日志详情
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getLogInfo")
    fun getBillLogDetail(@Field("token") token: String, @Field("log_id") log_id: String): Observable<BaseResp<BillDetail>>


    /**
     * 分享任务
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/shareTask")
    fun shareTask(@Field("token") token: String): Observable<BaseData>

    /**
     * 更换头像
     */
    @PUT("user/avatar")
    fun updateHeadPic(@Query("src") head_pic_url: String): Observable<BaseData>

    /**
     * 更换昵称
     */
    @PUT("user/nickname")
    fun changeNickname(@Query("nickname") truename: String): Observable<BaseData>

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("pay/password")
    fun setPayPassword(@Field("code") ver_code: String, @Field("pay_password") pay_password: String): Observable<BaseData>

    /**
     * 申请提现到账户
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/user_deposit_post")
    fun commitWithdraw(@Field("token") token: String,
                       @Field("bank_numb") bank_numb: String,
                       @Field("car_id") car_id: String,
                       @Field("deposit_money") deposit_money: String
    ): Observable<BaseData>

    /**
     * 申请提现到支付宝或微信等
     */
    @FormUrlEncoded
    @POST("withdraws")
    fun commitWithdrawByThree(@Field("type") type: Int, @Field("total") money: Long): Observable<BaseData>

    /**
     * 检测用户申请商家状态
     */
    @GET("sellers/check-seller")
    fun applyForBusinessStatus(): Observable<BaseResp<BusinessStatus>>

    /**
     * 申请成为配送员
     */
    @PUT("user/distribution")
    fun applyForDistribution(): Observable<BaseData>

    /**
     * 提现日志
     */
    @GET("withdraws")
    fun getWithdrawLog(@Query("state") type: Int, @Query("page") p: Int,
                       @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<WithdrawLog>>>

    /**
     * 提现日志详情
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getDepositInfo")
    fun getWithdrawLogDetail(@Field("token") token: String,
                             @Field("type") type: Int,
                             @Field("de_id") de_id: String): Observable<BaseResp<WithdrawLogDetail>>

    /**
     * 申请活动？
     */
    @FormUrlEncoded
    @POST("Home/WaveScan/judgeApply")
    fun getActionApplyStatus(@Field("token") token: String,
                             @Field("wave_scan_id") wave_scan_id: String): Observable<BaseResp<Int>>

    /**
     * 我的活动？
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/myActivity")
    fun getMyAction(@Field("token") token: String,
                    @Field("p") p: Int): Observable<BaseResp<List<MyAction>>>

    /**
     * 我分享的商品
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getShareGoodsList")
    fun getShareGoodsList(@Field("token") token: String,
                          @Field("status") status: String,
                          @Field("p") p: Int): Observable<BaseResp<List<ShareGoods>>>

    /**
     * 通用检测报告详情
     */
    @FormUrlEncoded
    @POST("Home/User/user_general_info")
    fun getGeneralCheckDetail(@Field("token") token: String,
                              @Field("gs_id") gs_id: String): Observable<BaseResp<GeneralCheck>>


    /**
     * 最近登录的用户列表
     */
    @FormUrlEncoded
    @POST("home/user_account/lastLogin")
    fun getUserList(@Field("token") token: String,
                           @Field("page") page: Int,
                           @Field("page_size") page_size: Int): Observable<BaseResp<List<UserBean>>>

    /**
     * 邀请排行榜
     */
    @GET("invites/ranklist")
    fun getInviteRankList(@Query("token") token: String,
                      @Query("page") page: Int,
                      @Query("page_size") page_size: Int): Observable<BaseResp<List<RankList>>>


    /**
     * 我的邀请
     */
    @GET("invites/my")
    fun getMyInvitation(@Query("token") token: String,
                        @Query("page") page: Int,
                        @Query("page_size") page_size: Int): Observable<BaseResp<List<MyInvitation>>>
    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getShareInfo")
    fun getShareInfo(
            @Field("token") token: String): Observable<BaseResp<ShareInfo>>

    /**
     * 获取关注用户的日记
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getFocusUserDairy")
    fun getAttentionUserDiary(
            @Field("token") token: String,
            @Field("focus_user_id") focus_user_id: String,
            @Field("p") p: Int): Observable<BaseResp<List<AttentionUserDiary>>>

    /**
     * 我关注的人
     */
    @FormUrlEncoded
    @POST("Home/User/user_follow_user_list")
    fun getFollowUser(@Field("token") token: String,
                      @Field("type") type: String,
                      @Field("p") p: Int): Observable<BaseResp<List<FollowUser>>>

    /**
     * 检查是否已签到
     */
    @GET
    fun checkIsSign(@Url url: String, @Query("token") token: String): Observable<BaseResp<CheckIsSignEntry>>

    /**
     * 退出登录
     */
    @POST("user/logout")
    fun loginOut(): Observable<BaseData>

    /**
     * 获取抵用券列表
     */
    @GET("coupons")
    fun getCouponList(@Query("active") active: Int,
                      @Query("page") page: Int,
                      @Query("page_size") page_size: Int): Observable<BaseResp<ResultListData<CouponInfo>>>

    /**
     * 赠送抵用券
     */
    @FormUrlEncoded
    @POST("coupons/present")
    fun sendCoupon(@Field("coupon_id") coupon_id: Int,
                   @Field("mobile") mobile: String): Observable<BaseData>


    /**
     * 获取商品
     */
    @GET("goods/{index}")
    fun getGoodTest(@Path("index") index: Int): Observable<BaseResp<NewGoods>>

    /**
     * 对战 - 开始对战
     */
    @FormUrlEncoded
    @POST("home/user_account/pk")
    fun pkUser(@Field("token") token: String,@Field("user_id") userId: String): Observable<BaseResp<BrushScorePkResult>>

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("home/user_account/search")
    fun searchUser(@Field("token") token: String,@Field("keyword") keyword: String): Observable<BaseResp<List<UserBean>>>
}
