/*
 * Shows a pay app's logo, title, merchant code and QR image from the arguments that newInstance
 * packs. It must be created through newInstance, because onCreateView requires the arguments
 * bundle. Both images load through Picasso with a placeholder, and the button handler only
 * dismisses the dialog.
 */
package com.pelridor.abcpay.ui.add_cash

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.ButterKnife
import com.pelridor.abcpay.R
import com.squareup.picasso.Picasso

/** A pay app's merchant QR code and merchant code, from PayAppDetailActivity's Open app; its button closes it. */
class PopupQrDialog : DialogFragment() {
    lateinit var payappiv: AppCompatImageView
    lateinit var qrimg: ImageView
    lateinit var tvtitlepay: AppCompatTextView
    lateinit var codemerchet: AppCompatTextView
    lateinit var codetv: AppCompatTextView
    lateinit var fscreen: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_popup_qr, container, false)
        ButterKnife.bind(this, view)
        // Throws if the dialog was built without newInstance, since the arguments are asserted
        // non-null.
        val args = arguments!!
        tvtitlepay.text = args.getString("title")
        codetv.text = args.getString("code")
        // Each URL loads into its own view; an empty or missing URL leaves that view's layout
        // image.
        for ((url, target) in listOf(args.getString("img") to payappiv, args.getString("qr") to qrimg))
            if (!url.isNullOrEmpty()) Picasso.get().load(url).placeholder(R.drawable.padddy).into(target)
        return view
    }

    /**
     * The view argument is ignored: any button wired here closes the dialog.
     */
    fun btnEvent(view: View) {
        dismiss()
    }

    companion object {
        /**
         * The keys must match the ones onCreateView reads (title, img, qr and code). A null value
         * shows as empty text or a skipped image.
         */
        fun newInstance(title: String?, image: String?, qrImage: String?, merchantCode: String?) = PopupQrDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("img", image)
                putString("qr", qrImage)
                putString("code", merchantCode)
            }
        }
    }
}
