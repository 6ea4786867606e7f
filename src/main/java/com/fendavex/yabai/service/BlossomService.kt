package com.fendavex.yabai.service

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


/**
 * 启初的service
 */
interface BlossomService {

    /**
     * 获取网络图标列表
     */
    fun getIconList(): Observable<List<BlossomIconData>>

    /**
     * 获取所有城市
     */
    fun getCityList(): Observable<List<ClinicCityOrderType>>


    /**
     * 根据城市获取商圈
     */
    fun getCbdList(cityId: Int): Observable<List<ClinicCbdOrderType>>

    /**
     * 获取诊所信息
     */
    fun getClinicDetail(clinic_id: Int): Observable<BloClinicData>

    /**
     * 获取诊所信息列表
     */
    fun getClinicList(city: String, cbd: String, x: Double, y: Double, sortType: Int, page: Int): Observable<BloClinicListData>


    /**
     * 获取首页展示信息
     */
    fun getSaleData(): Observable<BloSaleData>


    /**
     * 获取可以一元购的牙刷数据
     */
    fun getBrushInfo(): Observable<BrushInfoData>

    /**
     * 更换牙刷时获取的名店住址数据
     */
    fun getStoreList(keywords: String, p: Int): Observable<List<ListStore>>


    /**
     * 更换牙刷
     */
    fun changeBrush(
        owner: String, phone: String, note: String,
        images: String
    ): Observable<BaseData>


    /**
     * 获取1123活动数据
     */
    fun getBrushActData(): Observable<BrushActData>


    /**
     * 获取1123活动详情
     */
    fun getBrushActDetail(actId: Int, subUserId: Int): Observable<BrushActivityData>

    /**
     * 获取活动列表
     * @param type  0全部活动 1活动进行中 2活动新上线 3及格活动
     * @param subUserId   用户id
     */
    fun getBrushActivityList(type: Int, subUserId: Int, pageNum: Int): Observable<List<BrushActivityData>>

    /**
     * 1123活动页面得到其他活动列表(去除1123活动的)
     * @param actId 活动id
     * @param type 活动状态
     * @param  pageNum 分页
     */
    fun getBrushActOtherList(
        actId: Int,
        type: Int,
        pageNum: Int
    ): Observable<List<BrushActivityData>>

    /**
     * 加入一个牙刷活动
     * @param actId 活动id
     * @param subUserId 用户id
     */
    fun joinBrushAct(actId: Int, subUserId: Int): Observable<BaseData>

    /**
     * 退出一个牙刷活动
     */
    fun quitBrushAct(actId: Int, subUserId: Int): Observable<BaseData>

    /**
     * 抽奖记录
     */
    fun getActDrawRecord(p: Int): Observable<List<LuckDrawRecord>>

    /**
     * 获取最近游戏的成绩（返回列表用户刷牙列表）
     * @param subUserId  用户id
     */
    fun getResultList(
        subUserId: Int,
        start: String,
        end: String
    ): Observable<List<ResultData>>


    /**
     * 绑定牙刷
     * @param  macId  牙刷的mac地址
     */
    fun bindBrush(macId: String): Observable<BaseData>

    /**
     * 解绑牙刷
     */
    fun unBindBrush(): Observable<BaseData>

    /**
     * 1123活动刷牙分数排行榜
     * @param subUserId 用户id
     * @param pageNum 分页
     * @param pageSize 分页数量
     */
    fun getBrushRankList(
        subUserId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<BrushScoreRankData>

    /**
     * 设置宝宝模式(普通刷牙)
     * @param mode 0为普通模式 1宝宝模式
     * @param strength 强度
     */
    fun setBrushMode(
        mode: Int,
        strength: Int,
        protect: Int,
        time: Int
    ): Observable<BaseData>

    /**
     * 得到刷牙刷牙状态
     */
    fun getBrushStatus(subUserId: Int): Observable<BrushStatusData>

    /**
     * 得到刷牙实时分数
     */
    fun getBrushScore(subUserId: Int): Observable<BrushScoreData>

    /**
     * 开机亮屏开关
     * @param show 0后台模式，1实时模式
     */
    fun switchBrushTime(show: Int): Observable<BaseData>

    /**
     * 根据成绩id得到刷牙成绩
     */
    fun getBrushScoreById(
        scoreId: Int
    ): Observable<BrushScoreData>


    /**
     * 1123活动活动詳情
     * 需要刷牙成绩学号id
     * 班级id
     * 班级成员信息
     * 是否参加活动
     * 活动信息
     */
    fun getBrushActJoinedList(
        activityId: Int,
        pageNum: Int
    ): Observable<List<BrushActivityJoinerData>>

    /**
     * 得到我获得的礼品
     */
    fun getPrizeDetail(log_id: String): Observable<LuckGift>


    /**
     * 获取待处理订单
     */
    fun getSaleToPayList(p: Int): Observable<BrushSalePayedListData>


    /**
     * 通过班级id得到班级排行榜
     * @param gid 班级id
     * @param pageNum 分页
     * @param pageSize 分页数量
     */
    fun getGroupBrushRankList(
        gid: String,
        pageNum: Int,
        pageSize: Int
    ): Observable<BrushScoreRankData>

    /**
     * 搜索诊所
     * @param name 搜索的关键字
     * @param x 经度 y 纬度
     */
    fun getSearchClinicList(name: String, x: Double, y: Double, page: Int): Observable<BloClinicListData>

    /**
     * 获取已处理订单
     */
    fun getSalePayedList(p: Int): Observable<BrushSalePayedListData>


    /**
     * 更新刷头使用时间
     */
    fun updateBrushHeadTime(mac: String): Observable<BaseData>

    /**
     * 获取闹钟列表
     */
    fun getClockList(): Observable<List<ClockData>>

    /**
     * 添加闹钟
     */
    fun addClock(time: String, remark: String): Observable<BaseData>

    /**
     * 删除闹钟
     */
    fun delClock(time: String): Observable<BaseData>

    /**
     * 编辑闹钟
     */
    fun modifyClock(id: Int, time: String, remark: String, state: Int): Observable<BaseData>

    /**
     * 新建账号
     */
    fun addAccount(
        name: String, sex: String, tooth_type: String, habits: String, head_pic: String,
        whitening: Int, birthday: String
    ): Observable<BaseData>

    /**
     * 删除账号
     */
    fun delAccount(subUserId: Int): Observable<BaseData>

    /**
     * 编辑账号
     */
    fun modifyAccount(
        subUserId: Int,
        name: String,
        sex: String,
        tooth_type: String,
        habits: String,
        head_pic: String,
        whitening: Int,
        birthday: String
    ): Observable<BaseData>

    /**
     * 获取二阶段换刷列表
     * @param page
     */
    fun getChangeBrushList(page: Int): Observable<BrushChangeListData>

    /***
     * 获取刷牙活动结果通知
     * @param page
     */
    fun getReusltNoticeList(page: Int): Observable<BrushResultListData>

    /**
     * 获取刷牙表白
     */
    fun getShareShow(): Observable<ShowBean>


    /**
     *获取评论列表
     */
    fun getShowCommentList(
        showId: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<ShowCommentData>

    /**
     *添加评论
     * @param showId 宣言id
     * @param pid 被回复的id
     */
    fun addShowComment(showId: Int, pid: Int, content: String): Observable<BaseData>

    /**
     * 赞微表白
     */
    fun onDianZan(id: Int, zan: Int): Observable<BaseData>

    /**
     * 微表白追加粉丝
     * @param id 需要关注用户id
     * @param fan  关注状态
     */
    fun onGuanzhu(id: Int, fan: Int): Observable<BaseData>

    /**
     * 微表白追加粉丝
     * @param userId 需要关注用户id
     * @param fan  关注状态
     */
    fun guanzhu(userId: Int, fan: Int): Observable<BaseData>


    /**
     * 表白列表
     * @param x y 经纬度
     * @param type 1听音乐2最获赞
     */
    fun getShowList(type: Int, x: Double, y: Double, pageNum: Int, pageSize: Int): Observable<ShowData>


    /**
     * 获取指定id的宣言
     */
    fun getShowByShowId(
        showId: Int
    ): Observable<ShowBean>


    /**
     * 获取今天的表白
     */
    fun getTodayShowList(
        pageNum: Int
    ): Observable<List<ShowBean>>

    /**
     * 获取当前正在进行中的宣言
     */
    fun getNowShowList(
        pageNum: Int
    ): Observable<List<ShowBean>>

    /**
     * 删除展示
     */
    fun deleteShow(
        showId: Int
    ): Observable<BaseData>


    /**
     * 上传视频
     * @param title 标题
     * @param videoSrc 视频
     * @param coverSrc 封面
     * @param location 位置
     */
    fun onUploadVideo(
        title: String,
        videoSrc: String,
        coverSrc: String,
        location: String,
        x: Double,
        y: Double
    ): Observable<BaseData>

    /**
     * 获取用户关注的微表白
     * @param userId 用户id
     */
    fun getShowGuanzhuList(userId: Int, pageNum: Int): Observable<List<BrushShowFanData>>


    /**
     * 获取用户微表白
     * @param userId 用户id
     */
    fun getShowFanList(userId: Int, pageNum: Int): Observable<List<BrushShowFanData>>


    /***
     * 获取个人微表白信息
     * @param userId 用户id
     */
    fun getShowPersonList(userId: Int, pageNum: Int, pageSize: Int): Observable<ShowData>

    /**
     * 打开宝宝时可获得的分数
     */
    fun getBrushPersonalData(): Observable<BrushPersonalData>

    /**
     * 宝宝点击分享刷牙好友活动 分享成功调用
     */
    fun actShare(activity_id:Int,sub_user_id:Int,type:Int):Observable<BaseData>
}
