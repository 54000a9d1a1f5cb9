/*
 * Drives a slip-based top-up in three steps. loadAccount fills the account views (from bankinfo
 * here, from extras in a subclass); the user picks or photographs a slip that showSlip keeps in
 * memory; sendSlip posts it as base64 JPEG through payCall and opens receiptScreen with fields
 * copied from the decrypted reply. Subclasses change only layoutId, loadAccount, payCall,
 * receiptScreen and btnEvent. Every request made here goes through reply, which resets the
 * progress bar and confirm button and turns errors into a warning dialog or a sign-out. An
 * inactivity timer, started again on every user action, leads to the logout presenter.
 */
package com.pelridor.abcpay.ui.add_cash

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.BankListModel
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.squareup.picasso.Picasso
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream

/**
 * Account details of one bank for an online-banking top-up, opened from OnlinenetBanking with the
 * "bankid" and "title" extras: bankinfo/{id} fills in the account to pay into, the user adds a photo
 * of the payment slip (gallery or camera), and confirm sends it (add-cards/4/pay) as a request that
 * staff check before the wallet is credited; SuccessOnlineBanking shows what was sent.
 * OfflineBankingActivity (a bank counter deposit) and PayAppDetailActivity (a pay app) are this
 * screen with their own views, request and receipt.
 */
open class OnlineBankingActivity : BaseActivity(), LogOutTimerUtil.LogOutListener, LogoutMVpView {
    lateinit var accname: AppCompatTextView
    lateinit var accno: AppCompatTextView
    lateinit var namebranch: AppCompatTextView
    @JvmField
    var toolbar: Toolbar? = null
    lateinit var ivimg: AppCompatImageView
    lateinit var copyclip: AppCompatTextView
    lateinit var txtaccount: AppCompatTextView
    lateinit var cardpreview: CardView
    lateinit var progressBar: ProgressBar
    lateinit var confirmbtn: AppCompatButton
    lateinit var webView: WebView
    lateinit var slipimg: AppCompatImageView
    lateinit var tvtoolbar: TextView
    lateinit var galleryimg: AppCompatImageView

    /** The bank (or pay app) the slip is for, as add-cards/N/pay's bank_id. */
    protected var bankId: String? = null
    /**
     * The slip to send, kept as a decoded bitmap; null means none is chosen and sendSlip refuses
     * to post.
     */
    private var slip: Bitmap? = null
    private lateinit var logOutTimerUtil: LogOutTimerUtil
    private lateinit var logoutPresenter: LogoutPresenter

    /**
     * Built on first use, since the provider is given this activity as its context.
     */
    protected val myApiService: ApiService by lazy { ProvideRetrofitGson.provideApiService(this) }

    override fun layoutId(): Int = R.layout.activity_online_banking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Subclasses that set their own title do it after super.onCreate, overwriting this text.
        tvtoolbar.text = intent.getStringExtra("title")
        logOutTimerUtil = LogOutTimerUtil()
        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)
        // bankId must be set before loadAccount, which sends it; PayAppDetailActivity's
        // loadAccount replaces it with its "id" extra.
        bankId = intent.getStringExtra("bankid")
        loadAccount()
    }

    /** bankinfo/{id}: the account to pay into. */
    protected open fun loadAccount() {
        progressBar.visibility = View.VISIBLE
        // The lambda runs only on a 2xx reply. The account lives under the decrypted JSON's data
        // key, and a missing key throws from getJSONObject.
        myApiService.callBankbyid("Bearer " + Hawk.get("qwerpo12", ""), bankId.toString()).enqueue(reply { json ->
            val bank = Gson().fromJson(json.getJSONObject("data").toString(), BankListModel.BankListData::class.java)
            // Myanmar-language users get descriptionmm. Either description may be null, which
            // showAccount turns into an empty page.
            showAccount(bank.bankName, bank.accountName, bank.accountNumber, bank.image,
                if (PrefHelper.getInstance().isMmLanguage()) bank.descriptionmm else bank.description)
        })
    }

    protected fun showAccount(bank: String?, name: String?, number: String?, image: String?, description: String?) {
        namebranch.text = bank
        accname.text = name
        accno.text = number
        // With no image URL the layout's own image stays; while loading, padddy is shown as a
        // placeholder.
        if (!image.isNullOrEmpty()) Picasso.get().load(image).placeholder(R.drawable.padddy).into(ivimg)
        // The description is HTML loaded with no base URL, so only absolute links and image
        // sources resolve.
        webView.loadDataWithBaseURL(null, description ?: "", "text/html", "UTF-8", null)
    }

    /** The request that carries the slip, and the receipt screen that follows it. */
    protected open fun payCall(token: String, body: RequestBody): Call<String> = myApiService.onlinebankingprocress(token, body)

    protected open fun receiptScreen(): Class<out Activity> = SuccessOnlineBanking::class.java

    /**
     * Most actions have two ids so that each subclass layout can route its buttons to this one
     * handler; ids not listed do nothing.
     */
    open fun btnEvent(view: View) {
        when (view.id) {
            R.id.copyclip, R.id.copy_acc_num -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.primaryClip = ClipData.newPlainText("account", accno.text)
                Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show()
            }
            // Both pickers report back through onActivityResult, told apart by PICK_SLIP and
            // TAKE_SLIP.
            R.id.layoutgallery, R.id.img_slip ->
                startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_SLIP)
            R.id.btncam -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_SLIP)
            // The remove button clears the slip and hides its preview card.
            R.id.imageView2 -> showSlip(null)
            R.id.confirmbtn, R.id.btnconfirm -> sendSlip()
            R.id.btn_back -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or camera shot returns without data and leaves any earlier slip in
        // place.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == PICK_SLIP && data.data != null) {
            // use closes the stream after decoding. A file that is not an image decodes to null,
            // which clears the slip instead of setting one.
            contentResolver.openInputStream(data.data!!)?.use { showSlip(BitmapFactory.decodeStream(it)) }
        } else if (requestCode == TAKE_SLIP) {
            // Without an output file, the camera returns only a small thumbnail in the data extra,
            // and that thumbnail is the slip that gets sent.
            showSlip(data.extras?.get("data") as? Bitmap)
        }
    }

    private fun showSlip(bitmap: Bitmap?) {
        slip = bitmap
        slipimg.setImageBitmap(bitmap)
        // The preview card is visible only while a slip is held.
        cardpreview.visibility = if (bitmap == null) View.GONE else View.VISIBLE
    }

    /** Sends the slip photo (JPEG, base64) with the bank's id; the receipt screen replaces this one. */
    private fun sendSlip() {
        // Copied to a local so the null check holds for the rest of the method.
        val photo = slip
        if (photo == null) {
            Toast.makeText(this, getString(R.string.slip_required), Toast.LENGTH_SHORT).show()
            return
        }
        val jpeg = ByteArrayOutputStream()
        // Re-encoded as JPEG at quality 80 whatever the source, so a gallery PNG is also sent as
        // JPEG.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, jpeg)
        val request = JSONObject()
        request.put("bank_id", bankId)
        // NO_WRAP keeps the base64 on one line, without the line breaks that Base64.DEFAULT
        // inserts.
        request.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), request.toString())
        progressBar.visibility = View.VISIBLE
        // Stays disabled until reply re-enables it on any outcome, so a second tap cannot send the
        // slip twice.
        confirmbtn.isEnabled = false
        payCall("Bearer " + Hawk.get("qwerpo12", ""), body).enqueue(reply { json ->
            val receipt = Intent(this, receiptScreen())
            // Eleven keys are copied from the decrypted reply; optString turns a missing key into
            // an empty string.
            for (key in listOf("servicetype", "message", "transid", "date", "status", "bankName", "accountName", "accountNumber", "amount", "fee", "balance"))
                receipt.putExtra(key, json.optString(key))
            startActivity(receipt)
            // Finishing here means Back from the receipt skips this form, which still holds the
            // sent slip.
            finish()
        })
    }

    /** A reply handler: the decrypted JSON on success, else the server's message (a blacklisted token signs out). */
    protected fun reply(onSuccess: (JSONObject) -> Unit) = object : Callback<String> {
        // Both outcomes reset the progress bar and the confirm button, so the same handler also
        // serves loadAccount, where the button was never disabled.
        override fun onResponse(call: Call<String>, response: Response<String>) {
            progressBar.visibility = View.GONE
            confirmbtn.isEnabled = true
            if (response.isSuccessful) {
                // The success body is encrypted; it is decrypted and parsed as a JSON object
                // before the caller sees it.
                onSuccess(JSONObject(Crypt().decrypt(response.body().toString())))
            } else {
                // An error body that is not JSON yields null, and so does a missing body; both end
                // at the generic server-error text.
                val error = try { Gson().fromJson(response.errorBody()?.string(), ErrorMessage::class.java)?.error } catch (e: JsonParseException) { null }
                // Only this exact server text signs the user out; every other error is shown and
                // the screen stays.
                if (error == "The token has been blacklisted") signOut() else showMessage(error ?: getString(R.string.internal_server_error))
            }
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            progressBar.visibility = View.GONE
            confirmbtn.isEnabled = true
            // Transport failures show the message ProgressUtils gives for the eightValue code,
            // whatever the throwable.
            showMessage(ProgressUtils(this@OnlineBankingActivity).getMessage(AppConstants.eightValue))
        }
    }

    private fun showMessage(message: String) {
        // The callbacks are empty: the dialog only informs, and the form stays as it was.
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(message, "Warning", "", "", true), object : DialogHelper.DialogCallback {
            override fun okBtnPressed(data: String) {}
            override fun cancelBtnPressed() {}
        })
    }

    private fun signOut() {
        val intent = Intent(this, AuthActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from AuthActivity cannot reach
        // a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun doLogout() {
        // Asks the presenter to log out; a successful logout comes back through scuccesslogout,
        // which opens the sign-in screen.
        logoutPresenter.requestLogout()
    }

    override fun scuccesslogout(logoutmodel: com.pelridor.abcpay.model.local.LogoutModel) {
        signOut()
    }

    override fun onStart() {
        super.onStart()
        // The timer runs only while the screen is visible: it starts here and stops in onStop.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Called on every touch or key press, so the timer is started again whenever the user
        // acts.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Request codes that tell the gallery result from the camera result in onActivityResult.
         */
        private const val PICK_SLIP = 2
        private const val TAKE_SLIP = 3
    }
}
