/*
 * Hosts a full-screen, vertically paged player for short "show" videos, and lets the user record a
 * new one and publish it. Feed pages come from the presenter, are appended to showList after an
 * 800 ms delay, and feed the VideoAdapter, while a single VideoPlayViewHolder view is moved into
 * whichever page is selected. A recorded clip arrives as a VideoUploadData bus event and goes
 * through several steps in order: thumbnail capture, optional transcoding, fetching the upload
 * token, uploading the cover, uploading the video, and finally the presenter's onUploadVideo with
 * the current coordinates. Comment, follow, like, share and delete actions act on mCurVideoBean,
 * the show on the selected page, and patch it locally after the server replies.
 */
package com.fendavex.yabai.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinoza.baselibrary.data.Location
import com.prinoza.baselibrary.ext.loadImage
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.prinoza.baselibrary.utils.QiNiuUtils
import com.kotlin.base.utils.AppPrefsUtils
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener
import com.qiniu.pili.droid.shortvideo.PLUploadSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.fendavex.yabai.R
import com.fendavex.yabai.adapter.VideoAdapter
import com.fendavex.yabai.adapter.VideoPlayViewHolder
import com.fendavex.yabai.common.loadImage as loadAppImage
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BusinessSettleEntity
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.data.entity.ShowCommentBean
import com.fendavex.yabai.data.entity.ShowCommentData
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.VideoUploadData
import com.fendavex.yabai.event.PersonDataRefresh
import com.fendavex.yabai.fragment.ShowInputFragment
import com.fendavex.yabai.injection.component.DaggerBlossomComponent
import com.fendavex.yabai.injection.module.BlossomModule
import com.fendavex.yabai.presenter.BlossomShowPresenter
import com.fendavex.yabai.presenter.view.BlossomShowView
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import com.fendavex.yabai.util.LocationUtil
import com.fendavex.yabai.util.MyUtils
import com.fendavex.yabai.util.PopupWindowUtils
import com.fendavex.yabai.util.VideoActionListener
import com.fendavex.yabai.util.XidebaoConfig

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_blossom_rc_show.*
import kotlinx.android.synthetic.main.share_item_act.view.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast
import org.json.JSONException
import org.json.JSONObject

import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as the presenter's view and as the listener for player, adapter, share-platform, upload and
 * permission callbacks, so most of its methods are entry points called back by those
 * collaborators.
 */
class BlossomShowRcActivity : BaseMvpActivity<BlossomShowPresenter>(), BlossomShowView,
    VideoActionListener,
    VideoPlayViewHolder.VideoPlayListener,
    VideoAdapter.ClickActionListener, PlatActionListener,PLUploadResultListener,PLUploadProgressListener,
    EasyPermissions.PermissionCallbacks {
    override fun initImmersionBar() {
        fullStatusBar()
    }

    var clickCount = 0
    private var userId = 0
    private lateinit var uploadVideoPath: String
    private lateinit var transCodeVideoPath: String
    private lateinit var videoLoaction: String
    private lateinit var uploadHttpPath: String
    private lateinit var uploadImgPath: String
    private lateinit var videoDesc:String

    private var mShortVideoTranscoder: PLShortVideoTranscoder? = null
    /**
     * Both the threshold and the target bitrate for transcoding, 2500 * 1000 = 2,500,000.
     * initTranscoder compares it directly with PLMediaFile.videoBitrate.
     */
    private val MAX_BITRATEIN_KBPS=2500 * 1000

    private lateinit var adapter: VideoAdapter
    private var mCurPosition = 0 //记录当前播放位置
    private var mMap: SparseArray<BaseViewHolder>? = null
    private var mVideoPlayWrapViewHolder: VideoAdapter.BaseViewHolder? = null
    var mVideoPlayViewHolder: VideoPlayViewHolder? = null
    private lateinit var mPlayView: View
    private lateinit var showList: MutableList<ShowBean>
    var mCurVideoBean: ShowBean? = null
    /**
     * True while a transcode or upload is running, and uploadVideoShow refuses to open the
     * recorder while it is set. It is cleared on transcode failure or cancel, cover or video
     * upload failure, video upload success and onDestroy, but not on transcode success.
     */
    var VIDEO_ISUPLOAD = false
    var mVideoUploadManager: PLShortVideoUploader?=null
    private var mMediaFile: PLMediaFile? = null
    private var isSelf = true
    /**
     * Page number for the feed and personal lists. It is persisted under "xihuakai_show" after
     * each result and read back in onCreate, so a new launch continues from the stored page.
     */
    private var pageIndex = 1
    /**
     * Separate page counter for the showType 1 and 2 lists, kept only in memory.
     */
    private var pageSpec = 1
    /**
     * Selected feed tab: 1 recommended, 2 attention, 3 nearby. Only 3 sends real coordinates.
     */
    private var videoType = 1
    /**
     * Comes from the "showType" extra. 1 and 2 switch getShowList to the today/now lists, and any
     * non-zero value hides the tab bar.
     */
    private var showType = 0
    /**
     * Holds at most one entry, the cover PNG written by getVideoThumbnail, which onTokenResult
     * uploads before the video.
     */
    private lateinit var coverlist: MutableList<BusinessSettleEntity>
    var commentIndex = 1;//初始加载第一页评论
    var replyShowCommentBean: ShowCommentBean?=null
    /**
     * Comments loaded so far for the current show, across pages of 10. It is shared by
     * showCommentAdapter and by the paging arithmetic in onAddShowComment.
     */
    var showCommentlist: MutableList<ShowCommentBean> = ArrayList()
    lateinit var showCommentAdapter: BaseQuickAdapter<ShowCommentBean, BaseViewHolder>
    /**
     * Built on first access in onCommentAction and reused afterwards. Its rv_comment and
     * tvTotalComments views are updated in onGetShowCommentList.
     */
    private val commentDialog by lazy { CommentDialogBuilder(this)() }
    /**
     * Latitude/longitude used for the nearby feed and for publishing. It stays null until a saved
     * location or a fresh fix exists, and while it is null those two calls are skipped.
     */
    var center: LatLng? = null

    override fun injectComponent() {
        DaggerBlossomComponent.builder().activityComponent(mActivityComponent)
            .blossomModule(BlossomModule()).build().inject(this)
        // Must follow inject, since the presenter instance only exists once Dagger has injected
        // it.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blossom_rc_show)
        // Restores the page saved by onShowListResult(ShowData). It has to be read before
        // initView, which may call getShowList immediately.
        pageIndex = AppPrefsUtils.getInt("xihuakai_show", 1)
        initView()
        initListener()
        val location = LoginUtils.getLocation()
        // The saved Location's y is used as latitude and x as longitude, so the nearby tab has
        // coordinates before any new fix arrives.
        location?.let { center = LatLng(location.y, location.x) }
        // Location permission uses request code 4444. When it is granted later,
        // onPermissionsGranted routes that code back to getLocation.
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            getLocation()
        } else {
            EasyPermissions.requestPermissions(
                this,
                "你好,应用需要获取您的定位权限。你能允许吗?",
                4444,
                *perms
            )
        }
        // coverlist is lateinit, so getVideoThumbnail would throw if it ran before this
        // assignment.
        coverlist = ArrayList()
    }

    private fun getLocation() {
        // Each fix is saved through LoginUtils, where the next onCreate reads it, and it also
        // replaces center for later nearby queries and publishing.
        LocationUtil.getInstance().initLocation(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                try {
                    bdLocation?.let {
                        val location = Location(
                            bdLocation.longitude,
                            bdLocation.latitude,
                            bdLocation.addrStr,
                            bdLocation.province,
                            bdLocation.city
                        )
                        LoginUtils.saveLocation(location)
                    }
                } catch (e: Exception) {
                }.let {
                    // The try's result is discarded. center is updated from a fix even when
                    // saving it threw.
                    if (bdLocation != null) center = LatLng(bdLocation.latitude, bdLocation.longitude)
                }

            }
        }).start()

    }

    private fun initListener() {
        // Entry point of the publishing pipeline, fed by the recorder through the bus. The
        // listener is unregistered in onDestroy.
        Bus.observe<VideoUploadData>().subscribe {
            transCodeVideoPath = it.videoPath
            videoLoaction=it.videLoaction
            videoDesc=it.videDesc
            // An empty or blank description is replaced with a fixed default text before
            // publishing.
            if (videoDesc.isNullOrBlank()){
                videoDesc="喜花开"
            }
            // updateView must run first: it writes the cover file into coverlist, which
            // onTokenResult uploads later.
            updateView()
            initTranscoder()
        }.registerInBus(this)

        mIvShowClose.setOnClickListener {
            this@BlossomShowRcActivity.finish()
        }

        mIvTake.setOnClickListener {
            // When permissions are missing, checkPermission starts a request instead, and a grant
            // re-enters uploadVideoShow through onPermissionsGranted.
            if (checkPermission())
                uploadVideoShow()
        }
        mRecycler.setOnTouchListener(ShowTouchListener(this))

        // Each tab resets paging to page 1 and the adapter's load flag before fetching. Since
        // pageIndex is 1, onShowListResult clears the old list when the new page arrives.
        mTvRecommend.setOnClickListener {
            videoType = 1
            pageIndex = 1
            adapter.resetLoadFlag()
            getShowList()
            changeItemSelect(videoType)
        }
        mTvNearby.setOnClickListener {
            videoType = 3
            pageIndex = 1
            adapter.resetLoadFlag()
            getShowList()
            changeItemSelect(videoType)
        }
        mTvAttention.setOnClickListener {
            videoType = 2
            pageIndex = 1
            adapter.resetLoadFlag()
            getShowList()
            changeItemSelect(videoType)
        }
        mIvAvatar.setOnClickListener {
            GlobalBaseInfo.baseInfo?.let {
                startActivity<BlossomShowPersonActivity>("userid" to it.id)
            }

        }

    }

    /**
     * Dims all three tabs to 0.67 alpha, then raises the selected one to full. An unknown type
     * leaves all three dimmed.
     */
    private fun changeItemSelect(videoType: Int) {
        mTvRecommend.alpha = 0.67F
        mTvNearby.alpha = 0.67F
        mTvAttention.alpha = 0.67F
        when (videoType) {
            1 -> mTvRecommend.alpha = 1F
            3 -> mTvNearby.alpha = 1F
            2 -> mTvAttention.alpha = 1F
        }
    }

    private fun initTranscoder(){
        mMediaFile = PLMediaFile(transCodeVideoPath)
        val videoBitrate = mMediaFile!!.videoBitrate //视频的码率
        // 设置转码的码率，注意，need < videoBitrate
        if (videoBitrate>MAX_BITRATEIN_KBPS){
            uploadVideoPath=XidebaoConfig.TRANSCODE_FILE_PATH
            mShortVideoTranscoder = PLShortVideoTranscoder(this, transCodeVideoPath, uploadVideoPath)
            // transcode returns whether the job started. The upload itself begins in
            // onSaveVideoSuccess.
            if (mShortVideoTranscoder!!.transcode(mMediaFile!!.videoWidth, mMediaFile!!.videoHeight,MAX_BITRATEIN_KBPS,object :PLVideoSaveListener{
                    override fun onSaveVideoSuccess(s: String) {
                        initUpload()
                    }

                    override fun onSaveVideoFailed(errorCode: Int) {
                        mLytProgress.visibility = View.GONE
                        VIDEO_ISUPLOAD = false
                    }

                    override fun onSaveVideoCanceled() {
                        mLytProgress.visibility = View.GONE
                        VIDEO_ISUPLOAD = false
                    }

                    override fun onProgressUpdate(percentage: Float) {
                        // Transcoding fills the first fifth of the bar: percentage 0..1 maps to
                        // 0..20, for example 0.5 gives 50 / 5 = 10.
                        pbProgressBar.progress=(percentage * 100).toInt()/5

                    }

                })){
                VIDEO_ISUPLOAD = true
                // Runs updateView again, which regenerates the cover and resets the bar to 0 while
                // transcoding proceeds.
                updateView()
            }else{
                mLytProgress.visibility = View.GONE
                toast("转码失败")
            }
        }else{
            // Without transcoding, the busy flag is set here and the upload starts at once.
            VIDEO_ISUPLOAD = true
            uploadVideoPath = transCodeVideoPath
            initUpload()
        }
    }

    private fun initUpload()
    {
        val upLoadParams = PLUploadSetting()
        mVideoUploadManager = PLShortVideoUploader(
            applicationContext, //android 上下文
            upLoadParams //上传设置
        )
        mVideoUploadManager!!.setUploadProgressListener(this)
        mVideoUploadManager!!.setUploadResultListener(this)
        // The uploader only receives its token later, in onTokenResult, so nothing is uploaded
        // until the presenter answers.
        mPresenter.getQiNiuToken()
    }

    override fun onUploadProgress(key: String?, percent: Double) {
        // Uploading fills the remaining 80%: percent 0..1 maps to 20..100, for example 0.5 gives
        // 200 / 5 + 20 = 60.
        pbProgressBar.progress=((percent*400).toInt()/5+20).toInt()
    }

    override fun onTokenResult(result: QiNiuToken) {
        val uptoken = result.upToken
        // Cover images go up first, and the video upload starts only after they succeed, using the
        // same token. coverlist is filled by getVideoThumbnail from updateView, before the token is
        // asked for.
        QiNiuUtils.putImages(uptoken, coverlist.toList(), object : QiNiuUtils.QiNiuCallback {
            override fun onSuccess(picUrls: List<String?>?) {
                // Only the first returned key is used, since coverlist holds a single image. It is
                // prefixed with the fixed media host to form the stored cover URL.
                uploadImgPath = "http://media.video-host.example/" + picUrls!![0]
                mVideoUploadManager!!.startUpload(uploadVideoPath,result.upToken)
            }

            override fun onError(msg: String) {
                mLytProgress.visibility = View.GONE
                VIDEO_ISUPLOAD = false
                toast("图片上传失败，请稍后再试")
            }
        })

    }

    /**
     * Reached after the presenter has posted the show's description, URLs, place and coordinates.
     */
    override fun onUploadResult(result: BaseData) {

        toast("作品上传成功")
    }

    override fun onUploadVideoFailed(code: Int, msg: String) {
        mLytProgress.visibility = View.GONE
        VIDEO_ISUPLOAD = false
    }

    override fun onUploadVideoSuccess(response: JSONObject?) {
        try {
            mLytProgress.visibility = View.GONE
            VIDEO_ISUPLOAD = false
            // The uploader's JSON response must contain "key", or getString throws JSONException,
            // which is caught below without publishing.
            uploadHttpPath = "http://media.video-host.example/" + response!!.getString("key")
            // With no known location the video stays uploaded, but no show record is posted to the
            // server.
            center?.let {
                mPresenter.onUploadVideo(
                    videoDesc,uploadHttpPath,uploadImgPath,
                    videoLoaction,it.latitude, it.longitude)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        mVideoPlayViewHolder?.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        mVideoPlayViewHolder?.pausePlay()
    }

    /**
     * Cancels an upload still in flight and releases the player. Exceptions from either step are
     * swallowed so teardown continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        try{
            mVideoUploadManager?.let {
                mVideoUploadManager!!.cancelUpload()
                VIDEO_ISUPLOAD = false
            }
            mVideoPlayViewHolder?.release()
        }catch (e:Exception){}

    }

    /**
     * Reply to getShowByShowId from initView: the single show is appended and becomes the list's
     * only page content.
     */
    override fun onShowResult(result: ShowBean) {
        super.onShowResult(result)
        showList.add(result)
        adapter.notifyDataSetChanged()
    }

    override fun onShowListResult(result: ShowData) {
        super.onShowListResult(result)
        srl_page.finishRefresh()
        srl_page.finishLoadMore()
        // The 800 ms delay is posted on handler, so list changes and notifyDataSetChanged happen
        // on the thread that built the activity.
        handler.postDelayed({
            if (pageIndex == 1) {
                showList.clear()
            }


            // A non-empty page is appended and advances the counter.
            if (!result.list.isNullOrEmpty() && result.list!!.size > 0) {
                showList.addAll(result.list!!)
                pageIndex++
            }
            // A short page, with fewer than the 20 requested, marks the end. Paging wraps to 1, so
            // the next load-more clears the list and starts over. Example: page 3 returns 12
            // items, pageIndex goes 3 to 4 and then back to 1.
            if (result.list == null || result.list!!.size < 20) {
                pageIndex = 1
            }
            // Stored for every list type that uses pageIndex, including the personal list.
            AppPrefsUtils.putInt("xihuakai_show", pageIndex)
            adapter.notifyDataSetChanged()
            if (showList.isEmpty()) {
                mLytEmptyView.visibility = View.VISIBLE
            } else {
                mLytEmptyView.visibility = View.GONE
            }
        }, 800)
    }


    override fun onShowListResult(result: List<ShowBean>) {
        super.onShowListResult(result)
        srl_page.finishRefresh()
        srl_page.finishLoadMore()
        handler.postDelayed({
            // Same wrap-around rule as the ShowData variant, using pageSpec and without persisting
            // it.
            if (pageSpec == 1) {
                showList.clear()
            }
            if (result.isNotEmpty()) {
                showList.addAll(result)
                pageSpec++
            }
            if (result.size < 20) {
                pageSpec = 1
            }
            adapter.notifyDataSetChanged()
            if (showList.isEmpty()) {
                mLytEmptyView.visibility = View.VISIBLE
            } else {
                mLytEmptyView.visibility = View.GONE
            }
        }, 800)
    }

    /**
     * 页面选中（播放视频）
     */
    override fun onPageSelected(vh: VideoAdapter.BaseViewHolder) {
        mVideoPlayWrapViewHolder = vh
        val showBean = vh.videoBean
        showBean?.let {
            mCurVideoBean = it
            // The one shared player view is moved into the selected page before playback starts.
            // mCurVideoBean then becomes the target of every action callback below.
            vh.addVideoView(mPlayView)
            mVideoPlayViewHolder?.startPlay(it)
        }

    }
    /**
     * 页面滑出屏幕（停止播放）
     */
    override fun onPageOutWindow(vh: VideoAdapter.BaseViewHolder) {
        // Stops playback only when the page leaving the screen is the one currently holding the
        // player.
        if (mVideoPlayWrapViewHolder != null && mVideoPlayWrapViewHolder == vh) {
            mVideoPlayViewHolder?.stopPlay()
        }

    }

    /**
     * 删除所有视频后
     */
    override fun onVideoDeleteAll() {
        mVideoPlayViewHolder?.stopPlay()
        showList.clear()
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        // One player instance for the whole activity. contentView is the view reparented between
        // pages.
        mVideoPlayViewHolder = VideoPlayViewHolder(this@BlossomShowRcActivity, null)
        mVideoPlayViewHolder!!.setActionListener(this)
        mPlayView = mVideoPlayViewHolder!!.contentView
        MyUtils.getMyUtils().loadGifPicInApp(mIvWaiting, R.drawable.gif_waiting)
        // Extras decide the mode: showType picks the list source, isSelf shows one user's list,
        // userId defaults to the logged-in id (left at 0 if nobody is logged in), and position is
        // passed to the adapter.
        showType = intent.getIntExtra("showType", 0)
        if (showType != 0) {
            mLytShowType.visibility = View.GONE
        }
        isSelf = intent.getBooleanExtra("isSelf", false)
        val info = GlobalBaseInfo.baseInfo
        if (info != null) {
            userId = intent.getIntExtra("userId", info.id)
        }
        mCurPosition = intent.getIntExtra("position", 0)

        // In self mode the tab bar and the avatar shortcut are hidden, and getShowList uses the
        // personal list.
        if (isSelf) {
            mLytShowType.visibility = View.GONE
            mIvAvatar.visibility = View.GONE
        } else {
            val baseInfo = GlobalBaseInfo.baseInfo
            if (baseInfo != null) {
                mIvAvatar.loadAppImage(baseInfo.avatar)
            }
        }
        showList = ArrayList()
        val showData = intent.getStringExtra("showData")
        val showId = intent.getIntExtra("showId", 0)
        // A JSON array of shows passed in seeds the list without a request. An empty or unparsable
        // result falls back to fetching.
        if (showData != null && showData.isNotEmpty()) {
            val type = object : TypeToken<List<ShowBean>>() {}.type
            val showBeans: MutableList<ShowBean>? =
                Gson().fromJson(showData, type)
            if (showBeans != null && !showBeans.isEmpty()) {
                showList.addAll(showBeans)
            } else {
                getShowList()
            }
        } else {
            // Without seed data, a non-zero showId loads just that show, and otherwise the normal
            // list is fetched.
            if (showId == 0) {
                getShowList()
            } else {
                mPresenter.getShowByShowId(showId)
            }

        }

        mMap = SparseArray()
        // The adapter holds a reference to showList, so later in-place changes only need
        // notifyDataSetChanged.
        adapter = VideoAdapter(this@BlossomShowRcActivity, showList, mCurPosition,this@BlossomShowRcActivity,this@BlossomShowRcActivity)
        mRecycler.layoutManager =
            LinearLayoutManager(this@BlossomShowRcActivity, LinearLayoutManager.VERTICAL, false)
        mRecycler.setHasFixedSize(true)
        mRecycler.adapter = adapter
        // Load-more requests the next page using whichever counter getShowList selects for the
        // current mode.
        srl_page.setOnLoadMoreListener {
            getShowList()

        }
        srl_page.setEnableAutoLoadMore(true)
        // Pull-to-refresh clears the list right away and resets both counters and the adapter's
        // load flag before requesting page 1.
        srl_page.setOnRefreshListener {
            showList.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 1
            pageSpec = 1
            adapter.resetLoadFlag()
            getShowList()
        }

    }

    fun getShowList(){
        // Chooses the source: showType 1 or 2 pages with pageSpec, self mode pages the user's own
        // list with pageIndex, and otherwise the feed of the selected tab is used. All request 20
        // items, which the short-page checks rely on.
        if (showType == 1) {
            mPresenter.getTodayShowList(pageSpec)
        } else if (showType == 2) {
            mPresenter.getNowShowList(pageSpec)
        } else {
            if (isSelf) {
                mPresenter.getShowPersonList(userId, pageIndex, 20)
            } else {
                    when(videoType){
                        // Recommended and attention feeds send 0.0 for both coordinates.
                        1, 2 -> mPresenter.getShowList(videoType,
                            "0".toDouble(),
                            "0".toDouble(),
                            pageIndex, 20)
                        3 -> {
                            // The nearby feed is requested only once center is known, and
                            // otherwise no request is made.
                            center?.let {
                               mPresenter.getShowList(
                                    videoType, it.latitude, it.longitude, pageIndex,
                                    20
                                )
                            }
                        }
                    }
            }
        }
    }

    private fun updateView() {
        // Shows the progress overlay, sets the cover preview and resets the bar. Because it goes
        // through runOnUiThread, the view changes happen on the UI thread.
        runOnUiThread {
            mLytProgress.visibility = View.VISIBLE
            val videoThumbnail = getVideoThumbnail(transCodeVideoPath)
            mIvShowCover.setImageBitmap(videoThumbnail)
            pbProgressBar.progress=0

        }

    }

    private fun getVideoThumbnail(videoPath: String): Bitmap? {
        // A null thumbnail skips the file write, leaving coverlist as it was, and is returned as
        // null to the preview.
        val bitmap = ThumbnailUtils.createVideoThumbnail(
            videoPath,
            MediaStore.Video.Thumbnails.MINI_KIND
        )
        bitmap?.let {
            // 封面图写入文件，作为待上传的封面
            run {
                val file = File(XidebaoConfig.TRANSIMG_FILE_PATH)
                // An existing file is deleted first, and otherwise its parent directories are
                // created, so the PNG is written to a fresh file.
                if (file.exists()) {
                    file.delete()
                } else {
                    file.parentFile?.mkdirs()
                }
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(file)
                    it.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                } catch (e: FileNotFoundException) {
                } catch (e: IOException) {
                } finally {
                    try {
                        fos?.close()
                        // The entry is set in finally, so coverlist points at the path even when
                        // writing failed with a swallowed exception.
                        coverlist.clear()
                        coverlist.add(BusinessSettleEntity(XidebaoConfig.TRANSIMG_FILE_PATH))
                    } catch (e: IOException) {
                    }
                }
            }
        }
        return bitmap
    }

    fun addShowComment(pid: Int, content: String) {
        // Requires a selected show, because mCurVideoBean!! throws otherwise. pid is passed
        // unchanged to the presenter.
        mPresenter.addShowComment(mCurVideoBean!!.id, pid, content)
    }

    fun openCommentWindow(replyComment: ShowCommentBean?) {
        // A reply target is handed to the input fragment as the "ReplyCommentBean" argument.
        // Without one, no arguments are set.
        val showInputFragment = ShowInputFragment()
        replyComment?.let {
            val bundle = Bundle()
            bundle.putSerializable("ReplyCommentBean", it)
            showInputFragment.arguments = bundle
        }
        showInputFragment.show(this.supportFragmentManager, "ShowInputFragment")
    }

    fun resetReplyComment() {
        replyShowCommentBean = null
    }

    fun deleteShow(id:Int){
        mPresenter.deleteShow(id)
    }

    override fun onDeleteShow(t: BaseData, showId: Int) {
        super.onDeleteShow(t, showId)

        // The loop stops after removing the first match; with no show left the player closes.
        for (i in 0 until showList.size) {
            if (showList[i].id == showId) {
                showList.removeAt(i)
                toast("刷牙秀删除成功")
                adapter.notifyDataSetChanged()
                Bus.send(PersonDataRefresh())
                break
            }
        }
        if (showList.size==0){
            this@BlossomShowRcActivity.finish()
        }

    }

    //视频开始播放回调
    override fun onPlayBegin() {
        mIvWaiting?.visibility = View.GONE
    }

    //视频开始加载
    override fun onPlayLoading() {
        mIvWaiting?.visibility = View.VISIBLE
    }

    //绘制第一帧时回调
    override fun onFirstFrame() {
        mVideoPlayWrapViewHolder?.onFirstFrame()
    }

    //关注
    override fun onGuanzhuAction() {
        // Sends the opposite of the current state: any is_fan above 0 asks to unfollow (0), and
        // anything else asks to follow (1).
        val showBean = mCurVideoBean!!
        val isFan = if (showBean.is_fan > 0) 0 else 1
        mPresenter.guanZhu(showBean.user_id, isFan)
    }

    override fun onGuanzhu(t: BaseData) {
        super.onGuanzhu(t)
        val showBean = mCurVideoBean!!
        // Flips only the values 0 and 1 locally, and the adapter redraws the current item. Other
        // values are left unchanged.
        when (showBean.is_fan) {
            0 -> {
                showBean.is_fan = 1
            }
            1 -> {
                showBean.is_fan = 0
            }
        }
        adapter.onDataChanged(mCurVideoBean)
    }

    //点赞
    override fun onDianzanAction() {
        val showBean = mCurVideoBean!!
        // Same toggle rule as following, keyed on is_zan and sent with the show id.
        val isZan = if (showBean.is_zan > 0) 0 else 1
        mPresenter.dianZan(showBean.id, isZan)
    }

    override fun onDianZan(t: BaseData) {
        super.onDianZan(t)
        val showBean = mCurVideoBean!!
        // Keeps the like count in step with the flag: 0 becomes 1 and adds one like, while 1
        // becomes 0 and removes one.
        when (showBean.is_zan) {
            0 -> {
                showBean.is_zan = 1
                showBean.zan = showBean.zan + 1
            }
            1 -> {
                showBean.is_zan = 0
                showBean.zan = showBean.zan - 1
            }
        }
        adapter.onDataChanged(mCurVideoBean)
    }
    //评论
    override fun onCommentAction() {
        // Opening the panel always restarts from page 1 in update mode, and the dialog is shown
        // without waiting for the reply.
        commentIndex = 1
        mCurVideoBean!!.let {
            mPresenter.getShowCommentList(it.id, commentIndex, 10, true)
        }
        commentDialog.show()
    }
    override fun onAddShowComment(t: BaseData) {
        super.onAddShowComment(t)
        // The count is raised before the list reloads, so the header shows the new total
        // immediately.
        mCurVideoBean!!.comments += 1
        //最后一页未满时退回该页，重新加载以取到新评论
        if (showCommentlist.size % 10 != 0) {
            commentIndex--
        }
        // Example: with 23 comments loaded from pages 1 to 3, commentIndex is 4. Since 23 % 10 =
        // 3, it drops to 3 and page 3 is fetched again, and update mode appends only the new
        // comment. With 20 loaded, page 3 is fetched as is.
        mCurVideoBean!!.let {
            mPresenter.getShowCommentList(it.id, commentIndex, 10, true)
        }
    }

    var timeout = 300
    /**
     * Shared by both onShowListResult variants to post their delayed updates. It is created with
     * the activity's looper.
     */
    var handler = Handler()
    override fun onGetShowCommentList(t: ShowCommentData, update: Boolean) {
        super.onGetShowCommentList(t, update)
        srl_page.finishRefresh()
        srl_page.finishLoadMore()
        val showCommentData = t


        // A null list changes nothing. An empty list changes nothing either, except on page 1,
        // where it clears the panel.
        showCommentData.list?.let {
            if (it.isNotEmpty() || commentIndex == 1) {
                // Page 1 replaces the list, even an empty one. Later pages are appended, and in
                // update mode any comment already present, compared with equals, is skipped. An
                // empty page does not advance commentIndex.
                if (commentIndex == 1 ) {
                    showCommentlist.clear()
                    showCommentlist.addAll(it)
                } else {
                    if (update) {
                        if (showCommentlist.size==0){
                            showCommentlist.addAll(it)
                        }else{
                            for (bean in it) {
                                if(!showCommentlist.contains(bean)){
                                    showCommentlist.add(bean)
                                }
                            }
                        }

                    } else {
                        showCommentlist.addAll(it)
                    }

                }

                // The shown count is raised to the number of comments loaded so far when that is
                // larger, and is never lowered below the server total.
                mCurVideoBean!!.comments = maxOf(mCurVideoBean!!.comments, showCommentlist.size)
                adapter.onDataChanged(mCurVideoBean)
                // commentIndex advances only past a non-empty page, so the next load-more asks for
                // the following page.
                if (it.isNotEmpty()) commentIndex++
                showCommentAdapter.notifyDataSetChanged()
                // After an update load, the panel scrolls to the newest item at the end of the
                // list.
                if (update)
                    commentDialog.contentView.findViewById<RecyclerView>(R.id.rv_comment)
                        .scrollToPosition(showCommentlist.size - 1)

                commentDialog.contentView.findViewById<TextView>(R.id.tvTotalComments).text =
                    mCurVideoBean!!.comments.toString() + "条评论"

            }


        }

    }

    //分享
    override fun onShareAction() {
        // The share popup receives isDelete = true only when the current show belongs to the
        // logged-in user.
        val isDelete = if (mCurVideoBean!!.user_id == GlobalBaseInfo.baseInfo?.id) true else false
        share(isDelete)
    }

    //头像点击
    override fun onHeadClickAction() {
        // Opens the author's profile with request code 1001, passing the id, name, avatar and
        // follow state of the current show.
        startActivityForResult<BlossomShowPersonActivity>(
            1001, "userid" to mCurVideoBean!!.user_id, "userName"
                    to mCurVideoBean!!.username, "headpic" to mCurVideoBean!!.head_pic, "isfan" to mCurVideoBean!!.is_fan
        )
    }

    //拍摄
    private fun uploadVideoShow() {
        // Only one publish at a time: while a transcode or upload is running, the recorder is not
        // opened.
        if (VIDEO_ISUPLOAD) {
            toast("上一个作品还未发布完成，请稍后重试")
            return
        }
        startActivity<BlossomRecordVideoActivity>()
    }
    //分享
    private fun share(isDelete:Boolean) {
        // Does nothing without a selected show. A user who is not logged in gets the login alert
        // instead of the share card.
        if (mCurVideoBean == null) {
            return
        }
        if (!LoginUtils.getLoginStatus()) {
            alert(R.string.no_login_msg, null, ShareDialogConfig(this)).show()
            return
        }
        val videoJson = layoutInflater.inflate(R.layout.share_item_act, null)
        val bean=mCurVideoBean!!
        val cover_src = bean.cover_src
        videoJson.iv_cover.loadImage(cover_src)
        var titleForShare=bean.title
        if (titleForShare.isNullOrBlank()){
            titleForShare="喜花开"
        }
        videoJson.tvContent.text =titleForShare
        videoJson.tv_mark.text="长按识别二维码了解更多详情..."
        val s = "https://share.video-host.example/shows/" + bean.id
        // The shared link carries the show id, the owner's id and the sharer's id. It needs
        // GlobalBaseInfo.baseInfo, which throws if it is null.
        val shareUrl = "$s?user_id=${bean.user_id}&share_user_id=${GlobalBaseInfo.baseInfo!!.id}&showtype=2"
        // The same link is drawn as a 200-pixel black QR code with the app logo on the card, so
        // the card can be scanned.
        videoJson.iv_code.setImageBitmap(
            QRCodeEncoder.syncEncodeQRCode(
                shareUrl, 200, Color.BLACK, BitmapFactory.decodeResource(
                    resources, R.mipmap.icon_logo
                )
            )
        )
        // The popup receives the card view, the title and caption, the cover and link, this
        // activity as the platform listener and the delete flag.
        PopupWindowUtils.instance.showPopupWindow(
            videoJson,
            this,
            titleForShare,
            "听说刷牙还可以领取奖品哦，快来参与吧",
            cover_src,
            shareUrl,
            this,isDelete
        )
    }

    fun getShareUrlKey(videoSrc: String): String {
        var key=videoSrc
        if (!videoSrc.isBlank())
        // Drops the first 24 characters of a non-blank string. A non-blank input shorter than that
        // makes substring throw, and a blank one is returned as is.
        key=key.substring(24)
        return key

    }


    protected fun checkPermission(): Boolean {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Recording needs camera, microphone and storage permissions. If any is missing, a request
        // with code 101 is started and false is returned.
        return if (EasyPermissions.hasPermissions(this, *perms)) {
            true
        } else {
            EasyPermissions.requestPermissions(
                this,
                "你好,选取需要获取摄像头权限和读写内存权限。你能允许吗?",
                101,
                *perms
            )
            false
        }
    }

    // EasyPermissions reaches onPermissionsGranted/onPermissionsDenied only through this.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Code 101 resumes the recording flow and code 4444 starts location updates. Other codes
        // are ignored.
        if (requestCode == 101) {
            uploadVideoShow()
        }else if(requestCode==4444){
             getLocation()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 101) {
            // Only a denial for recording permissions offers the settings alert. A refused
            // location request is ignored.
            alert("拒绝权限无法正常使用APP，是否前往设置？", "提示",PermissionDeniedAlert(this)).show()
        }
    }

    override fun onDoneTaskResult(t: BaseData) {
        super.onDoneTaskResult(t)
        t.msg?.let {
            // Shows the server message only when it is non-blank.
            if (!t.msg.isNullOrBlank())
                toast(t.msg);
        }
    }
    override fun onError(platform: Platform?, action: Int, errorCode: Int, throwable: Throwable?) {
        // An action of -1 deletes the current show through the presenter. onCancel treats it the
        // same way, and onDeleteShow then updates the list.
        if (action == -1) {
            deleteShow(mCurVideoBean!!.id)
        }
    }

    override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?) {

    }

    override fun onCancel(platform: Platform?, action: Int) {
        if (action == -1) {
            deleteShow(mCurVideoBean!!.id)
        }
    }

    override fun onScoreClickAction() {
        // Opens the score ranking screen. No data from the current show is passed.
        startActivity<BrushScoreRankActivity>()
    }
}
