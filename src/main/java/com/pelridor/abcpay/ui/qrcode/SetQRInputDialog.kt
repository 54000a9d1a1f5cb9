package com.pelridor.abcpay.ui.qrcode

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.pelridor.abcpay.R

/**
 * Asks for the amount (and an optional note) that the user's QR should request, and hands both
 * to the chooseCallback; UserQrActivity then asks the server for a QR with that amount.
 */
class SetQRInputDialog : DialogFragment() {
    interface chooseCallback {
        fun onChooseAmount(choose: String, note: String)
    }

    private var mCallback: chooseCallback? = null

    fun setChooseCallback(callback: chooseCallback) {
        mCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_set_qr_input, container, false)
        val amount = view.findViewById<EditText>(R.id.qr_amount)
        val note = view.findViewById<EditText>(R.id.qr_note)
        view.findViewById<Button>(R.id.qr_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.qr_ok).setOnClickListener {
            val choose = amount.text.toString().trim()
            if (choose.isEmpty()) {
                amount.error = getString(R.string.qr_amount_required)
            } else {
                mCallback?.onChooseAmount(choose, note.text.toString().trim())
                dismiss()
            }
        }
        return view
    }
}
