/*
 * Inflates a row of star images, and setStart switches some of them to the selected drawable. The
 * stars fill from the fourth one backwards, so a smaller number selects more stars. setStart never
 * sets an unselected drawable, so stars selected by earlier calls stay selected.
 */
package com.gd.useful.calendar.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.gd.useful.calendar.R

class HomeXzStartItem(val ctx: Context, val attrs: AttributeSet) :
    FrameLayout(ctx, attrs) {
    var firstStar: ImageView
    var secondStar: ImageView
    var thirdStar: ImageView
    var fourthStar: ImageView

    init {
        // The view is inflated without attaching, and is only added to this frame by the addView
        // call below.
        val contentView = LayoutInflater.from(ctx).inflate(R.layout.view_home_xz_start, this, false)
        val zeroStar: ImageView = contentView.findViewById<ImageView>(R.id.home_xz_start_zero)
        firstStar = contentView.findViewById<ImageView>(R.id.home_xz_start_first)
        secondStar = contentView.findViewById<ImageView>(R.id.home_xz_start_second)
        thirdStar = contentView.findViewById<ImageView>(R.id.home_xz_start_three)
        fourthStar = contentView.findViewById<ImageView>(R.id.home_xz_start_four)
        addView(contentView)
    }

    /**
     * For num 1 to 4, it selects 5 minus num stars: num 3 selects the third and fourth stars, and
     * num 1 selects all four. Any other value leaves every star as it is.
     */
    fun setStart(num: Int) {
        when (num) {
            1 -> {
                firstStar.setImageResource(R.drawable.shape_start_xing_sel)
                secondStar.setImageResource(R.drawable.shape_start_xing_sel)
                thirdStar.setImageResource(R.drawable.shape_start_xing_sel)
                fourthStar.setImageResource(R.drawable.shape_start_xing_sel)
            }
            2 -> {
                secondStar.setImageResource(R.drawable.shape_start_xing_sel)
                thirdStar.setImageResource(R.drawable.shape_start_xing_sel)
                fourthStar.setImageResource(R.drawable.shape_start_xing_sel)
            }
            3 -> {
                thirdStar.setImageResource(R.drawable.shape_start_xing_sel)
                fourthStar.setImageResource(R.drawable.shape_start_xing_sel)
            }
            4 -> {
                fourthStar.setImageResource(R.drawable.shape_start_xing_sel)
            }
            else -> {

            }
        }
    }
}
