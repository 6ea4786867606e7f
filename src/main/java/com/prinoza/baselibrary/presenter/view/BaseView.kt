/*
 * Callbacks a screen implements so shared subscribers can report errors, empty data, token expiry
 * and loading state.
 */
package com.prinoza.baselibrary.presenter.view

/**
 * description: 基类View
 */
interface BaseView {
    /**
     * 数据值为空
     */
    fun onDataIsNull()
    fun onError(text : String, code : Int)
    fun onTokenInvalid(text: String, code: Int)
    fun showLoading()
    fun setDialogProgress(progress: String)
    fun hideLoading()
    fun startLogin()
}
