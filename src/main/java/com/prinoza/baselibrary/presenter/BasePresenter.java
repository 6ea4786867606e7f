package com.prinoza.baselibrary.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.prinoza.baselibrary.presenter.view.BaseView;
import com.trello.rxlifecycle3.LifecycleProvider;

import javax.inject.Inject;

/**
 * Base of every presenter: the screen sets mView, Dagger injects the screen's lifecycle and
 * context.
 */
public class BasePresenter<T extends BaseView> {

    public T mView;

    @Inject
    public LifecycleProvider<?> lifecycleProvider;

    @Inject
    public Context context;

    public T getMView() {
        return mView;
    }

    public void setMView(T view) {
        mView = view;
    }

    /**
     * False, with a toast, when the device has no connected network.
     */
    public boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        return false;
    }
}
