/*
 * Lets the user name a new public group, optionally give it an avatar, and create it through
 * JMessageClient. The members come from the shared static Constant.selectedUser, which is shown in
 * the grid and added to the group after creation. The avatar path is read from the shared
 * Constant.groupAvatarPath, which onCreate clears. The TextWatcher callbacks keep the create area
 * disabled while the name field is empty. A successful creation ends in createGroup, which opens
 * the group's chat and closes this screen.
 */
package com.fendavex.yabai.im.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.fendavex.yabai.R;
import com.fendavex.yabai.event.ImEvent;
import com.fendavex.yabai.im.adapter.GroupMemberAdapter;
import com.fendavex.yabai.im.entity.Event;
import com.fendavex.yabai.im.entity.EventType;
import com.fendavex.yabai.im.model.Constant;
import com.fendavex.yabai.im.utils.DialogCreator;
import com.fendavex.yabai.im.utils.ToastUtil;
import com.fendavex.yabai.im.utils.photochoose.ChoosePhoto;
import com.fendavex.yabai.widgets.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建群
 */
public class SelectCreateGroupTypeActivity extends BaseActivity implements TextWatcher {

    /**
     * These view fields are filled by the view binder during ButterKnife.bind in onCreate and set
     * back to null on unbind.
     */
    GridView contactSelectAreaGrid;
    CircleImageView ivGroupAvatar;
    EditText etGroupName;
    EditText etGroupDesc;
    TextView tvCreate;
    RelativeLayout lytCreate;
    /**
     * Replaced on every avatar tap, and created in onActivityResult when it is absent; in both
     * cases it is handed ivGroupAvatar before use.
     */
    private ChoosePhoto mChoosePhoto;
    private Dialog mLoadingDialog;
    /**
     * Built from Constant.groupAvatarPath at create time; when no path is set it is null, and null
     * is what createPublicGroup receives.
     */
    private File avatarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_create_group_type);
        ButterKnife.bind(this);
        // Clearing the path here keeps an avatar picked on an earlier visit from being sent with
        // this group.
        Constant.groupAvatarPath = null;//每次打开页面清空
        initData();

    }

    @Override
    protected void initImmersionBar() {
        primaryStatusBar();
    }

    private void initData() {

        // The grid shows the same static list whose size later decides whether members are added
        // and what count the chat receives.
        GroupMemberAdapter mGroupAdapter = new GroupMemberAdapter(this, Constant.selectedUser);
        contactSelectAreaGrid.setAdapter(mGroupAdapter);

        etGroupName.addTextChangedListener(this);

        // The create area starts disabled because the name is empty; onTextChanged turns it on
        // once text appears.
        lytCreate.setEnabled(false);
        lytCreate.setClickable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照、裁剪、相册选图的返回
        if (requestCode == 2
                || requestCode == 3
                || requestCode == 4) {
            if (mChoosePhoto == null) {
                // The activity was recreated while the camera or album was open; the picker keeps
                // no state, so a new one takes the result.
                mChoosePhoto = new ChoosePhoto();
                mChoosePhoto.getCreateGroupAvatar(ivGroupAvatar);
            }
            // Every result for these request codes, cancelled ones included, is passed on with its
            // resultCode for the picker's photoUtils to handle.
            mChoosePhoto.photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Posts ImEvent(1), then reuses the local group conversation or creates one and announces it
     * with a createConversation event. It starts ChatActivity with the title, member count and
     * group id, and finishes this screen so Back does not return here. The caller passes the
     * selected count plus one, e.g. three selected users give 4 and none give 1.
     */
    private void createGroup(long groupId, int size) {
        EventBus.getDefault().post(new ImEvent(1));
        // 进入创建相应的群的会话
        Conversation conversation = JMessageClient.getGroupConversation(groupId);
        if (conversation == null) {
            conversation = Conversation.createGroupConversation(groupId);
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("fromGroup", true);
        intent.putExtra("conv_title", conversation.getTitle());
        intent.putExtra("membersCount", size);
        intent.putExtra("groupId", groupId);
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The field is read directly rather than through s; the watcher is only on etGroupName, so
        // both hold the same text. TextUtils.isEmpty treats only an empty string as empty, so a
        // name of spaces still enables creation.
        if (TextUtils.isEmpty(etGroupName.getText().toString())) {
            lytCreate.setEnabled(false);
            lytCreate.setClickable(false);

            tvCreate.setBackground(getResources().getDrawable(R.drawable.sp_c6c6c6_20));
        } else {

            lytCreate.setClickable(true);
            lytCreate.setEnabled(true);
            tvCreate.setBackground(getResources().getDrawable(R.drawable.sp_fe6176_20));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 返回
     */
    public void onReturnBtnClicked() {

        finish();
    }

    /**
     * 点击选择群头像
     */
    public void onLytAvatarClicked() {

        // A fresh picker is aimed at ivGroupAvatar before its dialog opens; the picked photo comes
        // back through onActivityResult.
        mChoosePhoto = new ChoosePhoto();
        mChoosePhoto.getCreateGroupAvatar(ivGroupAvatar);
        mChoosePhoto.showPhotoDialog(this);
    }

    /**
     * 创建群
     */
    public void onLytCreateClicked() {
        // The dialog is kept in a field so the asynchronous callbacks below can dismiss it.
        mLoadingDialog = DialogCreator.createLoadingDialog(SelectCreateGroupTypeActivity.this, getString(R.string.creating_hint));
        mLoadingDialog.show();
        // The path is read at tap time, so whatever Constant.groupAvatarPath holds at that moment
        // is used.
        if (null != Constant.groupAvatarPath) {
            avatarFile = new File(Constant.groupAvatarPath);
        } else {
            avatarFile = null;
        }
        final String groupName = etGroupName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.shortToast(SelectCreateGroupTypeActivity.this, "请输入群名称");
            return;
        }
        // Creation runs in two asynchronous steps: first the group, then, only if users were
        // selected, the members. The chat opens only after the step that runs last succeeds.
        JMessageClient.createPublicGroup(groupName, etGroupDesc.getText().toString(), avatarFile, "", new CreateGroupCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, final long groupId) {
                if (responseCode == 0) {
                    // With an empty selection the member step is skipped and the chat opens
                    // straight away with a count of 1.
                    if (Constant.selectedUser.size() > 0)
                        JMessageClient.addGroupMembers(groupId, Constant.selectedUser, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                mLoadingDialog.dismiss();
                                // Only a zero code opens the chat. Code 810007 shows the "cannot
                                // add yourself" toast, and any other code shows a generic failure
                                // toast; in both cases the user stays on this screen.
                                if (responseCode == 0) {
                                    createGroup(groupId, Constant.selectedUser.size() + 1);
                                } else if (responseCode == 810007) {
                                    ToastUtil.shortToast(SelectCreateGroupTypeActivity.this, "不能添加自己");
                                } else {
                                    ToastUtil.shortToast(SelectCreateGroupTypeActivity.this, "添加失败");
                                }
                            }
                        });
                    else {
                        mLoadingDialog.dismiss();
                        createGroup(groupId, 1);
                    }

                    // This toast appears as soon as the group itself exists, while the member
                    // request may still be pending.
                    Toast.makeText(SelectCreateGroupTypeActivity.this, "创建成功", Toast.LENGTH_SHORT).show();

                } else {
                    mLoadingDialog.dismiss();
                    // The server's own message is shown unchanged.
                    ToastUtil.shortToast(SelectCreateGroupTypeActivity.this, responseMessage);
                }
            }
        });
    }

}
