package com.pelridor.abcpay.ui.dynamic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView
import app.dialog.AlertDialogHelper
import app.spinner.FirstHiddenSpinnerAdapter
import app.spinner.ViewFactory
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpListModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpPayModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpProcessModel
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.dynamic.adapter.MobileTopUpDynamicAdapter
import com.pelridor.abcpay.ui.dynamic.adapter.MobileTopUpListAdapter
import com.pelridor.abcpay.ui.fragment.transrecord.TopupTransDialog
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.pass_confirm.PasswordConfirm
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale
import java.util.regex.Matcher

/**
 * Mobile top-up, e-load, e-SIM and data packs. The kind is chosen at the top; the phone number's
 * operator is found by MobileTopUpTextWatcher from the patterns the app stored at start, and picks
 * the operator of the kind's list, whose amounts or packages then show (detail). A choice (or a typed
 * amount) goes to process, a confirm dialog, PasswordConfirm, pay, and the receipt (print), which
 * MobileTopUpTransactionCallback or DataPackTransactionCallback shows as the result.
 */
class MobileTopUpDynamicActivity : BaseActivity(), AlertDialogHelper.MyDialogCallback<String>, TopupTransDialog.chooseCallback {

    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    private val compositeDisposable = CompositeDisposable()
    private val pendingCalls = ArrayList<Call<*>>()
    private val actionConfirmDialog = "action1"

    // The number and its operator as MobileTopUpTextWatcher settles them.
    private val phoneRef = Ref.ObjectRef<String>()
    private val operatorRef = Ref.ObjectRef<String>()
    var inputText: String = ""
    var mptMatcher: Matcher? = null
    var mecTelMatcher: Matcher? = null
    var mytelMatcher: Matcher? = null
    var ooredooMatcher: Matcher? = null
    var atomMatcher: Matcher? = null

    /** Whether the number belongs to an operator; the watcher sets both together. */
    var operatorValid = false
    var dividerValid = false
    val selectionEnabled: Boolean? get() = operatorValid
    val referenceValid: Boolean? get() = dividerValid
    fun isInputValid(): Boolean? = operatorValid
    fun isPhoneValid(): Boolean? = dividerValid

    // The operators that offer the chosen kind, and the one the number belongs to.
    val mobileTopUpMutableList: MutableList<MobileTopUpListModel.Data> = ArrayList()
    lateinit var mobileTopUpListAdapter: MobileTopUpListAdapter
    var selectedPosition: Int? = null
    var topUpType: String = KIND_TOPUP
    var topUpId: Int = 0
    var topUpCode: String? = null

    // The operator's choices: lists of rows (e-load's in pinListAdapter), or a data pack category
    // spinner with its packages' spinner.
    private var detail: MobileTopUpDetailModel? = null
    var adapterList: ArrayList<MobileTopUpDynamicAdapter>? = ArrayList()
    var pinListAdapter: ArrayList<MobileTopUpDynamicAdapter>? = ArrayList()
    var selectedRefValue: String? = null
    var selectedRefId: Int = 0
    var selectedRefValueId: Int = 0
    private val spinnerArray = ArrayList<String>()
    private var packageSpinner: Spinner? = null
    private var categoryCollection: MobileTopUpDetailModel.RefCollection? = null
    private var packages: List<Pair<MobileTopUpDetailModel.RefCollection, MobileTopUpDetailModel.RefCollection.RefValueArray>> = emptyList()

    // The operator and kind whose e-load amounts show (what a row of them requests), and an e-load
    // choice made while the number was not valid, which the amount field takes when touched.
    var amountRequestId: Int = 0
    var amountRequestName: String = ""
    var amountRequestValue: String? = null
    var pinRequestId: Int? = null
    var pinRequestName: String? = null
    var chosenAmount: String? = null
    // MobileTopUpAmountKeyListener's: whether the last key was delete, and where the cursor was
    var deletePressed = false
    var deleteCursorPosition = 0

    // The top-up under way, and what its result dialogs read.
    private var processBody: JSONObject? = null
    var loadingDialog: AppCompatDialog? = null
    var printModel: PrintModel? = null
    var serviceTitle: String? = null
    var serverName: String? = null
    var transactionInfo: Any? = null

    private val phoneInput get() = findViewById<AppCompatEditText>(R.id.phoneNumberInput)
    private val amountInput get() = findViewById<AppCompatEditText>(R.id.amountInput)
    private val choices get() = findViewById<LinearLayoutCompat>(R.id.llChoices)
    private val kinds = listOf(R.id.kindTopUp to KIND_TOPUP, R.id.kindELoad to KIND_ELOAD, R.id.kindESim to KIND_ESIM, R.id.kindDataPack to KIND_DATAPACK)

    override fun layoutId(): Int = R.layout.activity_mobile_topup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        serviceTitle = getString(R.string.mobile_top_up)
        findViewById<TextView>(R.id.tvtoolbar).text = serviceTitle

        mobileTopUpListAdapter = MobileTopUpListAdapter(mobileTopUpMutableList, MobileTopupListRowClickListener())
        findViewById<RecyclerView>(R.id.rvOperators).apply {
            layoutManager = LinearLayoutManager(this@MobileTopUpDynamicActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mobileTopUpListAdapter
        }
        phoneInput.addTextChangedListener(MobileTopUpTextWatcher(this, phoneRef, operatorRef))
        amountInput.setOnKeyListener(MobileTopUpAmountKeyListener(this))
        amountInput.setOnTouchListener(MobileTopUpAmountTouchListener(this))
        amountInput.addTextChangedListener(amountFormatter)
        for ((id, kind) in kinds) findViewById<View>(id).setOnClickListener { chooseKind(kind) }
        findViewById<View>(R.id.btnRecent).setOnClickListener {
            TopupTransDialog(topUpType).apply { setCallback(this@MobileTopUpDynamicActivity) }.show(supportFragmentManager, "topup_trans")
        }
        findViewById<View>(R.id.btnSubmit).setOnClickListener { submitTypedAmount() }
        chooseKind(KIND_TOPUP)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        pendingCalls.toList().forEach { it.cancel() }
        pendingCalls.clear()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    // ---- the operator patterns the app stores at start ----

    fun mptRegex(): String = Hawk.get("mptregex", "")
    fun mecTelRegex(): String = Hawk.get("mectelregex", "")
    fun mytelRegex(): String = Hawk.get("mytelregex", "")
    fun ooredooRegex(): String = Hawk.get("ooredooregex", "")
    /** ATOM is Telenor's successor, under Telenor's pattern. */
    fun atomRegex(): String = Hawk.get("telenorregex", "")

    // ---- kind, operators and choices ----

    private fun chooseKind(kind: String) {
        topUpType = kind
        serverName = path(kind)
        for ((id, k) in kinds) findViewById<View>(id).isSelected = k == kind
        val typed = if (kind == KIND_TOPUP || kind == KIND_ELOAD) View.VISIBLE else View.GONE
        amountInput.visibility = typed
        findViewById<View>(R.id.btnSubmit).visibility = typed
        showChoices(null)
        if (kind == KIND_ESIM) request(myApiService.callESimMobileTopUpList()) { showOperators(it) }
        else request<MobileTopUpListModel>(when (kind) {
            KIND_ELOAD -> myApiService.callELoadMobileTopUpList()
            KIND_DATAPACK -> myApiService.callDataPackOperList()
            else -> myApiService.callMobileTopUpList()
        }) { showOperators(it) }
    }

    private fun showOperators(model: MobileTopUpListModel) {
        mobileTopUpMutableList.clear()
        mobileTopUpMutableList.addAll(model.data.orEmpty())
        selectedPosition = null
        mobileTopUpListAdapter.notifyDataChanged()
        // a number typed for another kind is checked again against this kind's operators
        if (phoneInput.text!!.isNotEmpty()) phoneInput.setText(phoneInput.text.toString())
    }

    fun markItemSelected(position: Int) {
        selectedPosition = position
    }

    fun setOperator(name: String) {
        operatorRef.element = name
    }

    fun setSelectedId(id: Int) {
        selectedRefId = id
    }

    fun setSelectedName(name: String) {
        selectedRefValue = name
    }

    /** The number's operator is in the kind's list: its amounts or packages. */
    fun loadPackage(id: Int, name: String) {
        topUpId = id
        topUpCode = name
        findViewById<TextView>(R.id.tvOperator).text = name
        amountRequestId = id
        amountRequestName = name
        amountRequestValue = topUpType
        if (topUpType == KIND_ESIM) request(myApiService.callESimMobileTopUpDetail(id = id)) { showChoices(it) }
        else request<MobileTopUpDetailModel>(when (topUpType) {
            KIND_ELOAD -> myApiService.callELoadMobileTopUpDetail(id = id)
            KIND_DATAPACK -> myApiService.callDataPackDetail(id = id)
            else -> myApiService.callMobileTopUpDetail(id = id)
        }) { showChoices(it) }
    }

    private fun showChoices(model: MobileTopUpDetailModel?) {
        detail = model
        choices.removeAllViews()
        adapterList?.clear()
        pinListAdapter?.clear()
        packageSpinner = null
        categoryCollection = null
        packages = emptyList()
        if (model == null) findViewById<TextView>(R.id.tvOperator).text = ""
        // the choices of the reference chosen for this operator follow its spinner
        model?.refCollection = model?.refCollection?.flatMap { listOf(it) + chosenReference(it)?.refCollection.orEmpty() }
        model?.refCollection?.filterNotNull()?.forEach { collection ->
            if (isReference(collection)) {
                showReference(collection)
                return@forEach
            }
            choices.addView(ViewFactory.createTextView(this, ViewFactory.defaultLayoutParams(), MyStringUty.convert(collection.refLabel.orEmpty()), marginTop = 8f))
            val items = collection.refValueArray.orEmpty()
            if (items.isNotEmpty() && items.all { it?.refCollection != null }) {
                showCategories(collection)
                return@forEach
            }
            val rows = if (topUpType == KIND_ELOAD) pinListAdapter!! else adapterList!!
            val listener = when (topUpType) {
                KIND_ELOAD -> MobileTopUpPinRowClickListener(this, rows.size, collection)
                KIND_DATAPACK -> CallDataPackDetailRowClickListener(this, rows.size, collection)
                else -> MobileTopUpRowClickListener(this, rows.size, collection)
            }
            val adapter = MobileTopUpDynamicAdapter(items, listener)
            rows.add(adapter)
            val list = ViewFactory.createRecyclerView(this, ViewFactory.defaultLayoutParams())
            list.layoutManager = GridLayoutManager(this, 2)
            list.isNestedScrollingEnabled = false
            list.adapter = adapter
            choices.addView(list)
        }
    }

    /** A reference (such as an e-load's SIM type): each option holds the choices it allows; data packs' are categories. */
    private fun isReference(c: MobileTopUpDetailModel.RefCollection?) = topUpType != KIND_DATAPACK &&
        c?.refValueArray.orEmpty().let { it.isNotEmpty() && it.all { o -> o?.refCollection != null } }

    /** The reference's option that RefItemSelectedListener chose for this operator (its id in selectedRefId). */
    private fun chosenReference(c: MobileTopUpDetailModel.RefCollection?) = if (!isReference(c) || selectedRefValue != "$topUpId") null
        else c!!.refValueArray!!.firstOrNull { it?.id?.toDoubleOrNull()?.toInt() == selectedRefId }?.also { c.refValue = it.id }

    /** The reference's spinner, showing the chosen option or the field's label (last); a choice reloads the detail. */
    private fun showReference(collection: MobileTopUpDetailModel.RefCollection) {
        val names = ArrayList(collection.refValueArray!!.map { MyStringUty.convert(it?.name.toString()) })
        names.add(MyStringUty.convert((collection.refValueArray!!.firstOrNull { it?.id == collection.refValue }?.name ?: collection.refLabel).orEmpty()))
        val spinner = ViewFactory.createSpinner(this, ViewFactory.spinnerParams(), names)
        spinner.onItemSelectedListener = RefItemSelectedListener(collection, this)
        choices.addView(spinner)
    }

    /** Data packs by category: the categories' spinner fills the packages' spinner (label first). */
    private fun showCategories(collection: MobileTopUpDetailModel.RefCollection) {
        categoryCollection = collection
        val categories = AppCompatSpinner(this, Spinner.MODE_DIALOG)
        categories.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            collection.refValueArray.orEmpty().map { MyStringUty.convert(it?.name.toString()) })
        val spinnerRef = Ref.ObjectRef<Spinner>()
        spinnerRef.element = categories
        spinnerArray.clear()
        val packs = AppCompatSpinner(this, Spinner.MODE_DIALOG)
        packs.adapter = FirstHiddenSpinnerAdapter(16f, this, R.color.black_color, spinnerArray)
        packs.onItemSelectedListener = CallDataPackDetailSpinnerListener(this)
        packageSpinner = packs
        categories.onItemSelectedListener = CallDataPackDetailCategoryListener(collection, this, spinnerRef)
        choices.addView(categories, ViewFactory.spinnerParams())
        choices.addView(packs, ViewFactory.spinnerParams())
    }

    fun getSpinnerArray(): ArrayList<String> = spinnerArray

    /** The packages' spinner; its list is refreshed once the caller has filled it. */
    fun getSpinner(): Spinner? {
        packageSpinner?.post { (packageSpinner?.adapter as? BaseAdapter)?.notifyDataSetChanged() }
        return packageSpinner
    }

    /** The category at this position is chosen: its packages are the ones the packages' spinner lists. */
    fun setSpinnerSelection(position: Int) {
        packages = categoryCollection?.refValueArray?.getOrNull(position)?.refCollection.orEmpty().filterNotNull()
            .flatMap { c -> c.refValueArray.orEmpty().filterNotNull().map { c to it } }
        packages.forEach { it.first.refValue = null }
    }

    /** The package at this position of the packages' spinner (0 is its label) is chosen. */
    fun setSpinnerPosition(position: Int) {
        val (collection, pack) = packages.getOrNull(position - 1) ?: return
        collection.refValue = pack.id
        selectedRefValue = pack.name
    }

    // ---- the four ways into process ----

    /**
     * A row of the top-up's amounts or the e-SIM's plans was chosen (its collection holds it); or a
     * reference, which RefItemSelectedListener marks with the operator's id: the detail reloads.
     */
    fun loadTopUpDetail(id: Int, type: String, code: String) {
        if (selectedRefValue == "$id") loadPackage(id, code)
        else process(id, type, code, getPhoneNumber(this), null)
    }

    /** A row of e-load's amounts was chosen; before the number is valid it waits for the amount field. */
    fun updateAmountListRequest(id: Int, name: String, type: String) {
        if (isPhoneValid() != true) {
            chosenAmount = detail?.refCollection?.lastOrNull { it?.refValue != null }?.refValue
            pinRequestId = id
            pinRequestName = name
            phoneInput.error = getString(R.string.phone_no_validation)
            return
        }
        process(id, type, name, getPhoneNumber(this), null)
    }

    /** The waiting e-load choice goes into the amount field, if it is still the same operator's. */
    fun updatePinListRequest(id: Int, name: String, amount: String) {
        if (id == topUpId && name == topUpCode) amountInput.setText(amount)
    }

    private fun submitTypedAmount() {
        val amount = amountInput.text.toString().replace(",", "").toIntOrNull()
        if (isPhoneValid() != true) {
            phoneInput.error = getString(R.string.phone_no_validation)
        } else if (amount == null) {
            amountInput.error = getString(R.string.topup_amount_required)
        } else {
            submitTopUp(this, amount, getPhoneNumber(this), getOperatorCode(this)!!)
        }
    }

    /** The chosen options (each collection's refName: refValue), the number, operator and amount -> a confirm dialog. */
    private fun process(id: Int, type: String, operator: String, phone: String, amount: Int?) {
        val body = JSONObject().put("phone", phone).put("operator", operator)
        val collections = detail?.refCollection.orEmpty().filterNotNull() + packages.map { it.first }
        for (c in collections) if (c.refName != null && c.refValue != null) body.put(c.refName, c.refValue)
        if (amount != null) body.put("amount", amount.toString())
        processBody = body
        if (type == KIND_ESIM) request(myApiService.callESimMobileTopUpProcess(id = id, requestBody = body(body))) { confirm(it) }
        else request<MobileTopUpProcessModel>(when (type) {
            KIND_ELOAD -> myApiService.callELoadMobileTopUpProcess(id = id, requestBody = body(body))
            KIND_DATAPACK -> myApiService.callDataPackProcress(id = id, requestBody = body(body))
            else -> myApiService.callMobileTopUpProcess(id = id, requestBody = body(body))
        }) { confirm(it) }
    }

    /** The top-up's rows (amount, fee and total apart) with Confirm and Cancel. */
    private fun confirm(model: MobileTopUpProcessModel) {
        val map = LinkedHashMap<String, String>()
        val option = LinkedHashMap<String, String>()
        model.refCollection?.filterNotNull()?.forEach {
            (if (it.refLabel in AMOUNT_LABELS) option else map)[MyStringUty.convert(it.refLabel.orEmpty())] = MyStringUty.convert(it.refValue.orEmpty())
        }
        val mm = PrefHelper.getInstance().isMmLanguage()
        AlertDialogHelper.showConfirmDialog(this, this, actionConfirmDialog, model.image.toString(),
            MyStringUty.convert(model.description.toString()),
            if (mm) MyStringUty.convert(getString(R.string.display_confirm_mm)) else getString(R.string.display_confirm_en),
            if (mm) MyStringUty.convert(getString(R.string.display_cancel_mm)) else getString(R.string.display_cancel_en),
            map, option)
    }

    override fun myDialogCallback(message: String, action: String, isSuccess: Boolean, otherActionName: String?) {
        if (action == actionConfirmDialog) {
            if (isSuccess) startActivityForResult(Intent(this, PasswordConfirm::class.java), 1)
        } else {
            // a result dialog's Home: back to a fresh home screen, which shows the new balance
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data?.getStringExtra("status") == "true")
            pay(data.getStringExtra("value"))
    }

    /** The confirmed top-up with the PIN's one-time hash -> the receipt (print) -> the result dialog. */
    private fun pay(hash: String?) {
        val body = JSONObject(processBody.toString()).put("hash_value", hash)
        if (topUpType == KIND_ESIM) request(myApiService.callEsimMobileTopUpPay(id = topUpId, requestBody = body(body))) { receipt(it) }
        else request<MobileTopUpPayModel>(when (topUpType) {
            KIND_ELOAD -> myApiService.callELoadMobileTopUpPay(id = topUpId, requestBody = body(body))
            KIND_DATAPACK -> myApiService.callDataPackPay(id = topUpId, requestBody = body(body))
            else -> myApiService.callMobileTopUpPay(id = topUpId, requestBody = body(body))
        }) { receipt(it) }
    }

    /** The paid top-up's rows, then its receipt (print), which the transaction callbacks show. */
    private fun receipt(model: MobileTopUpPayModel) {
        val payRef = Ref.ObjectRef<MobileTopUpPayModel>()
        payRef.element = model
        val map = LinkedHashMap<String, String>()
        val option = LinkedHashMap<String, String>()
        var transactionId = ""
        model.refCollection?.filterNotNull()?.forEach {
            when (it.refLabel) {
                "Transaction ID" -> transactionId = it.refValue.orEmpty()
                in AMOUNT_LABELS -> option[MyStringUty.convert(it.refLabel.orEmpty())] = MyStringUty.convert(it.refValue.orEmpty())
                else -> map[MyStringUty.convert(it.refLabel.orEmpty())] = MyStringUty.convert(it.refValue.orEmpty())
            }
        }
        val reference = Ref.ObjectRef<String>()
        reference.element = getString(R.string.topup_reference, transactionId)
        val print = myApiService.callprint("Bearer " + Hawk.get("qwerpo12", ""), transactionId)
        pendingCalls.add(print)
        if (topUpType == KIND_DATAPACK) {
            val pack = Ref.ObjectRef<String>()
            pack.element = selectedRefValue?.substringBefore("|")
            print.enqueue(DataPackTransactionCallback(this, payRef, reference, map, option, pack))
        } else {
            print.enqueue(MobileTopUpTransactionCallback(this, payRef, map, option, reference))
        }
    }

    // ---- helpers ----

    fun showOperatorError(operator: String) {
        AlertDialogHelper.showMessageDialog(this, this, "", getString(R.string.error_title),
            getString(R.string.topup_operator_not_offered, operator), getString(android.R.string.yes))
    }

    fun showSoftKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A recent number was chosen in TopupTransDialog. */
    override fun itemChoose(choose: String) {
        phoneInput.setText(choose)
    }

    /** Groups the typed amount by thousands; after a delete the cursor stays where it was. */
    private val amountFormatter = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val digits = s.toString().replace(",", "").take(9)
            val grouped = digits.toLongOrNull()?.let { String.format(Locale.US, "%,d", it) } ?: digits
            if (grouped == s.toString()) return
            amountInput.removeTextChangedListener(this)
            amountInput.setText(grouped)
            amountInput.setSelection(if (deletePressed) (deleteCursorPosition - 1).coerceIn(0, grouped.length) else grouped.length)
            amountInput.addTextChangedListener(this)
        }
    }

    private fun body(json: JSONObject): RequestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())

    /** An encrypted reply (Call<String>), read into T. */
    private inline fun <reified T> request(call: Call<String>, crossinline done: (T) -> Unit) {
        showLoading()
        pendingCalls.add(call)
        call.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                pendingCalls.remove(call)
                if (!call.isCanceled) showError(null, t.message)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                pendingCalls.remove(call)
                loadingDialog?.dismiss()
                if (response.isSuccessful) done(Gson().fromJson(Crypt().decrypt(response.body().toString()), T::class.java))
                else showError(response.code(), response.errorBody()?.string())
            }
        })
    }

    /** A reply the e-SIM calls read through Gson (Single<T>). */
    private fun <T> request(single: Single<T>, done: (T) -> Unit) {
        showLoading()
        compositeDisposable.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            loadingDialog?.dismiss()
            done(it)
        }, { t -> if (t is HttpException) showError(t.code(), t.response()?.errorBody()?.string()) else showError(null, t.message) }))
    }

    private fun showLoading() {
        loadingDialog?.dismiss()
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
    }

    private fun showError(code: Int?, body: String?) {
        loadingDialog?.dismiss()
        val message = when (code) {
            404 -> getString(R.string.unknown_error_msg_eng)
            500, null -> getString(R.string.internal_server_error)
            else -> try { Gson().fromJson(body, ErrorMessage::class.java).error } catch (e: RuntimeException) { null } ?: body.orEmpty()
        }
        AlertDialogHelper.showMessageDialog(this, this, "", getString(R.string.error_title), message, getString(android.R.string.yes))
    }

    companion object {
        const val KIND_TOPUP = "topup"
        const val KIND_ELOAD = "eload"
        const val KIND_ESIM = "esim"
        const val KIND_DATAPACK = "datapack"
        private val AMOUNT_LABELS = listOf("Amount", "Fee", "Total")

        private fun path(kind: String) = when (kind) {
            KIND_ELOAD -> "eload-mobile-topups"
            KIND_ESIM -> "esim-mobile-topups"
            KIND_DATAPACK -> "data-packages"
            else -> "mobile-topups"
        }

        fun getPhoneNumber(activity: MobileTopUpDynamicActivity): String = activity.phoneRef.element.orEmpty()

        fun getOperatorCode(activity: MobileTopUpDynamicActivity): String? = activity.operatorRef.element

        fun getAdapters(activity: MobileTopUpDynamicActivity): List<MobileTopUpDynamicAdapter>? = activity.adapterList

        fun setSelectedName(activity: MobileTopUpDynamicActivity, name: String) = activity.setSelectedName(name)

        fun setSelectedId(activity: MobileTopUpDynamicActivity, id: Int) = activity.setSelectedId(id)

        /** The chosen package's price: the text after its "|", less "MMK" (or ကျပ်) and the commas. */
        fun getAmount(activity: MobileTopUpDynamicActivity): Int {
            val price = activity.selectedRefValue.orEmpty().substringAfter("|")
            return price.replace("MMK", "").replace("ကျပ်", "").replace(",", "").trim().toIntOrNull() ?: 0
        }

        /** An amount for the number's operator (a typed amount, or a data pack's price) -> a confirm dialog. */
        fun submitTopUp(activity: MobileTopUpDynamicActivity, amount: Int, phone: String, operatorCode: String) =
            activity.process(activity.topUpId, activity.topUpType, operatorCode, phone, amount)
    }
}
