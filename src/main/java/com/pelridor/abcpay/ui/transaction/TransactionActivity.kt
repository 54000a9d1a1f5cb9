/*
 * Lists the user's transactions through TransactionPresenter, which answers through the
 * TransactionMvpView methods here. Every change of title, type or date goes through load, which
 * picks one of five presenter calls from the current filters. Results arrive in
 * showTypeDatefilter, which refills the groups and children lists the expandable adapter shows.
 * Type choices come from callservicefilterlists through showServiceFilterlist. showMessage puts an
 * error or an empty notice in the list's place. The presenter is attached in onCreate and detached
 * in onDestroy.
 */
package com.pelridor.abcpay.ui.transaction

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ServiceFilter
import com.pelridor.abcpay.model.local.Trans_Model_Child
import com.pelridor.abcpay.model.local.Trans_Model_Group
import com.pelridor.abcpay.model.local.TransactionHistroryModel
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The transaction history: the signed-in user's balance, phone, points and cashback on top, the
 * transactions below, grouped by day (newest first, every day open). The title switches between the
 * wallet's history and the ABC Store's; the type spinner (kinds from filter-lists) and the From/To
 * dates narrow the list (transaction-filters). A transaction opens its receipt (TransactionDetail).
 */
class TransactionActivity : BaseActivity(), TransactionMvpView, TransExpendableAdapter.callback {
    @JvmField
    var progressBar: ProgressBar? = null
    lateinit var errorLayout: ViewGroup
    lateinit var errorTv: TextView
    lateinit var errorIv: ImageView
    lateinit var userwallet: AppCompatTextView
    lateinit var phonetxt: AppCompatTextView
    lateinit var pt: AppCompatTextView
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView
    lateinit var summarycashback: AppCompatTextView
    lateinit var typespinner: Spinner
    lateinit var bannercard: CardView
    lateinit var fromtxt: AppCompatTextView
    lateinit var endtxt: AppCompatTextView
    lateinit var expandableListView: ExpandableListView
    lateinit var txttranstitle: AppCompatTextView
    lateinit var titlerow: View

    private lateinit var presenter: TransactionPresenter
    private lateinit var adapter: TransExpendableAdapter
    /**
     * Handed to the adapter in onCreate. children[i] holds the rows of groups[i], so the two lists
     * must grow together.
     */
    private val groups = ArrayList<Trans_Model_Group>()
    private val children = ArrayList<ArrayList<Trans_Model_Child>>()
    /**
     * Type choices; spinner position 0 is the "all types" entry, so position p maps to kinds[p -
     * 1].
     */
    private var kinds: List<ServiceFilter.FilterData> = emptyList()
    /**
     * The spinner position last acted on; 0 means no type filter.
     */
    private var kindPosition = 0
    /** The ABC Store's history instead of the wallet's (transaction-filters' type 2 instead of 1). */
    private var store = false
    /**
     * Null until picked. load filters by date only once both ends are set.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * US grouping, so 1500000 is shown as "1,500,000".
     */
    private val amountFormat = NumberFormat.getNumberInstance(Locale.US)

    override fun layoutId(): Int = R.layout.activity_transaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(if (Hawk.get("logininroloe123", "") == "agent") "#F9A602" else "#2FC3FF")))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar.text = getString(R.string.trans_history)
        phonetxt.text = getString(R.string.trans_phone, Hawk.get("ph1234", ""))
        adapter = TransExpendableAdapter(this, groups, children)
        // Taps on a transaction come back through onTransactionClick.
        adapter.setCallback(this)
        expandableListView.setAdapter(adapter)
        presenter = TransactionPresenter(this)
        presenter.attachView(this)
        // Fills the type spinner while load fetches the unfiltered list.
        presenter.callservicefilterlists()
        load()
    }

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.txttrans -> {
                // Switches between the two histories and reloads, keeping the type and dates
                // already chosen.
                store = !store
                load()
            }
            R.id.basicExampleBtn -> pickDate(true)
            R.id.endrangetxt -> pickDate(false)
        }
    }

    /** The From (start) or To date, picked in the system's date picker; the list follows once both are set. */
    private fun pickDate(start: Boolean) {
        // The picker opens at the date already chosen for that end, else at today.
        val shown = (if (start) startDate else endDate) ?: Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            // The label shows dd/MM/yyyy, while load sends yyyy-MM-dd. Both take only the day, so
            // the time kept in picked does not matter.
            val text = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(picked.time)
            if (start) {
                startDate = picked
                fromtxt.text = text
            } else {
                endDate = picked
                endtxt.text = text
            }
            // Reloads after every pick; with only one date set, load still ignores the dates.
            load()
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** Asks for the list that the title, the type spinner and the dates name. */
    private fun load() {
        txttranstitle.text = getString(if (store) R.string.trans_abc_store else R.string.trans_wallet)
        setLoading(true)
        // Position 2 selects kinds[1], whose id is sent as a string; position 0 sends no type.
        val kind = if (kindPosition > 0) kinds[kindPosition - 1].id.toString() else null
        // The list number the presenter's typed calls take: 1 for the wallet, 2 for the store.
        val list = if (store) 2 else 1
        val start = startDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time) }
        val end = endDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time) }
        when {
            // Cases are tried in order. For example, both dates on the store with no type call
            // trannsactionTupeDatefilter("", start, end, 2). Both dates on the wallet with no type
            // fall to transactiondatefilter, which carries no list number. A type with no dates
            // uses trnsactintypefilter. The bare store and wallet lists come last.
            start != null && end != null && (kind != null || store) -> presenter.trannsactionTupeDatefilter(kind ?: "", start, end, list)
            start != null && end != null -> presenter.transactiondatefilter(start, end)
            kind != null -> presenter.trnsactintypefilter(kind, list)
            store -> presenter.abcstroretrans()
            else -> presenter.transaction()
        }
    }

    override fun setLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showTypeDatefilter(model: TransactionHistroryModel) {
        // Missing totals show as 0 rather than blank.
        userwallet.text = amountFormat.format(model.amount ?: 0) + " " + getString(R.string.mmk)
        // The phone is replaced only when the reply has one, otherwise the one from Hawk stays.
        model.phone?.let { phonetxt.text = getString(R.string.trans_phone, it) }
        pt.text = getString(R.string.trans_points, amountFormat.format(model.bonuspoint ?: 0))
        summarycashback.text = getString(R.string.trans_cashback_total, amountFormat.format(model.cashback ?: 0))
        // Cleared before the reply's days are added.
        adapter.clearAll()
        // Each day becomes a group and its transactions that group's rows, copied into a new list.
        // A missing list counts as empty.
        for (day in model.data.orEmpty()) {
            groups.add(day)
            children.add(ArrayList(day.data.orEmpty()))
        }
        adapter.notifyDataSetChanged()
        // Every day is expanded, so all rows show without tapping.
        for (i in groups.indices) expandableListView.expandGroup(i)
        // No days at all shows the no-records message instead of an empty list.
        if (groups.isEmpty()) showMessage(getString(R.string.no_records_msg)) else errorLayout.visibility = View.GONE
    }

    override fun showServiceFilterlist(filter: ServiceFilter) {
        kinds = filter.data.orEmpty()
        val names = arrayListOf(getString(R.string.trans_all_types))
        // Names follow the language PrefHelper reports and pass through MyStringUty.convert, in
        // the same order as kinds.
        for (k in kinds) names.add(MyStringUty.convert((if (PrefHelper.getInstance().isMmLanguage()) k.namemm else k.name).toString()))
        typespinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        // The listener goes on after the adapter is set.
        typespinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only a real change reloads. The spinner's own first selection of position 0
                // matches kindPosition and is skipped, so the unfiltered list is not requested
                // twice.
                if (position != kindPosition) {
                    kindPosition = position
                    load()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun showTranslistError(type: Int) {
        showMessage(ProgressUtils(this).getMessage(type))
    }

    /** An empty list or an error: the message in place of the list. */
    private fun showMessage(message: String) {
        // Clears the list so old rows do not show behind the message.
        adapter.clearAll()
        errorIv.setImageResource(R.drawable.vd_sad)
        errorTv.text = message
        errorLayout.visibility = View.VISIBLE
    }

    override fun onTransactionClick(transtype: String?, TransID: Int?) {
        val intent = Intent(this, TransactionDetail::class.java)
        // The extras "transid" and "notitype" are the keys TransactionDetail reads.
        intent.putExtra("transid", TransID.toString())
        intent.putExtra("notitype", transtype)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Detaches the presenter attached in onCreate before the activity goes away.
        presenter.detachView()
        super.onDestroy()
    }
}
