/*
 * Shows a two-column grid of recommended goods with each item's sale price, its struck-through
 * original price and its sold count, and a tap opens the product detail. The fragment loads
 * nothing itself. Each call to setData builds a fresh adapter over the list it is given. If the
 * view does not exist yet, the call does nothing.
 */
package com.fendavex.yabai.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.data.entity.ListGood
import com.fendavex.yabai.itemDiv.MallRecommendDividerItem
import kotlinx.android.synthetic.main.fragment_goods.*
import org.jetbrains.anko.support.v4.startActivity

class GoodsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goods, container, false)
    }

    fun setData(list:List<ListGood>) {
        // The synthetic mRecycler is null until the layout is inflated, so data passed in earlier
        // is dropped rather than kept.
        if(mRecycler==null) return
        val adapter=object: BaseQuickAdapter<ListGood, BaseViewHolder>(R.layout.layout_mall_recommend_item,list){
            override fun convert(helper: BaseViewHolder, item: ListGood) {
                val iconIV = helper.setText(R.id.mTvTitle,item.goods_name)
                    .setText(R.id.mTvPrice,"¥${item.sale_price}")
                    .setText(R.id.mTvMoney,"¥${item.goods_price}")
                    .setText(R.id.mTvBuyNum,"${item.sale_num}人已购")
                    .getView<SimpleDraweeView>(R.id.mIvMenu)
                iconIV.loadImage(item.image)
                // Setting the flags this way leaves only strike-through and anti-aliasing on the
                // paint, so the original price appears crossed out.
                helper.getView<TextView>(R.id.mTvMoney).paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            }
        }
        mRecycler.adapter=adapter
        mRecycler.layoutManager = GridLayoutManager(activity!!, 2)
        mRecycler.addItemDecoration(MallRecommendDividerItem(activity!!))
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The position indexes the same list the adapter was built with, so the goods_id
                // passed on matches the tapped cell.
                startActivity<ProductDetailActivity>("id" to list.get(position).goods_id)
            }

        })
    }
}
