/*
 * Shows friends to pick for an existing group, whose id comes from the add_friend_group_id extra
 * and is 0 when that extra is missing. onCreate wires a SelectFriendView to a
 * SelectFriendController, which also receives the selected-contacts strip and its adapter. It also
 * requests the group's info asynchronously and starts loading users. getUserList pages through the
 * server's user list, tags each user with pinyin, keeps the accumulated mData sorted, hands it to
 * the controller, and keeps fetching while pages come back full. shareGroup, run from tvCreate,
 * builds a share card with two QR codes and shows it in a popup.
 */
package com.fendavex.yabai.im.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinoza.baselibrary.data.net.RetrofitFactory;
import com.prinoza.baselibrary.utils.JsonTools;
import com.fendavex.yabai.R;
import com.fendavex.yabai.common.GlobalBaseInfo;
import com.fendavex.yabai.im.adapter.CreateGroupAdapter;
import com.fendavex.yabai.im.bean.UserBean;
import com.fendavex.yabai.im.bean.UserListBean;
import com.fendavex.yabai.im.controller.SelectFriendController;
import com.fendavex.yabai.im.utils.CommonUtils;
import com.fendavex.yabai.im.utils.DialogCreator;
import com.fendavex.yabai.im.utils.HttpUtil;
import com.fendavex.yabai.im.utils.SoftKeyBoardStateHelper;
import com.fendavex.yabai.im.utils.pinyin.PinyinComparator;
import com.fendavex.yabai.im.view.SelectFriendView;
import com.fendavex.yabai.scan.QRCodeEncoder;
import com.fendavex.yabai.util.PopupWindowUtils;
import com.fendavex.yabai.widgets.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友
 */
public class SelectFriendActivity extends BaseActivity {

    private SelectFriendView mView;
    private View lytNoFriend;
    private SelectFriendController mController;
    private long mGroupId;
    /**
     * mGroupInfo and mGroupName stay null until getGroupInfo succeeds; while mGroupInfo is null,
     * shareGroup returns without doing anything.
     */
    private GroupInfo mGroupInfo;
    private CreateGroupAdapter mGroupAdapter; // 选中联系人列表的Adapter
    //已选择联系人滚动条
    private HorizontalScrollView scrollViewSelected;
    // 选中联系人列表
    private GridView imageSelectedGridView;
    private String mGroupName;
    private Dialog mLoadingDialog;
    /**
     * Holds every user fetched so far across all pages. It is re-sorted in full after each page
     * and handed whole to the controller.
     */
    private List<UserBean> mData;
    /**
     * start is the offset of the next request and grows by the size of each page received. count
     * is the page size and also the full-page test. For example, 1200 users arrive as pages of
     * 500, 500 and 200; after the third, start is 1200 and 200 < 500 stops the fetching.
     */
    private int start = 0;
    private int count = 500;
    private TextView tvCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        mView = (SelectFriendView) findViewById(R.id.select_friend_view);
        lytNoFriend = findViewById(R.id.lytNoFriend);

        tvCreate = (TextView) findViewById(R.id.tvCreate);
        // One loading dialog serves every page request: each request shows it and its callback
        // dismisses it.
        mLoadingDialog = DialogCreator.createLoadingDialog(this, getString(R.string.jmui_loading));

        mGroupAdapter = new CreateGroupAdapter(this);
        scrollViewSelected = (HorizontalScrollView) findViewById(R.id.contact_select_area);
        imageSelectedGridView = (GridView) findViewById(R.id.contact_select_area_grid);
        imageSelectedGridView.setAdapter(mGroupAdapter);
        //初始化群组好友列表
        mView.initModule(mRatio, mDensity);
        mGroupId = getIntent().getLongExtra("add_friend_group_id", 0);
        // The result may arrive after the list has loaded. On a nonzero response the group fields
        // stay null and sharing stays inactive.
        JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                if (responseCode == 0) {
                    mGroupInfo = groupInfo;
                    mGroupName = groupInfo.getGroupName();

                }
            }
        });
        // The controller gets the group id, the selected-contacts strip, its grid and adapter, and
        // the empty-list view, and the view's listeners, side-bar touches and text changes all
        // route to it.
        mController = new SelectFriendController(mView, this, mGroupId, scrollViewSelected, mGroupAdapter, imageSelectedGridView, lytNoFriend);
        mView.setListeners(mController);
        mView.setSideBarTouchListener(mController);
        mView.setTextWatcher(mController);
        mView.setGoneSideBar(false);
        mData = new ArrayList<>();
        getUserList();
        // The side bar is hidden while the soft keyboard is open and shown again when it closes.
        SoftKeyBoardStateHelper mHelper = new SoftKeyBoardStateHelper(findViewById(R.id.select_friend_view));
        mHelper.addSoftKeyboardStateListener(new SoftKeyBoardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                mView.setGoneSideBar(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                mView.setGoneSideBar(false);
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareGroup();
            }
        });

    }


    /**
     * 获取用户列表
     */
    private void getUserList() {
        mLoadingDialog.show();
        // The IM web API is served at the app's server address (the base_url setting).
        StringBuffer stringBuffer = new StringBuffer(RetrofitFactory.baseUrl().replaceAll("/+$", "")).append("/v1/users/?").append("start=" + start).append("&count=" + count);
        new HttpUtil(stringBuffer.toString()).get(new HttpUtil.HttpCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                mLoadingDialog.dismiss();
                Log.e("SelectFriendActivity", "errCode = " + errCode);
            }

            @Override
            public void success(String json) {
                mLoadingDialog.dismiss();
                // An empty body, an unparseable response or an empty page ends the paging and
                // leaves mData unchanged.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                UserListBean usersBean = (UserListBean) JsonTools.json2BeanObject(json, UserListBean.class);
                if (usersBean == null) {
                    return;
                }
                final List<UserBean> list = usersBean.getUsers();
                if (list.size() <= 0) {
                    return;
                }
                // The offset advances by what actually arrived, not by count.
                start += list.size();
                for (UserBean userBean : list) {
                    // getPinYin receives both nickname and username; the pinyin and its letter are
                    // stored on each user before the sort.
                    String pinYin = CommonUtils.getPinYin(userBean.getNickname(), userBean.username);
                    String pinyinLetter = CommonUtils.getLetterByPinyin(pinYin);
                    userBean.setLetter(pinyinLetter);
                    userBean.setPinyin(pinYin);
                    mData.add(userBean);
                }
                // 按照名称字母排序
                Collections.sort(mData, new PinyinComparator());
                // The controller update and the next request both run on the UI thread. The next
                // page is requested only after this one has been shown, so pages are fetched one
                // at a time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mController.updateData(mData);
                        // 本页取满时继续拉取下一页
                        if (list.size() == count) {
                            getUserList();
                        }
                    }
                });

            }
        });
    }

    //分享群
    private void shareGroup() {
        // Needs both the group info and the logged-in user's base info; until both are loaded the
        // tap does nothing.
        if (mGroupInfo == null || GlobalBaseInfo.INSTANCE.getBaseInfo() == null) {
            return;
        }

        LayoutInflater from = getLayoutInflater();
        View viewGroup = from.inflate(R.layout.share_item_group, null);
        CircleImageView ivGroup = (CircleImageView) viewGroup.findViewById(R.id.ivGroup);
        TextView tvContent = (TextView) viewGroup.findViewById(R.id.tvContent);
        TextView tvContent1 = (TextView) viewGroup.findViewById(R.id.tvContent1);
        SimpleDraweeView ivGroupORCodeImg = (SimpleDraweeView) viewGroup.findViewById(R.id.ivGroupORCodeImg);
        SimpleDraweeView shareOrQr = (SimpleDraweeView) viewGroup.findViewById(R.id.shareOrQr);
        tvContent.setText(mGroupName);
        String nickname = GlobalBaseInfo.INSTANCE.getBaseInfo().getNickname();
        // An empty nickname falls back to the mobile number in the invite text.
        if (TextUtils.isEmpty(nickname)) {
            nickname = GlobalBaseInfo.INSTANCE.getBaseInfo().getMobile();
        }
        String str = "悦齿刷牙领好礼啦！赶紧加入吧";
        tvContent1.setText(nickname + "邀请你一起来" + str + "~~~");
        Bitmap bitmap = null;
        // The group image is decoded from the local big avatar file when there is one. Otherwise
        // bitmap stays null, and the popup is given null.
        if (mGroupInfo.getBigAvatarFile() != null) {
            String path = mGroupInfo.getBigAvatarFile().getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                bitmap = BitmapFactory.decodeFile(path);
                ivGroup.setImageBitmap(bitmap);
            }
        }
        String groupName = mGroupName;
        // The share link carries the group id, the current user's id and the URL-encoded group
        // name; it is both the popup's link and the content of the logo QR code.
        String shareUrl = "https://share.example/im-groups/" + mGroupId + "/share?user_id=" + GlobalBaseInfo.INSTANCE.getBaseInfo().getId() + "&title=" + URLEncoder.encode(groupName);
        // The first QR code encodes a JSON object holding a type and the group id rather than a
        // link.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1000);
            jsonObject.put("id", mGroupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bitmap encodeAsBitmap = QRCodeEncoder.syncEncodeQRCode(jsonObject.toString(), 1000, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.mipmap.holder_circle));
        ivGroupORCodeImg.setImageBitmap(encodeAsBitmap);

        Bitmap bitmapLogo = QRCodeEncoder.syncEncodeQRCode(shareUrl, 1000, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        shareOrQr.setImageBitmap(bitmapLogo);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        // The popup gets the card view, the share link, the group name, the invite text, the group
        // bitmap (possibly null) and the group id.
        popupWindowUtils.showPopupWindowGroup(viewGroup, this, shareUrl, groupName, nickname + "邀请你一起来" + str + "~~~", bitmap, mGroupId);
    }
}
