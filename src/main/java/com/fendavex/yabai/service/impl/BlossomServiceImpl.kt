/*
 * Forwards each service call to the injected BlossomRepository and adapts the stream it returns.
 * Methods whose declared result is BaseData end with convertT(), and every other method ends with
 * convert(), so the adapter follows the return type. All but six methods pass the login token from
 * LoginUtils.getAuthId() first. getStoreList, getSaleData, getActDrawRecord, getPrizeDetail,
 * actShare and getClinicDetail send no token. Four methods also read the user id from
 * GlobalBaseInfo.baseInfo. Apart from the repository reference, nothing is stored, and no method
 * subscribes to what it returns.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.ext.convert
import com.prinoza.baselibrary.ext.convertT
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BloClinicData
import com.fendavex.yabai.data.entity.BloClinicListData
import com.fendavex.yabai.data.entity.BloSaleData
import com.fendavex.yabai.data.entity.BlossomIconData
import com.fendavex.yabai.data.entity.BrushActData
import com.fendavex.yabai.data.entity.BrushActivityData
import com.fendavex.yabai.data.entity.BrushActivityJoinerData
import com.fendavex.yabai.data.entity.BrushChangeListData
import com.fendavex.yabai.data.entity.BrushInfoData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.BrushResultListData
import com.fendavex.yabai.data.entity.BrushSalePayedListData
import com.fendavex.yabai.data.entity.BrushScoreData
import com.fendavex.yabai.data.entity.BrushScoreRankData
import com.fendavex.yabai.data.entity.BrushShowFanData
import com.fendavex.yabai.data.entity.BrushStatusData
import com.fendavex.yabai.data.entity.ClinicCbdOrderType
import com.fendavex.yabai.data.entity.ClinicCityOrderType
import com.fendavex.yabai.data.entity.ClockData
import com.fendavex.yabai.data.entity.ListStore
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift
import com.fendavex.yabai.data.entity.ResultData
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowCommentData
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.repository.BlossomRepository
import com.fendavex.yabai.service.BlossomService
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The constructor takes nothing and the repository is filled by field injection afterwards, so an
 * instance created directly with BlossomServiceImpl() has no repository to forward to.
 */
class BlossomServiceImpl @Inject constructor() : BlossomService {

    /**
     * Any method that runs before the injector sets this lateinit field throws
     * UninitializedPropertyAccessException on reading repository.
     */
    @Inject
    lateinit var repository: BlossomRepository

    /**
     * Sends no token; keywords and p go to the repository unchanged and in this order.
     */
    override fun getStoreList(
        keywords: String, p: Int
    ): Observable<List<ListStore>> {
        return repository.getStoreList(keywords, p).convert()
    }

    override fun getSaleData(): Observable<BloSaleData> {
        return repository.getSaleData().convert()
    }

    /**
     * The page number p is forwarded without a token, as in getStoreList.
     */
    override fun getActDrawRecord(p: Int): Observable<List<LuckDrawRecord>> {
        return repository.getActDrawRecord(p).convert()
    }

    /**
     * LoginUtils.getAuthId() is evaluated when this method is called, not when the Observable is
     * subscribed, so a stream built before the login changes still carries the token read at that
     * moment; the same holds for every token-passing method below.
     */
    override fun quitBrushAct(
        actId: Int, subUserId: Int
    ): Observable<BaseData> {
        // token is named and the arguments after it are positional. Kotlin accepts this only
        // while token stays the first repository parameter, so reordering that signature stops
        // this from compiling.
        return repository.quitBrushAct(
            token = LoginUtils.getAuthId(),
            actId,
            subUserId
        ).convertT()
    }

    override fun joinBrushAct(
        actId: Int, subUserId: Int
    ): Observable<BaseData> {
        return repository.joinBrushAct(
            token = LoginUtils.getAuthId(),
            actId,
            subUserId
        ).convertT()
    }

    override fun getBrushActDetail(
        actId: Int,
        subUserId: Int
    ): Observable<BrushActivityData> {
        return repository.getBrushActDetail(
            token = LoginUtils.getAuthId(),
            actId,
            subUserId
        ).convert()
    }

    /**
     * type and pageNum are both Int and passed by position, so swapping them here or in the
     * repository signature would still compile and send the wrong values.
     */
    override fun getBrushActOtherList(
        actId: Int,
        type: Int,
        pageNum: Int
    ): Observable<List<BrushActivityData>> {
        return repository.getBrushActOtherList(
            token = LoginUtils.getAuthId(),
            actId,
            type, pageNum
        ).convert()
    }

    /**
     * The only argument is the token; the result depends on the logged-in user alone.
     */
    override fun getBrushActData(): Observable<BrushActData> {
        return repository.getBrushActData(token = LoginUtils.getAuthId()).convert()
    }

    /**
     * Shares its result type BrushSalePayedListData with getSaleToPayList; the two lists differ
     * only in which repository method is called.
     */
    override fun getSalePayedList(p: Int): Observable<BrushSalePayedListData> {
        return repository.getSalePayedList(
            token = LoginUtils.getAuthId(), p
        ).convert()
    }

    override fun getSaleToPayList(p: Int): Observable<BrushSalePayedListData> {
        return repository.getSaleToPayList(
            token = LoginUtils.getAuthId(), p
        ).convert()
    }

    /**
     * Takes only the token. The CBD list is then fetched per city via getCbdList with an Int
     * cityId.
     */
    override fun getCityList(): Observable<List<ClinicCityOrderType>> {
        return repository.getCityList(token = LoginUtils.getAuthId()).convert()
    }

    override fun getCbdList(cityId: Int): Observable<List<ClinicCbdOrderType>> {
        return repository.getCbdList(
            token = LoginUtils.getAuthId(), cityId
        ).convert()
    }

    /**
     * log_id is forwarded as a String with no token.
     */
    override fun getPrizeDetail(log_id: String): Observable<LuckGift> {
        return repository.getPrizeDetail(log_id).convert()
    }

    /**
     * No token is sent, even though a sub-user id is passed; the three Int arguments go by
     * position, so their order must match the repository's.
     */
    override fun actShare(
        activity_id: Int, sub_user_id: Int, type: Int
    ): Observable<BaseData> {
        return repository.actShare(
            activity_id,
            sub_user_id,
            type
        ).convertT()
    }

    /**
     * Fetched by clinic_id alone, without a token.
     */
    override fun getClinicDetail(clinic_id: Int): Observable<BloClinicData> {
        return repository.getClinicDetail(clinic_id).convert()
    }

    override fun getBrushActJoinedList(
        activityId: Int,
        pageNum: Int
    ): Observable<List<BrushActivityJoinerData>> {
        return repository.getBrushActJoinedList(
            token = LoginUtils.getAuthId(),
            activityId,
            pageNum
        ).convert()
    }

    override fun getBrushActivityList(
        type: Int,
        subUserId: Int,
        pageNum: Int
    ): Observable<List<BrushActivityData>> {
        return repository.getBrushActivityList(
            token = LoginUtils.getAuthId(),
            type,
            subUserId,
            pageNum
        ).convert()
    }

    /**
     * x and y are both Double and positional, so their order must match the repository parameters
     * exactly or coordinates arrive swapped without a compile error.
     */
    override fun getSearchClinicList(
        name: String,
        x: Double,
        y: Double, page: Int
    ): Observable<BloClinicListData> {
        return repository.getSearchClinicList(
            token = LoginUtils.getAuthId(),
            name,
            x,
            y, page
        ).convert()
    }

    /**
     * city and cbd are Strings here, while getCbdList takes an Int cityId; after the token, the
     * order city, cbd, x, y, sortType, page must line up with the repository, and x and y are easy
     * to swap unnoticed.
     */
    override fun getClinicList(
        city: String,
        cbd: String,
        x: Double,
        y: Double, sortType: Int,
        page: Int
    ): Observable<BloClinicListData> {
        return repository.getClinicList(
            token = LoginUtils.getAuthId(),
            city,
            cbd,
            x,
            y, sortType,
            page
        ).convert()
    }

    /**
     * The caller chooses pageSize, unlike getNowShowList and getTodayShowList, which fix it at 20.
     */
    override fun getGroupBrushRankList(
        gid: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BrushScoreRankData> {
        return repository.getGroupBrushRankList(
            token = LoginUtils.getAuthId(),
            gid,
            pageNum,
            pageSize
        ).convert()
    }

    /**
     * Same result type as getGroupBrushRankList, but keyed by an Int subUserId instead of the
     * String gid.
     */
    override fun getBrushRankList(
        subUserId: Int, pageNum: Int,
        pageSize: Int
    ): Observable<BrushScoreRankData> {
        return repository.getBrushRankList(
            token = LoginUtils.getAuthId(),
            subUserId,
            pageNum,
            pageSize
        ).convert()
    }

    /**
     * Passes no id. modifyClock is the only clock call that takes one.
     */
    override fun addClock(
        time: String, remark: String
    ): Observable<BaseData> {
        return repository.addClock(LoginUtils.getAuthId(), time, remark).convertT()
    }

    /**
     * Only the token and the time string are sent, so the time value alone tells the repository
     * which entry to delete.
     */
    override fun delClock(time: String): Observable<BaseData> {
        return repository.delClock(LoginUtils.getAuthId(), time).convertT()
    }

    /**
     * Arguments go in the order id, time, remark, state after the token, all positional.
     */
    override fun modifyClock(
        id: Int, time: String,
        remark: String, state: Int
    ): Observable<BaseData> {
        return repository.modifyClock(LoginUtils.getAuthId(), id, time, remark, state).convertT()
    }

    /**
     * name, sex, tooth_type, habits and head_pic are all Strings passed by position, so any
     * reordering compiles and silently shifts fields; birthday is also a String and stays last.
     */
    override fun addAccount(
        name: String,
        sex: String,
        tooth_type: String,
        habits: String,
        head_pic: String,
        whitening: Int,
        birthday: String
    ): Observable<BaseData> {
        return repository.addAccount(
            token = LoginUtils.getAuthId(),
            name,
            sex,
            tooth_type,
            habits,
            head_pic,
            whitening,
            birthday
        ).convertT()
    }

    /**
     * Mirrors addAccount with subUserId inserted directly after the token; the same
     * String-ordering rule applies.
     */
    override fun modifyAccount(
        subUserId: Int,
        name: String,
        sex: String,
        tooth_type: String,
        habits: String,
        head_pic: String,
        whitening: Int,
        birthday: String
    ): Observable<BaseData> {
        return repository.modifyAccount(
            token = LoginUtils.getAuthId(),
            subUserId,
            name,
            sex,
            tooth_type,
            habits,
            head_pic,
            whitening,
            birthday
        ).convertT()
    }

    /**
     * Only the token and subUserId are sent.
     */
    override fun delAccount(
        subUserId: Int
    ): Observable<BaseData> {
        return repository.delAccount(LoginUtils.getAuthId(), subUserId).convertT()
    }

    override fun getChangeBrushList(page: Int): Observable<BrushChangeListData> {
        return repository.getChangeBrushList(LoginUtils.getAuthId(), page).convert()
    }

    /**
     * owner, phone, note and images are four positional Strings, with images carried as a single
     * String rather than a list.
     */
    override fun changeBrush(
        owner: String, phone: String,
        note: String, images: String
    ): Observable<BaseData> {
        return repository.changeBrush(LoginUtils.getAuthId(), owner, phone, note, images).convertT()
    }

    override fun getBrushStatus(subUserId: Int): Observable<BrushStatusData> {
        return repository.getBrushStatus(LoginUtils.getAuthId(), subUserId).convert()
    }

    /**
     * Looks up a score by scoreId, whereas getBrushScore looks one up by subUserId; both return
     * BrushScoreData.
     */
    override fun getBrushScoreById(scoreId: Int): Observable<BrushScoreData> {
        return repository.getBrushScoreById(LoginUtils.getAuthId(), scoreId).convert()
    }

    override fun getBrushScore(subUserId: Int): Observable<BrushScoreData> {
        return repository.getBrushScore(LoginUtils.getAuthId(), subUserId).convert()
    }

    override fun getShareShow(): Observable<ShowBean> {
        return repository.getShareShow(LoginUtils.getAuthId()).convert()
    }

    override fun getBrushInfo(): Observable<BrushInfoData> {
        return repository.getBrushInfo(LoginUtils.getAuthId()).convert()
    }

    /**
     * GlobalBaseInfo.baseInfo!! throws NullPointerException right here if baseInfo is null, before
     * any Observable exists, so callers must have it set first; the user id goes between the token
     * and macId.
     */
    override fun bindBrush(macId: String): Observable<BaseData> {
        return repository.bindBrush(
            LoginUtils.getAuthId(),
            GlobalBaseInfo.baseInfo!!.id,
            macId
        ).convertT()
    }

    override fun getShowGuanzhuList(
        userId: Int, pageNum: Int
    ): Observable<List<BrushShowFanData>> {
        return repository.getShowGuanzhuList(
            token = LoginUtils.getAuthId(),
            userId, pageNum
        ).convert()
    }

    /**
     * Same parameters and result type as getShowGuanzhuList, but routed to a different repository
     * method.
     */
    override fun getShowFanList(
        userId: Int, pageNum: Int
    ): Observable<List<BrushShowFanData>> {
        return repository.getShowFanList(LoginUtils.getAuthId(), userId, pageNum).convert()
    }

    /**
     * Unlike getShowList, the caller supplies pageSize together with userId.
     */
    override fun getShowPersonList(
        userId: Int, pageNum: Int,
        pageSize: Int
    ): Observable<ShowData> {
        return repository.getShowPersonList(
            token = LoginUtils.getAuthId(),
            userId,
            pageNum,
            pageSize
        ).convert()
    }

    override fun getShowByShowId(showId: Int): Observable<ShowBean> {
        return repository.getShowByShowId(LoginUtils.getAuthId(), showId).convert()
    }

    /**
     * guanzhu and onGuanzhu both send the token plus two Ints, yet call separate repository
     * methods.
     */
    override fun guanzhu(userId: Int, fan: Int): Observable<BaseData> {
        return repository.guanzhu(LoginUtils.getAuthId(), userId, fan).convertT()
    }

    override fun switchBrushTime(show: Int): Observable<BaseData> {
        return repository.switchBrushTime(LoginUtils.getAuthId(), show).convertT()
    }

    override fun deleteShow(showId: Int): Observable<BaseData> {
        return repository.deleteShow(LoginUtils.getAuthId(), showId).convertT()
    }

    /**
     * pid is passed through as given, after showId and before content.
     */
    override fun addShowComment(
        showId: Int,
        pid: Int,
        content: String
    ): Observable<BaseData> {
        return repository.addShowComment(
            token = LoginUtils.getAuthId(),
            showId,
            pid,
            content
        ).convertT()
    }

    override fun getShowCommentList(
        showId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<ShowCommentData> {
        return repository.getShowCommentList(
            token = LoginUtils.getAuthId(),
            showId,
            pageNum,
            pageSize
        ).convert()
    }

    override fun onGuanzhu(id: Int, fan: Int): Observable<BaseData> {
        return repository.onGuanzhu(LoginUtils.getAuthId(), id, fan).convertT()
    }

    /**
     * After the token, title, videoSrc, coverSrc and location are positional Strings and x, y
     * positional Doubles, so the order must match the repository.
     */
    override fun onUploadVideo(
        title: String,
        videoSrc: String,
        coverSrc: String,
        location: String,
        x: Double,
        y: Double
    ): Observable<BaseData> {
        return repository.onUploadVideo(
            token = LoginUtils.getAuthId(),
            title,
            videoSrc,
            coverSrc,
            location,
            x,
            y
        ).convertT()
    }

    /**
     * start and end are forwarded as raw Strings; no date parsing or range check happens here.
     */
    override fun getResultList(
        subUserId: Int, start: String,
        end: String
    ): Observable<List<ResultData>> {
        return repository.getResultList(
            token = LoginUtils.getAuthId(),
            subUserId,
            start,
            end
        ).convert()
    }

    override fun getIconList(): Observable<List<BlossomIconData>> {
        return repository.getIconList(LoginUtils.getAuthId()).convert()
    }

    override fun updateBrushHeadTime(mac: String): Observable<BaseData> {
        return repository.updateBrushHeadTime(LoginUtils.getAuthId(), mac).convertT()
    }

    /**
     * type, x, y, pageNum and pageSize follow the token in this order; the coordinates are passed
     * untouched.
     */
    override fun getShowList(
        type: Int,
        x: Double,
        y: Double,
        pageNum: Int,
        pageSize: Int
    ): Observable<ShowData> {
        return repository.getShowList(
            token = LoginUtils.getAuthId(),
            type,
            x,
            y,
            pageNum,
            pageSize
        ).convert()
    }

    /**
     * The page size is fixed at 20, so pageNum = 3 requests the third page of 20 items.
     */
    override fun getNowShowList(pageNum: Int): Observable<List<ShowBean>> {
        return repository.getNowShowList(
            token = LoginUtils.getAuthId(),
            pageNum,
            20
        ).convert()
    }

    /**
     * Uses the same fixed page size of 20 as getNowShowList.
     */
    override fun getTodayShowList(pageNum: Int): Observable<List<ShowBean>> {
        return repository.getTodayShowList(
            token = LoginUtils.getAuthId(),
            pageNum,
            20
        ).convert()
    }

    /**
     * Sends only the token.
     */
    override fun getClockList(): Observable<List<ClockData>> {
        return repository.getClockList(LoginUtils.getAuthId()).convert()
    }

    /**
     * Takes a page number and the token and returns BrushResultListData.
     */
    override fun getReusltNoticeList(page: Int): Observable<BrushResultListData> {
        return repository.getReusltNoticeList(LoginUtils.getAuthId(), page).convert()
    }

    /**
     * Takes no argument from the caller. The user id comes from GlobalBaseInfo.baseInfo!!, which
     * throws NullPointerException when baseInfo is null.
     */
    override fun getBrushPersonalData(): Observable<BrushPersonalData> {
        return repository.getBrushPersonalData(LoginUtils.getAuthId(), GlobalBaseInfo.baseInfo!!.id)
            .convert()
    }

    /**
     * The token comes first, then id and zan by position.
     */
    override fun onDianZan(id: Int, zan: Int): Observable<BaseData> {
        return repository.onDianZan(LoginUtils.getAuthId(), id, zan).convertT()
    }

    /**
     * Sends the token and the global user id but no MAC address, unlike bindBrush; it fails the
     * same way if baseInfo is null.
     */
    override fun unBindBrush(): Observable<BaseData> {
        return repository.unBindBrush(LoginUtils.getAuthId(), GlobalBaseInfo.baseInfo!!.id)
            .convertT()
    }

    /**
     * mode, strength, protect and time are passed in this order after the token and the global
     * user id. No range check is done here, so whatever Ints the caller gives reach the repository
     * as they are.
     */
    override fun setBrushMode(mode: Int, strength: Int, protect: Int, time: Int): Observable<BaseData> {
        return repository.setBrushMode(
            LoginUtils.getAuthId(), GlobalBaseInfo.baseInfo!!.id, mode, strength, protect, time
        ).convertT()
    }
}
