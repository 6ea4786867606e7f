/*
 * Shows ShowBean items as one-item pages in a RecyclerView and tells a VideoActionListener which
 * page's holder is current. Each bind records its holder in a position-to-holder map. The scroll
 * listener and the first bind look up that map to report the selected page. Holders show a cover
 * image over the video container. Attach and detach reload or restore the cover, and onFirstFrame
 * hides it once video renders. onDataChanged sends a payload refresh so a bind redraws only the
 * counters, while insertList appends pages.
 */
package com.fendavex.yabai.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.getImageUrl
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.util.VideoActionListener
import com.fendavex.yabai.widgets.CircleImageView

class VideoAdapter(context: Context, data: MutableList<ShowBean>, curPosition: Int, actionListener: VideoActionListener?, clickListener: ClickActionListener?) :
        RecyclerView.Adapter<VideoAdapter.BaseViewHolder>() {

    /**
     * Marker passed to notifyItemChanged; any non-null payload makes setData skip everything but
     * the praise, follow and counter views.
     */
    val PAYLOAD = "payload"

    private var mContext: Context? = null

    private var mData: MutableList<ShowBean> = data

    /**
     * Maps position to the holder most recently bound there; entries are overwritten on rebind and
     * never removed here.
     */
    private var mMap = SparseArray<BaseViewHolder>()

    /**
     * While true, the next bind reports the holder stored for mCurPosition as selected, then
     * clears itself even if no holder was found.
     */
    private var mFirstLoad = true

    private var mCurPosition = 0

    private var mActionListener: VideoActionListener? = null

    private var mLayoutManager: LinearLayoutManager? = null

    private var mClickListener: ClickActionListener? = null

    private val screenRatio: Float

    interface ClickActionListener {

        fun onHeadClickAction()

        fun onGuanzhuAction()

        fun onDianzanAction()

        fun onShareAction()

        fun onCommentAction()

        fun onScoreClickAction()
    }

    init {
        mContext = context
        mCurPosition = curPosition
        mActionListener = actionListener
        mClickListener = clickListener
        // Screen height over width, e.g. 2340 by 1080 pixels gives about 2.17; setCoverImage
        // compares cover ratios against it.
        screenRatio = context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.widthPixels.toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layour_show_item, parent, false)
        return BaseViewHolder(view, parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setCurPosition(curPosition: Int) {
        mCurPosition = curPosition
    }

    /**
     * Left empty because all binding happens in the payload overload, whose super call lands here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is used; null means a full bind, and PAYLOAD from onDataChanged
        // means a counters-only bind.
        val payload = if (payloads.size > 0)
            payloads[0]
        else
            null
        holder?.setData(mData[position], position, payload)
        if (mFirstLoad) {
            mFirstLoad = false
            val itemHolder = mMap.get(mCurPosition)
            if (itemHolder != null)
                mActionListener?.onPageSelected(itemHolder)
        }
    }

    /**
     * Restores the cover before the page leaves and lets the listener react to it going off
     * screen.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder?.onPageOutWindow()
        mActionListener?.onPageOutWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder?.onPageInWindow()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Throws if the layout manager is not a LinearLayoutManager; findCurVideo needs this to be
        // non-null.
        mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        mLayoutManager?.initialPrefetchItemCount = 4

        // Jumps to the starting page, then resets to 0 so the next findCurVideo that finds that
        // page sees a change and reports it.
        if (mCurPosition > 0) {
            recyclerView.scrollToPosition(mCurPosition)
            mCurPosition = 0
        }
        // Makes flings settle on exactly one item, so a fully visible item marks the current page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        // setOnScrollListener replaces any single listener set earlier rather than adding one.
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                findCurVideo()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

        })
    }

    /**
     * Runs on every scroll callback. findFirstCompletelyVisibleItemPosition returns -1 while no
     * item is fully visible, e.g. mid-swipe, so those calls do nothing. A selection is reported
     * only when the position changes, and mCurPosition moves even if no holder is stored for it.
     */
    private fun findCurVideo() {
        val pos = mLayoutManager!!.findFirstCompletelyVisibleItemPosition()
        if (pos >= 0 && mCurPosition != pos) {
            val holder = mMap.get(pos)
            if (holder != null)
                mActionListener?.onPageSelected(holder)
            mCurPosition = pos
        }
    }

    /**
     * Finds the first item with the same id and refreshes only that row with PAYLOAD; later
     * duplicates are not refreshed.
     */
    fun onDataChanged(bean: ShowBean?) {
        if (mData == null || bean == null) {
            return
        }
        for (i in 0 until mData.size) {
            if (mData[i] != null && bean.id == mData[i].id) {
                notifyItemChanged(i, PAYLOAD)
                break
            }
        }
    }

    /**
     * Appends after the current end, e.g. 10 items plus 5 gives notifyItemRangeInserted(10, 5);
     * null or empty lists are ignored.
     */
    fun insertList(list: List<ShowBean>?) {
        if (list != null && list.size > 0) {
            val start = mData.size
            mData.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    /**
     * Re-arms the first-bind selection report described at mFirstLoad.
     */
    fun resetLoadFlag(){
        mFirstLoad = true
    }

    /**
     * Inner so it can reach mMap, mClickListener, mContext and screenRatio; clicks are forwarded
     * without item or position.
     */
    inner class BaseViewHolder(itemView: View, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {

        lateinit var mTvShare: TextView

        lateinit var mTvUserName: TextView

        lateinit var mTvToadyRank: TextView

        lateinit var mTvShowLoc: TextView

        lateinit var mTvPraise: TextView

        lateinit var mTvComment: TextView

        lateinit var mTvShowTitle: TextView

        lateinit var mIvShare: ImageView

        lateinit var mIvPraise: ImageView

        lateinit var IvGuanzhu: ImageView

        lateinit var mIvComment: ImageView

        lateinit var mLytRank: LinearLayout

        protected var mParentView: ViewGroup? = null

        protected var mContentView: View? = null

        protected var mVideoContainer: ViewGroup? = null

        lateinit var mCover: ImageView

        var videoBean: ShowBean? = null

        private var mCoverTarget: SimpleTarget<Drawable>? = null

        lateinit var mIvUserAvatar: CircleImageView

        init {
            this.mTvShare = itemView.findViewById(R.id.mTvShare)
            this.mTvUserName = itemView.findViewById(R.id.mTvUserName)
            this.mTvToadyRank = itemView.findViewById(R.id.mTvToadyRank)
            this.mTvShowLoc = itemView.findViewById(R.id.mTvShowLoc)
            this.mTvPraise = itemView.findViewById(R.id.mTvPraise)
            this.mTvComment = itemView.findViewById(R.id.mTvComment)
            this.mTvShowTitle = itemView.findViewById(R.id.mTvShowTitle)
            this.mIvShare = itemView.findViewById(R.id.mIvShare)
            this.mIvPraise = itemView.findViewById(R.id.mIvPraise)
            this.IvGuanzhu = itemView.findViewById(R.id.IvGuanzhu)
            this.mIvComment = itemView.findViewById(R.id.mIvComment)
            this.mLytRank = itemView.findViewById(R.id.mLytRank)

            mCover = itemView.findViewById(R.id.mIvCover)
            this.mIvUserAvatar = itemView.findViewById(R.id.mIvUserAvatar)
            this.mIvUserAvatar.setOnClickListener {
                mClickListener?.onHeadClickAction()
            }
            this.mIvComment.setOnClickListener {
                mClickListener?.onCommentAction()
            }
            this.IvGuanzhu.setOnClickListener {
                mClickListener?.onGuanzhuAction()
            }
            this.mIvPraise.setOnClickListener {
                mClickListener?.onDianzanAction()
            }
            this.mIvShare.setOnClickListener {
                mClickListener?.onShareAction()
            }
            mIvUserAvatar.setOnClickListener {
                mClickListener?.onHeadClickAction()
            }
            mLytRank.setOnClickListener {
                mClickListener?.onScoreClickAction()
            }
            this.mParentView = parent
            this.mContentView = itemView
            this.mVideoContainer = itemView.findViewById(R.id.video_container)

        }


        /**
         * Registers this holder under position, so the listener can be handed it later.
         */
        fun setData(item: ShowBean, position: Int, payload: Any?) {
            videoBean = item
            mMap.put(position, this@BaseViewHolder)
            if (item.is_zan == 1) {
                mIvPraise.setImageResource(R.mipmap.icon_blo_praise_sel)
            } else {
                mIvPraise.setImageResource(R.mipmap.icon_blo_praise)
            }
            // The follow button is hidden when is_fan is 1 or the item belongs to the logged-in
            // user, and shown when no one is logged in.
            if (item.is_fan == 1) {
                IvGuanzhu.visibility = View.GONE
            } else {
                if (GlobalBaseInfo.baseInfo != null) {
                    if (GlobalBaseInfo.baseInfo!!.id == item.user_id) {
                        IvGuanzhu.visibility = View.GONE
                    } else
                        IvGuanzhu.visibility = View.VISIBLE
                } else {
                    IvGuanzhu.visibility = View.VISIBLE
                }
            }
            mTvPraise.text = item.zan.toString()
            mTvComment.text = item.comments.toString()
            // a payload-only refresh updates just the counters above
            if (payload == null) {
                // The owner of the item gets the more label and icon instead of share.
                if (item.user_id == GlobalBaseInfo.baseInfo?.id) {
                    mTvShare.text = "更多"
                    mIvShare.setImageResource(R.mipmap.icon_show_share_more)
                } else {
                    mTvShare.text = "分享"
                    mIvShare.setImageResource(R.mipmap.icon_blo_share)
                }
                // A blank head_pic leaves the avatar showing whatever a recycled holder last
                // loaded.
                if (item.head_pic != null && !item.head_pic.isBlank())
                    loadImage(mIvUserAvatar, item.head_pic!!)
                mTvUserName.text = item.nickname
                mTvToadyRank.text = item.today_rank.toString()
                if (item.location == null || item.location.isBlank()) {
                    mTvShowLoc.visibility = View.GONE
                } else {
                    mTvShowLoc.visibility = View.VISIBLE
                    mTvShowLoc.text = item.location
                }
                mTvShowTitle.text = item.title
                if (mCover != null) {
                    setCoverImage()
                }
            }
        }

        /**
         * Moves a shared view into this page's container. It does nothing if the view is already
         * there. It detaches the view from another parent first, since addView throws while a view
         * still has a parent.
         */
        fun addVideoView(view: View?) {
            if (null == mVideoContainer || null == view) {
                return
            }

            val parent = view?.parent
            if (parent != null) {
                val viewGroup = parent as ViewGroup
                if (viewGroup != mVideoContainer) {
                    viewGroup?.removeView(view)
                    mVideoContainer?.addView(view)
                }
            } else {
                mVideoContainer?.addView(view)
            }
        }


        /**
         * Hides the cover once video renders; INVISIBLE keeps the cover's layout space.
         */
        fun onFirstFrame() {
            if (mCover != null && mCover.visibility == View.VISIBLE) {
                mCover.visibility = View.INVISIBLE
            }
        }

        /**
         * Shows the cover again so a page returning to the screen starts with its cover rather
         * than a stale frame.
         */
        fun onPageOutWindow() {
            if (mCover != null && mCover.visibility != View.VISIBLE) {
                mCover.visibility = View.VISIBLE
            }
        }

        /**
         * Clears the old drawable and reloads, so a recycled holder does not flash the previous
         * item's cover.
         */
        fun onPageInWindow() {
            if (mCover != null) {
                if (mCover?.visibility != View.VISIBLE) {
                    mCover?.visibility = View.VISIBLE
                }
                mCover?.setImageDrawable(null)
                setCoverImage()
            }
        }

        /**
         * Needs videoBean set by setData. Clearing the previous target cancels its pending load,
         * so a late result cannot overwrite this item's cover.
         */
        private fun setCoverImage() {
            mCoverTarget?.let { Glide.with(mContext!!).clear(it) }
            mCoverTarget = Glide.with(mContext!!).asDrawable().load(videoBean!!.cover_src.getImageUrl()).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (mCover != null) {
                        // crop only when the cover's aspect ratio is close to the screen's
                        val resourceRatio = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth.toFloat()
                        if (VideoAdapter@ screenRatio - resourceRatio < 0.5) {
                            mCover.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            mCover.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                        mCover.setImageDrawable(resource)
                    }
                }
            })
        }
    }
}
