/*
 * Implements a test screen whose button asks MainPresenter for a network request. The view methods
 * then show a progress bar and put either the model's toString or the error text in the same
 * result frame. The presenter is created and attached in initPresenter and detached in onDestroy.
 */
package com.pelridor.abcpay.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.Model

/** Network test: requests the server's network.json and shows the model or the error. */
class MainActivity : BaseActivity(), MainMvpView {
    lateinit var progressBar: ProgressBar
    lateinit var resultFrame: ViewGroup
    lateinit var resultTv: TextView
    private lateinit var presenter: MainPresenter

    override fun layoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
        presenter = MainPresenter(this)
        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the presenter is attached before the button can be
        // tapped.
        initPresenter()
    }

    fun btnEvent(view: View) {
        presenter.testNetworkRequest()
    }

    override fun showLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showModel(model: Model) {
        resultFrame.visibility = View.VISIBLE
        // Shows the whole model through its toString, with no field formatting.
        resultTv.text = model.toString()
    }

    override fun showError(message: String) {
        resultFrame.visibility = View.VISIBLE
        resultTv.text = message
    }

    override fun onDestroy() {
        // Detaching pairs with attachView in initPresenter and runs before the activity's own
        // teardown.
        presenter.detachView()
        super.onDestroy()
    }
}
