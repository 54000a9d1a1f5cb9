/*
 * Fetches the NRC townships for a given code and reports them, or an error code, to the attached
 * view. searchNRC only forwards a keyword for the view to filter. Unlike the division presenter,
 * it builds a fresh API service from the context on each load.
 */
package com.pelridor.abcpay.ui.fragment.search_nrc

import android.content.Context
import com.google.gson.Gson
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.base.mvp.BasePresenter
import lib.network.connectivity.check.NetworkChecker
import com.pelridor.abcpay.model.local.NRCTownshipModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the NRC township codes of a state/region code (GET nrcs/{code_id}); the search filters them in the view. */
class SNRCPresenter(private val context: Context) : BasePresenter<SearchNRCMvpView>() {

    fun loadNRC(code: String) {
        if (!NetworkChecker.isOnline()) {
            // Offline: noneValue is reported and no request is made.
            getMvpView()?.showError(AppConstants.noneValue)
            return
        }
        ProvideRetrofitGson.provideApiService(context).getNRClist(code).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The response is ignored once the view is detached, so nothing is reported to a
                // view that has gone.
                if (!isViewAttached()) return
                val view = getMvpView() ?: return
                view.showLoading(false)
                if (response.isSuccessful) {
                    // The decrypted body goes straight to Gson, without the JSONObject pass the
                    // division presenter makes.
                    view.showSuccess(Gson().fromJson(Crypt().decrypt(response.body().toString()), NRCTownshipModel::class.java))
                } else {
                    view.showError(AppConstants.eightValue)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("mylog", "nrc error " + t.message)
                // Timeouts included, each failure reports eightValue.
                if (isViewAttached()) getMvpView()?.showError(AppConstants.eightValue)
            }
        })
    }

    fun searchNRC(keyword: String) {
        if (isViewAttached()) {
            getMvpView()?.let {
                it.showLoading(false)
                it.showSuccessSearch(keyword)
            }
        }
    }
}
