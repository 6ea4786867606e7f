/*
 * Prepares every MVP screen during onCreate. It builds an ActivityComponent from the application's
 * component, with this activity as both the activity module and the lifecycle module. It then lets
 * the subclass inject itself, applies the immersion bar and creates the loading dialog. The
 * BaseView callbacks go to that dialog, to the login screen or to short toasts. mPresenter can be
 * read only after injectComponent has run, and the loading methods only after onCreate finishes;
 * calling either earlier throws Kotlin's uninitialized lateinit exception.
 */
package com.fendavex.yabai.ui.activity

import android.os.Bundle
import android.widget.Toast
import com.fendavex.yabai.common.startLoginActivity
import com.kotlin.base.injection.component.ActivityComponent
import com.kotlin.base.injection.component.DaggerActivityComponent
import com.kotlin.base.injection.module.ActivityModule
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.prinoza.baselibrary.common.BaseApplication
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.widgets.ProgressLoading
import javax.inject.Inject

/**
 * Base of the MVP screens. T is the presenter type that subclasses inject into mPresenter through
 * injectComponent.
 */
abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {

    /**
     * Public so that a subclass's injectComponent can call inject on it. Rebuilt each time
     * onCreate runs.
     */
    lateinit var mActivityComponent: ActivityComponent

    @Inject
    lateinit var mPresenter: T

    /**
     * Created only at the end of onCreate, which is why onDestroy checks isInitialized before
     * using it.
     */
    private lateinit var mLoadingDialog: ProgressLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built before injectComponent, which reads mActivityComponent.
        initActivityInjection()
        injectComponent()
        initImmersionBar()
        // Created after injectComponent, so nothing that injectComponent triggers may call
        // showLoading or hideLoading.
        mLoadingDialog = ProgressLoading.create(this)
    }

    /**
     * 初始化Activity依赖注入
     */
    private fun initActivityInjection() {
        // The cast throws ClassCastException when the app's Application class is not a
        // BaseApplication. This activity is handed to both modules.
        mActivityComponent = DaggerActivityComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .activityModule(ActivityModule(this))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    /**
     * Subclasses inject themselves here, which fills mPresenter.
     */
    protected abstract fun injectComponent()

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
        startLoginActivity(this)
    }

    override fun onError(text: String, code: Int) {
        // The code argument is ignored; only the text is shown.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onTokenInvalid(text: String, code: Int) {
        // Only shows the message; it does not open the login screen. That happens only through
        // startLogin.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDataIsNull() {
        // A fixed message shown whenever the presenter reports empty data.
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // A dialog still showing would leak the activity's window.
        if (::mLoadingDialog.isInitialized) mLoadingDialog.hideLoading()
        super.onDestroy()
    }
}
