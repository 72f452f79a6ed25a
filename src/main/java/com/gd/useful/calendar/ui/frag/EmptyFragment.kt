/*
 * A fragment that inflates fragment_home, creates an EmptyPresenter and does nothing in initData
 * or onClick. After the base teardown, onDestroyView clears the nullable view map; the safe call
 * leaves it untouched while it is null.
 */
package com.gd.useful.calendar.ui.frag

import android.view.View
import com.ads.mediation.EmptyPresenter
import com.gd.useful.calendar.R
import com.gd.useful.calendar.mvpbase.BaseFragment

class EmptyFragment : BaseFragment<EmptyPresenter>(), View.OnClickListener {

    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {

    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
