/*
 * Wraps the user-side HTTP endpoints declared by UserApi so callers get RxJava Observables without
 * touching Retrofit themselves. Each method gets the RetrofitFactory singleton, creates a UserApi
 * from it and forwards its arguments. The class holds no state, and no call depends on another
 * having run first. Methods differ only in what they add: some supply the current login id from
 * LoginUtils, some fix a page size or a literal string, and the rest pass the caller's values
 * through unchanged. Results arrive either as BaseData for plain replies or as BaseResp wrapping a
 * typed payload.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.data.api.UserApi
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
import javax.inject.Inject

/**
 * Constructor injection lets the dependency graph build this repository. It keeps no fields, so
 * any two instances behave the same.
 */
class UserRepository @Inject constructor() {

    /**
     * Forwards mobile and type untouched. The server decides what each type value selects, so
     * callers must pass the codes the backend expects.
     */
    fun sendCode(mobile: String, type: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).sendCode(mobile, type)
    }

    /**
     * Reads the login id from LoginUtils when this method is invoked, instead of taking a token
     * argument. The request therefore uses whoever is logged in at that moment.
     */
    fun shareTask(): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).shareTask(LoginUtils.getAuthId())
    }

    /**
     * Puts the fixed string "wechat_openid" in front of the caller's arguments, so callers cannot
     * choose another value for that slot. The reply carries LoginData, while the bind calls below
     * return only BaseData.
     */
    fun wxLogin(oauth: String, mobile_type: Int, mobile_code: String, nickname: String, head_pic: String): Observable<BaseResp<LoginData>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).wxLogin("wechat_openid", oauth, mobile_type, mobile_code, nickname, head_pic)
    }

    /**
     * mobile is nullable here and is handed to UserApi as is. How a null ends up in the request
     * depends on the UserApi declaration.
     */
    fun bindOtherAccount(type: Int, oauth: String, mobile: String?): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).bindOtherAccount(type, oauth, mobile)
    }

    fun binWxAccount(oauth: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).binWxAccount(oauth)
    }


    /**
     * Returns the same BaseResp<LoginData> type as wxLogin, so both login paths yield the same
     * payload shape.
     */
    fun loginWithCode(mobile: String, code: String, mobile_type: Int, mobile_code: String): Observable<BaseResp<LoginData>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).loginWithCode(mobile, code, mobile_type, mobile_code)
    }

    /**
     * Takes the token from the caller rather than from LoginUtils, unlike shareTask.
     */
    fun uploadIdCard(token:String,truename: String, idcard: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).uploadIdCard(token,truename, idcard)
    }

    fun changeNickname(nickname: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).changeNickname(nickname)
    }

    /**
     * The parameters bnak_name and bank_numb keep their positions in the UserApi call. Renaming
     * them here does not change the request; reordering them does.
     */
    fun addBankCard(truename: String, bnak_name: String, bank_numb: String, bank_address: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).addBankCard(truename, bnak_name, bank_numb, bank_address)
    }

    /**
     * Sends the same four fields as addBankCard, with bankId placed first.
     */
    fun updateBankCard(bankId: Int, truename: String, bnak_name: String, bank_numb: String, bank_address: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateBankCard(bankId, truename, bnak_name, bank_numb, bank_address)
    }

    fun bindAliAccount(truename: String, idcard: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).bindAliAccount(truename, idcard)
    }

    fun sign(token: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).sign(token)
    }

    /**
     * p is a String here, while most other paged calls in this class take an Int.
     */
    fun signRecord(p: String): Observable<BaseResp<List<SignRecord>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).signRecord(LoginUtils.getAuthId(), p)
    }

    fun addAddress(username: String, mobile: String, province: String, city: String, area: String, address: String, is_default: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).addAddress(username, mobile, province, city, area, address, is_default)
    }

    /**
     * Sends the same seven fields as addAddress, with addressId placed in front, so the two
     * argument lists must stay aligned.
     */
    fun updateAddress(addressId: Int, username: String, mobile: String, province: String, city: String, area: String, address: String, is_default: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateAddress(addressId, username, mobile, province, city, area, address, is_default)
    }

    fun getAddress(): Observable<BaseResp<List<Address>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getAddress()
    }

    /**
     * Parameters arrive as (page, state) but are forwarded as (state, page, 20), so
     * UserApi.getCouponList takes state first. Keep both orders in step when editing either side.
     * The trailing 20 fixes the page size, so page 3 asks for at most 20 coupons.
     */
    fun getCouponList(page: Int, state: Int): Observable<BaseResp<ResultListData<CouponInfo>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getCouponList(state, page, 20)
    }

    fun sendCoupon(couponId: Int, mobile: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).sendCoupon(couponId, mobile)
    }

    fun getTask(token: String): Observable<BaseResp<List<CoinTask>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getTask(token)
    }

    fun getBanks(): Observable<BaseResp<List<BankCard>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getBanks()
    }

    fun deleteCard(cardId: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).deleteCard(cardId)
    }

    /**
     * deposit_money is a Long here, while commitWithdraw sends its amount as a String. Neither
     * method converts units; the values go out as given.
     */
    fun commitWithdrawByThree(type: Int, deposit_money: Long): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).commitWithdrawByThree(type, deposit_money)
    }

    fun commitWithdraw(token: String, bank_numb: String, car_id: String, deposit_money: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).commitWithdraw(token, bank_numb, car_id, deposit_money)
    }

    /**
     * Returns a plain List per page p with no page size sent, unlike the ResultListData calls that
     * pin 20.
     */
    fun getBillLog(token: String, type: Int, p: Int): Observable<BaseResp<List<Bill>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getBillLog(token, type, p)
    }


    fun getBillLogDetail(token: String, log_id: String): Observable<BaseResp<BillDetail>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getBillLogDetail(token, log_id)
    }

    /**
     * Adds a page size of 20 like getCouponList, but here type and p keep the caller's order.
     */
    fun getWithdrawLog(type: Int, p: Int): Observable<BaseResp<ResultListData<WithdrawLog>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getWithdrawLog(type, p, 20)
    }

    fun getWithdrawLogDetail(token: String, type: Int, de_id: String): Observable<BaseResp<WithdrawLogDetail>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getWithdrawLogDetail(token, type, de_id)
    }

    /**
     * type is a String here, whereas most other filter arguments in this class are Ints.
     */
    fun getFollowUser(token: String, type: String, p: Int): Observable<BaseResp<List<FollowUser>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getFollowUser(token,type,p)
    }

    /**
     * Sends no arguments at all; any identity has to come from outside this method.
     */
    fun getQiNiuToken(): Observable<BaseResp<QiNiuToken>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getQiNiuToken()
    }

    fun updateHeadPic(head_pic_url: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateHeadPic(head_pic_url)
    }

    /**
     * Fills in the login id from LoginUtils and sends no page size, only the page number.
     */
    fun getFeedbackList(page: Int): Observable<BaseResp<List<BloFeedBackData>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getFeedbackList(LoginUtils.getAuthId(), page)
    }

    /**
     * Fills in the login id from LoginUtils, so the caller supplies only the text.
     */
    fun addFeedback(content: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).addFeedback(LoginUtils.getAuthId(), content)
    }

    /**
     * Unlike addFeedback, takes the token from the caller and sends a title along with the
     * content.
     */
    fun commitFeedback(token: String, title: String, content: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).commitFeedback(token, title, content)
    }


    fun setPayPassword(ver_code: String, pay_password: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).setPayPassword(ver_code, pay_password)
    }

    /**
     * Wraps results in ResultListData and fixes the page size at 20. coinUsedRecord below returns
     * a bare list and sends no page size, so the two need different paging logic.
     */
    fun coinGetRecord(type: String, use: String, p: Int): Observable<BaseResp<ResultListData<CoinRecord>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).coinGetRecord(type, use, p, 20)
    }

    /**
     * Only the token and page go out; no size is sent.
     */
    fun coinUsedRecord(token: String, p: Int): Observable<BaseResp<List<CoinRecord>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).coinUsedRecord(token, p)
    }

    fun getGoodTest(index: Int): Observable<BaseResp<NewGoods>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getGoodTest(index)
    }

    fun getUserInfo(): Observable<BaseResp<UserData>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getUserInfo()
    }

    /**
     * Uses a page size of 100, five times the 20 used by the other paged calls here, so each page
     * can hold up to 100 users.
     */
    fun getUserList(page: Int): Observable<BaseResp<List<UserBean>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getUserList(LoginUtils.getAuthId(), page, 100)
    }

    /**
     * Fills in the login id from LoginUtils in front of the keyword.
     */
    fun searchUser(keyword: String): Observable<BaseResp<List<UserBean>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).searchUser(LoginUtils.getAuthId(), keyword)
    }

    /**
     * Fills in the current login id from LoginUtils and sends it with the other user's id, so both
     * sides of the request are set here.
     */
    fun pkUser(userId: String): Observable<BaseResp<BrushScorePkResult>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).pkUser(LoginUtils.getAuthId(), userId)
    }

    fun applyForDistribution(): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).applyForDistribution()
    }

    /**
     * All five values are forwarded in order; zizhi_image and logo are passed as strings, and
     * nothing here uploads files.
     */
    fun applyForBusiness(desc: String, seller_name: String, zizhi_image: String, logo: String, type: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).applyForBusiness(desc, seller_name, zizhi_image, logo, type)
    }

    /**
     * Needs no arguments; the reply is a BusinessStatus payload.
     */
    fun applyForBusinessStatus(): Observable<BaseResp<BusinessStatus>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).applyForBusinessStatus()
    }

    fun getGeneralCheckDetail(token: String, gs_id: String): Observable<BaseResp<GeneralCheck>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getGeneralCheckDetail(token, gs_id)
    }

    fun getShareGoodsList(token: String, status: String, p: Int): Observable<BaseResp<List<ShareGoods>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getShareGoodsList(token, status, p)
    }

    fun getShareInfo(token: String): Observable<BaseResp<ShareInfo>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getShareInfo(token)
    }

    /**
     * The page size of 20 is appended after p.
     */
    fun getInviteRankList(token: String , p: Int): Observable<BaseResp<List<RankList>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getInviteRankList(token, p, 20)
    }

    fun delAddress(id: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).delAddress(id)
    }

    /**
     * Paged by p with no page size sent.
     */
    fun getMessages(token: String, p: Int): Observable<BaseResp<List<Message>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getMessages(token, p)
    }

    /**
     * Passes "android" as the fixed argument, so callers cannot ask for another value.
     */
    fun getVersion(): Observable<BaseResp<VersionEntity>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getVersion("android")
    }

    /**
     * Forwards six strings in the order the API expects; talk_img is sent as a string, so any
     * image must already be a string the server accepts.
     */
    fun updateReport(token: String, talk_id: String, mylink: String, truename: String, check_hosptial: String, talk_img: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).updateReport(token, talk_id, mylink, truename, check_hosptial, talk_img)
    }

    /**
     * Takes the same token and talk_id pair as updateReport.
     */
    fun deleteReport(token: String, talk_id: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).deleteReport(token, talk_id)
    }

    /**
     * Page size fixed at 20, like getInviteRankList.
     */
    fun getMyInvitation(token: String, p: Int): Observable<BaseResp<List<MyInvitation>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getMyInvitation(token, p, 20)
    }

    /**
     * The payload is a bare Int inside BaseResp. Its meaning is set by the server, so callers must
     * compare it with the server's codes.
     */
    fun getActionApplyStatus(token: String, wave_scan_id: String): Observable<BaseResp<Int>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getActionApplyStatus(token, wave_scan_id)
    }

    fun getMyAction(token: String, p: Int): Observable<BaseResp<List<MyAction>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getMyAction(token, p)
    }

    /**
     * Sends the caller's token, focus_user_id and page p in that order.
     */
    fun getAttentionUserDiary(token: String, focus_user_id: String, p: Int): Observable<BaseResp<List<AttentionUserDiary>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getAttentionUserDiary(token, focus_user_id, p)
    }

    /**
     * Sends no arguments, and nothing in this method touches the login id that LoginUtils returns.
     * Any local sign-out has to be done by the caller.
     */
    fun loginOut():Observable<BaseData>{
        return RetrofitFactory.getInstance().create(UserApi::class.java).loginOut()
    }

    /**
     * The payload is an H5Url chosen by the server from type.
     */
    fun getUrl(type :Int):Observable<BaseResp<H5Url>>{
        return RetrofitFactory.getInstance().create(UserApi::class.java).getUrl(type)
    }

    /**
     * Sends mobile with code; the reply is only BaseData, with no login payload.
     */
    fun bindMobile(mobile: String, code:String):Observable<BaseData> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).bindMobile(mobile,code)
    }

    /**
     * Both url and token come from the caller and are forwarded in that order.
     */
    fun checkIsSign(url: String, token:String):Observable<BaseResp<CheckIsSignEntry>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).checkIsSign(url,token)
    }

    /**
     * The payload is a plain String rather than an entity.
     */
    fun getDiscountDesc() :Observable<BaseResp<String>>{
        return RetrofitFactory.getInstance().create(UserApi::class.java).getDiscountDesc()
    }

    /**
     * Needs no arguments and returns a list of BannerBean.
     */
    fun getAdvs():Observable<BaseResp<List<BannerBean>>> {
        return RetrofitFactory.getInstance().create(UserApi::class.java).getAdvs()
    }
}
