/*
 * Binds XzChangeBean rows to the item_xz layout, showing an image that ImageResolver picks from
 * the name, plus the name and the date. A tap on the detail view goes to the adapter's item click
 * listener with the row's current position.
 */
package com.gd.useful.calendar.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gd.useful.calendar.R
import com.gd.useful.calendar.bean.XzChangeBean
import com.util.ImageResolver

/**
 * @desc 星座运势
 */
class XzChangeAdapter(val list: ArrayList<XzChangeBean>) :
    BaseMultiItemQuickAdapter<XzChangeBean, BaseViewHolder>(list) {

    init {
        // Type 1 must match the value XzChangeBean.getItemType returns, or rows get no layout.
        addItemType(1, R.layout.item_xz)
    }

    override fun convert(helper: BaseViewHolder, item: XzChangeBean?) {
        if (item == null) return
        helper.setImageResource(R.id.item_xz_img, ImageResolver.resolve(item.name))
        helper.setText(R.id.item_xz_title, item.name)
        helper.setText(R.id.item_xz_data, item.date)
        helper.getView<View>(R.id.item_xz_detial).setOnClickListener {
            if (onItemClickListener != null) {
                // adapterPosition is read at click time, so the position stays right after rows
                // shift.
                onItemClickListener.onItemClick(this, it, helper.adapterPosition)
            }
        }
    }


}
