/*
 * Custom FrameLayout that inflates the cash item layout, sets its number text from an XML
 * attribute, and switches its background between a selected and an unselected drawable. The
 * constructor inflates the layout, fills in the attributes on the inflated tree, then adds it as
 * the only child. Later lookups by id go through a map that is created on first use.
 */
package com.seltalia.coin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gd.coin.R

class CashItemView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    lateinit var itemView: View
    var viewCache: HashMap<Int, View>? = null

    init {
        itemView = LayoutInflater.from(context).inflate(R.layout.view_cash_item, null)
        // The attribute set is force-unwrapped, so building this view from code with a null
        // AttributeSet throws. It has to be created through XML inflation.
        applyAttributes(context, itemView, attributeSet!!)
        addView(itemView)
    }

    fun applyAttributes(context: Context, rootView: View, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.s_ui_cash_itemcash_item)
        val number = typedArray.getString(R.styleable.s_ui_cash_itemcash_item_s_ui_cash_number)
        rootView.findViewById<TextView>(R.id.view_cash_item_number_tv).text = number
        typedArray.recycle()
    }

    fun setSelectState(isSelect: Boolean) {
        if (isSelect) {
            (findCachedView(R.id.view_cash_item_root) as RelativeLayout).setBackgroundResource(R.drawable.s_cui_cash_item_root_bg_select)
        } else {
            (findCachedView(R.id.view_cash_item_root) as RelativeLayout).setBackgroundResource(R.drawable.s_cui_cash_item_root_bg_unselect)
        }
    }

    /**
     * Searches for a descendant by id once and reuses the result. A null result is stored as well,
     * but because it reads back as null, the search runs again on the next call.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = null
        if (null == viewCache) {
            viewCache = HashMap()
        }
        view = viewCache!![resId]
        if (null == view) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
