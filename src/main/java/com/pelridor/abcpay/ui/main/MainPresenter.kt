/*
 * Loads a Model from DataManager off the main thread and reflects the outcome on the attached
 * view. testNetworkRequest shows loading and subscribes; the result arrives on the main thread and
 * goes to onSuccess or onError, or to a completion lambda that hides loading.
 */
package com.pelridor.abcpay.ui.main

import android.content.Context
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.mvp.BasePresenter
import com.pelridor.abcpay.model.Model
import com.pelridor.abcpay.utils.L
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainPresenter (context: Context) : BasePresenter<MainMvpView>() {

    private val dataManager:DataManager = DataManager(context)

    private val modelObservable: Single<Model>
        /**
         * Calls getModel() on every read rather than caching its result.
         */
        private get() {
            return dataManager.getModel()
        }

    fun testNetworkRequest() {
        if (isViewAttached()) {
            getMvpView()?.showLoading(true)
        }
        // Filter turns the Single into a Maybe: a model with age 1 fails the check, so only the
        // completion lambda runs, hiding loading without showing a model.
        modelObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter{ model ->  model.age > 1} // only models older than 1 reach onSuccess
            .subscribe({ model -> onSuccess(model) },
                { throwable -> onError(throwable) },
                { if (isViewAttached()) getMvpView()?.showLoading(false) })
    }

    private fun onSuccess(data: Model) {
        if (isViewAttached()) {
            val view = getMvpView()
            if (view != null) {
                view.showLoading(false)
                view.showModel(data)
                L.log(message = "onSuccess $data")
            }
        }
    }

    private fun onError(throwable: Throwable) {
        try {
            val view = getMvpView()
            if (view != null) {
                view.showLoading(false)
                // A null message becomes the text "null".
                view.showError(throwable.message.toString())
                L.log(message = "onError " + throwable.message)
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the view calls are caught here.
            ex.printStackTrace()
            L.log(message = "exception " + throwable.message)
        }
    }

}
