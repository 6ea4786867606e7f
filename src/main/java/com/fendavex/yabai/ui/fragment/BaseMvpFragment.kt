package com.fendavex.yabai.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.eightbitlab.rxbus.Bus
import com.fendavex.yabai.common.startLoginActivity
import com.kotlin.base.injection.component.ActivityComponent
import com.kotlin.base.injection.component.DaggerActivityComponent
import com.kotlin.base.injection.module.ActivityModule
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.prinoza.baselibrary.common.BaseApplication
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.widgets.ProgressLoading
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Base of the MVP fragments. Subclasses call super.onCreateView first: it injects them (through
 * injectComponent, which fills mPresenter) before they inflate their layout.
 */
abstract class BaseMvpFragment<T : BasePresenter<*>> : RxFragment(), BaseView {

    lateinit var mActivityComponent: ActivityComponent

    @Inject
    lateinit var mPresenter: T

    private lateinit var mLoadingDialog: ProgressLoading

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Once per fragment instance: a view rebuilt from the back stack keeps its presenter.
        if (!::mActivityComponent.isInitialized) {
            initActivityInjection()
            injectComponent()
            mLoadingDialog = ProgressLoading.create(requireActivity())
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 初始化Fragment依赖注入; the fragment's own lifecycle ends its requests.
     */
    private fun initActivityInjection() {
        mActivityComponent = DaggerActivityComponent.builder()
            .appComponent((requireActivity().application as BaseApplication).appComponent)
            .activityModule(ActivityModule(requireActivity()))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    /**
     * Subclasses inject themselves here, which fills mPresenter.
     */
    protected abstract fun injectComponent()

    /**
     * Called each time the fragment comes into sight while resumed: on resume, when a hidden
     * fragment is shown again (show/hide tabs) and when a pager makes it the visible page.
     */
    open fun onVisible() {
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && userVisibleHint) onVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onVisible()
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && !isHidden) onVisible()
    }

    override fun showLoading() {
        mLoadingDialog.showLoading()
    }

    override fun hideLoading() {
        mLoadingDialog.hideLoading()
    }

    override fun setDialogProgress(progress: String) {
        mLoadingDialog.setDialogProgress(progress)
    }

    override fun startLogin() {
        startLoginActivity(requireContext())
    }

    override fun onError(text: String, code: Int) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    override fun onTokenInvalid(text: String, code: Int) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    override fun onDataIsNull() {
        context?.let { Toast.makeText(it, "暂无数据", Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroy() {
        if (::mLoadingDialog.isInitialized) mLoadingDialog.hideLoading()
        // Ends what the fragment registered with registerInBus(this); not every fragment does it itself.
        Bus.unregister(this)
        super.onDestroy()
    }
}
