/*
 * Shows a bottom-anchored, 50dp-tall dialog where the user types a comment and submits it to the
 * hosting BlossomShowRcActivity, optionally as a reply to a ShowCommentBean passed in the
 * arguments. onCreateDialog inflates the layout and sizes the window through getDialogStyle and
 * setWindowAttributes. onActivityCreated then wires the submit button, reads the reply target, and
 * after a short delay sets the hint and raises the keyboard. Dismissing tells the activity to
 * reset its reply state. The host must be a BlossomShowRcActivity, because both submit and dismiss
 * cast to it.
 */
package com.fendavex.yabai.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.BlossomShowRcActivity
import com.fendavex.yabai.data.entity.ShowCommentBean
import java.lang.ref.WeakReference

class ShowInputFragment : DialogFragment() {

    protected lateinit var mContext: Context

    /**
     * Reply target read from the "ReplyCommentBean" argument; when it is null the comment goes out
     * with parent id 0 and the generic hint is shown.
     */
    var replyCommentBean: ShowCommentBean? = null

    /**
     * Set in onCreateDialog and read with !! in onActivityCreated, so the dialog must be created
     * before onActivityCreated runs.
     */
    protected var mRootView: View? = null

    private var imm: InputMethodManager? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached, since activity is null then.
        mContext = WeakReference(activity).get()!!
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_show_input, null)
        val mDialog = Dialog(mContext, getDialogStyle())
        mDialog.setContentView(mRootView!!)
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(true)
        val window = mDialog.window
        setWindowAttributes(window!!) //设置dialog在底部显示，宽度充满全屏
        return mDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val edtComment = mRootView!!.findViewById<EditText>(R.id.edtInputComment)

        mRootView!!.findViewById<TextView>(R.id.tvCommit).setOnClickListener {
            // The trim removes spaces and control characters, so whitespace-only input becomes
            // empty and nothing is sent.
            val commentTxt = edtComment.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(commentTxt)) {
                (mContext as BlossomShowRcActivity).addShowComment(if (replyCommentBean!=null) replyCommentBean!!.id else 0,commentTxt)
                // The field is cleared only after a non-empty submit; the dialog itself is not
                // dismissed here.
                edtComment.text.clear()
            }
        }

        // The runnable runs after this method returns, so it sees the replyCommentBean assigned
        // from the arguments below; the 200 ms delay also gives the window time to appear before
        // focus and the keyboard are requested.
        edtComment.postDelayed({
            if (replyCommentBean==null) {
                edtComment.hint = "留下你的精彩评论吧"
            } else {
                edtComment.hint = "回复@${replyCommentBean!!.username}:"
            }
            edtComment.requestFocus()
            imm!!.showSoftInput(edtComment, InputMethodManager.SHOW_FORCED)
        }, 200)

        val arguments = arguments
        // Without arguments there is no reply target and no outside-touch listener.
        if (arguments != null) {
            // A non-null bundle must hold a ShowCommentBean under this key, since the non-nullable
            // cast throws on null.
            replyCommentBean = arguments.getSerializable("ReplyCommentBean") as ShowCommentBean
            // On ACTION_DOWN this hides the keyboard when a focused view has a window token;
            // returning false lets the touch continue to the dialog's normal handling.
            dialog!!.window!!.decorView.setOnTouchListener { v, event ->//点击外面的时候做的事
                if (event.action != MotionEvent.ACTION_DOWN) {
                    return@setOnTouchListener false
                }
                //dialog外area为null
                if (dialog!!.currentFocus != null && dialog!!.currentFocus.windowToken != null) {
                    //隐藏键盘
                    imm!!.hideSoftInputFromWindow(dialog!!.currentFocus.windowToken,
                            InputMethodManager.RESULT_SHOWN)
                }
                false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss runs only while the fragment is attached to an activity.
        if (activity!=null) {
            (activity as BlossomShowRcActivity).resetReplyComment()
            super.onDismiss(dialog)
        }
    }

    /**
     * Slide animation, full width, 50dp high and pinned to the bottom of the screen.
     */
    protected fun setWindowAttributes(window: Window) {

        window.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = BGAQRCodeUtil.dp2px(mContext,50f)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    protected fun getDialogStyle() :Int{
        return R.style.dialog2
    }
}
