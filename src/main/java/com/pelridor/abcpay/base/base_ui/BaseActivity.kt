package com.pelridor.abcpay.base.base_ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import butterknife.ButterKnife

/**
 * Sets the subclass's layout (layoutId() or getLayoutId(), whichever is not 0) and binds its views.
 * Subclasses create their presenters themselves.
 */
open class BaseActivity : AppCompatActivity() {
    open fun layoutId(): Int = 0

    open fun getLayoutId(): Int = 0

    open fun initPresenter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = if (layoutId() != 0) layoutId() else getLayoutId()
        if (layout != 0) {
            setContentView(layout)
            ButterKnife.bind(this)
        }
    }
}
