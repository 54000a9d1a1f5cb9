/*
 * Builds and shows the app's modal dialogs: confirmations for transfers, cards, cashouts and
 * bills, pickers for gender, language, logout time and codes, a PIN entry box and plain messages.
 * Each builder inflates a layout into a title-less Dialog, fills its views from the arguments,
 * wires the button listeners, shows the dialog and then stretches it to the screen width. Answers
 * go back through DialogCallback, and OK usually passes the object-wide data field. Builders prime
 * that field and some listeners overwrite it, so OK reports whatever the field holds at click
 * time, even if another dialog has changed it since. The overloads of showAlreadyRegMsgDialog
 * adapt other callback shapes onto DialogCallback, so any closing button triggers their single
 * answer.
 */
package com.pelridor.abcpay.utils.dialoghelper

import android.app.Dialog
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.model.local.ABCPaymentProcress
import com.pelridor.abcpay.model.local.CashoutConfirm
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.NonABCPayTransferConfirm
import com.pelridor.abcpay.model.local.YCDCBillIDProcess
import com.pelridor.abcpay.model.local.YCDCPayerIDProcress
import com.pelridor.abcpay.ui.ycdc.ConfirmPayerAdapter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.NCodeAdapter
import com.pelridor.abcpay.utils.NFrameAdapter
import com.pelridor.abcpay.utils.constants.ConstantDataHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.other.hide
import com.pelridor.abcpay.utils.other.show

import com.orhanobut.hawk.Hawk

import java.text.NumberFormat
import java.util.Locale

/**
 * A Kotlin object has one instance per process, so the data field below is shared by every dialog
 * opened from anywhere.
 */
object DialogHelper {
    /**
     * Holds the string that OK buttons report. Most builders set it on entry, and many OK
     * listeners read it with !!, so it must be non-null by then. Because it is shared, opening a
     * second dialog before the first is answered changes what the first one's OK reports.
     */
    var data: String? = null
      /**
       * Sets the window to the full display width and lets its height wrap the content.
       * deviceWidth * 6 / 6 equals deviceWidth, for example 1080 * 6 / 6 = 6480 / 6 = 1080. Each
       * builder calls this right after show(), so the size is applied to a window that is already
       * showing.
       */
      private fun setDialogWidth(dialog: Dialog, activity: AppCompatActivity, height: Int?=0) {
          val displayMetrics = activity.resources.displayMetrics
          val deviceWidth = displayMetrics.widthPixels
          val deviceHeight = displayMetrics.heightPixels
          // The safe call skips the resize when the dialog has no window.
          dialog.window?.setLayout(deviceWidth * 6 / 6, LinearLayout.LayoutParams.WRAP_CONTENT)
      }



    /**
     * Shows a title and message with OK and Cancel cards and returns the Dialog, so the caller can
     * dismiss it. Only OK reaches the callback; Cancel just closes the dialog.
     */
    fun showTitledMessageDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        // Primes the shared field with a fixed literal that OK reports, unless another dialog
        // overwrites the field first.
        data = "123"
        val dialog = Dialog(context)
        // requestWindowFeature must come before setContentView, because the platform rejects
        // feature requests once content has been added; every builder here keeps that order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_titled_message)
        // A transparent decor background leaves only the layout's own drawn background visible
        // around the content.
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        // These casts assume the layout holds views of exactly these types under these ids. An
        // absent id gives null, and the cast then throws while the dialog is being built.
        val txtClose = dialog.findViewById(R.id.tv_closepay_popup_message) as AppCompatTextView
        val txtMsg = dialog.findViewById(R.id.tv_titled_message_body) as AppCompatTextView
        val btnOK = dialog.findViewById(R.id.cv_popup_positive_button) as CardView
        val btnCancel = dialog.findViewById(R.id.cv_popup_negative_button) as CardView
        txtClose.text = dialogMessageModel.title
        txtMsg.text = dialogMessageModel.message
        btnOK.setOnClickListener {
            dialog.dismiss()
            // Reads the shared field at click time, not the value stored at the top of this
            // method.
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }


    /**
     * Transfer confirmation. It shows sender and receiver names, the amount as passed, the fee,
     * the deducted amount and the cashback, plus an optional note. OK sets the shared field to a
     * fixed literal and reports it; Cancel reports cancelBtnPressed.
     */
    fun showTransferConfirmDialog(activity: AppCompatActivity, servicename: String, phnumber: String,amt:String, serviceFee:Int, sendername:String, receivername:String, remainAmount:Int, amountDeducted:Int, cashBack:Int, note: String, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_transfer_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtMsg=dialog.findViewById(R.id.tv_msg_pay_paypin_popup_body) as TextView

        // The generic findViewById returns a platform type, so an id absent from this layout
        // surfaces as a null dereference when its text or visibility is first set below.
        val txtPhnumber =  dialog.findViewById<AppCompatTextView>(R.id.tv_buy_service_payment_processing_tranfer_id)
        val txtAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value_payment_processing)
        val txtServiceName =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        val txtSender =  dialog.findViewById<AppCompatTextView>(R.id.tv_sender_value_payment_processing)
        val txtDeductedAmount = dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_value_payment_processing)
        val txtAmountDeducted =  dialog.findViewById<AppCompatTextView>(R.id.tv_user_balance_value_payment_processing)
        val txtCashback =  dialog.findViewById<AppCompatTextView>(R.id.tv_cash_back_value)
        val txtNoteTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_title_payment_processing)
        val txtNoteImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_slice_payment_processing)
        val txtNote =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_value_payment_processing)
        val txtSendertitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_sername_title_payment_processing)
        val txtSenderImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_slice_payment_processing)
        val txtSenderName =  dialog.findViewById<AppCompatTextView>(R.id.tv_merchant_value_payment_processing)
        val txtReceiver =  dialog.findViewById<AppCompatTextView>(R.id.tv_date_title_payment_processing)
        val txtReceiverImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_id_payment_processing)
        val txtReceiverName =  dialog.findViewById<AppCompatTextView>(R.id.tv_date_value_payment_processing)

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton


        // The sender and receiver rows are forced visible whatever the layout's default, and then
        // filled from the arguments.
        txtSendertitle.visibility=View.VISIBLE
        txtSenderImage.visibility=View.VISIBLE
        txtSenderName.visibility=View.VISIBLE
        txtSenderName.text=sendername
        txtReceiver.visibility=View.VISIBLE
        txtReceiverImage.visibility=View.VISIBLE
        txtReceiverName.visibility=View.VISIBLE
        txtReceiverName.text=receivername


        txtPhnumber.text=phnumber
        // amt is shown exactly as passed, without grouping or the ks suffix, unlike the fee and
        // deduction lines.
        txtAmount.text=amt

        txtServiceName.text=servicename
        // The sender line is read from the Hawk store under this key, with an empty string when
        // nothing is saved.
        txtSender.text=Hawk.get("ph1234","")
        // Locale.US grouping formats 2500 as "2,500" whatever the device locale, so the comparison
        // with "0" below does not depend on the user's settings.
        val format = NumberFormat.getNumberInstance(Locale.US)
        var serviceFee2=format.format(serviceFee)
        // A fee of 0 formats as "0" and is shown without a sign. A fee of 2500 shows as "-2,500"
        // followed by the ks string.
        if(serviceFee2!="0"){
            txtDeductedAmount.text = "-" + serviceFee2 + " " + activity.getString(R.string.ks)
        }else{
            txtDeductedAmount.text = serviceFee2 + " " + activity.getString(R.string.ks)
        }
        // The deduction always gets a leading minus and the cashback a leading plus, even when the
        // value is 0, unlike the fee line above.
        txtAmountDeducted.text= "-"+ format.format(amountDeducted)+" " + activity.getString(R.string.ks)
        txtCashback.text= "+"+ format.format(cashBack)+" " + activity.getString(R.string.ks)

        // The note rows are revealed only for a non-empty note; otherwise they keep the layout's
        // own visibility.
        if(note.length>0){
            txtNoteTitle.visibility=View.VISIBLE
            txtNoteImage.visibility=View.VISIBLE
            txtNote.visibility=View.VISIBLE
            txtNote.text=note
        }


        btnOK.setOnClickListener {
            dialog.dismiss()
            // The field is written at click time, so this OK always reports the literal,
            // regardless of what earlier dialogs stored.
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }




    /**
     * Card payment confirmation. amt must be a plain integer string: "1000" shows as "1,000",
     * while "1,000", a decimal or an empty string makes toInt throw before the dialog appears.
     */
    fun showCardConfirmDialog(activity: AppCompatActivity, servicename: String, phnumber: String, cardno:String,amt:String, tranAmount:Int, point:Int?, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_card_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtMsg=dialog.findViewById(R.id.tv_msg_pay_paypin_popup_body) as TextView

        val txtPhnumber =  dialog.findViewById<AppCompatTextView>(R.id.tv_buy_service_payment_processing_tranfer_id)
        val txtAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value_payment_processing)
        val txtServiceName =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        // The card number goes into the view id that the transfer layouts use for the sender, so
        // this layout must keep that id.
        val txtCardNo =  dialog.findViewById<AppCompatTextView>(R.id.tv_sender_value_payment_processing)
        val txtDeductedAmount = dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_value_payment_processing)
        val txtAmountDeducted =  dialog.findViewById<AppCompatTextView>(R.id.tv_user_balance_value_payment_processing)
        val txtTranAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_cash_back_value)
        val txtNoteTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_title_payment_processing)
        val txtNoteImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_slice_payment_processing)
        val txtNote =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_value_payment_processing)


        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton

        val format = NumberFormat.getNumberInstance(Locale.US)
        txtPhnumber.text=phnumber
        var servicefee1=format.format(amt.toInt())
        txtAmount.text=servicefee1+" " + activity.getString(R.string.ks)+" "

        txtServiceName.text=servicename
        txtCardNo.text=cardno
        // A null point leaves the field empty rather than showing "null".
        txtDeductedAmount.text=point?.toString() ?: ""
        // tranAmount fills the view that other confirmations use for the deducted amount, grouped
        // with Locale.US and followed by the ks string.
        txtAmountDeducted.text= format.format(tranAmount) +" " + activity.getString(R.string.ks)

        btnOK.setOnClickListener {
            dialog.dismiss()
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }




    /**
     * Cashout confirmation built from the success model. servicename and originalAmount are read
     * with !!, so a null in either throws before the dialog is shown.
     */
    fun showCashoutConfirmDialog(activity: AppCompatActivity, success: CashoutConfirm, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_cashout_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtServiceName =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        val txtSenderPhone =  dialog.findViewById<AppCompatTextView>(R.id.tv_buy_service_payment_processing_tranfer_id)
        val txtAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value_payment_processing)
        val txtReceiverPhone = dialog.findViewById<AppCompatTextView>(R.id.tv_sender_value_payment_processing)
        val txtServiceFee =  dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_value_payment_processing)
        val txtExchangeValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_user_balance_value_payment_processing)

        val txtNoteTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_title_payment_processing)
        val txtCashBack =  dialog.findViewById<AppCompatTextView>(R.id.tv_cashout_cash_back_value)
        val txtNoteImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_slice_payment_processing)
        val txtNote =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_value_payment_processing)



        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        // The check compares with "", so a null note also counts as present and reveals the note
        // rows.
        if(success.note!=""){
            txtNoteTitle.visibility=View.VISIBLE
            txtNoteImage.visibility=View.VISIBLE
            txtNote.visibility=View.VISIBLE
            txtNote.text=success.note
        }
        // The service name passes through MyStringUty.transform before display, as several labels
        // in this object do.
        txtServiceName.text= MyStringUty.transform(success.servicename!!)
        val format = NumberFormat.getInstance()
        val format1 = NumberFormat.getNumberInstance(Locale.US)
        var amt=format1.format(success.originalAmount!!)
        txtAmount.text=amt+" " + activity.getString(R.string.ks)

        txtSenderPhone.text=success.senderPhone
        txtReceiverPhone.text=success.receiverPhone
        val format2 = NumberFormat.getNumberInstance(Locale.US)
        var serviceFee2=format2.format(success.servicefee)

        // Same sign rule as the transfer dialog: only a formatted "0" is shown unsigned; any other
        // fee gets a leading minus.
        if(serviceFee2!="0"){
            txtServiceFee.text = "-" + serviceFee2 + " " + activity.getString(R.string.ks)
        }else{
            txtServiceFee.text = serviceFee2 + " " + activity.getString(R.string.ks)
        }
        // Cashback is grouped and suffixed here but never given a sign.
        var cashBackValue=NumberFormat.getNumberInstance(Locale.US).format(success.cashback)
        txtCashBack.text=cashBackValue+" " + activity.getString(R.string.ks)
        var exchange=NumberFormat.getNumberInstance(Locale.US).format(success.exchangeAmount)
        // A negative exchange amount is shown with a plus instead. For example, -1500 formats as
        // "-1,500" and becomes "+1,500", while a positive 1500 stays "1,500" with no sign.
        if(exchange.contains("-")){
            exchange=exchange.replace("-","+")
        }
        txtExchangeValue.text= exchange +" " + activity.getString(R.string.ks)

        btnOK.setOnClickListener {
            dialog.dismiss()
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }



    /**
     * Transfer confirmation built from the success model. The optional sender, receiver and agent
     * rows appear only when those fields are non-null. serviceTypeId and originalAmount are read
     * with !!, so a null in either throws while the dialog is being built.
     */
    fun showNonAbcTransferConfirmDialog(activity: AppCompatActivity, success: NonABCPayTransferConfirm, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_nonabcpay_transfer_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtMsg=dialog.findViewById(R.id.tv_msg_pay_paypin_popup_body) as TextView

        val txtServiceName =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        val txtSenderPhone =  dialog.findViewById<AppCompatTextView>(R.id.tv_buy_service_payment_processing_tranfer_id)
        val txtAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value_payment_processing)
        val txtReceiverPhone = dialog.findViewById<AppCompatTextView>(R.id.tv_sender_value_payment_processing)
        val txtServiceFee =  dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_value_payment_processing)
        val txtExchangeValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_user_balance_value_payment_processing)


        val txtAgentTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_agent_title_payment_processing)
        val txtAgentImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_agent_slice_payment_processing)
        val txtAgent =  dialog.findViewById<AppCompatTextView>(R.id.tv_agent_value_payment_processing)
        val txtNoteTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_title_payment_processing)
        val txtNoteImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_note_slice_payment_processing)
        val txtNote =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_no_value_payment_processing)


        val txtSenderTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_sername_title_payment_processing)
        val txtSenderImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_slice_payment_processing)
        val txtSenderName =  dialog.findViewById<AppCompatTextView>(R.id.tv_merchant_value_payment_processing)

        val txtReceiverTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_date_title_payment_processing)
        val txtReceiverImage =  dialog.findViewById<AppCompatTextView>(R.id.tv_transaction_id_payment_processing)
        val txtReceiverName =  dialog.findViewById<AppCompatTextView>(R.id.tv_date_value_payment_processing)


        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        // Each optional row is a title, a separator and a value shown together. A null field
        // leaves all three at the layout's default visibility.
        if(success.sendername!=null){
            txtSenderTitle.visibility=View.VISIBLE
            txtSenderImage.visibility=View.VISIBLE
            txtSenderName.visibility=View.VISIBLE
            txtSenderName.text=success.sendername
        }
        if(success.receivername!=null){
            txtReceiverTitle.visibility=View.VISIBLE
            txtReceiverImage.visibility=View.VISIBLE
            txtReceiverName.visibility=View.VISIBLE
            txtReceiverName.text=success.receivername
        }
        if(success.agent!=null){
            txtAgentTitle.visibility=View.VISIBLE
            txtAgentImage.visibility=View.VISIBLE
            txtAgent.visibility=View.VISIBLE
            txtAgent.text=success.agent
        }
        // As in the cashout dialog, a null note also passes this check.
        if(success.note!=""){
            txtNoteTitle.visibility=View.VISIBLE
            txtNoteImage.visibility=View.VISIBLE
            txtNote.visibility=View.VISIBLE
            txtNote.text=success.note
        }
        txtServiceName.text= MyStringUty.transform(success.serviceTypeId!!)
        val format1 = NumberFormat.getNumberInstance(Locale.US)
        // originalAmount is converted with toInt before Locale.US grouping and then gets the ks
        // suffix.
        var stramount=format1.format(success.originalAmount!!.toInt())+" " + activity.getString(R.string.ks)
        txtAmount.text=stramount
        txtSenderPhone.text=success.senderPhone
        txtReceiverPhone.text=success.receiverPhone
        // The fee uses the same rule as the other confirmations: "0" is unsigned, and anything
        // else is prefixed with a minus.
        var servicefee=format1.format(success.serviceFee)
        if(servicefee!="0"){
            txtServiceFee.text = "-" + servicefee + " " + activity.getString(R.string.ks)
        }else{
            txtServiceFee.text = servicefee + " " + activity.getString(R.string.ks)
        }
        // Unlike the cashout dialog, the exchange value keeps whatever sign the formatter gives
        // it.
        var exchangevalue=format1.format(success.exchangeAmount)
        txtExchangeValue.text= exchangevalue +" " + activity.getString(R.string.ks)

        btnOK.setOnClickListener {
            dialog.dismiss()
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }



    /**
     * The answer channel for the builders. okBtnPressed carries a string, which is usually the
     * shared field and is the typed text in the PIN dialog; cancelBtnPressed carries nothing. Some
     * buttons close their dialog without calling either method.
     */
    interface DialogCallback {
        fun okBtnPressed(data: String)
        fun cancelBtnPressed()
    }


    /**
     * Shows msg with two buttons and returns the Dialog. OK reports the literal stored on entry
     * unless another dialog changes the shared field first. Cancel only dismisses and never calls
     * the callback.
     */
    fun showBlockDialog(activity: AppCompatActivity, msg: String, callback: DialogCallback):Dialog {
        data = "09000000000"
        Log.log("mylog","blcok")
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_block)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtMsg=dialog.findViewById(R.id.titled_message_text) as TextView

        // The layout must hold AppCompatButtons under these ids, although the titled message
        // dialog finds CardViews under the same ids in its own layout.
        val btnOK = dialog.findViewById(R.id.cv_popup_positive_button) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.cv_popup_negative_button) as AppCompatButton
        txtMsg.text=msg
        btnOK.setOnClickListener {

            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
        setDialogWidth(dialog,activity)
        return dialog
    }

    /**
     * Confirmation with fixed content and no text arguments. OK reports the shared field, and
     * Cancel closes without telling the callback.
     */
    fun showMobileConfirmDialog(activity: AppCompatActivity,  callback: DialogCallback) {
        data = "09000000000"
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_mobile_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val btnOK = dialog.findViewById(R.id.cv_popup_positive_button) as CardView
        val btnCancel = dialog.findViewById(R.id.cv_popup_negative_button) as CardView



        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }



    /**
     * Message dialog on the dialog_all_approve layout, which holds plain buttons, card buttons and
     * a close button, all wired here. setCancelable(false) blocks back press and outside taps, so
     * one of these five controls has to close the dialog.
     */
    fun showConfirmDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        data = "09000000000"
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_all_approve)
        dialog.setCancelable(false)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        val txtClose = dialog.findViewById(R.id.tv_all_spprove_title) as AppCompatTextView
        val txtMsg = dialog.findViewById(R.id.titled_message_text) as AppCompatTextView
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        val btnClose = dialog.findViewById(R.id.cv_close_button) as AppCompatButton
        val cvOk = dialog.findViewById(R.id.cv_popup_positive_button) as CardView
        val cvCancel = dialog.findViewById(R.id.cv_popup_negative_button) as CardView
        val tvOk = dialog.findViewById(R.id.positive_label_text) as TextView
        val tvCancel = dialog.findViewById(R.id.negative_label_text) as TextView
        // The card labels come from string resources, while the plain Cancel button's text comes
        // from the model.
        tvOk.text = context.getString(R.string.ok)
        tvCancel.text = context.getString(R.string.cancel)

        txtClose.text = dialogMessageModel.title
        txtMsg.text = dialogMessageModel.message
        btnCancel.text = dialogMessageModel.cancelBtn

        // Close and the plain Cancel notify the callback before dismissing. The card Cancel
        // further down dismisses without any callback.
        btnClose.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        // The card OK behaves like the plain OK and reports the shared field.
        cvOk.setOnClickListener {

            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        cvCancel.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }




    /**
     * Gender picker that shows ConstantDataHelper.genderList through NFrameAdapter. The shared
     * field starts as "Male", and OK reports whatever it holds at the click. The close icon is
     * hidden, so OK and Cancel are the only buttons that end the dialog.
     */
    fun showGenderDialog(activity: AppCompatActivity,  callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_account_item_select)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        data="Male"


        val adapter = NFrameAdapter(ConstantDataHelper.genderList(activity), GenderItemListener())
        val RecyclerView= dialog.findViewById(R.id.account_items_list) as RecyclerView
        val btnClose= dialog.findViewById(R.id.btn_account_item_dialog_close) as AppCompatImageView
        btnClose.visibility=View.GONE
        if (RecyclerView != null) {
            // The list needs a layout manager to place its items; both the manager and the adapter
            // are attached before show().
            RecyclerView.layoutManager = LinearLayoutManager(activity)
        }
        if (RecyclerView != null) {
            RecyclerView.adapter = adapter
        }

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton

        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }



    /**
     * Same layout, listeners and non-cancelable behaviour as showConfirmDialog. The card labels
     * are not set here, so they keep the layout's own text.
     */
    fun showOptionsMessageDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        data = "09000000000"
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_all_approve)
        dialog.setCancelable(false)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        val txtClose = dialog.findViewById(R.id.tv_all_spprove_title) as AppCompatTextView
        val txtMsg = dialog.findViewById(R.id.titled_message_text) as AppCompatTextView
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        val btnClose = dialog.findViewById(R.id.cv_close_button) as AppCompatButton
        val cvOk = dialog.findViewById(R.id.cv_popup_positive_button) as CardView
        val cvCancel = dialog.findViewById(R.id.cv_popup_negative_button) as CardView

        txtClose.text = dialogMessageModel.title
        txtMsg.text = dialogMessageModel.message
        btnCancel.text = dialogMessageModel.cancelBtn

        btnClose.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        cvOk.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        cvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }



    /**
     * Language picker with two tappable rows. Tapping a row sets the shared field to "English" or
     * "Myanmar" and swaps the highlight drawables, and OK reports the field. The default window
     * background is kept here.
     */
    fun showLanguageSelectDialog(activity: AppCompatActivity, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_language_select)
        val rootView = dialog.window?.decorView

        // Default answer before the stored setting is checked: the text of the English label
        // resource.
        data=activity.getString(R.string.english_animation_label)
        val tvEng= dialog.findViewById(R.id.tvEng) as ConstraintLayout
        val tvMY= dialog.findViewById(R.id.tvMY) as ConstraintLayout
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        // The stored locale name picks the initial choice. A value containing "english" selects
        // English, and is checked first, so it wins if the value also contains "myanmar". A value
        // containing only "myanmar" selects Myanmar. Anything else, including the empty default,
        // keeps the resource label above and leaves both rows with their layout backgrounds.
        var langtype=Hawk.get(AppConstants.localeName,"")
        if(langtype.contains("english")){
            data="English"
            tvEng.setBackground(ContextCompat.getDrawable(activity,R.drawable.languabery_background));
            tvMY.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_background));
        }else if(langtype.contains("myanmar")){
            data="Myanmar"
            tvEng.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_background));
            tvMY.setBackground(ContextCompat.getDrawable(activity,R.drawable.languabery_background));
        }

        // Row taps only change the selection and the highlight; nothing reaches the callback until
        // OK.
        tvEng.setOnClickListener(View.OnClickListener {
            data="English"
            tvEng.setBackground(ContextCompat.getDrawable(activity,R.drawable.languabery_background));
            tvMY.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_background));
        })

        tvMY.setOnClickListener(View.OnClickListener {
            data="Myanmar"
            tvMY.setBackground(ContextCompat.getDrawable(activity,R.drawable.languabery_background));
            tvEng.setBackground(ContextCompat.getDrawable(activity,R.drawable.white_background));
        })

        btnOK.setOnClickListener {
            // The log shows the setting read when the dialog opened, not the choice being
            // confirmed.
            Log.log("mylog", "language type "+langtype)
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }



    /**
     * Logout-time picker. The shared value starts as "10", becomes the stored or chosen minutes,
     * and is what the confirm button reports.
     */
    fun showLogoutTimeDialog(activity: AppCompatActivity, callback: DialogCallback) {
        data="10"
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.logout_time_dialog)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val rdGroup = dialog.findViewById<RadioGroup>(R.id.mr_logout_chose_money_group)
        // The change listener makes the chosen button's tag (its minutes) the shared value.
        rdGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val rb = rdGroup!!.findViewById<View>(checkedId) as RadioButton
            // Each radio button needs a String tag in the layout; a null or non-string tag makes
            // this cast throw when the button is checked.
            data = rb.tag as String
            rb.visibility=View.VISIBLE
        })
        val btnOneMinute = dialog.findViewById(R.id.rb_one_minute) as RadioButton
        val btnThreeMinute = dialog.findViewById(R.id.rb_three_minute) as RadioButton
        val btnFiveMinute = dialog.findViewById(R.id.rb_five_minute) as RadioButton
        val btnSevenMinute =  dialog.findViewById(R.id.rb_seven_minute) as RadioButton
        val btnTenMinute =  dialog.findViewById(R.id.rb_ten_minute) as RadioButton

        // This runs after the change listener is attached, so checking a button here fires it and
        // copies that button's tag into the shared field. A stored value other than 1, 3, 5, 7 or
        // 10 checks nothing and leaves "10".
        if(Hawk.contains(AppConstants.logoutTimeKey)){
            when(Hawk.get(AppConstants.logoutTimeKey,"")){
                "1"->{
                    btnOneMinute.isChecked=true
                }
                "3"->{
                    btnThreeMinute.isChecked=true
                }
                "5"->{
                    btnFiveMinute.isChecked=true
                }
                "7"->{
                    btnSevenMinute.isChecked=true
                }
                "10"->{
                    btnTenMinute.isChecked=true
                }
            }

        }

        // The button found as btnOne is the confirm action here and reports the shared minutes. OK
        // and Cancel are hidden, and the image button reports cancelBtnPressed.
        val btnOne = dialog.findViewById(R.id.cv_close_button) as AppCompatButton
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        val btnClose = dialog.findViewById(R.id.btn_pay_popup_close) as ImageView
        btnOK.visibility=View.GONE
        btnCancel.visibility=View.GONE
        btnOne.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnClose.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }




    /**
     * Bill confirmation. The name fields pass through MyStringUty.transform when non-null and show
     * empty when null. The three money lines use plain toString with the ks suffix and no
     * grouping, so 1500 shows as "1500".
     */
    fun showBillIdConfirmDialog(activity: AppCompatActivity, success: YCDCBillIDProcess, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_ycdc_billid_confirm)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtServiceName =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)

        val tv_ycdc_acc_name =  dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_acc_name)
        val tv_ycdc_bill_no =  dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_bill_no)
        val tv_ycdc_bill_name =  dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_bill_name)
        val tv_ycdc_bill_type =  dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_bill_type)

        val txtAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value_payment_processing)
        val txtServiceFee =  dialog.findViewById<AppCompatTextView>(R.id.tv_dedutation_value_payment_processing)
        val txtTotalAmount =  dialog.findViewById<AppCompatTextView>(R.id.tv_user_balance_value_payment_processing)

        txtServiceName.text=success.serviceName?.let { MyStringUty.transform(it) }
        tv_ycdc_bill_no.text=success.billNo
        tv_ycdc_bill_name.text=success.billName?.let { MyStringUty.transform(it) }
        tv_ycdc_bill_type.text=success.billType?.let { MyStringUty.transform(it) }
        tv_ycdc_acc_name.text=success.accname

        val format = NumberFormat.getNumberInstance(Locale.US)


        txtAmount.text=success.amount.toString()+" " + activity.getString(R.string.ks)
        txtServiceFee.text=success.serviceFee.toString()+" " + activity.getString(R.string.ks)
        txtTotalAmount.text=success.totalAmount.toString()+" " + activity.getString(R.string.ks)

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        btnOK.setOnClickListener {
            dialog.dismiss()
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }

    /**
     * Message dialog that back press and outside taps cannot dismiss. With isOneBtn set, hide() is
     * applied to OK and Cancel and show() to the close button. Close and Cancel call
     * cancelBtnPressed before dismissing.
     */
    fun showAlreadyRegMsgDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alread_reg_msg)
        dialog.setCancelable(false)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        val txtClose = dialog.findViewById(R.id.tv_all_spprove_title) as AppCompatTextView
        val txtMsg = dialog.findViewById(R.id.titled_message_text) as AppCompatTextView
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        val btnClose = dialog.findViewById(R.id.cv_close_button) as AppCompatButton

        if(dialogMessageModel.isOneBtn) {
            btnCancel.hide()
            btnOK.hide()
            btnClose.show()
        }
        // The title and message go through MyStringUty.transform here, while showConfirmDialog
        // shows them as given.
        txtClose.text =MyStringUty.transform(dialogMessageModel.title)
        txtMsg.text = MyStringUty.transform(dialogMessageModel.message)
        btnCancel.text = dialogMessageModel.cancelBtn

        btnClose.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        btnOK.setOnClickListener {
            dialog.dismiss()
            // OK does not set the shared value here; it reports whatever an earlier dialog left in
            // it, or an empty string when none has set it yet.
            callback.okBtnPressed(data.orEmpty())
        }
        btnCancel.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }

    /** The callers' other ways of naming this object. */
    val instance get() = this
    /**
     * The instance property's getter compiles to getInstance() on the JVM, so this function needs
     * another JVM name to avoid a clash; Java callers reach it as instanceOf().
     */
    @JvmName("instanceOf")
    fun getInstance() = this

    /** Shows the message as showAlreadyRegMsgDialog does. */
    fun showDialog(activity: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog =
        showAlreadyRegMsgDialog(activity, dialogMessageModel, callback)

    /*
     * Callbacks with a single answer: the message dialog gives it for whichever button closes it.
     * ShowAlreadyRegMsgDailogCallBack is the one a plain lambda stands for.
     */
    interface AlreadyRegisterDialogCallBack {
        // Receives the dialog and BUTTON_POSITIVE whichever button was actually pressed.
        fun onPositiveBtn(dialog: DialogInterface?, which: Int)
    }

    /**
     * An abstract class rather than an interface, so callers supply a subclass or an object
     * expression, not a lambda.
     */
    abstract class OnAlreadyRegMsgAlertResponseCallback {
        abstract fun onOkButtonClicked()
    }

    fun interface ShowAlreadyRegMsgDailogCallBack {
        fun onOKClick()
    }

    /**
     * Adapts a single action to DialogCallback by running it for both OK and cancel, dropping the
     * string that OK carries; each overload below relies on it.
     */
    private fun anyButton(answer: () -> Unit) = object : DialogCallback {
        override fun okBtnPressed(data: String) = answer()
        override fun cancelBtnPressed() = answer()
    }

    fun showAlreadyRegMsgDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: AlreadyRegisterDialogCallBack): Dialog {
        // The answer lambda needs the Dialog that the call below returns, and lateinit lets the
        // lambda capture the variable before it is assigned. Reading it works because a click can
        // only come after the call has returned and the variable is set.
        lateinit var dialog: Dialog
        dialog = showAlreadyRegMsgDialog(context, dialogMessageModel, anyButton { callback.onPositiveBtn(dialog, DialogInterface.BUTTON_POSITIVE) })
        return dialog
    }

    /**
     * The subclass's onOkButtonClicked runs for Close, OK or Cancel alike.
     */
    fun showAlreadyRegMsgDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: OnAlreadyRegMsgAlertResponseCallback): Dialog =
        showAlreadyRegMsgDialog(context, dialogMessageModel, anyButton { callback.onOkButtonClicked() })

    fun showAlreadyRegMsgDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: ShowAlreadyRegMsgDailogCallBack): Dialog =
        showAlreadyRegMsgDialog(context, dialogMessageModel, anyButton { callback.onOKClick() })

    /**
     * onGotoSetPinClick runs for whichever of the three buttons closes the dialog.
     */
    fun showAlreadyRegMsgDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogMessageCallbackLister): Dialog =
        showAlreadyRegMsgDialog(context, dialogMessageModel, anyButton { callback.onGotoSetPinClick() })

    /**
     * Result dialog for a payment. The product, rate and quantity rows are hidden as title,
     * separator and value together when their field is null. The other optional values are written
     * only when non-null and otherwise keep the layout text. Only serviceFee and cashBack get
     * Locale.US grouping; amount, balance and net amount use plain toString.
     */
    fun showAbcPaymentSuccessDialog(activity: AppCompatActivity, success: ABCPaymentProcress, callback: DialogCallback) {
        Log.log("mylog","abc payment success "+ success)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_abc_payment_processing_success)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val txtTranRef =  dialog.findViewById(R.id.tv_trx_id) as AppCompatTextView

        val txtProductTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_prduct_title)
        val txtProductSlice =  dialog.findViewById<AppCompatTextView>(R.id.tv_product_slice)
        val txtProduct =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        val txtRateTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_rate_title)
        val txtRateSlice =  dialog.findViewById<AppCompatTextView>(R.id.tv_rate_slice)
        val txtRate =  dialog.findViewById<AppCompatTextView>(R.id.tv_rate_value)

        val txtQuantityTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_quantity_title)
        val txtQuantitySlice=  dialog.findViewById<AppCompatTextView>(R.id.tv_quantity_slice)
        val txtQuantity=  dialog.findViewById<AppCompatTextView>(R.id.tv_quantity_value)

        val txtAmountDetailsValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_amount_value)
        val txtAmountExpiryValue=  dialog.findViewById<AppCompatTextView>(R.id.tv_expiry_date_value)
        val txtServiceFeeValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_fee_value)
        val txtCashBackValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_abc_payment_cash_back_value)
        val txtNetAmountValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_total_amount_value)

        val txtAmountValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_abc_payment_amount_value)
        val txtBalanceValue =  dialog.findViewById<AppCompatTextView>(R.id.tv_balance_value)




        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton

        Log.log("mylog","success product "+ success.product)
        txtTranRef.text = success.transReferenceId.toString()
        if(success.product!=null){
            // product is turned into text with toString before transform, so any value type stored
            // there is shown as text.
            txtProduct.text=success.product.toString()?. let { MyStringUty.transform(it) }
        }else{
            txtProduct.visibility=View.GONE
            txtProductTitle.visibility=View.GONE
            txtProductSlice.visibility=View.GONE

        }

        if(success.rate!=null){
            txtRate.text=success.rate.toString()
        }else{
            txtRate.visibility=View.GONE
            txtRateTitle.visibility=View.GONE
            txtRateSlice.visibility=View.GONE

        }
        // A null expiry date leaves the layout's text in place rather than hiding the row.
        if(success.expiredate!=null){
            txtAmountExpiryValue.text=success.expiredate
        }
        if(success.quantity!=null) {
            txtQuantity.text = success.quantity.toString()
        }else{
            txtQuantity.visibility=View.GONE
            txtQuantityTitle.visibility=View.GONE
            txtQuantitySlice.visibility=View.GONE
        }

        // The amount is written twice, once in the headline view and once in the details.
        if(success.amount!=null){
            txtAmountValue.text = success.amount.toString()+" " + activity.getString(R.string.ks)
            txtAmountDetailsValue.text=success.amount.toString()+" " + activity.getString(R.string.ks)
        }
        if(success.balance!=null){
            txtBalanceValue.text = success.balance.toString()+" " + activity.getString(R.string.ks)
        }
        if(success.serviceFee!=null){

            val format = NumberFormat.getNumberInstance(Locale.US)
            var servicefee=format.format(success.serviceFee!!)
            txtServiceFeeValue.text=  servicefee+" " + activity.getString(R.string.ks)
        }
        if(success.cashBack!=null){
            val format = NumberFormat.getNumberInstance(Locale.US)
            var cashback=format.format(success.cashBack!!)
            txtCashBackValue.text=  cashback+" " + activity.getString(R.string.ks)
        }
        if(success.netAmount!=null){
            txtNetAmountValue.text = success.netAmount.toString()+" " + activity.getString(R.string.ks)
        }



        btnOK.setOnClickListener {
            dialog.dismiss()
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }


    /**
     * Code picker whose shared field starts as "1". OK and Cancel are hidden, so their listeners
     * cannot be clicked; the item listener is built with this dialog and callback.
     */
    fun showNCodeDialog(activity: AppCompatActivity,  callback: DialogCallback) {
        data="1"
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_n_code_select)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)


        // The listener receives the dialog and the callback, unlike the gender and frame pickers,
        // whose listeners receive neither.
        val adapter = NCodeAdapter(ConstantDataHelper.nCodeList(activity), NCodeItemListener(dialog,callback))
        val RecyclerView= dialog.findViewById(R.id.account_items_list) as RecyclerView
        if (RecyclerView != null) {
            RecyclerView.layoutManager = LinearLayoutManager(activity)
        }
        if (RecyclerView != null) {
            RecyclerView.adapter = adapter
        }
        val btnClose= dialog.findViewById(R.id.btn_account_item_dialog_close) as AppCompatImageView
        btnClose.visibility=View.GONE
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        btnOK.visibility=View.GONE
        btnCancel.visibility=View.GONE

        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }

    /**
     * PIN entry that back press and outside taps cannot close. OK passes the typed text itself,
     * not the shared field, and leaves the shared field untouched. Cancel notifies the callback
     * before dismissing.
     */
    fun showMaharInputPinDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_maharinput)
        dialog.setCancelable(false)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        val topLayout = dialog.findViewById(R.id.rl_mahar_input_pin_top_layout) as RelativeLayout
        val txtInputPin = dialog.findViewById(R.id.titled_message_text) as AppCompatTextView
        val etInputPin = dialog.findViewById(R.id.et_orang_pay_input_pin) as AppCompatEditText
        val cvOk = dialog.findViewById(R.id.ok_button) as CardView
        val cvCancel = dialog.findViewById(R.id.cv_negative_button) as CardView
        var role=Hawk.get("logininroloe123","")
        if(role=="agent"){
        }


        cvOk.setOnClickListener {
            val strPin=etInputPin.getText().toString()
            // An empty entry sets an error on the field and keeps the dialog open. Any non-empty
            // text, including spaces, is accepted and passed on.
            if (strPin.length==0){
                etInputPin.setError("Field is required")
            }else{
                dialog.dismiss()
                // The text is read again after dismiss, so the callback receives exactly what was
                // checked above.
                callback.okBtnPressed(etInputPin.getText().toString())
            }

        }
        cvCancel.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()

        }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }


    /**
     * Same pattern as the gender picker with the ConstantDataHelper.nFrameList list. The shared
     * field starts as "(N)", and OK reports whatever it holds at click time.
     */
    fun showNFrameDialog(activity: AppCompatActivity,  callback: DialogCallback) {
        data="(N)"
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_n_frame_select)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)


        val adapter = NFrameAdapter(ConstantDataHelper.nFrameList(activity), NFrameItemListener())
        val RecyclerView= dialog.findViewById(R.id.account_items_list) as RecyclerView
        val btnClose= dialog.findViewById(R.id.btn_account_item_dialog_close) as AppCompatImageView
         btnClose.visibility=View.GONE
        if (RecyclerView != null) {
            RecyclerView.layoutManager = LinearLayoutManager(activity)
        }
        if (RecyclerView != null) {
            RecyclerView.adapter = adapter
        }

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton

        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)

    }


    /**
     * Same layout, labels and listeners as showConfirmDialog, including the card Cancel that
     * closes without a callback.
     */
    fun showNonAccConfirmDialog(context: AppCompatActivity, dialogMessageModel: DialogMessageModel, callback: DialogCallback): Dialog {
        data = "09000000000"
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_all_approve)
        dialog.setCancelable(false)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        val txtClose = dialog.findViewById(R.id.tv_all_spprove_title) as AppCompatTextView
        val txtMsg = dialog.findViewById(R.id.titled_message_text) as AppCompatTextView
        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        val btnClose = dialog.findViewById(R.id.cv_close_button) as AppCompatButton
        val cvOk = dialog.findViewById(R.id.cv_popup_positive_button) as CardView
        val cvCancel = dialog.findViewById(R.id.cv_popup_negative_button) as CardView
        val tvOk = dialog.findViewById(R.id.positive_label_text) as TextView
        val tvCancel = dialog.findViewById(R.id.negative_label_text) as TextView
        tvOk.text =context.getString(R.string.ok)
        tvCancel.text =context.getString(R.string.cancel)

        txtClose.text = dialogMessageModel.title
        txtMsg.text = dialogMessageModel.message
        btnCancel.text = dialogMessageModel.cancelBtn

        btnClose.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        btnOK.setOnClickListener {
            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            callback.cancelBtnPressed()
            dialog.dismiss()
        }
        cvOk.setOnClickListener {

            dialog.dismiss()
            callback.okBtnPressed(data!!)
        }
        cvCancel.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
        setDialogWidth(dialog,context)
        return dialog
    }


    /**
     * Payer confirmation that lists each bill through ConfirmPayerAdapter. The parameter named
     * data hides the object's field of the same name, so the OK listener has to write the shared
     * value through this.data.
     */
    fun showPayerIdConfirmDialog(activity: AppCompatActivity, data: YCDCPayerIDProcress, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.ycdc_confirm_acc)
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)


        val adapter = ConfirmPayerAdapter()
        val RecyclerView= dialog.findViewById(R.id.account_items_list) as RecyclerView
        if (RecyclerView != null) {
            RecyclerView.layoutManager = LinearLayoutManager(activity)
        }
        RecyclerView.hasFixedSize()
        // Nested scrolling is turned off, so the list scrolls with its container instead of on its
        // own.
        RecyclerView.isNestedScrollingEnabled = false
        RecyclerView.adapter = adapter


        // A null bill list adds nothing, and entries whose billData is null are skipped, so the
        // list can hold fewer rows than billList has entries.
        val billList = data.billList
        if (billList != null) {
            for (post in billList) {
                val billData = post.billData
                if(billData!=null){
                    adapter.addBillData(billData)
                }
            }
        }


        val tvTitle= dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
            tvTitle.text=data.serviceName
        val  tvserviceFee= dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_confirm_acc_user_balance_value)
        // serviceFee is shown with plain toString and the ks suffix, without grouping.
        tvserviceFee.text=data.serviceFee.toString()+" "+ activity.getString(R.string.ks)
        val tvAccName= dialog.findViewById<AppCompatTextView>(R.id.tv_ycdc_acc_name)
        tvAccName.text=data.accname

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton

        btnOK.setOnClickListener {
            dialog.dismiss()
            // Through this.data the shared field gets the fixed literal; a bare data here would
            // refer to the parameter instead.
            this.data = "123"
            callback.okBtnPressed(this.data!!)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }
        dialog.show()
        setDialogWidth(dialog,activity)
    }

    /**
     * Card confirmation with a fixed title. walletid goes into the view bound as txtCard, and
     * cardno into the msisdn view. The window keeps its default background, unlike most dialogs
     * here.
     */
    fun showStretchCardConfirmDialog(activity: AppCompatActivity, cardno:String, walletid: String, callback: DialogCallback) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_payment_stretch_card)
        val root = dialog.window?.decorView
        val format = NumberFormat.getInstance()


        val txtCard =  dialog.findViewById<AppCompatTextView>(R.id.tv_service_type_value_payment_processing)
        val txtMsisdn =  dialog.findViewById<AppCompatTextView>(R.id.tv_strecth_dialog_msisdn)
        val txtTitle =  dialog.findViewById<AppCompatTextView>(R.id.tv_strecth_dialog_title)

        val btnOK = dialog.findViewById(R.id.btn_popup_ok) as AppCompatButton
        val btnCancel = dialog.findViewById(R.id.btn_popup_cancel) as AppCompatButton
        txtTitle.setText(": +"+"Stractch Card")
        txtCard.setText(": "+walletid)


        txtMsisdn.setText(cardno.toString())

        btnOK.setOnClickListener {
            dialog.dismiss()
            // The shared field gets the same fixed literal as the other confirmations before OK
            // reports it.
            data = "123"
            callback.okBtnPressed(data!!)
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            callback.cancelBtnPressed()
        }

        dialog.show()
        setDialogWidth(dialog,activity)
    }



}
