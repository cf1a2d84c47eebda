/*
 * Lays out on-demand channels as a two-column grid of cards. createHolder inflates one card view,
 * and bindItem passes the DemandEntity to OnDemandViewHolder. The holder sizes the image from the
 * screen width, sets a top margin on the first row, loads the channel icon with a placeholder and
 * shows the title.
 */
package com.drabetro.cloud.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabetro.cloud.entities.DemandListEntity.DemandEntity
import com.drabetro.cloud.views.RoundImageView
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter
import com.xjmty.bozhourmt.R
import lib.core.common.utils.ScreenUtils

class OnDemandAdapter(context: Context) : BaseRecyclerAdapter<DemandEntity>(context) {

    override fun bindItem(holder: RecyclerViewWithHeaderFooter.BaseViewHolder?, position: Int) {
        (holder as OnDemandViewHolder).bindItem(mList[position])
    }

    override fun createHolder(parent: ViewGroup?, viewType: Int): RecyclerViewWithHeaderFooter.BaseViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.on_demand_item_view, null)
        return OnDemandViewHolder(view)
    }

    class OnDemandViewHolder(itemView: View) : RecyclerViewWithHeaderFooter.BaseViewHolder(itemView) {

        fun bindItem(demandEntity: DemandEntity) {
            val params = itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV).layoutParams as LinearLayout.LayoutParams
            // Two columns between the side paddings; the image keeps a 169:96 aspect ratio
            val width = (ScreenUtils.getScreenWidth(itemView.context) -
                    itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP) * 2 -
                    itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_7DP)) / 2
            // For example, with a 1080 px screen, 45 px side padding and a 21 px gap, width is
            // (1080 - 90 - 21) / 2 = 484, and height is 484 * 96 / 169 = 274 after integer
            // division.
            params.height = width * 96 / 169
            // Only the first row gets a top margin
            if (adapterPosition / 2 == 0) {
                params.topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.DIMEN_15DP)
            } else {
                params.topMargin = 0
            }
            // Assigning layoutParams back makes the view pick up the new height and margin.
            itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV).layoutParams = params
            Glide.with(itemView.context).load(demandEntity.channelIcon)
                .placeholder(R.drawable.default_video)
                .into(itemView.findViewById<RoundImageView>(com.wondertek.cj_yun.R.id.roundIV))
            itemView.findViewById<TextView>(com.wondertek.cj_yun.R.id.tvTitle).text = demandEntity.channelTitle
        }
    }
}
