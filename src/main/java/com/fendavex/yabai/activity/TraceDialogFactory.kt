/*
 * Creates a centered AnyLayer dialog that lists delivery trace entries. Each entry's station and
 * time are shown in a RecyclerView row.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.ext.onClick
import com.fendavex.yabai.R
import com.fendavex.yabai.kdapi.TraceBean
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

internal class TraceDialogFactory(private val activity: OrderDetailActivity) : () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val view = activity.layoutInflater.inflate(R.layout.layout_trace_list, null)
        // The adapter is stored on the activity and reads activity.listTrace, so it shows whatever
        // that list holds. Each call replaces the stored adapter.
        activity.adapterTrace = object : BaseQuickAdapter<TraceBean, BaseViewHolder>(R.layout.item_trace, activity.listTrace) {
            override fun convert(helper: BaseViewHolder, item: TraceBean) {
                helper.setText(R.id.tvTraceStation, item.AcceptStation).setText(R.id.tvTraceTime, item.AcceptTime)
            }
        }
        view.findViewById<RecyclerView>(R.id.rvTrace).adapter = activity.adapterTrace
        // A tap outside the dialog or the back key dismisses it.
        val dialog = AnyLayer.dialog(activity).contentView(view)
                .backgroundColorRes(R.color.clarity_40)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
        // The close icon dismisses the same dialog instance that the factory returns.
        view.findViewById<View>(R.id.ivClose).onClick {
            dialog.dismiss()
        }
        return dialog
    }
}
