/*
 * Kotlin extensions for Rx calls, views, images, text fields, web views and tabs. Several of them
 * also have a plain top-level twin, named on the JVM with an Of suffix, that just delegates to the
 * extension.
 */
package com.prinoza.baselibrary.ext

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseFunc
import com.prinoza.baselibrary.rx.BaseFuncT
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Runs the call off the main thread, delivers on it, and ends with the screen's lifecycle.
 */
fun <T> Observable<T>.excute(subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<*>) {
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribe(subscriber)
}

/**
 * Without the JvmName, this function and the extension above would both compile to
 * excute(Observable, BaseSubscriber, LifecycleProvider) and clash; the same holds for the other Of
 * twins below.
 */
@JvmName("excuteOf")
fun <T> excute(observable: Observable<T>, subscriber: BaseSubscriber<T>, lifecycleProvider: LifecycleProvider<*>) =
    observable.excute(subscriber, lifecycleProvider)

/**
 * BaseFunc maps each BaseResp to an Observable of T, and flatMap merges those into the result
 * stream.
 */
fun <T : Any> Observable<BaseResp<T>>.convert(): Observable<T> = this.flatMap(BaseFunc())

fun <T : BaseData> Observable<T>.convertT(): Observable<T> = this.flatMap(BaseFuncT())

infix fun View.onClick(method: () -> Unit): View {
    setOnClickListener { method() }
    return this
}

fun View.onClick(listener: View.OnClickListener): View {
    setOnClickListener(listener)
    return this
}

fun View.setVisible(visible: Boolean) {
    // GONE frees the view's layout space; setInVisible below uses INVISIBLE, which keeps it.
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.setInVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** A path the server sent (no scheme) is resolved against the server's address, as the app's getImageUrl does. */
fun SimpleDraweeView.loadImage(url: String?) = setImageURI(url.orEmpty().let {
    // Empty input and absolute URLs pass through unchanged, and null becomes the empty string.
    // With base B/ and path /p/x.png, the slashes are trimmed and rejoined to give B/p/x.png.
    if (it.isEmpty() || it.contains("://")) it else RetrofitFactory.baseUrl().trimEnd('/') + "/" + it.trimStart('/')
})

@JvmName("loadImageOf")
fun loadImage(view: SimpleDraweeView, url: String?) = view.loadImage(url)

fun SimpleDraweeView.loadLoaclImage(path: String) = setImageURI(Uri.fromFile(File(path)), null)

/**
 * True when the field holds text; otherwise the hint is shown as a toast.
 */
fun EditText.checkIsEmpty(context: Context, hint: String): Boolean {
    // Trimming makes a field holding only spaces count as empty, so it shows the hint too.
    if (text.toString().trim().isEmpty()) {
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
        return false
    }
    return true
}

@JvmName("checkIsEmptyOf")
fun checkIsEmpty(editText: EditText, context: Context, hint: String) = editText.checkIsEmpty(context, hint)

/**
 * A null html is loaded as an empty string.
 */
fun WebView.loadData(html: String?) =
    loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)

@JvmName("loadDataOf")
fun loadData(webView: WebView, html: String?) = webView.loadData(html)

/**
 * Only selection is forwarded. Tapping the already selected tab reaches onTabReselected, which
 * does nothing.
 */
fun TabLayout.onTabSelectedListener(onSelected: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}
