/*
 * Describes the app's HTTP endpoints as a Retrofit interface. Each method is a form-encoded POST
 * whose @Field names, not the Kotlin parameter names, become the form keys, and each one sends the
 * token first. Calls return RxJava Observables, so a request goes out only when one is subscribed
 * to. Calls that carry a payload wrap their entity in BaseResp, and calls without one return
 * BaseData.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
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

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BlossomApi {
    /**
     * Pages through today's shows with page and page_size; the result is a bare list.
     */
    @POST("home/show/brush_today")
    @FormUrlEncoded
    fun getTodayShowList(@Field("token") token: String,
                         @Field("page") page: Int,
                         @Field("page_size") page_size: Int): Observable<BaseResp<List<ShowBean>>>

    /**
     * Same request shape as getTodayShowList, sent to the brush_now path.
     */
    @POST("home/show/brush_now")
    @FormUrlEncoded
    fun getNowShowList(@Field("token") token: String,
                       @Field("page") page: Int,
                       @Field("page_size") page_size: Int): Observable<BaseResp<List<ShowBean>>>

    /**
     * Lists one user's shows; unlike the two calls above, the result is a ShowData wrapper rather
     * than a bare list.
     */
    @POST("home/showPerson/index")
    @FormUrlEncoded
    fun getShowPersonList(@Field("token") token: String,
                          @Field("user_id") user_id: Int,
                          @Field("page") page: Int,
                          @Field("page_size") page_size: Int): Observable<BaseResp<ShowData>>

    /**
     * Deletes a show by show_id; the outcome is read from the BaseData body alone.
     */
    @POST("home/show/delete")
    @FormUrlEncoded
    fun deleteShow(@Field("token") token: String, @Field("show_id") show_id: Int): Observable<BaseData>

    /**
     * Fetches a single show by show_id.
     */
    @POST("home/show/show")
    @FormUrlEncoded
    fun getShowByShowId(@Field("token") token: String,
                        @Field("show_id") show_id: Int
    ): Observable<BaseResp<ShowBean>>

    /**
     * Sends only the token and returns one ShowBean.
     */
    @POST("home/show/one")
    @FormUrlEncoded
    fun getShareShow(@Field("token") token: String): Observable<BaseResp<ShowBean>>

    /**
     * x and y are sent as the text of the Double values, so 121.5 goes out as "121.5". type is
     * forwarded unchanged.
     */
    @POST("home/show/index")
    @FormUrlEncoded
    fun getShowList(@Field("token") token: String,
                    @Field("type") type: Int,
                    @Field("x") x: Double,
                    @Field("y") y: Double,
                    @Field("page") page: Int,
                    @Field("page_size") page_size: Int
    ): Observable<BaseResp<ShowData>>

    /**
     * Searches by keyword with page only; no page size is sent with it.
     */
    @POST("home/search/store")
    @FormUrlEncoded
    fun getStoreList(@Field("token") token: String,
                     @Field("keyword") keyword: String,
                     @Field("page") page: Int
    ): Observable<BaseResp<List<ListStore>>>


    /**
     * The Kotlin parameter id goes out under the key show_id, and zan is forwarded as given.
     */
    @POST("home/showZan/update")
    @FormUrlEncoded
    fun dianZan(@Field("token") token: String,
                @Field("show_id") id: Int,
                @Field("zan") zan: Int): Observable<BaseData>

    /**
     * Keys differ from the parameter names: user_id is sent as author_id and zan as fan.
     */
    @POST("home/showFan/update")
    @FormUrlEncoded
    fun guanzhuShow(@Field("token") token: String,
                    @Field("author_id") user_id: Int,
                    @Field("fan") zan: Int): Observable<BaseData>

    /**
     * Title, video and cover paths, location text and coordinates travel in one form. The
     * parameter loaction is sent under the key location.
     */
    @POST("home/show/store")
    @FormUrlEncoded
    fun store(@Field("token") token: String,
              @Field("title") title: String,
              @Field("video_src") video_src: String,
              @Field("cover_src") cover_src: String,
              @Field("location") loaction: String,
              @Field("x") x: Double,
              @Field("y") y: Double
    ): Observable<BaseData>

    /**
     * start and end go out exactly as passed, so callers must format the dates the server expects.
     */
    @POST("home/calendar/query")
    @FormUrlEncoded
    fun getResultList(@Field("token") token: String,
                      @Field("sub_user_id") sub_user_id: Int,
                      @Field("start") start: String,
                      @Field("end") end: String): Observable<BaseResp<List<ResultData>>>

    //牙刷个人信息
    @POST("home/toothbrush/show")
    @FormUrlEncoded
    fun getBrushInfo(@Field("token") token: String): Observable<BaseResp<BrushInfoData>>

    /**
     * All five settings are integers for one sub-user; no device identifier is sent with them.
     */
    @POST("home/toothbrushConfig/update")
    @FormUrlEncoded
    fun setBrushMode(@Field("token") token: String,
                     @Field("sub_user_id") sub_user_id: Int,
                     @Field("mode") mode: Int,
                     @Field("strength") strength: Int,
                     @Field("protect") protect: Int,
                     @Field("time") time: Int): Observable<BaseData>

    //刷牙状态
    @POST("home/toothBrushingBoot/start")
    @FormUrlEncoded
    fun getBrushStatus(@Field("token") token: String,
                       @Field("sub_user_id") sub_user_id: Int): Observable<BaseResp<BrushStatusData>>

    //刷牙积分
    @POST("home/toothBrushing/rankList")
    @FormUrlEncoded
    fun getBrushRankList(@Field("token") token: String,
                         @Field("sub_user_id") sub_user_id: Int,
                         @Field("page") page: Int,
                         @Field("page_size") page_size: Int): Observable<BaseResp<BrushScoreRankData>>

    /**
     * Fetches the points data for the given sub-user as BrushPersonalData.
     */
    @POST("home/toothBrushing/points")
    @FormUrlEncoded
    fun getBrushPersonalData(@Field("token") token: String,
                             @Field("sub_user_id") sub_user_id: Int): Observable<BaseResp<BrushPersonalData>>

    /**
     * Returns the latest score for a sub-user; getBrushScoreById returns the same type for one
     * record.
     */
    @POST("home/toothBrushing/lastPoints")
    @FormUrlEncoded
    fun getBrushScore(@Field("token") token: String,
                      @Field("sub_user_id") sub_user_id: Int): Observable<BaseResp<BrushScoreData>>

    /**
     * The record id is sent under the key rid.
     */
    @POST("home/toothBrushing/byid")
    @FormUrlEncoded
    fun getBrushScoreById(@Field("token") token: String,
                          @Field("rid") scoreId: Int): Observable<BaseResp<BrushScoreData>>

    /**
     * Pages through brushing result notices with page and page_size.
     */
    @POST("home/toothBrushingResult/index")
    @FormUrlEncoded
    fun getReusltNoticeList(@Field("token") token: String,
                            @Field("page") page: Int,
                            @Field("page_size") page_size: Int): Observable<BaseResp<BrushResultListData>>

    /**
     * show is an integer forwarded as given.
     */
    @POST("home/tooth/display")
    @FormUrlEncoded
    fun switchBrushTime(@Field("token") token: String,
                        @Field("show") show: Int): Observable<BaseData>

    /**
     * Sends only the token; no paging fields are included.
     */
    @POST("home/tooth/icons")
    @FormUrlEncoded
    fun getIconList(@Field("token") token: String): Observable<BaseResp<List<BlossomIconData>>>


    /**
     * The group id gid is a String, unlike the Int ids elsewhere. The result shares
     * BrushScoreRankData with getBrushRankList.
     */
    @POST("home/IM/groupUserRank")
    @FormUrlEncoded
    fun getGroupBrushRankList(@Field("token") token: String,
                              @Field("gid") gid: String,
                              @Field("page") page: Int,
                              @Field("page_size") page_size: Int): Observable<BaseResp<BrushScoreRankData>>

    //添加账户
    @POST("home/user_account/add")
    @FormUrlEncoded
    fun addAccount(@Field("token") token: String,
                   @Field("name") name: String,
                   @Field("sex") sex: String,
                   @Field("tooth_type") tooth: String,
                   @Field("habits") habits: String,
                   @Field("head_pic") head_pic: String,
                   @Field("whitening") status: Int,
                   @Field("birthday") birthday: String): Observable<BaseData>

    /**
     * Unlike addAccount, the name goes out under nickname and the sub-user is chosen by
     * sub_user_id. status is sent as whitening and tooth as tooth_type.
     */
    @POST("home/user_account/update")
    @FormUrlEncoded
    fun modifyAccount(@Field("token") token: String,
                      @Field("sub_user_id") sub_user_id: Int,
                      @Field("nickname") name: String,
                      @Field("sex") sex: String,
                      @Field("tooth_type") tooth: String,
                      @Field("habits") habits: String,
                      @Field("head_pic") head_pic: String,
                      @Field("whitening") status: Int,
                      @Field("birthday") birthday: String): Observable<BaseData>

    /**
     * Deletes the sub-user given by sub_user_id.
     */
    @POST("home/user_account/del")
    @FormUrlEncoded
    fun delAccount(@Field("token") token: String,
                   @Field("sub_user_id") sub_user_id: Int): Observable<BaseData>


    /**
     * The brush is named by its mac string, not by a sub-user id.
     */
    @POST("home/toothbrush/replace")
    @FormUrlEncoded
    fun updateBrushHeadTime(@Field("token") token: String,
                            @Field("mac") mac: String): Observable<BaseData>

    /**
     * Binds device_code to one sub-user.
     */
    @POST("home/toothbrush/bind")
    @FormUrlEncoded
    fun bindBrush(@Field("token") token: String,
                  @Field("sub_user_id") sub_user_id: Int,
                  @Field("device_code") device_code: String): Observable<BaseData>

    /**
     * Sends no device code; the sub-user alone is passed.
     */
    @POST("home/toothbrush/unbind")
    @FormUrlEncoded
    fun unBindBrush(@Field("token") token: String,
                    @Field("sub_user_id") sub_user_id: Int): Observable<BaseData>

    /**
     * Pages through changeReply records with page and page_size.
     */
    @POST("home/toothbrush/changeReply")
    @FormUrlEncoded
    fun getChangeBrushList(@Field("token") token: String,
                           @Field("page") page: Int,
                           @Field("page_size") page_size: Int): Observable<BaseResp<BrushChangeListData>>


    /**
     * images travels as one string form field, not as a multipart upload.
     */
    @POST("home/toothbrush/change")
    @FormUrlEncoded
    fun changeBrush(@Field("token") token: String,
                    @Field("owner") owner: String,
                    @Field("phone") phone: String,
                    @Field("note") note: String,
                    @Field("images") images: String): Observable<BaseData>

    //添加闹钟
    @POST("home/clock/add")
    @FormUrlEncoded
    fun addClock(@Field("token") token: String,
                 @Field("time") time: String,
                 @Field("remark") remark: String): Observable<BaseData>

    /**
     * Sends only the token and returns the clocks as one list with no paging.
     */
    @POST("home/clock/index")
    @FormUrlEncoded
    fun getClockList(@Field("token") token: String): Observable<BaseResp<List<ClockData>>>

    //修改闹钟
    @POST("home/clock/update")
    @FormUrlEncoded
    fun modifyClock(@Field("token") token: String,
                    @Field("clock_id") id: Int,
                    @Field("time") time: String,
                    @Field("remark") remark: String,
                    @Field("state") state: Int): Observable<BaseData>

    /**
     * Deletes by the time string, while modifyClock names the clock by clock_id.
     */
    @POST("home/clock/delete")
    @FormUrlEncoded
    fun delClock(@Field("token") token: String, @Field("time") time: String): Observable<BaseData>

    /**
     * city and cbd are strings, the coordinates are Doubles, and sort, page and page_size are
     * integers.
     */
    @POST("home/clinic/index")
    @FormUrlEncoded
    fun getClinicList(@Field("token") token: String,
                      @Field("city") city: String,
                      @Field("cbd") cbd: String,
                      @Field("x") x: Double,
                      @Field("y") y: Double,
                      @Field("sort") sort: Int,
                      @Field("page") page: Int,
                      @Field("page_size") page_size: Int
    ): Observable<BaseResp<BloClinicListData>>

    /**
     * The share calls use Home with a capital letter, and the path is sent exactly as written.
     */
    @POST("Home/share/index")
    @FormUrlEncoded
    fun getSaleData(@Field("token") token: String): Observable<BaseResp<BloSaleData>>

    /**
     * Unpaid and paid lists share BrushSalePayedListData and the same paging fields; only the path
     * differs.
     */
    @POST("Home/share/unpaidList")
    @FormUrlEncoded
    fun getSaleToPayList(@Field("token") token: String,
                         @Field("page") page: Int,
                         @Field("page_size") page_size: Int
    ): Observable<BaseResp<BrushSalePayedListData>>

    /**
     * Paid counterpart of getSaleToPayList.
     */
    @POST("Home/share/paidList")
    @FormUrlEncoded
    fun getSalePayedList(@Field("token") token: String,
                         @Field("page") page: Int,
                         @Field("page_size") page_size: Int
    ): Observable<BaseResp<BrushSalePayedListData>>

    /**
     * Takes a numeric city_id, while getClinicList sends the city as a string.
     */
    @POST("home/clinic/cbdOfcity")
    @FormUrlEncoded
    fun getCbdList(@Field("token") token: String,
                   @Field("city_id") city_id: Int
    ): Observable<BaseResp<List<ClinicCbdOrderType>>>

    /**
     * Sends only the token and returns ClinicCityOrderType entries.
     */
    @POST("home/clinic/cities")
    @FormUrlEncoded
    fun getCityList(@Field("token") token: String): Observable<BaseResp<List<ClinicCityOrderType>>>

    /**
     * The parameter city is sent under the key name.
     */
    @POST("home/clinic/search")
    @FormUrlEncoded
    fun getSearchClinicList(@Field("token") token: String,
                            @Field("name") city: String,
                            @Field("x") x: Double,
                            @Field("y") y: Double,
                            @Field("page") page: Int,
                            @Field("page_size") page_size: Int
    ): Observable<BaseResp<BloClinicListData>>

    /**
     * Fetches one clinic by clinic_id.
     */
    @POST("home/clinic/show")
    @FormUrlEncoded
    fun getClinicDetail(@Field("token") token: String,
                        @Field("clinic_id") clinic_id: Int
    ): Observable<BaseResp<BloClinicData>>

    /**
     * Same path as getClinicList, but the form carries no cbd key.
     */
    @POST("home/clinic/index")
    @FormUrlEncoded
    fun getBaseClinicList(@Field("token") token: String,
                          @Field("city") city: String,
                          @Field("x") x: Double,
                          @Field("y") y: Double,
                          @Field("sort") sort: Int,
                          @Field("page") page: Int,
                          @Field("page_size") page_size: Int
    ): Observable<BaseResp<BloClinicListData>>

    /**
     * Activity calls page with p instead of page and send no page size.
     */
    @POST("Home/ActivityBrush/getActivityList")
    @FormUrlEncoded
    fun getBrushActivityList(@Field("token") token: String,
                             @Field("type") type: Int,
                             @Field("sub_user_id") sub_user_id: Int,
                             @Field("p") p: Int): Observable<BaseResp<List<BrushActivityData>>>

    /**
     * Fetches one activity by activity_id, sent together with sub_user_id.
     */
    @POST("Home/ActivityBrush/getActivityInfo")
    @FormUrlEncoded
    fun getBrushActDetail(@Field("token") token: String,
                          @Field("activity_id") activity_id: Int,
                          @Field("sub_user_id") sub_user_id: Int): Observable<BaseResp<BrushActivityData>>


    /**
     * Posts to the same getActivityList path as getBrushActivityList but sends activity_id instead
     * of sub_user_id.
     */
    @POST("Home/ActivityBrush/getActivityList")
    @FormUrlEncoded
    fun getBrushActOtherList(@Field("token") token: String,
                             @Field("activity_id") activity_id: Int,
                             @Field("type") type: Int,
                             @Field("p") p: Int): Observable<BaseResp<List<BrushActivityData>>>

    /**
     * Lists the users who joined an activity, paged by p.
     */
    @POST("Home/ActivityBrush/getJoinedUsers")
    @FormUrlEncoded
    fun getBrushActJoinedList(@Field("token") token: String,
                              @Field("activity_id") activity_id: Int,
                              @Field("p") p: Int): Observable<BaseResp<List<BrushActivityJoinerData>>>

    /**
     * Sends only the token; the result is BrushActData.
     */
    @POST("Home/ActivityBrush/getLatestWinUsers")
    @FormUrlEncoded
    fun getBrushActData(@Field("token") token: String): Observable<BaseResp<BrushActData>>

    /**
     * Join and quit send the same activity_id and sub_user_id pair.
     */
    @POST("Home/ActivityBrush/joinActivity")
    @FormUrlEncoded
    fun joinBrushAct(@Field("token") token: String,
                     @Field("activity_id") activity_id: Int,
                     @Field("sub_user_id") sub_user_id: Int
    ): Observable<BaseData>

    /**
     * Counterpart of joinBrushAct at the quitActivity path.
     */
    @POST("Home/ActivityBrush/quitActivity")
    @FormUrlEncoded
    fun quitBrushAct(@Field("token") token: String,
                     @Field("activity_id") activity_id: Int,
                     @Field("sub_user_id") sub_user_id: Int
    ): Observable<BaseData>

    /**
     * source is an integer forwarded as given, alongside the activity and sub-user.
     */
    @POST("Home/ActivityBrush/shareActivity")
    @FormUrlEncoded
    fun actShare(@Field("token") token: String,
                 @Field("activity_id") activity_id: Int,
                 @Field("sub_user_id") sub_user_id: Int,
                 @Field("source") source: Int
    ): Observable<BaseData>

    /**
     * Draw records page by p only.
     */
    @POST("Home/ActivityBrush/getDrawRecord")
    @FormUrlEncoded
    fun getActDrawRecord(@Field("token") token: String,
                         @Field("p") p: Int
    ): Observable<BaseResp<List<LuckDrawRecord>>>

    /**
     * log_id is a String here, though the other ids in this interface are Int.
     */
    @POST("Home/ActivityBrush/receivePrize")
    @FormUrlEncoded
    fun getPrizeDetail(@Field("token") token: String,
                       @Field("log_id") log_id: String
    ): Observable<BaseResp<LuckGift>>

    /**
     * Comments page with page and page_size and come back in a ShowCommentData wrapper.
     */
    @POST("home/showComment/index")
    @FormUrlEncoded
    fun getShowCommentList(@Field("token") token: String,
                           @Field("show_id") show_id: Int,
                           @Field("page") page: Int,
                           @Field("page_size") page_size: Int
    ): Observable<BaseResp<ShowCommentData>>

    /**
     * pid is sent as given, alongside show_id and content.
     */
    @POST("home/showComment/store")
    @FormUrlEncoded
    fun addShowComment(@Field("token") token: String,
                       @Field("show_id") show_id: Int,
                       @Field("pid") pid: Int,
                       @Field("content") content: String
    ): Observable<BaseData>

    /**
     * Fans and follows take the same uid and page and both return BrushShowFanData lists; only the
     * path differs.
     */
    @POST("home/showFan/fans")
    @FormUrlEncoded
    fun getShowFanList(@Field("token") token: String,
                       @Field("uid") userId: Int,
                       @Field("page") page: Int
    ): Observable<BaseResp<List<BrushShowFanData>>>

    /**
     * Follow list counterpart of getShowFanList.
     */
    @POST("home/showFan/follows")
    @FormUrlEncoded
    fun getShowGuanzhuList(@Field("token") token: String,
                           @Field("uid") userId: Int,
                           @Field("page") page: Int
    ): Observable<BaseResp<List<BrushShowFanData>>>
}
