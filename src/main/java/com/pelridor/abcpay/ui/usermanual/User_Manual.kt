/*
 * The manual is fetched once, in onCreate, with callusermanual. The reply body is decrypted,
 * parsed by Gson into UserManualModel, and its title and HTML detail fill the views. Failed calls
 * are only logged, and an unsuccessful reply is ignored, so the screen then keeps the content its
 * layout gives it.
 */
package com.pelridor.abcpay.ui.usermanual

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.Gson
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.UserManualModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The user manual (help & support's guide): its title and the manual, from the server's user-manual. */
class User_Manual : BaseActivity() {
    @JvmField var toolbar: Toolbar? = null
    lateinit var tvtoolbar: TextView
    /**
     * Nullable, so a layout without it still shows the manual and just skips the title.
     */
    @JvmField var title: TextView? = null
    lateinit var msg: WebView

    override fun layoutId(): Int = R.layout.activity_user_manual

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.user_manual)
        ProvideRetrofitGson.provideApiService(this).callusermanual().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Error replies are not shown to the user.
                if (!response.isSuccessful) return
                // A reply without data stops here and leaves both views untouched.
                val manual = Gson().fromJson(Crypt().decrypt(response.body().toString()), UserManualModel::class.java).data ?: return
                title?.text = manual.title
                // A null detail loads an empty page rather than failing.
                msg.loadDataWithBaseURL(null, manual.detail ?: "", "text/html", "utf-8", null)
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // Nothing on screen changes on a network failure.
                Log.e("mylog", "user manual error " + t.message)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
