/*
 * Fragment base class with two modes. Normally it forwards every lifecycle callback to the support
 * Fragment. When useDelegate is true, it skips those super calls and takes context, layout
 * inflater, view and host activity from delegateFragment and customView instead. Each override
 * reads the flag at the moment it is called, so the fields must be set before the first callback
 * that should be redirected. The view cache is cleared whenever the view is destroyed, in either
 * mode.
 */
package com.taldera.otk.uibase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.print.pdfx.DelegateFragment
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

@Suppress("WeakerAccess")
open class WindowFragment : Fragment() {

    // When set, the lifecycle callbacks are skipped and context, view and activity come from the delegate
    @JvmField
    var useDelegate: Boolean = false
    /**
     * Supplies context and activity in delegate mode. getLayoutInflater force-unwraps it, so it
     * must be non-null whenever useDelegate is true.
     */
    @JvmField
    var delegateFragment: DelegateFragment? = null
    /**
     * Returned by getView in delegate mode, because onCreateView produces no view there.
     */
    @JvmField
    var customView: View? = null

    fun <T : View> findView(view: View, id: Int): T {
        return view.findViewById(id)
    }

    /**
     * Nothing in this class fills the map; it is only emptied by clearViewCache.
     */
    var viewCache: HashMap<Int, View>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open override fun getContext(): Context? {
        if (!useDelegate) {
            return super.getContext()
        }
        // In delegate mode with no delegate set, this returns null rather than falling back to the
        // framework context.
        return delegateFragment?.context
    }

    @SuppressLint("RestrictedApi")
    open override fun getLayoutInflater(savedInstanceState: android.os.Bundle?): LayoutInflater {
        return if (!useDelegate) {
            super.getLayoutInflater(savedInstanceState)
        } else {
            // Builds an inflater from the delegate's context, so inflated views take that
            // context's theme and resources.
            LayoutInflater.from(delegateFragment!!.context)
        }
    }

    open override fun getView(): View? {
        return if (!useDelegate) {
            super.getView()
        } else {
            customView
        }
    }

    open override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!useDelegate) {
            super.onActivityCreated(savedInstanceState)
        }
    }

    open override fun onAttach(activity: Activity) {
        if (!useDelegate) {
            super.onAttach(activity)
        }
    }

    override fun onAttach(context: Context) {
        if (!useDelegate) {
            super.onAttach(context)
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        if (!useDelegate) {
            super.onCreate(savedInstanceState)
        }
    }

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (!useDelegate) {
            // In delegate mode no view is created here; callers get customView from getView
            // instead.
            super.onCreateView(inflater, container, savedInstanceState)
        } else null
    }

    open override fun onDestroy() {
        if (!useDelegate) {
            super.onDestroy()
        }
    }

    open override fun onDestroyView() {
        if (!useDelegate) {
            super.onDestroyView()
        }
        // Placed outside the flag check so cached views are dropped in both modes.
        clearViewCache()
    }

    open override fun onDetach() {
        if (!useDelegate) {
            super.onDetach()
        }
    }

    open override fun onInflate(activity: Activity, attrs: AttributeSet, savedInstanceState: Bundle) {
        if (!useDelegate) {
            super.onInflate(activity, attrs, savedInstanceState)
        }
    }

    open override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle) {
        if (!useDelegate) {
            super.onInflate(context, attrs, savedInstanceState)
        }
    }

    open override fun onLowMemory() {
        if (!useDelegate) {
            super.onLowMemory()
        }
    }

    open override fun onPause() {
        if (!useDelegate) {
            super.onPause()
        }
    }

    open override fun onResume() {
        if (!useDelegate) {
            super.onResume()
        }
    }

    open override fun onStart() {
        if (!useDelegate) {
            super.onStart()
        }
    }

    open override fun onStop() {
        if (!useDelegate) {
            super.onStop()
        }
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!useDelegate) {
            super.onViewCreated(view, savedInstanceState)
        }
    }

    open override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (!useDelegate) {
            super.onViewStateRestored(savedInstanceState)
        }
    }

    /**
     * Unlike super.getActivity, this returns the delegate's activity in delegate mode, or null
     * when there is no delegate.
     */
    fun getHostActivity(): Activity? {
        if (!useDelegate) {
            return super.getActivity()
        }
        return delegateFragment?.activity
    }

    companion object
}
