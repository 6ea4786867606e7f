/*
 * Shows an invitation screen with two switchable tabs and two ways to share an invite link built
 * from the current user's id. onCreate sets up the title bar, then initFragment adds both tab
 * fragments to one container and records them in mStack in tab order, so changeFragment can hide
 * them all and show one by index. The invite button and the title bar's more action both require
 * login, prompting for it otherwise, and a non-null GlobalBaseInfo.baseInfo. The button opens a
 * share popup and the more action shows a QR code dialog.
 */
package com.fendavex.yabai.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.utils.LoginUtils
import com.prinoza.baselibrary.widgets.TemplateTitle
import com.jaeger.library.StatusBarUtil
import com.fendavex.yabai.R
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.common.startLoginActivity
import com.fendavex.yabai.fragment.InvitationRankFragment
import com.fendavex.yabai.fragment.MyInvitationFragment
import com.fendavex.yabai.scan.QRCodeEncoder
import com.fendavex.yabai.util.PopupWindowUtils
import java.util.Stack
import org.jetbrains.anko.alert
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

class InvitationActivity : AppCompatActivity() {

    /**
     * Holds the tab fragments in tab order: index 0 is the rank tab and index 1 is the personal
     * invitation tab, matching changeFragment's position argument.
     */
    private val mStack = Stack<Fragment>()
    private val myInvitationFragment: MyInvitationFragment by lazy {
        MyInvitationFragment()
    }
    private val invitationRankFragment: InvitationRankFragment by lazy {
        InvitationRankFragment()
    }
    /**
     * Built once on first use and reused for every later click, so each show reuses the same
     * content view; touching outside dismisses it.
     */
    internal val qrCodeDialog: DialogLayer by lazy {
        AnyLayer.dialog(this)
            .contentView(R.layout.layout_invite_qr_code)
            .gravity(Gravity.CENTER)
            .backgroundResource(R.color.clarity_40)
            .cancelableOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation)
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById<TemplateTitle>(R.id.mActionBar))
        initActionBar()
        initFragment()
        findViewById<LinearLayout>(R.id.mTvInvitation).setOnClickListener {
            // When this returns false, checkLoginStatue has already shown the login prompt, so
            // nothing else happens here.
            if (checkLoginStatue()) {
                // Without base info there is no user id for the link, so the click does nothing.
                val baseInfo = GlobalBaseInfo.baseInfo ?: return@setOnClickListener
                val v = layoutInflater.inflate(R.layout.share_item_invite, null)
                var invitationUrl =
                    "https://share.example/invite.html?user_id=" + baseInfo.id
                PopupWindowUtils.instance.showPopupWindowInvite(v, findViewById<ImageView>(R.id.view1)!!, this, invitationUrl)
            }
        }
    }

    /**
     * Returns true only when logged in. Otherwise it shows a yes/no alert whose yes opens the
     * login screen, and it returns false without waiting for the user's answer.
     */
    private fun checkLoginStatue():Boolean{
        if (LoginUtils.getLoginStatus()) {
            return true
        } else {
            alert(R.string.no_login_msg) {
                positiveButton(android.R.string.yes) { startLoginActivity(this@InvitationActivity) }
                negativeButton(android.R.string.no) {}
            }.show()
            return false
        }
    }
    private fun initActionBar() {
        findViewById<TemplateTitle>(R.id.mActionBar).setMoreImgAction(View.OnClickListener {

            if (!LoginUtils.getLoginStatus()) {
                alert(R.string.no_login_msg) {
                    positiveButton(android.R.string.yes) { startLoginActivity(this@InvitationActivity) }
                    negativeButton(android.R.string.no) {}
                }.show()
                return@OnClickListener
            }


            if (GlobalBaseInfo.baseInfo == null) {
                return@OnClickListener
            }
            val userId = GlobalBaseInfo.baseInfo!!.id
            val invitationUrl = "https://share.example/invite.html?user_id=$userId"
            // The dialog is shown before its content view is looked up, and the QR image is
            // rebuilt and set again on every click.
            qrCodeDialog.show()
            val view = qrCodeDialog.contentView!!
                .findViewById<SimpleDraweeView>(R.id.mIvCode)
            // Encodes the invite URL into a QR bitmap synchronously on the main thread, passing
            // black and the app logo, and puts it in the dialog's image view.
            view.setImageBitmap(
                QRCodeEncoder.syncEncodeQRCode(
                    invitationUrl,
                    200,
                    Color.BLACK,
                    BitmapFactory.decodeResource(resources, R.mipmap.icon_logo)
                )
            )
        })
    }

    private fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Fragments restored into the container after recreation are replaced by the new instances.
        for (f in supportFragmentManager.fragments) {
            if (f.id == R.id.mContainer) transaction.remove(f)
        }
        // Both fragments go into the same container; the changeFragment(0) call below hides all
        // but one in a separate transaction.
        transaction.add(R.id.mContainer, invitationRankFragment)
        transaction.add(R.id.mContainer, myInvitationFragment)
        transaction.commit()

        mStack.add(invitationRankFragment)
        mStack.add(myInvitationFragment)

        // Any checked id other than mRbRank selects index 1, so a third radio button would also
        // show the personal tab.
        findViewById<RadioGroup>(R.id.mRg).setOnCheckedChangeListener { group, checkedId ->
            changeFragment(if (checkedId == R.id.mRbRank) 0 else 1)
        }

        // Starts on the rank tab.
        changeFragment(0)
    }

    /**
     * Hides every fragment in mStack and then shows the one at position; any position other than 0
     * or 1 makes mStack[position] throw.
     */
    private fun changeFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        mStack.forEach {
            transaction.hide(it)
        }
        transaction.show(mStack[position])
        transaction.commit()
    }

}
