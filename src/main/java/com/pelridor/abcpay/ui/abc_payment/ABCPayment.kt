/*
 * Shows a payment screen with a WebView description loaded from the API and a three-column grid of
 * payment service tiles, each of which opens another screen chosen by the tile's id. onCreate
 * styles the toolbar from a stored user type, then intPresenter requests the description; its
 * reply goes through loadContentByLanguage, which picks English or Myanmar text by the stored
 * locale and hands it to an HTML builder. initComponent creates progressUtils, the logout
 * presenter and the grid adapter, and the Myanmar path reads progressUtils, so initComponent must
 * have run before that reply is handled. A logout request goes through the presenter, and success
 * restarts at AuthActivity with the task cleared.
 */
package com.pelridor.abcpay.ui.abc_payment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.ServiceModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.transfer.PayRequest
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.constants.ConstantDataHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

/**
 * Acts as the logout timer's listener through doLogout and as the logout presenter's view through
 * scuccesslogout.
 */
class ABCPayment : BaseActivity(), LogOutTimerUtil.LogOutListener, LogoutMVpView {
    /**
     * Built on first access, which is the description request in intPresenter, with this activity
     * as context.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    /**
     * These three are assigned only in initComponent, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LogoutPresenter
    private lateinit var progressUtils: ProgressUtils
    lateinit var logOutTimerUtil: LogOutTimerUtil

    @BindView(R.id.descriptionview)
    lateinit var descriptionview: WebView
    @BindView(R.id.rvpayment)
    lateinit var rvpayment: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView



    override fun layoutId(): Int {
        return R.layout.abcpayment
    }

    /**
     * Only ids 0 and 1 open a screen, so a tile with id 1 starts ABCPaymentCode and any other id
     * does nothing.
     */
    private fun onPaymentItemClick(model: ServiceModel){
        when(model.id)
        {
            0->{
                startActivity(Intent(this@ABCPayment, ABCPayment_input::class.java))
            }

            1->{
                startActivity(Intent(this@ABCPayment, ABCPaymentCode::class.java))
            }

        }

    }

    // Unicode devices render with Pyidaungsu; otherwise the text is converted and rendered with Zawgyi
    private fun loadEnglishContent(content: String?) {
        if (MDetect.isUnicode()) {
            // The asset base URL lets relative font and resource references in the HTML resolve
            // inside the app's assets.
            descriptionview.loadDataWithBaseURL("file:///android_asset/fonts", pyidaungsufontembed(content!!).toString(), "text/html", "UTF-8", null)
        }else{
            descriptionview.loadDataWithBaseURL("file:///android_asset/fonts", zawgyifontembed(Rabbit.uni2zg(content)), "text/html", "UTF-8", null)
        }
    }

    private fun loadMyanmarContent(myanmarContent: String?) {

        // A null Myanmar text leaves the WebView as it was, and this branch uses
        // progressUtils.buildHtml rather than either font wrapper here.
        if (myanmarContent != null) {

            descriptionview.loadDataWithBaseURL("file:///android_asset/fonts", progressUtils.buildHtml(myanmarContent), "text/html", "UTF-8", null)

        }
    }

    /**
     * Read from Hawk in onCreate with "" as the default, so a missing value counts as not "agent".
     */
    var usertype:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must be bound before this call, since it becomes the action bar styled
        // below.
        setSupportActionBar(toolbar)
        usertype=Hawk.get("logininroloe123","")
        // The comparison is case-sensitive: "agent" selects the first colour, while "Agent" or ""
        // selects the second.
        if(usertype.equals("agent")){
            supportActionBar?.setBackgroundDrawable((ColorDrawable(Color.parseColor("#F9A602"))))
        }else{
            supportActionBar?.setBackgroundDrawable((ColorDrawable(Color.parseColor("#2FC3FF"))))
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The built-in title is blanked so that only the tvtoolbar label shows.
        supportActionBar?.title=""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = "abc Payment"
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)


        // The description request is issued before the grid and progressUtils are set up.
        intPresenter()

        initComponent()

    }


    /** The menu's description (abcpayment-descriptions) in the WebView, in the chosen language. */
    fun intPresenter() {
        PayRequest.send(this, myApiService.callabcpaymentdescription(), null) { reply ->
            val data = reply.getJSONObject("data")
            // Both texts are taken from the reply's "data" object under the keys "en" and "mm".
            loadContentByLanguage(data.optString("en"), data.optString("mm"))
        }
    }


    private fun loadContentByLanguage(content: String?, myanmarContent: String?) {
        // Substring match on the stored locale: a value containing "english" loads English, one
        // containing "myanmar" loads Myanmar, and anything else, including the "" default, falls
        // back to English.
        val language = Hawk.get(AppConstants.localeName, "")

        if (language!!.contains("english")) {
            loadEnglishContent(content)
        } else if (language!!.contains("myanmar")) {
            loadMyanmarContent(myanmarContent)
        }else{
            loadEnglishContent(content)
        }
    }


    private fun pyidaungsufontembed(content: String): String? {
        return "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "    @font-face {\n" +
                "        font-family: Pyidaungsu;\n" +
                "        src: url(\"file:///android_asset/Pyidaungsu-2.1_Regular.ttf\");\n" +
                "    }\n" +
                "\n" +
                "    body {\n" +
                "        font-family: Pyidaungsu;\n" +
                "        color: #000000;\n" +
                "        font-size: 12pt;\n" +
                "        font-weight: 100;\n" +
                "    }\n" +
                "\n" +
                "    img {\n" +
                "        max-width: 100%;\n" +
                "         height: auto !important;\n" +
                "    }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <p>\n" +
                "       $content\n" +
                "    </p>\n" +
                "</body>\n" +
                "</html>\n"
    }

    /**
     * Same wrapper for Zawgyi text, except that the font comes from assets/fonts and the content
     * is not placed inside a paragraph.
     */
    private fun zawgyifontembed(content: String?): String {
        return "<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\"/>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title></title>\n" +
                "<style type=\"text/css\">\n" +
                "    @font-face {\n" +
                "        font-family: Zawgyi-One;\n" +
                "        src: url(\"file:///android_asset/fonts/ZawgyiX1.ttf\");\n" +
                "    }\n" +
                "\n" +
                "    body {\n" +
                "        font-family: Zawgyi-One;\n" +
                "        color: #000000;\n" +
                "        font-size: 12pt;\n" +
                "        font-weight: 100;\n" +
                "    }\n" +
                "\n" +
                "    img {\n" +
                "        max-width: 100%;\n" +
                "        height: auto !important;\n" +
                "    }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    \n" +
                "       $content\n" +
                "    \n" +
                "</body>\n" +
                "</html>\n"
    }

    private fun initComponent() {

        // The DataManager instance is created and not kept.
        DataManager(applicationContext)
        progressUtils = ProgressUtils(this)
        logOutTimerUtil = LogOutTimerUtil()
        presenter = LogoutPresenter(this)
        presenter.attachView(this)


        // Three tiles per row, scrolling vertically, with a one-unit offset around each tile.
        rvpayment.layoutManager=GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        rvpayment.addItemDecoration(ViewHelper.ItemOffsetDecoration(1))
        // Tile clicks come back through this lambda, so routing stays in onPaymentItemClick.
        rvpayment.adapter= PaymentAdapter(ConstantDataHelper.getPaymentServiceList(this), this) {
            listData ->

            onPaymentItemClick(listData)

        }

    }
    //logout
    override fun doLogout() {
        // Called by LogOutTimerUtil.LogOutListener and forwarded to the presenter, whose success
        // reaches scuccesslogout.
        presenter.requestLogout()
    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val intent = Intent(this, AuthActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, so AuthActivity starts a fresh task
        // and Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showError(code: Int) {

        // Looks up the message text for the code through progressUtils and shows it in a dialog
        // titled "Warning".
        val message = progressUtils.getMessage(code)

        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(message,"Warning","","",true),ShowErrorCallback())
    }


    /**
     * Inner class, so its row views can use the activity's resources while the listener hands each
     * clicked ServiceModel back to the activity.
     */
    inner class PaymentAdapter(var paymentlist:List<ServiceModel>, context: Context, val listener: (ServiceModel) -> Unit): RecyclerView.Adapter<PaymentAdapter.VVH>(){
        override fun onBindViewHolder(p0: VVH, p1: Int) {
            // p1 is the adapter position, which indexes paymentlist directly.
            p0.bind(paymentlist[p1],listener)
        }

        override fun onCreateViewHolder(p0: ViewGroup, p1: Int): VVH {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return VVH(LayoutInflater.from(p0.context).inflate(R.layout.abc_payment_row,p0,false))
        }

        override fun getItemCount(): Int {
            return paymentlist.size
        }


        inner class VVH(itemView: View): RecyclerView.ViewHolder(itemView){

            @BindView(R.id.cardimg)
            lateinit var cardimg: CardView
            @BindView(R.id.iv)
            lateinit var iv: AppCompatImageView
            @BindView(R.id.title)
            lateinit var title: AppCompatTextView

            init {
                // Fills the three row views from itemView when each holder is created.
                ButterKnife.bind(this, itemView)
            }

            fun bind(model: ServiceModel, listener: (ServiceModel) -> Unit) {

                cardimg.setBackgroundResource(R.drawable.paynmntbck)
                iv.setImageResource(model.icon)
                title.text = model.name

                // The listener is set again on every bind, so a recycled row always reports the
                // model it currently shows.
                itemView.setOnClickListener {
                    listener(model)
                }

            }

        }

    }






    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts as Back, and the super result is still returned for
                // every item.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
