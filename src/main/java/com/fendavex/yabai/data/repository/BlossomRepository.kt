/*
 * Wraps the endpoints of BlossomApi so that callers get the RxJava Observable straight back and
 * never touch the service interface. Every method follows the same path: it fetches
 * RetrofitFactory.getInstance(), creates a BlossomApi proxy on that call, and forwards its
 * arguments, sometimes adding fixed values. Most methods pass on the token the caller gives. A
 * smaller group instead reads LoginUtils.getAuthId() at call time. Some list methods always send a
 * page size of 10, while others let the caller choose it. The class holds no state, so its methods
 * can be called in any order.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.data.api.BlossomApi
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
import io.reactivex.Observable
import javax.inject.Inject

class BlossomRepository @Inject constructor() {
    /**
     * Unlike the auth-id methods further down, this one uses the token the caller supplies. The
     * named arguments bind to the API's own parameter names, including loaction, so renaming one
     * of them on the API side breaks this call at compile time.
     */
    fun onUploadVideo(
        token: String,
        title: String,
        videoSrc: String,
        coverSrc: String,
        location: String,
        x: Double,
        y: Double
    ): Observable<BaseData> {
        // Parameters are renamed on the way out: videoSrc is sent as video_src and coverSrc as
        // cover_src. Swapping x and y places the upload at the wrong coordinates.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .store(
                token = token,
                title = title,
                video_src = videoSrc,
                cover_src = coverSrc,
                loaction = location,
                x = x,
                y = y
            )
    }

    /**
     * No paging arguments are sent, so the whole list comes back in one response.
     */
    fun getClockList(token: String): Observable<BaseResp<List<ClockData>>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getClockList(token)
    }

    fun getReusltNoticeList(
        token: String,
        page: Int
    ): Observable<BaseResp<BrushResultListData>> {
        // The page is forwarded as given, and 10 is always sent as the size. A caller asking for
        // page 3 therefore cannot change the batch size.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getReusltNoticeList(token, page, 10)
    }

    fun getShowList(
        token: String,
        type: Int,
        x: Double,
        y: Double,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<ShowData>> {
        // Unlike the fixed-size lists, this one lets the caller choose pageSize. The values go out
        // in the order type, x, y, pageNum, pageSize.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowList(token, type, x, y, pageNum, pageSize)
    }

    fun getNowShowList(
        token: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<List<ShowBean>>> {
        // Has the same shape as getTodayShowList below, with only the endpoint differing; both
        // take the page size from the caller.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getNowShowList(token, pageNum, pageSize)
    }

    fun getTodayShowList(
        token: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<List<ShowBean>>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getTodayShowList(token, pageNum, pageSize)
    }

    fun updateBrushHeadTime(
        token: String,
        mac: String
    ): Observable<BaseData> {
        // The mac string is forwarded unchanged, with no format check on this side.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .updateBrushHeadTime(token, mac)
    }

    fun getIconList(
        token: String
    ): Observable<BaseResp<List<BlossomIconData>>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getIconList(token)
    }

    // The logged-in auth id is sent instead of the given token
    fun getResultList(
        token: String,
        subUserId: Int,
        start: String,
        end: String
    ): Observable<BaseResp<List<ResultData>>> {
        // start and end are passed through as strings without parsing, so their format is whatever
        // the caller provides.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getResultList(LoginUtils.getAuthId(), subUserId, start, end)
    }

    fun getActDrawRecord(p: Int): Observable<BaseResp<List<LuckDrawRecord>>> {
        // p is the only paging value, and no size is sent. The auth id is read on each call, so it
        // reflects the login state at that moment.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getActDrawRecord(LoginUtils.getAuthId(), p)
    }

    fun quitBrushAct(
        token: String,
        actId: Int,
        subUserId: Int
    ): Observable<BaseData> {
        // Quitting and joining take the same three arguments and differ only in the endpoint they
        // call. Calling the wrong one performs the opposite action.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .quitBrushAct(token, actId, subUserId)
    }

    fun joinBrushAct(
        token: String,
        actId: Int,
        subUserId: Int
    ): Observable<BaseData> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .joinBrushAct(token, actId, subUserId)
    }


    fun getBrushActDetail(
        token: String,
        actId: Int,
        subUserId: Int
    ): Observable<BaseResp<BrushActivityData>> {
        // The detail is keyed by both actId and subUserId, so the same activity can be fetched
        // separately for each sub-user.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushActDetail(token, actId, subUserId)
    }

    fun getBrushActOtherList(
        token: String,
        actId: Int,
        type: Int,
        pageNum: Int
    ): Observable<BaseResp<List<BrushActivityData>>> {
        // pageNum is sent without a page size, so the size of each batch is not set here.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushActOtherList(token, actId, type, pageNum)
    }

    fun getStoreList(
        keywords: String,
        p: Int
    ): Observable<BaseResp<List<ListStore>>> {
        // keywords is forwarded unchanged, including when it is empty; the auth id takes the place
        // of a token.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getStoreList(LoginUtils.getAuthId(), keywords, p)
    }


    fun getSaleData(): Observable<BaseResp<BloSaleData>> {
        // The only value sent is the current auth id, so the result depends entirely on who is
        // logged in when this is called.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getSaleData(LoginUtils.getAuthId())
    }

    fun getClinicDetail(clinic_id: Int): Observable<BaseResp<BloClinicData>> {
        // Takes an Int clinic id, whereas getPrizeDetail below keys its request by a String
        // log_id.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getClinicDetail(LoginUtils.getAuthId(), clinic_id)
    }

    fun getPrizeDetail(log_id: String): Observable<BaseResp<LuckGift>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getPrizeDetail(LoginUtils.getAuthId(), log_id)
    }

    fun actShare(
        activity_id: Int,
        sub_user_id: Int,
        type: Int
    ): Observable<BaseData> {
        // Sends four values, in this order: auth id, activity_id, sub_user_id, type.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .actShare(LoginUtils.getAuthId(), activity_id, sub_user_id, type)
    }

    fun getSaleToPayList(
        token: String,
        p: Int
    ): Observable<BaseResp<BrushSalePayedListData>> {
        // Uses a fixed size of 10, like getSalePayedList. The two differ only in the endpoint and
        // return the same BrushSalePayedListData type.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getSaleToPayList(token, p, 10)
    }

    fun getSalePayedList(
        token: String,
        p: Int
    ): Observable<BaseResp<BrushSalePayedListData>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getSalePayedList(token, p, 10)
    }

    fun getCityList(
        token: String
    ): Observable<BaseResp<List<ClinicCityOrderType>>> {
        // Needs only the token, so the whole city list comes back in one response.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getCityList(token)
    }


    fun getCbdList(
        token: String,
        cityId: Int
    ): Observable<BaseResp<List<ClinicCbdOrderType>>> {
        // Takes a numeric cityId, whereas getClinicList takes its city as a String.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getCbdList(token, cityId)
    }

    fun getBrushActData(token: String): Observable<BaseResp<BrushActData>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushActData(token)
    }

    fun getBrushActJoinedList(
        token: String,
        activityId: Int,
        pageNum: Int
    ): Observable<BaseResp<List<BrushActivityJoinerData>>> {
        // Sends no page size; pageNum is the only paging value.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushActJoinedList(token, activityId, pageNum)
    }

    fun getBrushActivityList(
        token: String,
        type: Int,
        subUserId: Int,
        pageNum: Int
    ): Observable<BaseResp<List<BrushActivityData>>> {
        // The values go out in the order type, subUserId, pageNum, with no page size.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushActivityList(token, type, subUserId, pageNum)
    }

    fun getSearchClinicList(
        token: String,
        name: String,
        x: Double,
        y: Double,
        page: Int
    ): Observable<BaseResp<BloClinicListData>> {
        // The size is fixed at 10. Unlike getClinicList, a blank name gets no special branch and
        // is sent as it is.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getSearchClinicList(token, name, x, y, page, 10)
    }

    // A blank cbd queries the whole city
    fun getClinicList(
        token: String,
        city: String,
        cbd: String,
        x: Double,
        y: Double,
        sortType: Int,
        page: Int
    ): Observable<BaseResp<BloClinicListData>> {
        // isBlank also treats whitespace-only strings such as "  " as blank, so they take this
        // branch too and cbd is dropped. Both branches forward sortType and page and use a size of
        // 10.
        return if (cbd.isBlank()) {
            RetrofitFactory.getInstance()
                .create(BlossomApi::class.java)
                .getBaseClinicList(
                    token,
                    city,
                    x,
                    y,
                    sortType,
                    page,
                    10
                )
        } else {
            // Here cbd is inserted between city and the coordinates. Its position has to match the
            // getClinicList declaration, because the arguments are passed by position.
            RetrofitFactory.getInstance()
                .create(BlossomApi::class.java)
                .getClinicList(
                    token,
                    city,
                    cbd,
                    x,
                    y,
                    sortType,
                    page,
                    10
                )
        }
    }

    //获取排行列表
    fun getBrushRankList(
        token: String,
        subUserId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<BrushScoreRankData>> {
        // The caller sets pageSize. The ranking is keyed by the numeric subUserId.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushRankList(token, subUserId, pageNum, pageSize)
    }

    //获取好友排行列表
    fun getGroupBrushRankList(
        token: String,
        gid: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<BrushScoreRankData>> {
        // Keyed by the String gid rather than a sub-user id; paging works the same way as in
        // getBrushRankList.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getGroupBrushRankList(token, gid, pageNum, pageSize)
    }

    fun getBrushPersonalData(
        token: String,
        subUserId: Int
    ): Observable<BaseResp<BrushPersonalData>> {
        // Returns one BrushPersonalData object rather than a list, so no paging values are sent.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushPersonalData(token, subUserId)
    }

    fun getShowGuanzhuList(
        token: String,
        userId: Int,
        pageNum: Int
    ): Observable<BaseResp<List<BrushShowFanData>>> {
        // Takes the same arguments as getShowFanList below and differs only in the endpoint;
        // neither sends a page size.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowGuanzhuList(token, userId, pageNum)
    }

    fun getShowFanList(
        token: String,
        userId: Int,
        pageNum: Int
    ): Observable<BaseResp<List<BrushShowFanData>>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowFanList(token, userId, pageNum)
    }

    fun getShowPersonList(
        token: String,
        userId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<ShowData>> {
        // Returns the same ShowData type as getShowList, but is filtered by userId instead of type
        // and coordinates.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowPersonList(token, userId, pageNum, pageSize)
    }

    fun getShowByShowId(
        token: String,
        showId: Int
    ): Observable<BaseResp<ShowBean>> {
        // Fetches a single ShowBean by its id, with no paging.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowByShowId(token, showId)
    }

    fun guanzhu(
        token: String,
        userId: Int,
        fan: Int
    ): Observable<BaseData> {
        // Reaches the same guanzhuShow endpoint, with the same arguments, as onGuanzhu at the end
        // of the class.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .guanzhuShow(token, userId, fan)
    }

    fun switchBrushTime(
        token: String,
        show: Int
    ): Observable<BaseData> {
        // The Int show is forwarded unchanged; its meaning is set by the endpoint.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .switchBrushTime(token, show)
    }

    fun getBrushScoreById(token: String, scoreId: Int): Observable<BaseResp<BrushScoreData>> {
        // Looks up one score by its scoreId, whereas getBrushScore below looks it up by subUserId.
        // Both return BrushScoreData.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushScoreById(token, scoreId)
    }

    fun getBrushScore(
        token: String,
        subUserId: Int
    ): Observable<BaseResp<BrushScoreData>> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushScore(token, subUserId)
    }


    fun getShareShow(token: String): Observable<BaseResp<ShowBean>> {
        // Needs only the token and returns a single ShowBean.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShareShow(token)
    }

    fun getBrushStatus(
        token: String,
        subUserId: Int
    ): Observable<BaseResp<BrushStatusData>> {
        // Status is requested per subUserId, so each sub-user needs its own call.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushStatus(token, subUserId)
    }

    fun delClock(
        token: String,
        time: String
    ): Observable<BaseData> {
        // Deleting identifies the clock by its time string, whereas modifyClock identifies it by
        // its numeric id.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .delClock(token, time)
    }

    fun addClock(
        token: String,
        time: String,
        remark: String
    ): Observable<BaseData> {
        // time and remark are forwarded unchanged; no id is sent, since the entry does not exist
        // yet.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .addClock(token, time, remark)
    }

    fun modifyClock(
        token: String,
        id: Int,
        time: String,
        remark: String,
        state: Int
    ): Observable<BaseData> {
        // Sends every field, including state, so a caller changing one value still has to supply
        // all the others.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .modifyClock(token, id, time, remark, state)
    }

    fun addAccount(
        token: String,
        name: String,
        sex: String,
        tooth_type: String,
        habits: String,
        head_pic: String,
        whitening: Int,
        birthday: String
    ): Observable<BaseData> {
        // The eight values are forwarded by position. Most are Strings, so swapping two of them
        // still compiles but stores the wrong fields.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .addAccount(
                token, name, sex,
                tooth_type, habits,
                head_pic, whitening,
                birthday
            )
    }

    fun modifyAccount(
        token: String,
        subUserId: Int,
        name: String,
        sex: String,
        tooth_type: String,
        habits: String,
        head_pic: String,
        whitening: Int,
        birthday: String
    ): Observable<BaseData> {
        // Forwards the same fields as addAccount, with subUserId inserted as the second argument
        // to name the account being changed.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .modifyAccount(
                token,
                subUserId,
                name,
                sex,
                tooth_type,
                habits,
                head_pic,
                whitening,
                birthday
            )
    }

    fun delAccount(
        token: String,
        subUserId: Int
    ): Observable<BaseData> {
        // Deletes by subUserId alone, alongside the token.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .delAccount(token, subUserId)
    }

    fun getChangeBrushList(
        token: String,
        page: Int
    ): Observable<BaseResp<BrushChangeListData>> {
        // The size is fixed at 10, like the other paged lists that do not take a pageSize.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getChangeBrushList(token, page, 10)
    }

    fun changeBrush(
        token: String,
        owner: String,
        phone: String,
        note: String,
        images: String
    ): Observable<BaseData> {
        // images is sent as a single String, so any list of images has to be joined by the caller.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .changeBrush(
                token,
                owner,
                phone,
                note,
                images
            )
    }

    fun getBrushInfo(
        token: String
    ): Observable<BaseResp<BrushInfoData>> {
        // Needs only the token and returns one BrushInfoData.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getBrushInfo(token)
    }

    fun bindBrush(
        token: String,
        subUserId: Int,
        macId: String
    ): Observable<BaseData> {
        // macId is forwarded unchanged; no format check is made on this side.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .bindBrush(token, subUserId, macId)
    }

    fun getShowCommentList(
        token: String,
        showId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseResp<ShowCommentData>> {
        // Unlike the fixed-size lists, the caller sets pageSize here.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .getShowCommentList(token, showId, pageNum, pageSize)
    }

    fun addShowComment(
        token: String,
        showId: Int,
        pid: Int,
        content: String
    ): Observable<BaseData> {
        // pid is forwarded alongside content and sent unchanged.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .addShowComment(token, showId, pid, content)
    }

    fun deleteShow(
        token: String,
        showId: Int
    ): Observable<BaseData> {
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .deleteShow(token, showId)
    }

    fun onDianZan(
        token: String,
        id: Int,
        zan: Int
    ): Observable<BaseData> {
        // The Int zan is forwarded unchanged; its meaning is set by the endpoint.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .dianZan(token, id, zan)
    }

    fun unBindBrush(token: String, subUserId: Int): Observable<BaseData> {
        // Takes the same two values as bindBrush, without the macId.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .unBindBrush(token, subUserId)
    }

    fun setBrushMode(
        token: String,
        subUserId: Int,
        mode: Int,
        strength: Int,
        protect: Int,
        time: Int
    ): Observable<BaseData> {
        // Four Ints are forwarded by position, so swapping mode, strength, protect or time still
        // compiles but sends the wrong settings.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .setBrushMode(token, subUserId, mode, strength, protect, time)
    }

    fun onGuanzhu(
        token: String,
        id: Int,
        fan: Int
    ): Observable<BaseData> {
        // Identical in effect to guanzhu above: the same endpoint and the same three arguments.
        return RetrofitFactory.getInstance()
            .create(BlossomApi::class.java)
            .guanzhuShow(token, id, fan)
    }

}
