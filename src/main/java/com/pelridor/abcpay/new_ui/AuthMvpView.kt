/*
 * Contract through which the presenter delivers a parsed version-update result to its view.
 */
package com.pelridor.abcpay.new_ui

import com.pelridor.abcpay.base.mvp.MvpView
import com.pelridor.abcpay.model.local.VersionUpdateModel

interface AuthMvpView : MvpView {
    fun showCheckVersionSuccess(versionUpdateModel: VersionUpdateModel)
}
