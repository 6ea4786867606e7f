/*
 * Implements UserService as a thin layer over an injected UserRepository. Each override forwards
 * its arguments, unchanged and in the same order, to the repository method of the same name, then
 * applies one extension call to the returned Observable. Calls whose result is a bare BaseData end
 * in convertT(); calls that yield a typed payload, such as LoginData, lists, ResultListData pages,
 * Int or String, end in convert(). The repository reference is the only state, and no validation,
 * caching or scheduling is added here, so errors and empty results reach callers exactly as the
 * repository and those extensions produce them.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.ext.convert
import com.prinoza.baselibrary.ext.convertT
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
import com.fendavex.yabai.data.repository.UserRepository
import com.fendavex.yabai.service.UserService
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The constructor takes no arguments, so the injector can build the class directly and then fill
 * the repository field. Any method called before that field is set throws
 * UninitializedPropertyAccessException, because repository is lateinit.
 */
class UserServiceImpl @Inject constructor() : UserService {

    /**
     * Field injection under javax.inject happens after the constructor returns, so repository
     * cannot be used from a constructor or an init block in this class.
     */
    @Inject
    lateinit var repository: UserRepository


    /**
     * Both values go to the repository untouched. The result is status-only, so it goes through
     * convertT() like every other BaseData-returning method here.
     */
    override fun sendCode(mobile: String, type: Int): Observable<BaseData> {
        return repository
            .sendCode(mobile, type)
            .convertT()

    }

    override fun shareTask(): Observable<BaseData> {
        return repository.shareTask().convertT()

    }

    /**
     * The five arguments are forwarded by position, and four of them are Strings. Swapping two of
     * them, for example nickname and head_pic, still compiles but sends the wrong fields, so the
     * order must match the repository signature.
     */
    override fun wxLogin(
        oauth: String,
        mobile_type: Int,
        mobile_code: String,
        nickname: String,
        head_pic: String
    ): Observable<LoginData> {
        return repository
            .wxLogin(
                oauth,
                mobile_type,
                mobile_code,
                nickname,
                head_pic
            )
            .convert()
    }


    /**
     * mobile is nullable and is forwarded as is. A null is neither replaced nor rejected at this
     * layer.
     */
    override fun bindOtherAccount(
        type: Int,
        oauth: String,
        mobile: String?
    ): Observable<BaseData> {
        return repository
            .bindOtherAccount(
                type,
                oauth,
                mobile
            )
            .convertT()
    }

    /**
     * Unlike bindOtherAccount, this takes only oauth and no account type or mobile.
     */
    override fun binWxAccount(oauth: String): Observable<BaseData> {
        return repository
            .binWxAccount(oauth)
            .convertT()
    }

    /**
     * The order is mobile, code, mobile_type, mobile_code, and it must stay aligned with the
     * repository. As with wxLogin, the LoginData payload is unwrapped through convert().
     */
    override fun loginWithCode(
        mobile: String,
        code: String,
        mobile_type: Int,
        mobile_code: String
    ): Observable<LoginData> {
        return repository
            .loginWithCode(
                mobile,
                code,
                mobile_type,
                mobile_code
            )
            .convert()
    }

    /**
     * The token is supplied by the caller; this class neither stores nor looks up tokens. The same
     * holds for every method below that takes one.
     */
    override fun uploadIdCard(token: String, truename: String, idcard: String): Observable<BaseData> {
        return repository
            .uploadIdCard(token,truename,idcard)
            .convertT()

    }

    override fun changeNickname(nickname: String): Observable<BaseData> {
        return repository.changeNickname(nickname).convertT()
    }

    override fun addBankCard(
        truename: String,
        bnak_name: String,
        bank_numb: String,
        bank_address: String
    ): Observable<BaseData> {
        return repository.addBankCard(
            truename, bnak_name, bank_numb, bank_address
        ).convertT()
    }

    /**
     * The argument list matches addBankCard with a leading bankId. The four Strings keep the same
     * order, so a change to one signature should be mirrored in the other.
     */
    override fun updateBankCard(
        bankId: Int,
        truename: String,
        bnak_name: String,
        bank_numb: String,
        bank_address: String
    ): Observable<BaseData> {
        return repository.updateBankCard(
            bankId,
            truename,
            bnak_name,
            bank_numb,
            bank_address
        ).convertT()
    }

    /**
     * Only truename and idcard are forwarded; no account identifier is passed here.
     */
    override fun bindAliAccount(
        truename: String,
        idcard: String
    ): Observable<BaseData> {
        return repository.bindAliAccount(truename, idcard).convertT()
    }

    override fun sign(token: String): Observable<BaseData> {
        return repository.sign(token).convertT()
    }

    /**
     * The page argument p is a String here, while the other paged calls in this class take an Int.
     */
    override fun signRecord(p: String): Observable<List<SignRecord>> {
        return repository.signRecord(p).convert()
    }

    /**
     * Six String arguments in a row are passed positionally before is_default. A reordering on
     * either side would not be caught by the compiler.
     */
    override fun addAddress(
        username: String,
        mobile: String,
        province: String,
        city: String,
        area: String,
        address: String,
        is_default: Int
    ): Observable<BaseData> {
        return repository.addAddress(
            username, mobile, province, city, area, address, is_default
        ).convertT()
    }

    /**
     * Same layout as addAddress, with addressId prepended. Keep the two argument lists in the same
     * order.
     */
    override fun updateAddress(
        addressId: Int,
        username: String,
        mobile: String,
        province: String,
        city: String,
        area: String,
        address: String,
        is_default: Int
    ): Observable<BaseData> {
        return repository.updateAddress(
            addressId, username, mobile, province, city, area, address, is_default
        ).convertT()
    }

    override fun getAddress(): Observable<List<Address>> {
        return repository.getAddress().convert()
    }

    /**
     * This returns a ResultListData page wrapper rather than a plain List, as getWithdrawLog and
     * coinGetRecord also do.
     */
    override fun getCouponList(
        page: Int,
        state: Int
    ): Observable<ResultListData<CouponInfo>> {
        return repository.getCouponList(page, state).convert()
    }

    override fun sendCoupon(
        couponId: Int,
        mobile: String
    ): Observable<BaseData> {
        return repository.sendCoupon(couponId, mobile).convertT()
    }

    override fun getTask(token: String): Observable<List<CoinTask>> {
        return repository.getTask(token).convert()
    }

    override fun getBanks(): Observable<List<BankCard>> {
        return repository.getBanks().convert()
    }

    override fun deleteCard(cardId: Int): Observable<BaseData> {
        return repository.deleteCard(cardId).convertT()
    }

    /**
     * deposit_money is a Long here but a String in commitWithdraw, so callers must format the
     * amount to match the method they use.
     */
    override fun commitWithdrawByThree(
        type: Int,
        deposit_money: Long
    ): Observable<BaseData> {
        return repository.commitWithdrawByThree(type, deposit_money).convertT()

    }

    /**
     * The four String arguments are forwarded as token, bank_numb, car_id, deposit_money. Since
     * all are Strings, the order is enforced only by convention.
     */
    override fun commitWithdraw(
        token: String,
        bank_numb: String,
        car_id: String,
        deposit_money: String
    ): Observable<BaseData> {
        return repository.commitWithdraw(
            token, bank_numb, car_id, deposit_money
        ).convertT()
    }

    override fun getBillLog(
        token: String,
        type: Int,
        p: Int
    ): Observable<List<Bill>> {
        return repository.getBillLog(token, type, p).convert()
    }

    override fun getBillLogDetail(
        token: String,
        log_id: String
    ): Observable<BillDetail> {
        return repository.getBillLogDetail(token, log_id).convert()
    }

    /**
     * The list call takes no token, while getWithdrawLogDetail below does, so the two are not
     * symmetric.
     */
    override fun getWithdrawLog(
        type: Int,
        p: Int
    ): Observable<ResultListData<WithdrawLog>> {
        return repository.getWithdrawLog(type, p).convert()
    }

    override fun getWithdrawLogDetail(
        token: String,
        type: Int,
        de_id: String
    ): Observable<WithdrawLogDetail> {
        // de_id is passed as a String, as are the other detail identifiers such as log_id and
        // gs_id.
        return repository.getWithdrawLogDetail(token, type, de_id).convert()
    }

    override fun getFollowUser(
        token: String,
        type: String,
        p: Int
    ): Observable<List<FollowUser>> {
        return repository.getFollowUser(token, type, p).convert()
    }

    override fun getQiNiuToken(): Observable<QiNiuToken> {
        return repository.getQiNiuToken().convert()
    }

    override fun updateHeadPic(head_pic_url: String): Observable<BaseData> {
        return repository.updateHeadPic(head_pic_url).convertT()
    }

    override fun getFeedbackList(page: Int): Observable<List<BloFeedBackData>> {
        return repository.getFeedbackList(page).convert()
    }

    override fun addFeedback(content: String): Observable<BaseData> {
        return repository.addFeedback(content).convertT()
    }

    /**
     * Unlike addFeedback, this variant also carries a token and a title; both forward straight to
     * their own repository methods.
     */
    override fun commitFeedback(
        token: String,
        title: String,
        content: String
    ): Observable<BaseData> {
        return repository.commitFeedback(token, title, content).convertT()
    }

    /**
     * ver_code and pay_password are forwarded unaltered; this layer applies no hashing or checks.
     */
    override fun setPayPassword(
        ver_code: String,
        pay_password: String
    ): Observable<BaseData> {
        return repository.setPayPassword(ver_code, pay_password).convertT()

    }

    override fun coinGetRecord(
        type: String,
        use: String,
        p: Int
    ): Observable<ResultListData<CoinRecord>> {
        // type and use are Strings, while the paging argument p is an Int.
        return repository.coinGetRecord(type, use, p).convert()
    }

    override fun coinUsedRecord(
        token: String,
        p: Int
    ): Observable<List<CoinRecord>> {
        return repository.coinUsedRecord(token, p).convert()
    }

    /**
     * Forwards the index untouched and unwraps a single NewGoods through convert().
     */
    override fun getGoodTest(index: Int): Observable<NewGoods> {
        return repository.getGoodTest(index).convert()
    }

    override fun getUserInfo(): Observable<UserData> {
        return repository.getUserInfo().convert()
    }

    override fun getUserList(page: Int): Observable<List<UserBean>> {
        return repository.getUserList(page).convert()
    }

    override fun searchUser(keyword: String): Observable<List<UserBean>> {
        return repository.searchUser(keyword).convert()
    }

    /**
     * userId is forwarded as a String and the typed BrushScorePkResult is unwrapped through
     * convert().
     */
    override fun pkUser(userId: String): Observable<BrushScorePkResult> {
        return repository.pkUser(userId).convert()
    }

    override fun applyForDistribution(): Observable<BaseData> {
        return repository.applyForDistribution().convertT()
    }

    /**
     * Four Strings and a trailing Int type are forwarded in declaration order.
     */
    override fun applyForBusiness(
        desc: String,
        seller_name: String,
        zizhi_image: String,
        logo: String,
        type: Int
    ): Observable<BaseData> {
        return repository.applyForBusiness(
            desc, seller_name, zizhi_image, logo, type
        ).convertT()
    }

    /**
     * This has no parameters and pairs with applyForBusiness, returning the typed BusinessStatus
     * rather than a BaseData acknowledgement.
     */
    override fun applyForBusinessStatus(): Observable<BusinessStatus> {
        return repository.applyForBusinessStatus().convert()
    }

    override fun getGeneralCheckDetail(
        token: String,
        gs_id: String
    ): Observable<GeneralCheck> {
        return repository.getGeneralCheckDetail(token, gs_id).convert()
    }

    override fun getShareGoodsList(
        token: String,
        status: String,
        p: Int
    ): Observable<List<ShareGoods>> {
        return repository.getShareGoodsList(token, status, p).convert()
    }

    override fun getShareInfo(token: String): Observable<ShareInfo> {
        return repository.getShareInfo(token).convert()
    }

    override fun getInviteRankList(
        token: String,
        p: Int
    ): Observable<List<RankList>> {
        return repository.getInviteRankList(token, p).convert()
    }

    override fun delAddress(id: Int): Observable<BaseData> {
        return repository.delAddress(id).convertT()
    }

    override fun getMessages(
        token: String,
        p: Int
    ): Observable<List<Message>> {
        return repository.getMessages(token, p).convert()
    }

    override fun getVersion(): Observable<VersionEntity> {
        return repository.getVersion().convert()
    }

    /**
     * All six arguments are Strings, so the positional order token, talk_id, mylink, truename,
     * check_hosptial, talk_img is the only thing tying them to the right fields.
     */
    override fun updateReport(
        token: String,
        talk_id: String,
        mylink: String,
        truename: String,
        check_hosptial: String,
        talk_img: String
    ): Observable<BaseData> {
        return repository.updateReport(
            token, talk_id, mylink, truename, check_hosptial, talk_img
        ).convertT()
    }

    /**
     * Takes the same token and talk_id pair that updateReport uses.
     */
    override fun deleteReport(
        token: String,
        talk_id: String
    ): Observable<BaseData> {
        return repository.deleteReport(token, talk_id).convertT()
    }

    override fun getMyInvitation(
        token: String,
        p: Int
    ): Observable<List<MyInvitation>> {
        return repository.getMyInvitation(token, p).convert()
    }

    /**
     * The payload is a plain Int, unwrapped through convert() like the object results.
     */
    override fun getActionApplyStatus(
        token: String,
        wave_scan_id: String
    ): Observable<Int> {
        return repository.getActionApplyStatus(token, wave_scan_id).convert()
    }

    override fun getMyAction(
        token: String,
        p: Int
    ): Observable<List<MyAction>> {
        return repository.getMyAction(token, p).convert()
    }

    override fun getAttentionUserDiary(
        token: String,
        focus_user_id: String,
        p: Int
    ): Observable<List<AttentionUserDiary>> {
        return repository.getAttentionUserDiary(token, focus_user_id, p).convert()
    }

    /**
     * This class keeps no session state of its own, so nothing is cleared here beyond what the
     * repository call does.
     */
    override fun loginOut(): Observable<BaseData> {
        return repository.loginOut().convertT()
    }

    override fun getUrl(type: Int): Observable<H5Url> {
        return repository.getUrl(type).convert()
    }

    override fun bindMobile(
        mobile: String,
        code: String
    ): Observable<BaseData> {
        return repository.bindMobile(mobile, code).convertT()
    }

    /**
     * url comes before token here, the reverse of the token-first order used elsewhere in this
     * class; keep it as the repository expects.
     */
    override fun checkIsSign(
        url: String,
        token: String
    ): Observable<CheckIsSignEntry> {
        return repository.checkIsSign(url, token).convert()
    }

    /**
     * The payload is a bare String, unwrapped through convert().
     */
    override fun getDiscountDesc(): Observable<String> {
        return repository.getDiscountDesc().convert()
    }

    /**
     * Takes no arguments and returns the list of BannerBean through convert(), like the other
     * list-returning calls.
     */
    override fun getAdvs(): Observable<List<BannerBean>> {
        return repository.getAdvs().convert()
    }
}
