/*
 * Sends a feedback entry made of a title and a body through the injected presenter, together with
 * the logged-in user's id, then shows the presenter's reply text as a toast and closes the screen.
 * The presenter is created by injection and is given this activity as its view, so its results
 * arrive in the callbacks here.
 */
package com.fendavex.yabai.activity

import android.os.Bundle
import android.widget.Toast
import com.prinoza.baselibrary.ext.checkIsEmpty
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.utils.LoginUtils
import com.fendavex.yabai.R
import com.fendavex.yabai.data.entity.BloFeedBackData
import com.fendavex.yabai.injection.component.DaggerUserComponent
import com.fendavex.yabai.injection.module.UserModule
import com.fendavex.yabai.presenter.FeedbackPresenter
import com.fendavex.yabai.presenter.view.FeedbackView
import com.fendavex.yabai.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_feed_back.*

/**
 * 用户反馈
 */
class FeedBackActivity : BaseMvpActivity<FeedbackPresenter>(),FeedbackView {

    // This callback and the list callback below only defer to the FeedbackView defaults; this
    // screen acts only on onCommitResult.
    override fun onAddResult(result: BaseData) {
        super.onAddResult(result)
    }

    override fun onGetFeedBackListResult(result: List<BloFeedBackData>) {
        super.onGetFeedBackListResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)

        mTvCommit.onClick {
            // Each field's own hint text is passed to checkIsEmpty, and the && means the content
            // field is only checked once the title has passed.
            if (mEtTitle.checkIsEmpty(this@FeedBackActivity,mEtTitle.hint.toString())
                && mEtContent.checkIsEmpty(this@FeedBackActivity,mEtContent.hint.toString())){
                mPresenter.commitFeedback(LoginUtils.getAuthId(),mEtTitle.text.toString(),mEtContent.text.toString())
            }
        }
    }

    override fun injectComponent() {
        DaggerUserComponent.builder().activityComponent(mActivityComponent)
                .userModule(UserModule()).build().inject(this)
        // The view is set right after injection so the presenter's results are routed back to this
        // activity's FeedbackView methods.
        mPresenter.mView = this
    }

    override fun onCommitResult(result: String) {
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show()
        // The screen closes only after the commit result arrives, so a submission that never
        // returns leaves the form open.
        finish()
    }

}
