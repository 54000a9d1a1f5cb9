/*
 * Loads the account's references for one service, builds pickers from them and sends the choice
 * through process, a confirm dialog, PasswordConfirm and pay. onCreate's call fills detail, and
 * showAccount builds the views from it. The spinner listeners it wires store their choices in this
 * activity through the public setters, and callProcess reads those fields. callProcess keeps the
 * server's rows in process, which callPay sends once the PIN screen returns a hash. All three
 * network calls go through reply, which dismisses the loading dialog and decrypts the body, so
 * each step starts only after the one before it has succeeded.
 */
package com.pelridor.abcpay.ui.dynamic

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.dialog.AlertDialogHelper
import app.spinner.ViewFactory
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.dynamic.BillPaymentPayModel
import com.pelridor.abcpay.model.dynamic.BillPaymentProcessModel
import com.pelridor.abcpay.model.dynamic.ServiceDetailProcressModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.dynamic.adapter.BillPaymentDynamicAdapter
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The second step of a two-step service, opened by ServiceDetailActivity for a form of type 2 (extras
 * id, name, title, imagePath, datarequest: the first form's values as JSON, select: "true" for an
 * invoice service). services/{id}/detail-process answers the account's references (a card, an
 * invoice ...): one is chosen in a spinner, which shows its expiry and fills the package spinner, or
 * for an invoice the amount asked. Then process, confirm, PasswordConfirm and pay, as the bill form.
 */
class NewServiceDetailActivity : BaseActivity(), AlertDialogHelper.MyDialogCallback<String> {

    /**
     * Static accessors for the private adapter list and the package spinner, for code that holds
     * only a reference to the activity.
     */
    companion object {
        /**
         * Returns the live list rather than a copy. The list is created with the activity, so it
         * is never actually null.
         */
        fun billPaymentAdapters(activity: NewServiceDetailActivity): List<BillPaymentDynamicAdapter>? = activity.billPaymentAdapters

        /**
         * Stays null until showAccount builds a package spinner. It remains null for invoice
         * services and when no field has the spinner type.
         */
        fun findSpinner(activity: NewServiceDetailActivity): Spinner? = activity.spinner
    }

    /**
     * These action keys are passed to AlertDialogHelper and compared in myDialogCallback, which
     * uses them to tell the confirm dialog's answer from the result dialog's.
     */
    private val actionConfirmDialog = "action1"
    private val actionTransactionDialog = "action2"
    /**
     * Built lazily on first use, which happens in onCreate after super.onCreate, with this
     * activity as the context.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    /**
     * Holds only the latest loading dialog: each call replaces it and reply dismisses it.
     */
    private var loadingDialog: AppCompatDialog? = null
    /**
     * Becomes 0 when the id extra is missing or is not an integer, and that value is still sent in
     * every call.
     */
    private var serviceId = 0
    /**
     * When this is "true", the amount field replaces the package spinner and callProcess skips the
     * package check.
     */
    private var select: String? = null
    /**
     * Null until the detail-process reply arrives, so invoice() and invoiceLabel() return null
     * before then.
     */
    private var detail: ServiceDetailProcressModel? = null
    /**
     * Filled by a successful process reply. Until then callPay sends only hash_value.
     */
    private var process: List<BillPaymentProcessModel.RefCollection?>? = null

    // The reference field and what RefSpinnerListener sets from its choice
    private var refCollection: ServiceDetailProcressModel.RefCollection? = null
    /**
     * -1 means no reference has been chosen yet. Otherwise it indexes refCollection.refValueArray.
     */
    private var spinnerPosition = -1
    /**
     * A null value makes callProcess show the "choose" toast instead of calling the server.
     */
    private var refId: String? = null
    private var refName: String? = null
    private var refExpire: String? = null

    // The package spinner, its items (label first) and its choice (PackSpinnerListener)
    private var spinner: Spinner? = null
    /**
     * Filled once, in showAccount, with the first reference's package label. The same list is also
     * handed to RefSpinnerListener.
     */
    private val packLabels = ArrayList<String>()
    /**
     * Position 0 is the label row and counts as no choice. Position p maps to package index p-1,
     * so position 2 sends refValueArray[1].
     */
    private var selectedPosition = 0

    // One adapter a checkbox field (BillPaymentRowClickListener refreshes them)
    private val billPaymentAdapters = ArrayList<BillPaymentDynamicAdapter>()

    /**
     * These setters and getters only store or read fields. Nothing here redraws a view.
     */
    fun setSelectedPosition(position: Int) { selectedPosition = position }
    fun selectType(): String? = select
    fun setSpinnerPosition(position: Int) { spinnerPosition = position }
    fun setRefId(id: String) { refId = id }
    fun setRefName(name: String) { refName = name }
    fun setExpire(expire: String) { refExpire = expire }
    fun expire(): String? = refExpire
    fun invoice(): String? = detail?.invoice
    fun invoiceLabel(): String? = detail?.invoiceLabel

    override fun layoutId(): Int = R.layout.activity_service_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        // The stored role picks the toolbar colour: agents get one colour, every other role the
        // other.
        val agent = Hawk.get("logininroloe123", "") == "agent"
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(if (agent) "#F9A602" else "#2FC3FF")))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvTitle).setTextColor(Color.WHITE)
        // A missing extra shows as an empty title rather than failing.
        findViewById<TextView>(R.id.tvTitle).text = MyStringUty.convert(intent.getStringExtra("title").orEmpty())
        findViewById<TextView>(R.id.tvName).text = MyStringUty.convert(intent.getStringExtra("name").orEmpty())
        // The image is loaded only when the extra is present and not empty.
        intent.getStringExtra("imagePath")?.takeIf { it.isNotEmpty() }?.let { Picasso.get().load(it).into(findViewById<AppCompatImageView>(R.id.ivImage)) }
        serviceId = intent.getStringExtra("id")?.toIntOrNull() ?: 0
        select = intent.getStringExtra("select")
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
        // The first form's JSON is sent as the body. showAccount runs only on success, so an error
        // leaves the body empty.
        myApiService.callDetailprocess(id = serviceId, requestBody = body(firstForm()))
            .enqueue(reply { json ->
                detail = Gson().fromJson(json, ServiceDetailProcressModel::class.java)
                showAccount()
            })
    }

    /**
     * Parsed again on each call, so the puts in callProcess never change the intent's copy. A
     * missing extra gives an empty object.
     */
    private fun firstForm() = JSONObject(intent.getStringExtra("datarequest") ?: "{}")

    private fun body(obj: JSONObject) = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), obj.toString())

    /**
     * Returns the converted mm string when isMmLanguage is true, otherwise the en string.
     */
    private fun text(en: Int, mm: Int) = if (PrefHelper.getInstance().isMmLanguage()) MyStringUty.convert(getString(mm)) else getString(en)

    /** The references' spinner with its expiry rows, then the packages or the invoice amount, then the checkbox fields and the buttons. */
    private fun showAccount() {
        val body = findViewById<LinearLayoutCompat>(R.id.llBody2)
        // Only fields of the spinner type or the checkbox type produce views; every other refType
        // is skipped.
        detail?.refCollection?.forEach { field ->
            if (field?.refType == MyStringUty.spinnerType()) {
                refCollection = field
                val names = ArrayList(field.refValueArray.orEmpty().map { MyStringUty.convert("${it.name}") })
                // The label is appended after the names, so with three references the label sits
                // at position 3.
                names.add(MyStringUty.convert("${field.refLabel}"))
                // A holder object, so the listener receives the same spinner reference that is
                // added to the layout.
                val refSpinner = Ref.ObjectRef<Spinner>()
                refSpinner.element = ViewFactory.createSpinner(this, ViewFactory.spinnerParams(), names)
                body.addView(refSpinner.element)
                val expiryRows = LinearLayoutCompat(this)
                expiryRows.orientation = LinearLayoutCompat.VERTICAL
                body.addView(expiryRows, ViewFactory.defaultParams())
                val amountLabel = Ref.ObjectRef<AppCompatTextView?>()
                val amountInput = Ref.ObjectRef<EditText?>()
                if (select == "true") {
                    amountLabel.element = ViewFactory.createTextView(this, ViewFactory.defaultParams(), "", marginTop = 8f)
                    amountInput.element = ViewFactory.createEditText(this, ViewFactory.defaultParams(), "")
                    // The amount input is disabled so it only displays a value. Both holders are
                    // handed to RefSpinnerListener.
                    amountInput.element!!.isEnabled = false
                    body.addView(amountLabel.element)
                    body.addView(amountInput.element)
                } else {
                    // Only the first reference's first sub-field contributes a label. If there is
                    // none, the list stays empty.
                    field.refValueArray?.firstOrNull()?.refCollection?.firstOrNull()?.let { packLabels.add(MyStringUty.convert("${it.refLabel}")) }
                    spinner = ViewFactory.createFirstHiddenSpinner(this, ViewFactory.spinnerParams(), packLabels)
                    body.addView(spinner)
                    val priceRow = LinearLayoutCompat(this)
                    priceRow.orientation = LinearLayoutCompat.VERTICAL
                    body.addView(priceRow, ViewFactory.defaultParams())
                    val price = Ref.ObjectRef<String>()
                    price.element = ""
                    // PackSpinnerListener gets the price row, an empty price holder, the field and
                    // the reference spinner.
                    spinner!!.onItemSelectedListener = PackSpinnerListener(this, priceRow, Ref.ObjectRef(), price, field, refSpinner)
                }
                // In the non-invoice case amountLabel and amountInput hold null, because they are
                // set only when select is "true".
                refSpinner.element.onItemSelectedListener = RefSpinnerListener(expiryRows, Ref.ObjectRef(), Ref.ObjectRef(), field,
                    packLabels, this, refSpinner, amountLabel, amountInput)
            } else if (field?.refType == MyStringUty.checkBoxType()) {
                body.addView(ViewFactory.createTextView(this, ViewFactory.defaultParams(), MyStringUty.convert("${field.refLabel}"), marginTop = 8f))
                // The index passed is this adapter's position in billPaymentAdapters, taken before
                // add. For example, the first checkbox field gets 0 and the second gets 1.
                val adapter = BillPaymentDynamicAdapter(field.refValueArray, BillPaymentRowClickListener(this, billPaymentAdapters.size))
                adapter.setup()
                billPaymentAdapters.add(adapter)
                val grid = ViewFactory.createRecyclerView(this, ViewFactory.defaultParams())
                // Three columns. Nested scrolling is off so the grid moves with the surrounding
                // body.
                grid.layoutManager = GridLayoutManager(this, 3)
                grid.isNestedScrollingEnabled = false
                grid.adapter = adapter
                body.addView(grid)
            }
        }
        val buttons = LinearLayoutCompat(this)
        val cancel = ViewFactory.createButton(this, ViewFactory.buttonParams(), R.drawable.shape_cancel_button, getString(R.string.display_cancel),
            textColor = R.color.cancel_text_color, marginRight = 8f)
        val confirm = ViewFactory.createButton(this, ViewFactory.buttonParams(), R.drawable.shape_confirm_button, getString(R.string.display_confirm),
            textColor = R.color.confirm_text_color, marginLeft = 8f)
        buttons.addView(cancel)
        buttons.addView(confirm)
        body.addView(buttons, ViewFactory.defaultParams())
        // Adds 100 of empty space below the buttons.
        ViewFactory.addBottomSpace(this, body, 100)
        cancel.setOnClickListener { onBackPressed() }
        confirm.setOnClickListener { callProcess() }
    }

    /** The first form's values with the chosen reference and package -> services/{id}/process, then the confirm dialog. */
    private fun callProcess() {
        // Without a spinner-type field, the confirm button does nothing.
        val field = refCollection ?: return
        val obj = firstForm()
        // choose shows a toast and returns Unit, so this line also ends callProcess.
        if (refId == null) return choose(field.refLabel)
        obj.put(field.refName, refId)
        if (select != "true") {
            // The package list belongs to the reference at spinnerPosition. It is null when the
            // position is -1 or out of range.
            val packs = field.refValueArray?.getOrNull(spinnerPosition)?.refCollection?.firstOrNull()
            // The toast names the package label. A selection still at the label row (0) blocks the
            // call.
            if (selectedPosition == 0 || packs == null) return choose(packLabels.firstOrNull())
            // The position is shifted by one for the label row. For example, selectedPosition 3
            // sends the name of refValueArray[2].
            obj.put(packs.refName, packs.refValueArray?.getOrNull(selectedPosition - 1)?.name)
        }
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
        myApiService.callServiceProcess(id = serviceId, requestBody = body(obj)).enqueue(reply { json ->
            val processBill = Gson().fromJson(json, BillPaymentProcessModel::class.java)
            // Kept for callPay, which sends these rows after the PIN step.
            process = processBill.refCollection
            val rows = LinkedHashMap<String, String>()
            // LinkedHashMap keeps the server's order. Rows without a label are skipped, and for a
            // repeated label the later value replaces the earlier one.
            processBill.refCollection?.forEach { row -> row?.refLabel?.let { rows[MyStringUty.convert(it)] = MyStringUty.convert("${row.refValue}") } }
            AlertDialogHelper.showConfirmDialog(this, this, actionConfirmDialog, "${processBill.image}", MyStringUty.convert("${processBill.description}"),
                text(R.string.display_confirm_en, R.string.display_confirm_mm), text(R.string.display_cancel_en, R.string.display_cancel_mm), rows, LinkedHashMap())
        })
    }

    private fun choose(label: String?) = Toast.makeText(this, getString(R.string.choose_field, MyStringUty.convert("$label")), Toast.LENGTH_LONG).show()

    /** The confirmed fields with the PIN's one-time hashvalue -> services/{id}/pay, then the result. */
    private fun callPay(hashValue: String) {
        val obj = JSONObject()
        // Only rows marked refRequire "true" are sent, followed by the hash.
        process?.forEach { if (it?.refRequire == "true") obj.put(it.refName, it.refValue) }
        obj.put("hash_value", hashValue)
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
        myApiService.callServicePay(id = serviceId, requestBody = body(obj)).enqueue(reply { json ->
            val payBill = Gson().fromJson(json, BillPaymentPayModel::class.java)
            val rows = LinkedHashMap<String, String>()
            // The result rows are built the same way as the confirm rows.
            payBill.refCollection?.forEach { row -> row?.refLabel?.let { rows[MyStringUty.convert(it)] = MyStringUty.convert("${row.refValue}") } }
            AlertDialogHelper.showTransactionDialog(this, this, actionTransactionDialog, "${payBill.image}", "${payBill.posterimg}", "${payBill.dynamiclink}",
                "${payBill.title}", MyStringUty.convert("${payBill.description}"),
                text(R.string.display_goto_home_en, R.string.display_goto_home_mm), text(R.string.display_repeat_transaction_en, R.string.display_repeat_transaction_mm),
                rows, LinkedHashMap(), null, payBill.shareCode, serviceId, null)
        })
    }

    /** Decrypts a success for onSuccess; an error reply shows its message. */
    private fun reply(onSuccess: (String) -> Unit) = object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            loadingDialog?.dismiss()
            // The loading dialog is dismissed first on every path. A successful body is decrypted
            // before onSuccess sees it.
            if (response.isSuccessful) return onSuccess("${Crypt().decrypt(response.body().toString())}")
            // An unreadable or non-JSON error body is caught as a RuntimeException, which falls
            // back to the generic message.
            val error = try {
                Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)?.error
            } catch (e: RuntimeException) {
                null
            }
            AlertDialogHelper.showAlertDialog(this@NewServiceDetailActivity, this@NewServiceDetailActivity, "", getString(R.string.error_title),
                error ?: getString(R.string.unknown_error_msg_eng), getString(android.R.string.yes))
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            loadingDialog?.dismiss()
            // A network failure always shows the generic message.
            AlertDialogHelper.showAlertDialog(this@NewServiceDetailActivity, this@NewServiceDetailActivity, "", getString(R.string.error_title),
                getString(R.string.unknown_error_msg_eng), getString(android.R.string.yes))
        }
    }

    override fun myDialogCallback(message: String, action: String, isSuccess: Boolean, otherActionName: String?) {
        if (action == actionConfirmDialog) {
            // Only a positive answer on the confirm dialog opens the PIN screen, with request code
            // 1.
            if (isSuccess) startActivityForResult(Intent(this, PasswordConfirm::class.java), 1)
        } else if (action == actionTransactionDialog) {
            val intent = Intent(this, HomeActivity::class.java)
            // Clearing the task means that back from Home cannot return to this flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /** The result's repeat button: back to the first form, for another account. */
    override fun dialogcallback(id: Int?) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pay runs only for request 1 with RESULT_OK and a status of "true". The value extra is
        // the one-time hash.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data?.getStringExtra("status") == "true")
            callPay(data.getStringExtra("value").toString())
    }
}
