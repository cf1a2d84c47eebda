/*
 * Feeds a header/footer-capable recycler list of NewItem entries. createHolder inflates one row
 * layout and wraps it in BroadcastViewHolder, and bindItem hands the item at the bound position to
 * that holder. The holder loads the thumbnail, sets the title and a fixed label, and gives the tag
 * layout a rounded colored background.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drabetro.cloud.base.ShapeUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.CircleImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.bozhourmt.R

class BroadcastAdapter(context: Context) : BaseRecyclerAdapter<NewItem>(context) {

    /**
     * The cast holds only because createHolder is the sole source of holders here and always
     * returns a BroadcastViewHolder.
     */
    override fun bindItem(holder: RecyclerViewWithHeaderFooter.BaseViewHolder?, position: Int) {
        (holder as BroadcastViewHolder).bindItem(list[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.BaseViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.new_broadcast_item_layout, null)
        return BroadcastViewHolder(view)
    }

    class BroadcastViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.BaseViewHolder(itemView) {

        fun bindItem(newItem: NewItem) {
            // DiskCacheStrategy.ALL keeps both the fetched image and Glide's resized copy on disk,
            // so rows scrolled back into view can load from disk.
            Glide.with(itemView.context).load(newItem.thumb).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.findViewById<CircleImageView>(com.wondertek.cj_yun.R.id.tv_item_image))
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tv_item_title).text = newItem.title
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tv_live_bill).setText(R.string.excellent_bill)
            // Radius and color are resolved from resources on every bind and passed to ShapeUtils,
            // which builds a new tag background each time.
            val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_2DP)
            val color = itemView.context.resources.getColor(R.color.color_e32416)
            itemView.findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.tv_live_tag_layout).background = ShapeUtils.createRectangleGradientDrawable(radius, color)
        }
    }
}
