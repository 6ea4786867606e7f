/*
 * Shows a paged ranking of inviters in a pull-to-refresh list, with data fetched through an
 * injected presenter. Dagger injection supplies the presenter and registers this fragment as its
 * view, then onViewCreated binds the adapter and requests the first page. Pull-to-refresh resets
 * the page counter to 1, which makes loadData empty the list first, while load-more keeps the
 * counter. The presenter answers through onDataResult, which appends each non-empty page and
 * advances the counter.
 */
package com.fendavex.yabai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.common.loadImage
import com.fendavex.yabai.common.refresh
import com.fendavex.yabai.data.entity.RankList
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.InvitationRankPresenter
import com.fendavex.yabai.presenter.view.InvitationRankView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.widgets.CircleImageView
import kotlinx.android.synthetic.main.fragment_invitation_rank.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

class InvitationRankFragment : BaseMvpFragment<InvitationRankPresenter>(), InvitationRankView {

    private var rootView: View? = null

    // Next page to request; 1 means the list is reloaded from scratch
    private var page = 1
    /**
     * The adapter is built over this same list instance, so rows change by mutating it and then
     * notifying the adapter.
     */
    private lateinit var list: MutableList<RankList>
    private lateinit var adapter: BaseQuickAdapter<RankList, BaseViewHolder>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView =
            inflater.inflate(R.layout.fragment_invitation_rank, container, false)
        return rootView
    }


    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent).userModule(UserModule())
            .build().inject(this)
        mPresenter.setMView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }

    private fun initView() {
        list = ArrayList()
        adapter = object :
            BaseQuickAdapter<RankList, BaseViewHolder>(R.layout.layout_invitation_rank_item, list) {
            override fun convert(helper: BaseViewHolder, item: RankList) {
                // Rank comes from the row position, so position 0 shows "1" and the gold icon,
                // which appears only for positions 0 to 2.
                helper.setVisible(R.id.mIvGold, helper.layoutPosition < 3)
                    .setText(R.id.mTvRank, "${helper.layoutPosition + 1}")
                    .setText(R.id.mTvName, item.inviter.nickname)
                    .setText(R.id.mTvCount, "${item.count}人")
                val simpleDraweeView = helper.getView<CircleImageView>(R.id.cvAvatar)

                val avatar = item.inviter.avatar
                // A null or empty avatar falls back to the bundled image rather than calling
                // loadImage.
                if (avatar.isNullOrEmpty()) {
                    simpleDraweeView.setImageResource(R.mipmap.ruzhu_tx)
                } else {
                    simpleDraweeView.loadImage(item.inviter.avatar!!)
                }
            }
        }
        mRecycler.adapter = adapter
        mRefresh.refresh({
            page = 1
            loadData()
        }, {
            loadData()
        })
    }

    private fun checkLoginStatue(): Boolean {
        if (LoginUtils.getLoginStatus()) {
            return true
        } else {
            // The dialog is shown and false is returned at once, before the user chooses; only the
            // yes button starts login.
            activity!!.alert(R.string.no_login_msg) {
                yesButton {
                    startLogin()
                }
                noButton {

                }
            }.show()
            return false
        }
    }

    override fun onDataResult(result: List<RankList>) {
        mRefresh.finishLoadMore()
        mRefresh.finishRefresh()
        // Both spinners stop either way, but an empty page leaves the counter unchanged, so the
        // next load-more asks for the same page again.
        if (result.isNotEmpty()) {
            page++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        // For example, after pages 1 and 2 have loaded the counter is 3; a refresh sets it to 1,
        // so the old rows are cleared here before page 1 is requested.
        if (page == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getInviteRankList(LoginUtils.getAuthId(), page)
    }
}
