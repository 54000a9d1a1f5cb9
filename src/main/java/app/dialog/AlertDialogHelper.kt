package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.squareup.picasso.Picasso

/**
 * The dialogs of the service screens: loading, alert, confirm and transaction result. Each reports
 * its buttons to the screen through MyDialogCallback.
 */
object AlertDialogHelper {

    interface MyDialogCallback<T> {
        /** A confirm or result dialog's button: action names the dialog, isSuccess is its OK button. */
        fun myDialogCallback(message: T, action: String, isSuccess: Boolean, otherActionName: String?)

        /** A result dialog's repeat button, with the service to do again. */
        fun dialogcallback(id: Int?) {}

        /** An alert's button, with the alert's message (e.g. too little money, a blacklisted token). */
        fun walletamoutcallback(message: String?) = onTokenBlacklisted(message)

        fun onTokenBlacklisted(message: String?) {}
    }

    /** A spinner that only Back gets past: Back is handed to the activity. */
    fun showLoadingDialog(activity: Activity): AppCompatDialog {
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BillPaymentKeyListener(activity))
        dialog.show()
        return dialog
    }

    fun showProgressDialog(activity: Activity) = showLoadingDialog(activity)

    /** strTittle is the heading, strErrorType stands in when it is empty. */
    fun showAlertDialog(
        activity: Activity,
        listner: MyDialogCallback<String>?,
        strTittle: String,
        strErrorType: String,
        strMsg: String,
        strActionMsg: String
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(if (strTittle.isEmpty()) strErrorType else strTittle)
        .setMessage(strMsg)
        .setCancelable(false)
        .setPositiveButton(strActionMsg) { _, _ -> listner?.walletamoutcallback(strMsg) }
        .show()

    fun showAlert(activity: Activity, listner: MyDialogCallback<String>?, strTittle: String, strErrorType: String, strMsg: String, strActionMsg: String) =
        showAlertDialog(activity, listner, strTittle, strErrorType, strMsg, strActionMsg)

    fun showInsufficientBalanceDialog(activity: Activity, listner: MyDialogCallback<String>?, strTittle: String, strErrorType: String, strMsg: String, strActionMsg: String) =
        showAlertDialog(activity, listner, strTittle, strErrorType, strMsg, strActionMsg)

    fun showErrorDialog(activity: Activity, listner: MyDialogCallback<String>?, strTittle: String, strErrorType: String, strMsg: String, strActionMsg: String) =
        showAlertDialog(activity, listner, strTittle, strErrorType, strMsg, strActionMsg)

    /** The details to confirm (map, then option) with OK and cancel. */
    fun showConfirmDialog(
        activity: Activity,
        listner: MyDialogCallback<String>,
        action: String,
        image: String,
        description: String,
        okText: String,
        cancelText: String,
        map: LinkedHashMap<String, String>,
        option: LinkedHashMap<String, String>
    ): AppCompatDialog {
        val dialog = createDialog(activity, image, "", description, map, option)
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.text = okText
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.setOnClickListener {
            dialog.dismiss()
            listner.myDialogCallback(description, action, true, null)
        }
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.text = cancelText
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.setOnClickListener {
            dialog.dismiss()
            listner.myDialogCallback(description, action, false, null)
        }
        dialog.show()
        return dialog
    }

    /**
     * A finished payment: its receipt rows (mapInEng, then mapInMM), the share code and PIN to copy,
     * and a poster that opens link. Home reports OK; repeat reports serviceId. Back leaves the
     * screen. print is the receipt for a printer, which this app has none of.
     */
    fun showTransactionDialog(
        activity: Activity,
        listner: MyDialogCallback<String>,
        action: String,
        image: String,
        poster: String,
        link: String,
        title: String,
        description: String,
        homeText: String,
        repeatText: String,
        mapInMM: LinkedHashMap<String, String>,
        mapInEng: LinkedHashMap<String, String>,
        print: PrintModel?,
        shareCode: String? = null,
        serviceId: Int,
        pinCode: String?
    ): AppCompatDialog {
        val dialog = createDialog(activity, image, title, description, mapInEng, mapInMM)
        dialog.setOnKeyListener(BillPaymentKeyListener(activity))
        showExtra(dialog, listOfNotNull(shareCode, pinCode).filter { it.isNotBlank() })
        if (isGiven(poster)) {
            val posterView = dialog.findViewById<ImageView>(R.id.ivDialogPoster)!!
            posterView.visibility = View.VISIBLE
            Picasso.get().load(poster).into(posterView)
            if (isGiven(link)) posterView.setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        }
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.text = homeText
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.setOnClickListener {
            dialog.dismiss()
            listner.myDialogCallback(title, action, true, null)
        }
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.text = repeatText
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.setOnClickListener {
            dialog.dismiss()
            listner.dialogcallback(serviceId)
        }
        dialog.show()
        return dialog
    }

    /**
     * A finished payment with its printed receipt, as showTransactionDialog shows one: shareText and
     * extra (a PIN code) to copy. No service comes with it, so the repeat button reports as Home
     * does, with isSuccess false. The voucher in pinModel is on the receipt already.
     */
    fun showPaymentDialog(
        activity: Activity,
        listner: MyDialogCallback<String>,
        action: String,
        image: String,
        poster: String,
        link: String,
        title: String,
        description: String,
        homeText: String,
        repeatText: String,
        mapInMM: LinkedHashMap<String, String>,
        mapInEng: LinkedHashMap<String, String>,
        print: PrintModel?,
        other: Any?,
        more: Any?,
        shareText: String?,
        pinModel: Any?,
        extra: String?
    ): AppCompatDialog {
        val dialog = showTransactionDialog(activity, listner, action, image, poster, link, title, description, homeText, repeatText,
            mapInMM, mapInEng, print, shareText, 0, extra)
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.setOnClickListener {
            dialog.dismiss()
            listner.myDialogCallback(title, action, false, null)
        }
        return dialog
    }

    /** The lines under the rows (codes to copy, a receipt's PIN), shown when there are any. */
    private fun showExtra(dialog: AppCompatDialog, lines: List<String>) {
        if (lines.isEmpty()) return
        dialog.findViewById<TextView>(R.id.tvDialogExtra)!!.text = lines.joinToString("\n")
        dialog.findViewById<TextView>(R.id.tvDialogExtra)!!.visibility = View.VISIBLE
    }

    /** The server sends "null" (or nothing) for a missing text. */
    private fun isGiven(text: String?) = !text.isNullOrBlank() && text != "null"

    private fun createDialog(
        activity: Activity,
        image: String,
        title: String,
        description: String,
        rows: LinkedHashMap<String, String>,
        moreRows: LinkedHashMap<String, String>
    ): AppCompatDialog {
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(R.layout.dialog_dynamic)
        dialog.setCancelable(false)
        val imageView = dialog.findViewById<ImageView>(R.id.ivDialogImage)!!
        if (isGiven(image)) Picasso.get().load(image).into(imageView) else imageView.visibility = View.GONE
        val titleView = dialog.findViewById<TextView>(R.id.tvDialogTitle)!!
        if (isGiven(title)) titleView.text = title else titleView.visibility = View.GONE
        dialog.findViewById<TextView>(R.id.tvDialogDesc)!!.text = description
        val rowsView = dialog.findViewById<LinearLayout>(R.id.llDialogRows)!!
        for ((label, value) in rows.entries + moreRows.entries) {
            val row = LayoutInflater.from(activity).inflate(R.layout.row_dialog_dynamic, rowsView, false)
            row.findViewById<TextView>(R.id.tvRowLabel).text = label
            row.findViewById<TextView>(R.id.tvRowValue).text = value
            rowsView.addView(row)
        }
        return dialog
    }

    // ---- the mobile top-up's dialogs ----

    fun showMessageDialog(activity: Activity, listner: MyDialogCallback<String>?, strTittle: String, strErrorType: String, strMsg: String, strActionMsg: String) =
        showAlertDialog(activity, listner, strTittle, strErrorType, strMsg, strActionMsg)

    /**
     * A paid top-up: its rows, then detail (the transaction's reference) and the receipt's PIN,
     * serial and expiry. Home reports OK under action; repeat reports dialogcallback(null), which
     * leaves the screen open for another top-up.
     */
    fun showTransactionResultDialog(
        activity: Activity,
        listner: MyDialogCallback<String>,
        action: String?,
        image: String,
        title: String,
        description: String,
        homeText: String,
        repeatText: String,
        mapInMM: LinkedHashMap<String, String>,
        mapInEng: LinkedHashMap<String, String>,
        print: PrintModel,
        detail: String?,
        transactionInfo: Any? = null
    ): AppCompatDialog {
        val dialog = topUpResultDialog(activity, listner, action, image, title, description, homeText, mapInMM, mapInEng, listOf(detail), print)
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.text = repeatText
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.setOnClickListener {
            dialog.dismiss()
            listner.dialogcallback(null)
        }
        dialog.show()
        return dialog
    }

    /** A bought data pack: as the top-up's result, with the reference, the pack (extra) and the share code, and Home alone. */
    fun showTransactionDialog(
        activity: Activity,
        listner: MyDialogCallback<String>,
        action: String?,
        image: String,
        title: String,
        description: String,
        homeText: String,
        refNo: String?,
        mapInMM: LinkedHashMap<String, String>,
        mapInEng: LinkedHashMap<String, String>,
        print: PrintModel,
        extra: String?,
        shareCode: String?,
        transactionInfo: Any? = null
    ): AppCompatDialog {
        val dialog = topUpResultDialog(activity, listner, action, image, title, description, homeText, mapInMM, mapInEng, listOf(refNo, extra, shareCode), print)
        dialog.findViewById<Button>(R.id.btnDialogOther)!!.visibility = View.GONE
        dialog.show()
        return dialog
    }

    private fun topUpResultDialog(
        activity: Activity, listner: MyDialogCallback<String>, action: String?, image: String, title: String, description: String,
        homeText: String, mapInMM: LinkedHashMap<String, String>, mapInEng: LinkedHashMap<String, String>, lines: List<String?>, print: PrintModel
    ): AppCompatDialog {
        val dialog = createDialog(activity, image, title, description, mapInEng, mapInMM)
        dialog.setOnKeyListener(TopupKeyListener(activity))
        val receipt = listOf(R.string.topup_pin to print.pin, R.string.topup_serial to print.serialNumber, R.string.topup_expiry to print.pinExpiryDate)
            .filter { isGiven(it.second) }.map { activity.getString(it.first, it.second) }
        showExtra(dialog, lines.filter { isGiven(it) }.map { it!! } + receipt)
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.text = homeText
        dialog.findViewById<Button>(R.id.btnDialogOk)!!.setOnClickListener {
            dialog.dismiss()
            listner.myDialogCallback(title, action ?: "", true, null)
        }
        return dialog
    }
}
