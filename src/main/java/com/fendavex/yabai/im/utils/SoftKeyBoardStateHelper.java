/*
 * Hooks itself onto the root view's global layout callback in the constructor. On each layout pass
 * it treats a large gap between the root height and the visible window area as an open keyboard.
 * Listeners hear only changes of state, not every layout pass.
 */
package com.fendavex.yabai.im.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听软键盘的弹出和收起：比较窗口可见区域与根视图的高度差。
 */
public class SoftKeyBoardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    /**
     * This is the last state reported. It starts false, so a first layout with the keyboard closed
     * notifies no one.
     */
    private boolean opened;

    public SoftKeyBoardStateHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // At density 3 the threshold is 450px, so a 900px gap counts as open and listeners receive
        // 900 as the keyboard height.
        int heightDiff = rootView.getRootView().getHeight() - visible.height();
        // 高度差超过 150dp 才算键盘，状态栏和导航栏不到这个高度
        boolean nowOpened = heightDiff > 150 * rootView.getResources().getDisplayMetrics().density;
        // An unchanged state returns early, so repeated layouts while the keyboard is open cause
        // no repeated calls.
        if (nowOpened == opened) {
            return;
        }
        opened = nowOpened;
        for (SoftKeyboardStateListener listener : listeners) {
            if (nowOpened) {
                listener.onSoftKeyboardOpened(heightDiff);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
