/*
 * Builds the whole friend picker in code as a vertical stack. The stack holds a 48dp title bar, a
 * rounded search field, and a body that takes the remaining height and layers the list, the letter
 * strip and the centred letter hint. The hosting screen attaches all behaviour through the
 * setters. One listener object handles both button clicks and list item clicks and tells them
 * apart with isReturnButton and isCommitButton. setSelectedCount rewrites the confirm label
 * whenever the caller reports a new count.
 */
package com.fendavex.yabai.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * 选好友的界面：标题栏（返回、确定）、搜索框、好友列表和右侧字母索引条，子视图都在代码里建。
 * 用 {@link #initModule} 按屏幕调整尺寸，再设置各个监听。
 */
public class SelectFriendView extends LinearLayout {
    private TextView mReturnBtn;
    private TextView mCommitBtn;
    private EditText mSearch;
    private ListView mListView;
    private SideBar mSideBar;
    /**
     * The large letter box that SideBar fills in while a finger is on the strip.
     */
    private TextView mLetterHint;

    public SelectFriendView(Context context) {
        this(context, null);
    }

    /**
     * Builds every child at once, so the setters and getters below work right after construction,
     * including when the view is inflated from XML.
     */
    public SelectFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        build(context);
    }


    private void build(Context context) {
        // A FrameLayout lets the title span the full bar, so its text stays centred on the screen,
        // while the return and confirm buttons sit over the start and end edges.
        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        mReturnBtn = new TextView(context);
        mReturnBtn.setText("\u2039");
        mReturnBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mReturnBtn.setTextColor(0xFF333333);
        mReturnBtn.setGravity(Gravity.CENTER);
        mReturnBtn.setContentDescription("返回");
        bar.addView(mReturnBtn, new FrameLayout.LayoutParams(DensityUtils.INSTANCE.dp2px(context, 48), FrameLayout.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setText("选择好友");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCommitBtn = new TextView(context);
        mCommitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mCommitBtn.setTextColor(0xFFFE6176);
        mCommitBtn.setGravity(Gravity.CENTER);
        mCommitBtn.setPadding(DensityUtils.INSTANCE.dp2px(context, 12), 0, DensityUtils.INSTANCE.dp2px(context, 12), 0);
        bar.addView(mCommitBtn, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.INSTANCE.dp2px(context, 48)));
        // Gives the confirm button its first label; this call must come after mCommitBtn is
        // created.
        setSelectedCount(0);

        mSearch = new EditText(context);
        mSearch.setHint("搜索");
        mSearch.setSingleLine(true);
        mSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The same 12dp and 8dp values serve as the search field's inner padding and as its outer
        // margins.
        int h = DensityUtils.INSTANCE.dp2px(context, 12);
        int v = DensityUtils.INSTANCE.dp2px(context, 8);
        mSearch.setPadding(h, v, h, v);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(0xFFF2F2F2);
        searchBg.setCornerRadius(DensityUtils.INSTANCE.dp2px(context, 16));
        mSearch.setBackground(searchBg);
        LayoutParams searchLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        searchLp.setMargins(h, v, h, v);
        addView(mSearch, searchLp);

        // Children stack in the order they are added: the list at the back, the 24dp letter strip
        // over its end edge, and the hint box centred on top.
        FrameLayout body = new FrameLayout(context);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setVerticalScrollBarEnabled(false);
        body.addView(mListView);
        mSideBar = new SideBar(context);
        body.addView(mSideBar, new FrameLayout.LayoutParams(DensityUtils.INSTANCE.dp2px(context, 24), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
        mLetterHint = new TextView(context);
        mLetterHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mLetterHint.setTextColor(Color.WHITE);
        mLetterHint.setGravity(Gravity.CENTER);
        GradientDrawable hintBg = new GradientDrawable();
        hintBg.setColor(0x99000000);
        hintBg.setCornerRadius(DensityUtils.INSTANCE.dp2px(context, 8));
        mLetterHint.setBackground(hintBg);
        mLetterHint.setVisibility(GONE);
        body.addView(mLetterHint, new FrameLayout.LayoutParams(DensityUtils.INSTANCE.dp2px(context, 72), DensityUtils.INSTANCE.dp2px(context, 72), Gravity.CENTER));
        // SideBar shows, fills and hides this hint itself during touches, so nothing else has to
        // manage it.
        mSideBar.setHintView(mLetterHint);
        // A height of 0 with weight 1 gives the body all the height left after the bar and the
        // search field.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** 按屏幕缩放比和密度设置索引条的字号 */
    public void initModule(float ratio, float density) {
        // The larger of the two values wins. With density 3 and ratio 1 the size is max(33, 22) =
        // 33 px; with ratio 2 it becomes 44 px.
        mSideBar.setTextSize(Math.max(11 * density, 22 * ratio));
    }

    /** 返回、确定和列表项的点击 */
    public <T extends View.OnClickListener & AdapterView.OnItemClickListener> void setListeners(T listener) {
        mReturnBtn.setOnClickListener(listener);
        mCommitBtn.setOnClickListener(listener);
        mListView.setOnItemClickListener(listener);
    }

    public void setSideBarTouchListener(SideBar.OnTouchingLetterChangedListener listener) {
        mSideBar.setOnTouchingLetterChangedListener(listener);
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces, so each call registers one more watcher.
        mSearch.addTextChangedListener(watcher);
    }

    public void setGoneSideBar(boolean gone) {
        mSideBar.setVisibility(gone ? GONE : VISIBLE);
    }

    public boolean isReturnButton(View v) {
        return v == mReturnBtn;
    }

    public boolean isCommitButton(View v) {
        return v == mCommitBtn;
    }

    public ListView getListView() {
        return mListView;
    }

    public String getSearchText() {
        // The text is trimmed, so a query of only spaces comes back empty.
        return mSearch.getText().toString().trim();
    }

    public void setSelectedCount(int count) {
        // A count of zero or less shows the bare label; a count of 3 shows 确定(3).
        mCommitBtn.setText(count > 0 ? "确定(" + count + ")" : "确定");
    }
}
