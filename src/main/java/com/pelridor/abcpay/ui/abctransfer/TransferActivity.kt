/*
 * Collects sender, receiver, amount and note, then runs a chain of requests in which each step
 * starts only from the previous step's reply block. The steps are: transphcheck on the receiver,
 * transgetotp to the sender, an input dialog retitled for the OTP, transferconfirmnonabc with that
 * OTP, a confirm dialog, and transfernonabc. The fields array built in confirm() is the one pay()
 * sends, so the confirmed values and the paid values match. The pay reply stores the balance under
 * "amt1234" and fills SuccessABCTransfer's extras, together with the confirm reply's agent, sender
 * name and service type id. Contact picks and history picks only fill the phone boxes.
 */
package com.pelridor.abcpay.ui.abctransfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.NonABCPayTransferConfirm
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.transfer.PayRequest
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.google.gson.Gson

/**
 * Account transfer to a phone without an ABC Pay account: from the user's own account, or (the radio group) for
 * another sender's phone; the receiver is checked (transfer-phone-check), an OTP goes to the sender's phone
 * (transfer-get-otp) and is typed in, transfer-confirm gives the fee for the confirm dialog, account-to-non moves
 * the money (the receiver gets a transaction code and a security code for the cash-out) and SuccessABCTransfer
 * shows the receipt. The history button picks an earlier receiver (TransferTransDialog), the contact buttons a
 * phone from the contacts.
 */
class TransferActivity : BaseActivity(), TransferTransDialog.chooseCallback {
    /**
     * Nullable, unlike the other views, so ?. skips the title when this view is missing.
     */
    @JvmField
    var tvtoolbar: TextView? = null
    lateinit var toolbar: Toolbar
    lateinit var radiogroup: RadioGroup
    lateinit var titlepayfrom: AppCompatTextView
    lateinit var phfrom_frame: CardView
    lateinit var senderphet: AppCompatEditText
    lateinit var receiverphet: AppCompatEditText
    lateinit var amtet: AppCompatEditText
    lateinit var etnote: AppCompatEditText
    lateinit var progressBar: ProgressBar

    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    override fun layoutId(): Int = R.layout.activity_transfer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar?.text = getString(R.string.transfer_title)
        // The sender phone frame shows only while the other-sender button is checked; otherwise
        // the stored phone is used.
        radiogroup.setOnCheckedChangeListener { _, checked ->
            phfrom_frame.visibility = if (checked == R.id.rbother) View.VISIBLE else View.GONE
        }
    }

    /**
     * With rbother checked, the typed sender box is used. With any other choice, the phone stored
     * under "ph1234" is used, or "" when none is stored.
     */
    private fun sender(): String =
        if (radiogroup.checkedRadioButtonId == R.id.rbother) senderphet.text.toString().trim() else Hawk.get("ph1234", "")

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.confirmbtn -> transfer()
            // The dialog reports a picked row back through itemChoose.
            R.id.txthistory -> TransferTransDialog().apply { setCallback(this@TransferActivity) }.show(supportFragmentManager, "transfer_history")
            R.id.receivercontact -> pickContact(PICK_RECEIVER)
            R.id.sendercontact -> pickContact(PICK_SENDER)
        }
    }

    override fun itemChoose(choose: String) {
        // Overwrites the receiver box with the chosen phone text.
        receiverphet.setText(choose)
    }

    private fun pickContact(request: Int) {
        // Picks from phone-number rows, so the returned uri points at one number; the request code
        // says which box it fills.
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without a uri ends here, before the result code is read.
        val uri = data?.data ?: return
        if (resultCode != Activity.RESULT_OK) return
        // Reads only the number column. use closes the cursor, and a null cursor skips the block.
        contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use {
            // Keeps digits only, so "(09) 123-456" becomes "09123456". PICK_SENDER fills the
            // sender box, and any other request code fills the receiver box.
            if (it.moveToFirst()) (if (requestCode == PICK_SENDER) senderphet else receiverphet).setText(it.getString(0).replace(Regex("[^0-9]"), ""))
        }
    }

    private fun transfer() {
        val sender = sender()
        val receiver = receiverphet.text.toString().trim()
        // Commas are removed, so "1,000" is sent as "1000"; the amount gets no other checks.
        val amount = amtet.text.toString().replace(",", "").trim()
        // An empty sender, typed or stored, stops here and marks the sender box.
        if (sender.isEmpty()) return senderphet.setError(getString(R.string.field_required))
        if (receiver.isEmpty()) return receiverphet.setError(getString(R.string.field_required))
        if (amount.isEmpty()) return amtet.setError(getString(R.string.field_required))
        // transgetotp is sent only from transphcheck's reply block, so the OTP is requested only
        // after the receiver phone check replies.
        PayRequest.send(this, myApiService.transphcheck(requestBody = PayRequest.body("phone" to receiver)), progressBar) {
            PayRequest.send(this, myApiService.transgetotp(requestBody = PayRequest.body("phone" to sender)), progressBar) {
                // The PIN input dialog is reused to collect the OTP, and its texts are replaced
                // right after it is shown.
                val dialog = DialogHelper.showMaharInputPinDialog(this, DialogMessageModel("", "", "", "", false), object : DialogHelper.DialogCallback {
                    override fun okBtnPressed(data: String) = confirm(sender, receiver, amount, data.trim())
                    override fun cancelBtnPressed() {}
                })
                // The message names the sender phone the OTP went to, through the string's format
                // argument.
                dialog.findViewById<TextView>(R.id.titled_message_text).text = getString(R.string.transfer_enter_otp, sender)
                dialog.findViewById<TextView>(R.id.et_orang_pay_input_pin).hint = getString(R.string.transfer_otp)
            }
        }
    }

    private fun confirm(sender: String, receiver: String, amount: String, otp: String) {
        // Built once and passed unchanged to pay(), so the transfer carries the same phones,
        // amount, note and OTP as the confirm request. The note is read here, not at pay time.
        val fields = arrayOf<Pair<String, Any?>>("sender_phone" to sender, "receiver_phone" to receiver, "amount" to amount, "note" to etnote.text.toString().trim(), "otp" to otp)
        PayRequest.send(this, myApiService.transferconfirmnonabc(requestBody = PayRequest.body(*fields)), progressBar) { reply ->
            val confirm = Gson().fromJson(reply.getJSONObject("data").toString(), NonABCPayTransferConfirm::class.java)
            DialogHelper.showNonAbcTransferConfirmDialog(this, confirm, object : DialogHelper.DialogCallback {
                // The confirm reply goes along so pay() can add its agent, sender name and service
                // type id to the receipt.
                override fun okBtnPressed(data: String) = pay(fields, confirm)
                override fun cancelBtnPressed() {}
            })
        }
    }

    private fun pay(fields: Array<Pair<String, Any?>>, confirm: NonABCPayTransferConfirm) {
        PayRequest.send(this, myApiService.transfernonabc(requestBody = PayRequest.body(*fields)), progressBar) { reply ->
            val d = reply.getJSONObject("data")
            // getLong throws JSONException when balance is missing, so nothing is stored and no
            // receipt opens.
            Hawk.put("amt1234", d.getLong("balance").toString())
            // exchangeamt carries the reply's total and servciefee its fee. view is the text
            // "null", and commission and bonuspoint are "0", unlike the cash-out screen's receipt.
            startActivity(Intent(this, SuccessABCTransfer::class.java)
                .putExtra("view", "null")
                .putExtra("name", confirm.serviceTypeId)
                .putExtra("originamt", d.getLong("amount").toString())
                .putExtra("exchangeamt", d.getLong("total").toString())
                .putExtra("transid", d.getString("transid"))
                .putExtra("sender", d.getString("senderPhone"))
                .putExtra("receiver", d.getString("phone"))
                .putExtra("servciefee", d.getLong("fee").toString())
                .putExtra("commission", "0")
                .putExtra("expirydate", d.getString("expirydate"))
                .putExtra("bonuspoint", "0")
                .putExtra("note", d.optString("note"))
                .putExtra("date", d.getString("date"))
                .putExtra("remain", PayRequest.kyat(d.getLong("balance")))
                .putExtra("agent", confirm.agent)
                .putExtra("sendername", confirm.sendername))
            // Finishing removes the form, so back from the receipt skips it.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell a sender pick from a receiver pick.
         */
        private const val PICK_RECEIVER = 2
        private const val PICK_SENDER = 3
    }
}
