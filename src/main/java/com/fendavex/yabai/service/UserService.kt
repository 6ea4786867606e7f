/*
 * Declares the account, wallet, address, social and settings operations as RxJava Observables. The
 * two sign-in calls both take mobile_type and mobile_code and both emit LoginData, so their
 * results can be handled alike: wxLogin takes an oauth string, and loginWithCode takes mobile and
 * code. Many methods take the token as an explicit String, while others such as getUserInfo take
 * none, so each call's signature decides whether the caller supplies it. Apart from the two
 * logins, calls that submit or change data emit BaseData. Withdrawal amounts differ by route:
 * commitWithdraw takes deposit_money as a String, and commitWithdrawByThree takes it as a Long.
 */
package com.fendavex.yabai.service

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


/**
 * 用户模块
 */

interface UserService {


    /**
     * 微信登陆
     */
    fun wxLogin(oauth: String, mobile_type: Int, mobile_code: String, nickname: String, head_pic: String): Observable<LoginData>

    /**
     * 短信验证码登录注册
     */
    fun loginWithCode(mobile: String, code: String, mobile_type: Int, mobile_code: String): Observable<LoginData>


    /**
     * 注销登陆
     */
    fun loginOut(): Observable<BaseData>

    /**
     * 发送验证码
     */
    fun sendCode(mobile: String, type: Int): Observable<BaseData>

    /**
     * 获取个人信息
     */
    fun getUserInfo(): Observable<UserData>

    /**
     * 修改昵称
     */
    fun changeNickname(nickname: String): Observable<BaseData>

    /**
     * 修改头像
     */
    fun updateHeadPic(head_pic_url: String): Observable<BaseData>

    /**
     * 获取版本信息
     */
    fun getVersion(): Observable<VersionEntity>

    /**
     * 提交反馈信息
     */
    fun addFeedback(content: String): Observable<BaseData>

    /**
     * 我的分享列表
     */
    fun getShareGoodsList(token: String, status: String, p: Int): Observable<List<ShareGoods>>

    /**
     * 我的分享信息
     */
    fun getShareInfo(token: String): Observable<ShareInfo>

    /**
     * 微信绑定手机号
     */
    fun bindMobile(mobile: String, code: String): Observable<BaseData>

    /**
     * 我的钱包 - 提现日志
     * @param type 提现类型
     */

    fun getWithdrawLog(type: Int, p: Int): Observable<ResultListData<WithdrawLog>>

    /**
     * 获取审核详情
     */
    fun getGeneralCheckDetail(token: String, gs_id: String): Observable<GeneralCheck>

    /**
     * 获取邀请用户列表
     */
    fun getMyInvitation(token: String,p: Int): Observable<List<MyInvitation>>

    /**
     * 关注用户列表
     */
    fun getFollowUser(token: String, type: String, p: Int): Observable<List<FollowUser>>

    /**
     * 用户列表
     */
    fun getUserList(page: Int): Observable<List<UserBean>>

    /**
     * 是否签到
     */
    fun checkIsSign(url: String, token: String): Observable<CheckIsSignEntry>

    /**
     * 签到
     */
    fun sign(token: String): Observable<BaseData>

    /**
     * 签到记录
     */
    fun signRecord(p: String): Observable<List<SignRecord>>

    /**
     * 发送优惠券
     */
    fun sendCoupon(couponId: Int, mobile: String): Observable<BaseData>

    /**
     * 账单记录
     */
    fun getBillLog(token: String, type: Int, p: Int): Observable<List<Bill>>

    /**
     * 账单详情
     */
    fun getBillLogDetail(token: String, log_id: String): Observable<BillDetail>

    /**
     * 关注用户的日记
     */
    fun getAttentionUserDiary(token: String, focus_user_id: String, p: Int): Observable<List<AttentionUserDiary>>

    /**
     * 提现日志详情
     */
    fun getWithdrawLogDetail(token: String, type: Int, de_id: String): Observable<WithdrawLogDetail>

    /**
     * 申请分销
     */
    fun applyForDistribution(): Observable<BaseData>

    /***
     * 更新报告
     */
    fun updateReport(token: String,
                     talk_id: String,
                     mylink: String,
                     truename: String,
                     check_hosptial: String,
                     talk_img: String): Observable<BaseData>

    /**
     * 获取邀請榜資料
     */
    fun getInviteRankList(token: String, p: Int): Observable<List<RankList>>

    /**
     *删除报告
     */
    fun deleteReport(token: String, talk_id: String): Observable<BaseData>


    /**
     * 获取反馈列表
     */
    fun getFeedbackList(page: Int): Observable<List<BloFeedBackData>>


    /**
     *获取消息列表
     */
    fun getMessages(token: String, p: Int): Observable<List<Message>>

    /***
     * 我的活动
     */
    fun getMyAction(token: String, p: Int): Observable<List<MyAction>>

    /**
     * 获取七牛token
     */
    fun getQiNiuToken(): Observable<QiNiuToken>

    /**
     *提交反馈信息
     */
    fun commitFeedback(token: String,
                       title: String, content: String): Observable<BaseData>

    /***
     * 获取活动申请状态
     */
    fun getActionApplyStatus(token: String, wave_scan_id: String): Observable<Int>

    /**
     * Takes a plain Int index and emits a single NewGoods rather than a list. The paged list calls
     * in this interface differ: they take p or page, which is a String only in signRecord and an
     * Int everywhere else.
     */
    fun getGoodTest(index: Int): Observable<NewGoods>

    /**
     * 获取广告列表
     */
    fun getAdvs(): Observable<List<BannerBean>>

    /**
     * 获取H5地址
     */
    fun getUrl(type: Int): Observable<H5Url>

    /**
     * 绑定支付宝账号
     */
    fun bindAliAccount(truename: String, idcard: String): Observable<BaseData>

    /**
     * 绑定微信账号
     */
    fun binWxAccount(oauth: String): Observable<BaseData>

    /**
     * 绑定第三方账号
     */
    fun bindOtherAccount(type: Int, oauth: String, mobile: String?): Observable<BaseData>

    /**
     * 删除银行卡
     */
    fun deleteCard(cardId: Int): Observable<BaseData>

    /**
     * 获取银行卡列表
     */
    fun getBanks(): Observable<List<BankCard>>

    /**
     * 添加银行卡
     */
    fun addBankCard(truename: String, bnak_name: String, bank_numb: String, bank_address: String): Observable<BaseData>

    /**
     * 修改银行卡
     */
    fun updateBankCard(bankId: Int, truename: String, bnak_name: String, bank_numb: String,
                       bank_address: String): Observable<BaseData>

    /**
     * 提交提现
     */
    fun commitWithdraw(token: String, bank_numb: String, car_id: String, deposit_money: String): Observable<BaseData>

    /**
     * 第三方提现
     */
    fun commitWithdrawByThree(type: Int, deposit_money: Long): Observable<BaseData>

    /**
     * 上传身份证
     */
    fun uploadIdCard(token: String, truename: String, idcard: String): Observable<BaseData>

    /**
     * 设置支付密码
     */
    fun setPayPassword(ver_code: String, pay_password: String): Observable<BaseData>

    /**
     * 获取收货地址
     */
    fun getAddress(): Observable<List<Address>>

    /**
     * 添加收货地址
     */
    fun addAddress(username: String, mobile: String, province: String, city: String, area: String,
                   address: String, is_default: Int): Observable<BaseData>

    /**
     * 修改收货地址
     */
    fun updateAddress(addressId: Int, username: String, mobile: String, province: String, city: String,
                      area: String, address: String, is_default: Int): Observable<BaseData>

    /**
     * 删除收货地址
     */
    fun delAddress(id: Int): Observable<BaseData>

    /**
     * 申请成为商家
     */
    fun applyForBusiness(desc: String, seller_name: String, zizhi_image: String, logo: String, type: Int): Observable<BaseData>

    /**
     * 商家申请状态
     */
    fun applyForBusinessStatus(): Observable<BusinessStatus>

    /**
     * 搜索用户
     */
    fun searchUser(token: String): Observable<List<UserBean>>

    /**
     * 得到刷牙上报的pk对手成绩信息
     */
    fun pkUser(userId: String): Observable<BrushScorePkResult>

    /**
     * Takes the token explicitly as a String, while shareTask just below takes no arguments at
     * all. It emits a bare List of CoinTask and has no paging argument.
     */
    fun getTask(token:String):Observable<List<CoinTask>>

    /**
     * 分享任务
     */
    fun shareTask(): Observable<BaseData>

    /**
     * 获取优惠券
     */
    fun getCouponList(page: Int ,state:Int): Observable<ResultListData<CouponInfo>>


    /**
     * Takes no arguments and emits a plain String instead of an entity. getCouponList, just above,
     * differs: it takes page and state and emits ResultListData<CouponInfo>.
     */
    fun getDiscountDesc(): Observable<String>

    /**
     * 积分记录
     */
    fun coinGetRecord(type: String, use: String, p: Int): Observable<ResultListData<CoinRecord>>

    /**
     * 积分使用记录
     */
    fun coinUsedRecord(token: String, p: Int): Observable<List<CoinRecord>>

}
