/*
 * Lets a screen shoot or pick images and get them back as a PhotoResult, while also serving as the
 * presenter-backed BaseView with a loading dialog and toasts. onCreate builds the Dagger component
 * before the subclass's injectComponent runs, so mPresenter is usable once onCreate returns.
 * Callers start at checkPermission, which shows the bottom sheet at once or asks for camera and
 * storage permissions; the answer comes back through onRequestPermissionsResult into the
 * EasyPermissions callbacks. The sheet opens PictureSelector, and onActivityResult wraps the
 * returned media according to limit and hands it to takeSuccess.
 */
package com.fendavex.yabai.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.Toast
import com.prinoza.baselibrary.common.BaseApplication
import com.prinoza.baselibrary.data.PhotoResult
import com.prinoza.baselibrary.listener.PhotoResultListener
import com.prinoza.baselibrary.photo.GlideEngine
import com.prinoza.baselibrary.photo.LongCodeParamUtils
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.widgets.ProgressLoading
import com.kotlin.base.injection.component.ActivityComponent
import com.kotlin.base.injection.component.DaggerActivityComponent
import com.kotlin.base.injection.module.ActivityModule
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.fendavex.yabai.R
import com.fendavex.yabai.common.startLoginActivity
import org.jetbrains.anko.alert
import per.goweii.anylayer.AnyLayer
import pub.devrel.easypermissions.EasyPermissions
import javax.inject.Inject

/**
 * T is the presenter type that the subclass's injectComponent must fill into mPresenter.
 */
abstract class BaseTakePhotoActivity<T: BasePresenter<*>>: BaseActivity(),
    BaseView ,PhotoResultListener, EasyPermissions.PermissionCallbacks  {


    /**
     * Built in onCreate before injectComponent is called, so subclasses can rely on it inside that
     * method.
     */
    lateinit var  mActivityComponent: ActivityComponent

    /**
     * Only set by injection: reading it before the subclass's injectComponent has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit  var mPresenter: T

    private lateinit  var mLoadingDialog: ProgressLoading
    /**
     * Chooses the gallery mode and how results are wrapped: 1 means single selection and a result
     * from the first item, while any other value allows multiple selection up to limit, so limit =
     * 3 lets the user pick one to three images.
     */
    var limit = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the component must exist before injectComponent uses it.
        initActivityInjection()
        injectComponent()
        initImmersionBar()
        // The loading dialog is created last, so the loading callbacks must not run before
        // onCreate finishes.
        mLoadingDialog =  ProgressLoading.create(this)
    }

    /**
     * 初始化Activity依赖注入
     */
    private  fun initActivityInjection() {
        // The cast assumes the application object is a BaseApplication; any other Application
        // class makes it throw ClassCastException.
        mActivityComponent =  DaggerActivityComponent
            .builder()
            .appComponent((application as BaseApplication).appComponent)
            .activityModule(ActivityModule(this))
            .lifecycleProviderModule(
                LifecycleProviderModule(
                    this
                )
            )
            .build()

    }

    override fun showLoading() {

        mLoadingDialog.showLoading()
    }

    override fun startLogin() {
        startLoginActivity(this)
    }

    override fun hideLoading() {
        mLoadingDialog.hideLoading()
    }

    override fun setDialogProgress(progress: String) {
        mLoadingDialog.setDialogProgress (progress )
    }




    /**
     * The error code is ignored; only the text is shown.
     */
    override fun onError(text: String, code: Int) {

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same handling as onError: the code is dropped and the text is toasted.
     */
    override fun onTokenInvalid(text: String, code: Int) {

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }




    /**
     * Bottom sheet with three click targets: tvTake opens the camera, tvPhoto opens the gallery,
     * and lytCancle only closes it. Each handler dismisses the layer first.
     */
    private fun showAlertView(){
        AnyLayer.dialog(this)
            .contentView(R.layout.popup_head_menu)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .onClick({layer, v ->
                layer.dismiss()
                // The camera path ignores limit and yields one 1:1 cropped image. It reuses
                // REQUEST_CAMERA, so onActivityResult cannot tell camera results from gallery
                // results.
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine( GlideEngine.createGlideEngine())
                    .enableCrop(true) // 是否裁剪 true or false
                    .compress(true)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .withAspectRatio(1,1)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .cutOutQuality(90)
                    .forResult(PictureConfig.REQUEST_CAMERA)
            },R.id.tvTake)
            .onClick({layer, v ->
                layer.dismiss()
                // Both branches configure the gallery the same way except for the selection mode;
                // the multiple branch also sets maxSelectNum(limit) and minSelectNum(1).
                if (limit == 1)
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)// 主题样式设置
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .setPictureStyle(LongCodeParamUtils.getPicParameterStyle(this))
                        .setPictureCropStyle(LongCodeParamUtils.getCropParameterStyle(this))
                        .isReturnEmpty(false)//未选择返回提示
                        .enableCrop(true) // 是否裁剪 true or false
                        .compress(true) //是否压缩
                        .withAspectRatio(1,1)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .rotateEnabled(true)//裁剪是否可旋转图片
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                        .isSingleDirectReturn(false)//PictureConfig.SINGLE模式下是否直接返回
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.REQUEST_CAMERA)
                else
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)// 主题样式设置
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .setPictureStyle(LongCodeParamUtils.getPicParameterStyle(this))
                        .setPictureCropStyle(LongCodeParamUtils.getCropParameterStyle(this))
                        .isReturnEmpty(false)//未选择返回提示
                        .enableCrop(true) // 是否裁剪 true or false
                        .compress(true) //是否压缩
                        .withAspectRatio(1,1)    // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .isDragFrame(true)// 是否可拖动裁剪框(固定)
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .rotateEnabled(true)//裁剪是否可旋转图片
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                        .maxSelectNum(limit)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .isSingleDirectReturn(false)//PictureConfig.SINGLE模式下是否直接返回
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.REQUEST_CAMERA)
            },R.id.tvPhoto)
            .onClick({layer, v ->
                layer.dismiss()
            },R.id.lytCancle)
            .show()
    }




    /**
     * EasyPermissions calls this for the denied subset of a request, then offers to open this
     * app's system settings page so the user can grant the permissions there.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        alert ("拒绝权限无法正常使用APP，是否前往设置？","提示"){
            positiveButton(android.R.string.yes) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The settings screen identifies the app through a "package:" URI built from this
                // activity's package name.
                intent.data = Uri.parse("package:"+this@BaseTakePhotoActivity.packageName)
                startActivity(intent)
            }
            negativeButton(android.R.string.no) {}

        }.show()
    }

    /**
     * EasyPermissions calls this whenever any permission in the request is granted, so after a
     * partial grant both this and onPermissionsDenied can run.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {


        showAlertView()

    }
    /**
     * Both picker paths return here with REQUEST_CAMERA; other request codes yield null and
     * nothing is delivered.
     */
    override fun  onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val localMedia :List<LocalMedia>? =
            when (requestCode) {
                PictureConfig.REQUEST_CAMERA -> {
                    // A cancelled or failed pick gives null, so takeSuccess is not called.
                    if (resultCode == Activity.RESULT_OK) PictureSelector.obtainMultipleResult(data) else null
                }
                else -> {
                    null
                }
            }
        localMedia?.let {
            val photoResult =
                if (limit == 1) {
                    PhotoResult.of(it[0])
                }else{
                    PhotoResult.of(it)
                }
            // Only a non-null PhotoResult reaches takeSuccess.
            photoResult?.let {
                takeSuccess(it)
            }
        }
    }

    /**
     * Shown when the presenter reports that there is no data.
     */
    override fun onDataIsNull() {
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from onCreate after mActivityComponent is built; implementations must populate
     * mPresenter here.
     */
    protected abstract fun  injectComponent()

    /**
     * Entry point for taking a photo: all three permissions must already be held, or they are
     * requested and the sheet opens from onPermissionsGranted.
     */
    fun checkPermission(){
        val perms =arrayOf( Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            showAlertView()
        } else {
            // Do not have permissions, request them now
            this?.let {
                // Request code 10 comes back through onRequestPermissionsResult. The rationale
                // string is shown if the user declined before.
                EasyPermissions.requestPermissions(
                    it,
                    "你好,选取需要获取摄像头权限和读写内存权限。你能允许吗?",
                    10,
                    *perms
                )
            }
        }
    }

    /**
     * Without forwarding to EasyPermissions, onPermissionsGranted and onPermissionsDenied would
     * never be called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


}
