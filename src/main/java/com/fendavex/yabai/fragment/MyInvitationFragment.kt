/*
 * Lists the users the current user has invited, a page at a time, with pull-to-refresh and
 * load-more. The field p holds the page to request next, and list is the one backing store that
 * the adapter reads. loadData clears the list when p is 1 and asks the presenter for page p;
 * onDataResult appends the returned items and moves p forward. initView must run before loadData
 * because both lateinit fields are set there.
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
import com.fendavex.yabai.data.entity.MyInvitation
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.MyInvitationPresenter
import com.fendavex.yabai.presenter.view.MyInvitationView
import com.fendavex.yabai.ui.fragment.BaseMvpFragment
import com.fendavex.yabai.util.TimeUtil
import com.fendavex.yabai.widgets.CircleImageView

import kotlinx.android.synthetic.main.fragment_my_invitation.*

class MyInvitationFragment : BaseMvpFragment<MyInvitationPresenter>(), MyInvitationView {
    // Page number for the next request, starting at 1 and raised by one after each non-empty page.
    private var p = 1
    private lateinit var adapter: BaseQuickAdapter<MyInvitation, BaseViewHolder>
    // The same instance is given to the adapter, so adding to it and calling notifyDataSetChanged
    // updates the RecyclerView.
    private lateinit var list: MutableList<MyInvitation>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_my_invitation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: loadData uses list and adapter, which initView creates.
        initView()
        loadData()
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
            .userModule(UserModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    private fun initView() {
        list = mutableListOf()
        adapter =
            object : BaseQuickAdapter<MyInvitation, BaseViewHolder>(
                R.layout.layout_my_invitation_item,
                list
            ) {
                override fun convert(helper: BaseViewHolder, item: MyInvitation) {
                    // created_at is multiplied by 1000 to turn seconds into the milliseconds the
                    // formatter takes, e.g. 5 becomes 5000.
                    helper.setText(R.id.tvName, item.invitee.nickname)
                        .setText(
                            R.id.tvDateTime,
                            TimeUtil.getFormatTimeFromTimestamp(
                                item.created_at * 1000,
                                "yyyy-MM-dd HH:mm"
                            )
                        )
                        .setText(R.id.tvUUID, item.invitee.mobile)
                        .getView<CircleImageView>(R.id.mIvHead).loadImage(item.invitee.avatar)
                }
            }
        mRecycler.adapter = adapter
        // Pull-to-refresh resets p to 1 so loadData starts over from an empty list; load-more
        // keeps p and asks for the next page.
        mRefresh.refresh({
            p = 1
            loadData()
        }, {
            loadData()
        })
    }


    override fun onDataResult(result: List<MyInvitation>) {
        // Both spinners are stopped whichever gesture started the request.
        mRefresh.finishRefresh()
        mRefresh.finishLoadMore()
        // An empty page leaves p unchanged, so the next load-more asks for the same page again.
        if (result.isNotEmpty()) {
            p++
            list.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }


    private fun loadData() {
        // Page 1 clears the old items before the request, so the list stays empty until results
        // arrive.
        if (p == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        mPresenter.getMyInvitation(LoginUtils.getAuthId(), p)
    }


}
