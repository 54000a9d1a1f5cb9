/*
 * Loads one transaction's receipt, decrypts and parses it, and fills a fixed layout in which each
 * optional row shows or hides by its value. The shown data is kept in detail. Share, copy, print
 * and PDF save all read it and do nothing until a load has succeeded. Printing makes a second
 * request, whose reply SlipAdapter draws onto one PDF page for PrintManager. The PDF save runs on
 * a background thread and posts its progress to the UI thread. Failures of each request end as a
 * message in tvmsg or a toast.
 */
package com.pelridor.abcpay.ui.transaction

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.print.pdf.PrintedPdfDocument
import android.support.constraint.ConstraintLayout
import android.support.v4.content.FileProvider
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.dynamic.PrintModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.TransactionDetailModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import lib.network.connectivity.check.NetworkChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.text.NumberFormat
import java.util.Locale

/**
 * A transaction's receipt: transactions/{id}, or abc-store-transactions/{id} when notitype is
 * "store". Opened from the history, a notification, a push message and login's notification extra
 * with the extras transid, notitype ("trans", "transfer", ...) and stype ("noti": going back answers
 * RESULT_OK with status "true", on which the notification list reloads). A row shows when the
 * receipt has its value; the slip can be printed (print?tran_id=, through the system's print
 * service), shared, its transaction ID copied, and its PDF saved.
 */
class TransactionDetail : BaseActivity() {
    lateinit var stype: AppCompatTextView
    lateinit var txtaccno: AppCompatTextView
    lateinit var txtrefresh: AppCompatTextView
    lateinit var exchangeamt: AppCompatTextView
    lateinit var exdate: AppCompatTextView
    lateinit var toolbar: Toolbar
    lateinit var pincode: AppCompatTextView
    lateinit var postercard: CardView
    lateinit var imgposter: ImageView
    lateinit var pintxt: AppCompatTextView
    lateinit var servicefeeamt: AppCompatTextView
    lateinit var afteramount: AppCompatTextView
    lateinit var share: ImageView
    lateinit var btnprint: ImageView
    lateinit var copyiv: ImageView
    lateinit var maharwatch: AppCompatButton
    lateinit var tvtoolbar: TextView
    lateinit var imgiv: AppCompatImageView
    lateinit var cardimg: CardView
    lateinit var sliptitle: AppCompatTextView
    lateinit var cashbackamt: AppCompatTextView
    lateinit var bonusamt: AppCompatTextView
    lateinit var dotbonus: AppCompatTextView
    lateinit var labelbonus: AppCompatTextView
    lateinit var amttxt: AppCompatTextView
    lateinit var serialname: AppCompatTextView
    lateinit var serialno: AppCompatTextView
    lateinit var userid: AppCompatTextView
    lateinit var useridtxt: AppCompatTextView
    lateinit var passwordno: AppCompatTextView
    lateinit var passtxt: AppCompatTextView
    lateinit var paybyname: AppCompatTextView
    lateinit var paybytxt: AppCompatTextView
    lateinit var paytoname: AppCompatTextView
    lateinit var paytotxt: AppCompatTextView
    lateinit var notename: AppCompatTextView
    lateinit var tvnote: AppCompatTextView
    lateinit var macclabel: AppCompatTextView
    lateinit var maccdot: AppCompatTextView
    lateinit var txt_macc: AppCompatTextView
    lateinit var progressbar: ProgressBar
    lateinit var printbtn: Button
    lateinit var topupbtn: AppCompatTextView
    lateinit var mmkamt: AppCompatTextView
    lateinit var mmkamt_txt: AppCompatTextView
    lateinit var labledonarto: AppCompatTextView
    lateinit var txtdonationto: AppCompatTextView
    lateinit var todotdonar: AppCompatTextView
    lateinit var labeldonar: AppCompatTextView
    lateinit var dotdonar: AppCompatTextView
    lateinit var txtdonarname: AppCompatTextView
    lateinit var exp: AppCompatTextView
    lateinit var txtexp: AppCompatTextView
    lateinit var labelexchange: AppCompatTextView
    lateinit var doteexchange: AppCompatTextView
    lateinit var txtexchange: AppCompatTextView
    lateinit var txtprint: AppCompatTextView
    lateinit var titleexchage: AppCompatTextView
    lateinit var dot_trans: AppCompatTextView
    lateinit var explabel: AppCompatTextView
    lateinit var dotexp: AppCompatTextView
    lateinit var expvalue: AppCompatTextView
    lateinit var topup_label: AppCompatTextView
    lateinit var topup_dot: AppCompatTextView
    lateinit var topup_acc: AppCompatTextView
    lateinit var labelservicefee: AppCompatTextView
    lateinit var dot_service: AppCompatTextView
    lateinit var labelcashback: AppCompatTextView
    lateinit var dot_cashback: AppCompatTextView
    lateinit var label_sname: AppCompatTextView
    lateinit var dot_sname: AppCompatTextView
    lateinit var snametxt: AppCompatTextView
    lateinit var label_ph: AppCompatTextView
    lateinit var dot_ph: AppCompatTextView
    lateinit var sphtxt: AppCompatTextView
    lateinit var label_subject: AppCompatTextView
    lateinit var dot_subject: AppCompatTextView
    lateinit var subjecttxt: AppCompatTextView
    lateinit var label_studentid: AppCompatTextView
    lateinit var dot_student: AppCompatTextView
    lateinit var studentidtxt: AppCompatTextView
    lateinit var tvmsg: TextView
    lateinit var labelsubscriber: AppCompatTextView
    lateinit var dotsubscriber: AppCompatTextView
    lateinit var tvsubscriber: AppCompatTextView
    lateinit var labelpackage: AppCompatTextView
    lateinit var dotpackage: AppCompatTextView
    lateinit var tvpackage: AppCompatTextView
    lateinit var ivbanner: CircleImageView
    lateinit var downtxt: TextView
    lateinit var percentTv: TextView
    lateinit var pframe: RelativeLayout
    lateinit var cardlabel: AppCompatTextView
    lateinit var carddot: AppCompatTextView
    lateinit var txtcardno: AppCompatTextView
    lateinit var labelcasherid: AppCompatTextView
    lateinit var dotcasherid: AppCompatTextView
    lateinit var txt_casherid: AppCompatTextView
    lateinit var labelcashername: AppCompatTextView
    lateinit var dotcashername: AppCompatTextView
    lateinit var txt_cashername: AppCompatTextView
    lateinit var labelinvoice: AppCompatTextView
    lateinit var dotinvoice: AppCompatTextView
    lateinit var txt_invocie: AppCompatTextView
    lateinit var labelshopname: AppCompatTextView
    lateinit var dotshopname: AppCompatTextView
    lateinit var txt_shopname: AppCompatTextView
    lateinit var labelbranch: AppCompatTextView
    lateinit var dotbranch: AppCompatTextView
    lateinit var txt_branch: AppCompatTextView
    lateinit var labelpocloc: AppCompatTextView
    lateinit var dotposloc: AppCompatTextView
    lateinit var txt_posloc: AppCompatTextView
    lateinit var setlay: ConstraintLayout
    lateinit var extralay: LinearLayoutCompat
    lateinit var lldata1: LinearLayoutCompat
    lateinit var lldata: LinearLayoutCompat
    lateinit var lldata2: LinearLayoutCompat
    lateinit var lldataextrafiled: LinearLayoutCompat
    lateinit var pb: ProgressBar

    /**
     * Built on first use, after the activity exists, so the service gets a live context.
     */
    private val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }
    /**
     * US grouping for amounts: 25000 becomes "25,000".
     */
    private val amountFormat = NumberFormat.getNumberInstance(Locale.US)
    /**
     * The "stype" extra; only "noti" changes what going back returns.
     */
    private var screenType: String? = null
    /**
     * Null until show runs, which keeps share, copy, print and download inert before a receipt is
     * loaded.
     */
    private var detail: TransactionDetailModel.Data? = null

    override fun layoutId(): Int = R.layout.activity_transaction_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(if (Hawk.get("logininroloe123", "") == "agent") "#F9A602" else "#2FC3FF")))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tvtoolbar.text = getString(R.string.payments_transaction_detail)
        screenType = intent.getStringExtra("stype")
        share.setOnClickListener { shareReceipt() }
        copyiv.setOnClickListener { copyTransactionId() }
        btnprint.setOnClickListener { printReceipt() }
        // notitype picks the endpoint and type in fetchDetail.
        fetchDetail(intent.getStringExtra("transid").toString(), intent.getStringExtra("notitype"))
    }

    private fun fetchDetail(id: String, type: String?) {
        // Offline: only the message shows. No request is made and the progress bar stays hidden.
        if (!NetworkChecker.isOnline()) {
            showMessage(ProgressUtils(this).getMessage(AppConstants.noneValue))
            return
        }
        progressbar.visibility = View.VISIBLE
        // "store" uses the store endpoint, which takes no type. Any other type is passed on, and a
        // missing one is sent as "trans".
        val call = if (type == "store") myApiService.callStoretransDetail(trans_id = id) else myApiService.calltransDetail(trans_id = id, type = type ?: "trans")
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                progressbar.visibility = View.GONE
                if (response.isSuccessful) {
                    // The body is a string that Crypt decrypts into JSON. A reply without data
                    // leaves setlay hidden and shows nothing else.
                    Gson().fromJson(Crypt().decrypt(response.body().toString()), TransactionDetailModel::class.java).data?.let { show(it) }
                } else {
                    // The server's own error text when it can be read, else server_error.
                    showMessage(errorText(response))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                progressbar.visibility = View.GONE
                // A timeout and any other failure map to two different ProgressUtils messages.
                showMessage(ProgressUtils(this@TransactionDetail).getMessage(if (t is SocketTimeoutException) AppConstants.fourValue else AppConstants.eightValue))
            }
        })
    }

    private fun show(d: TransactionDetailModel.Data) {
        detail = d
        // The receipt layout becomes visible only here, after a successful parse.
        setlay.visibility = View.VISIBLE
        // "success" is shown in the app's language; any other status is shown as the server sent
        // it.
        sliptitle.text = if (d.status == "success") getString(R.string.trans_successful) else d.status
        stype.text = MyStringUty.convert(d.typename.toString())
        exdate.text = d.date
        // With no image the whole image card is hidden; otherwise Picasso loads it in the
        // background.
        if (d.image.isNullOrEmpty()) cardimg.visibility = View.GONE else Picasso.get().load(d.image).into(imgiv)
        txtaccno.text = getString(R.string.trans_account, d.phone)
        txtrefresh.text = getString(R.string.trans_ref, d.transReferenceId)
        // Main amount and service fee go through kyat, so a missing amount reads "0" plus the
        // currency.
        exchangeamt.text = kyat(d.amount)
        afteramount.text = getString(R.string.trans_balance_after, amountFormat.format(d.balance ?: 0))
        row(labelservicefee, dot_service, servicefeeamt, kyat(d.serviceFee))
        row(labelbonus, dotbonus, bonusamt, d.bonusPoint)
        // Cashback keeps the server's digits with the currency appended, with no grouping, unlike
        // the amounts passed through kyat.
        row(labelcashback, dot_cashback, cashbackamt, d.cashback?.let { "$it " + getString(R.string.mmk) })
        // Rows given a null dot have only a label and value to toggle.
        row(mmkamt, null, mmkamt_txt, d.originalAmount)
        row(paybyname, null, paybytxt, d.payBy)
        row(paytoname, null, paytotxt, d.payTo)
        row(notename, null, tvnote, d.note)
        row(topup_label, topup_dot, topup_acc, d.topupPhone)
        row(macclabel, maccdot, txt_macc, d.maharAccount)
        row(cardlabel, carddot, txtcardno, d.cardNo)
        row(pincode, null, pintxt, d.pin)
        row(serialname, null, serialno, d.serialNumber)
        row(exp, null, txtexp, d.expiryDate)
        row(explabel, dotexp, expvalue, d.endDate)
        row(userid, null, useridtxt, d.userId)
        row(passwordno, null, passtxt, d.password)
        row(labelexchange, doteexchange, txtexchange, d.exchangePoint)
        // The exchange title shows and hides with the exchange row, which has no title of its own
        // in row.
        titleexchage.visibility = txtexchange.visibility
        row(labledonarto, todotdonar, txtdonationto, d.donationTo)
        row(labeldonar, dotdonar, txtdonarname, d.donorName)
        row(label_sname, dot_sname, snametxt, d.studentName)
        row(label_ph, dot_ph, sphtxt, d.studentPhone)
        row(label_subject, dot_subject, subjecttxt, d.subject)
        row(label_studentid, dot_student, studentidtxt, d.studentId)
        row(labelsubscriber, dotsubscriber, tvsubscriber, d.subscriber)
        row(labelpackage, dotpackage, tvpackage, d.packageName)
        row(labelcasherid, dotcasherid, txt_casherid, d.cashierId)
        row(labelcashername, dotcashername, txt_cashername, d.cashierName)
        row(labelinvoice, dotinvoice, txt_invocie, d.invoiceNo)
        row(labelshopname, dotshopname, txt_shopname, d.shopName)
        row(labelbranch, dotbranch, txt_branch, d.branch)
        row(labelpocloc, dotposloc, txt_posloc, d.posLocation)
        // Extra label and value pairs from the server, each as a new text view appended in the
        // server's order.
        for ((label, value) in d.fields.orEmpty()) {
            val field = AppCompatTextView(this)
            field.text = MyStringUty.convert("$label: $value")
            lldataextrafiled.addView(field)
        }
        // A server message shows in tvmsg alongside the receipt.
        if (!d.message.isNullOrBlank()) showMessage(MyStringUty.convert(d.message.toString()))
        if (!d.poster.isNullOrEmpty()) {
            postercard.visibility = View.VISIBLE
            Picasso.get().load(d.poster).into(imgposter)
        }
        // Without a link the download text is hidden, and savePdf also returns early.
        if (d.downloadlink.isNullOrEmpty()) downtxt.visibility = View.GONE
    }

    /** One row of the receipt: its label, dot and value show with the value, or are gone without one. */
    private fun row(label: View, dot: View?, value: TextView, text: String?) {
        // A blank value such as "  " counts as absent, hiding its label and dot too.
        val shown = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        label.visibility = shown
        dot?.visibility = shown
        value.visibility = shown
        // A null value clears the text.
        value.text = text?.let { MyStringUty.convert(it) }
    }

    /**
     * 25000 gives "25,000 " followed by the mmk string; null counts as 0.
     */
    private fun kyat(amount: Long?) = amountFormat.format(amount ?: 0) + " " + getString(R.string.mmk)

    private fun showMessage(message: String) {
        tvmsg.text = message
        tvmsg.visibility = View.VISIBLE
    }

    private fun errorText(response: Response<*>): String =
        try { Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)?.error } catch (e: Exception) { null }
            ?: getString(R.string.server_error)

    /**
     * Wired from the layout for the print button and the download text; the print icon reaches the
     * same printReceipt from onCreate.
     */
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.printbtn -> printReceipt()
            R.id.Downtxt -> savePdf()
        }
    }

    private fun shareReceipt() {
        val d = detail ?: return
        // listOfNotNull drops pay by and pay to when absent, so the text has no empty lines.
        val text = listOfNotNull(
            MyStringUty.convert(d.typename.toString()), getString(R.string.trans_ref, d.transReferenceId), d.date,
            getString(R.string.trans_amount) + ": " + kyat(d.amount), getString(R.string.trans_service_fee) + ": " + kyat(d.serviceFee),
            d.payBy?.let { getString(R.string.trans_pay_by) + ": " + it }, d.payTo?.let { getString(R.string.trans_pay_to) + ": " + it }
        ).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The system chooser lets the user pick the app that receives the text.
        startActivity(Intent.createChooser(send, getString(R.string.trans_share)))
    }

    private fun copyTransactionId() {
        val d = detail ?: return
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(getString(R.string.payments_transaction_id), d.transReferenceId))
        Toast.makeText(this, R.string.trans_copied, Toast.LENGTH_SHORT).show()
    }

    /** Asks the server for the slip's print data (print?tran_id=), then prints it. */
    private fun printReceipt() {
        val d = detail ?: return
        // Sent with the token from Hawk's "qwerpo12" as a Bearer header and the reference id as
        // the transaction id.
        myApiService.callprint("Bearer " + Hawk.get("qwerpo12", ""), d.transReferenceId.toString()).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    // The print reply is decrypted and parsed like the receipt itself.
                    printSlip(Gson().fromJson(Crypt().decrypt(response.body().toString()), PrintModel::class.java))
                } else {
                    Toast.makeText(this@TransactionDetail, errorText(response), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Toast.makeText(this@TransactionDetail, R.string.server_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Hands the slip to the system's print service; a device without printing gives no print job. */
    private fun printSlip(p: PrintModel) {
        // Amounts are printed as the server sent them, with currencyType after them. For example,
        // receiveBy "Shop" and payTo "A1" give the pay-to label followed by "Shop (A1)".
        val lines = listOfNotNull(
            "ABC Pay", p.serviceTypeName?.let { MyStringUty.convert(it) }, getString(R.string.trans_ref, p.transReferenceId), p.date,
            getString(R.string.trans_amount) + ": " + p.exchangeAmount + " " + p.currencyType,
            getString(R.string.trans_service_fee) + ": " + p.serviceFee + " " + p.currencyType,
            p.payBy?.let { getString(R.string.trans_pay_by) + ": " + it },
            p.receiveBy?.let { getString(R.string.trans_pay_to) + ": " + it + (p.payTo?.let { to -> " ($to)" } ?: "") },
            p.pin?.let { getString(R.string.trans_pin) + ": " + it }, p.serialNumber?.let { getString(R.string.trans_serial) + ": " + it },
            p.pinExpiryDate?.let { getString(R.string.trans_expiry) + ": " + it }
        )
        // The job is named after the reference id, and printing runs in the system's print screen.
        val job: Any? = (getSystemService(Context.PRINT_SERVICE) as PrintManager).print("ABC Pay " + p.transReferenceId, SlipAdapter(this, lines), null)
        if (job == null) Toast.makeText(this, R.string.trans_print_unavailable, Toast.LENGTH_LONG).show()
    }

    /** The slip's lines on one page of the printer's paper. */
    private class SlipAdapter(private val context: Context, private val lines: List<String>) : PrintDocumentAdapter() {
        /**
         * Set in onLayout and read in onWrite; the print framework lays out before it writes.
         */
        private var attributes: PrintAttributes? = null

        override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) {
            attributes = newAttributes
            // Always one page, whatever page range the user picks.
            callback.onLayoutFinished(PrintDocumentInfo.Builder("receipt.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build(), true)
        }

        override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
            val document = PrintedPdfDocument(context, attributes!!)
            val page = document.startPage(0)
            val paint = Paint()
            paint.textSize = 12f
            // Lines start 36 points from the left at y 48 and step 20 points down, so index 3 is
            // drawn at y 108. Nothing wraps.
            lines.forEachIndexed { i, line -> page.canvas.drawText(line, 36f, 48f + i * 20f, paint) }
            document.finishPage(page)
            try {
                // The page goes to the descriptor the framework supplies. On IOException the
                // failure is reported and onWriteFinished is skipped; finally closes the document
                // either way.
                FileOutputStream(destination.fileDescriptor).use { document.writeTo(it) }
            } catch (e: IOException) {
                callback.onWriteFailed(e.message)
                return
            } finally {
                document.close()
            }
            // The single page is reported as the whole document.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }
    }

    /** Downloads the receipt's PDF (its downloadlink) into the app's files, showing the progress, then opens it. */
    private fun savePdf() {
        val link = detail?.downloadlink ?: return
        // The name is the text after the link's last '/', so ".../r/123.pdf" saves as "123.pdf" in
        // the app's external files dir. A second download of the same name overwrites it.
        val file = File(getExternalFilesDir(null), link.substring(link.lastIndexOf('/') + 1))
        pframe.visibility = View.VISIBLE
        pb.max = 100
        pb.progress = 0
        // The download runs off the main thread, since Android does not allow network access
        // there.
        Thread {
            try {
                val connection = URL(link).openConnection() as HttpURLConnection
                // contentLength is -1 when the server sends no length. The percent then stays 0
                // until the file opens.
                val total = connection.contentLength.toLong()
                var done = 0L
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(1024)
                        var n = input.read(buffer)
                        // read returns -1 at the end of the stream, which ends the loop.
                        while (n > 0) {
                            output.write(buffer, 0, n)
                            done += n
                            // 512 bytes of 2048 gives 25.
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            // Views may change only on the UI thread, so each 1024-byte chunk
                            // posts its percent there.
                            runOnUiThread {
                                pb.progress = percent
                                percentTv.text = "$percent%"
                            }
                            n = input.read(buffer)
                        }
                    }
                }
                runOnUiThread {
                    pframe.visibility = View.GONE
                    openPdf(file)
                }
            } catch (e: IOException) {
                // A failed connection, read or write hides the progress and shows server_error.
                runOnUiThread {
                    pframe.visibility = View.GONE
                    Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun openPdf(file: File) {
        // The authority must match the FileProvider declared for the app. The viewer gets a
        // content URI with a read grant, not the raw file path.
        val uri = FileProvider.getUriForFile(this, "com.pelridor.abcpay.fileprovider", file)
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(view)
        } catch (e: ActivityNotFoundException) {
            // With no app that opens PDFs, the toast shows where the file was saved.
            Toast.makeText(this, file.absolutePath, Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        // Opened from a notification, going back answers RESULT_OK with status "true". Other
        // callers get no result set.
        if (screenType == "noti") setResult(Activity.RESULT_OK, Intent().putExtra("status", "true"))
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed, so it sets the same result.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
