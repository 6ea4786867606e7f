/*
 * Applies a tap in the right column. Depending on tabIndex and listLeftIndex, it sets one of
 * distance, cbd_id or subway_stop_id. It marks the tapped item as the only selected one, updates
 * the tvFilter2 text, closes the popup and reloads seller data. A value of -1 means no specific
 * choice: it clears the field and the label falls back to the left row's name.
 */
package com.fendavex.yabai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

class FilterNearRightClickListener(private val provider: FilterNearDialogProvider, private val layer: DialogLayer) :
    BaseQuickAdapter.OnItemClickListener {
    private val fragment = provider.fragment

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        for (index in 0 until fragment.listRight.size) {
            if (index == position) {
                if (fragment.tabIndex == 0) {
                    // Tab 0, row 0 is the distance list, so district and cbd_id are cleared. For
                    // example, value 1000 gives distance "1000" and value -1 gives null.
                    if (fragment.listLeftIndex == 0) {
                        fragment.district = null
                        fragment.cbd_id = null
                        if (fragment.listRight[index].value == -1) {
                            fragment.distance = null
                        } else {
                            fragment.distance = fragment.listRight[index].value.toString()
                        }
                    } else {
                        // On other tab 0 rows, the district set by the left click is kept and only
                        // cbd_id comes from the tapped value.
                        fragment.distance = null
                        if (fragment.listRight[index].value == -1) {
                            fragment.cbd_id = null
                        } else {
                            fragment.cbd_id = fragment.listRight[index].value.toString()
                        }
                    }
                } else {
                    // On the subway tab, subway is already set by the left click, and only the
                    // stop id comes from the tapped value.
                    if (fragment.listRight[index].value == -1) {
                        fragment.subway_stop_id = null
                    } else {
                        fragment.subway_stop_id = fragment.listRight[index].value.toString()
                    }
                }
                fragment.listRight[index].selected = true
                // The -1 item shows the left row's name, e.g. a district name, instead of its own
                // label.
                if (fragment.listRight[index].value == -1) {
                    fragment.view!!.findViewById<TextView>(R.id.tvFilter2).text =
                        fragment.listLeft[fragment.listLeftIndex].name
                } else {
                    fragment.view!!.findViewById<TextView>(R.id.tvFilter2).text = fragment.listRight[index].label
                }
            } else {
                fragment.listRight[index].selected = false
            }
        }
        fragment.adapterRight.notifyDataSetChanged()
        // The icon is cleared right after dismiss, and the reload runs after the filter fields are
        // set.
        layer.dismiss()
        fragment.view!!.findViewById<ImageView>(R.id.ivFilter2).isSelected = false
        fragment.loadMapSellerData()
    }

}
