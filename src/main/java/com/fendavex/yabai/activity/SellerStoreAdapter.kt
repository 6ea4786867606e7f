/*
 * Binds one store card: title, rank text and stars, case count, distance, cover, tags, and a
 * nested list of goods. The nested list shows at most two goods, and divider1 appears only when
 * the store has more than two. Clicks on a nested good open the booking screen through
 * SellerStoreItemClickListener, built with this adapter and the store.
 */
package com.fendavex.yabai.activity

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.facebook.drawee.view.SimpleDraweeView
import com.prinoza.baselibrary.ext.loadImage
import com.willy.ratingbar.ScaleRatingBar
import com.fendavex.yabai.R
import com.fendavex.yabai.common.convertDistance
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.StoreResult

/**
 * activity is public so the nested adapter and click listener can reach colors, drawables and the
 * selected date fields.
 */
class SellerStoreAdapter(val activity: SellerSelectActivity, layoutResId: Int, data: List<StoreResult>) :
    BaseQuickAdapter<StoreResult, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: StoreResult) {
        // item.rank feeds both the "分" text and the rating bar below.
        helper.setText(R.id.mTvTitle, item.name).setText(R.id.tvSellerLevel, item.rank.toString() + "分")
            .setText(R.id.tvAnliCount, "诊疗案例" + item.cases_count)
            .setText(R.id.tvDistance, convertDistance(item.distance))
            .getView<SimpleDraweeView>(R.id.mIvStore).loadImage(item.cover)

        helper.getView<LabelsView>(R.id.lvSeller).setLabels(item.tags)
        helper.getView<ScaleRatingBar>(R.id.mRbStore).rating = item.rank
        val goodList = ArrayList<GoodInfo>()
        // Example: 5 goods show the first two with divider1 visible; 2 goods show both with
        // divider1 hidden.
        if (item.goods.size > 2) {
            goodList.addAll(item.goods.subList(0, 2))
            helper.setGone(R.id.divider1, true)//goods大于2个显示分割线
        } else {
            goodList.addAll(item.goods)
            helper.setGone(R.id.divider1, false)
        }

        // The inner list shows the first two goods. The click listener indexes item.goods, which
        // starts with the same two.
        val sellerGoodAdapter = SellerGoodAdapter(this, item, R.layout.layout_store_item_good, goodList)
        // A new inner adapter and click listener are made on every bind, so recycled cards never
        // keep another store's goods.
        helper.getView<RecyclerView>(R.id.rvGood).adapter = sellerGoodAdapter
        //设置商品列表item点击事件
        sellerGoodAdapter.onItemClickListener = SellerStoreItemClickListener(this, item)
    }
}
