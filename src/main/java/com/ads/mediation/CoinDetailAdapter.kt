/*
 * Shows each entry of source.items as one RecyclerView row. getItemCount gives the number of rows
 * as the list size. onCreateViewHolder inflates a row and wraps it in a holder that looks up its
 * three TextViews once. onBindViewHolder then fills those views for a position: the coin amount
 * through TextFormatter, the name as it is, and the time through formatDate.
 */
package com.ads.mediation

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gd.coin.R
import java.text.SimpleDateFormat
import java.util.Date

class CoinDetailAdapter(val context: Context, val source: CoinDetailSource)
  : RecyclerView.Adapter<CoinDetailAdapter.CoinDetailViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinDetailViewHolder {
    // Passes attachToRoot as false because RecyclerView attaches the row itself.
    val itemView = LayoutInflater.from(context).inflate(R.layout.earn_item_coin_detail, parent, false)
    return CoinDetailViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: CoinDetailViewHolder, position: Int) {
    // The position is below getItemCount, so it is inside source.items.
    val item = source.items[position]
    holder.coinView.text = TextFormatter.format(item.coin)
    holder.nameView.text = item.name
    holder.timeView.text = formatDate(item.time)
  }

  @SuppressLint("SimpleDateFormat")
  fun formatDate(timeMillis: Long): CharSequence {
    val format = SimpleDateFormat(StringDecoder.decode(""))
    return format.format(Date(timeMillis))
  }

  class CoinDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! throws when the holder is created if the inflated layout lacks one of these ids.
     */
    val nameView = itemView.findViewById<TextView>(R.id.item_earn_detail_name)!!
    val timeView = itemView.findViewById<TextView>(R.id.item_earn_detail_time)!!
    val coinView = itemView.findViewById<TextView>(R.id.item_earn_detail_coin)!!
  }

  override fun getItemCount(): Int = source.items.size

}
