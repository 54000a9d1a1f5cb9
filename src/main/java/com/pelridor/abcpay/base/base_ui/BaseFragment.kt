/*
 * Inflates the subclass's layout without attaching it to the container and binds its ButterKnife
 * views to that root.
 */
package com.pelridor.abcpay.base.base_ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife

/** Inflates the subclass's layout (layoutId() or getLayoutId()) and binds its views. */
open class BaseFragment : Fragment() {
    open fun layoutId(): Int = 0

    open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass must return a non-zero id from one of the two methods, and layoutId() wins
        // when both do.
        val layout = if (layoutId() != 0) layoutId() else getLayoutId()
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(layout, container, false)
        ButterKnife.bind(this, view)
        return view
    }
}
