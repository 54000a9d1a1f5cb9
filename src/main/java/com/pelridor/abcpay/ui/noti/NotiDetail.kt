/*
 * Shows the details of one notification. During onCreate, initComponet attaches both presenters,
 * colours the toolbar by the stored user type and reads the "noti_id" extra. callNotiDetail then
 * asks NotiDetailPresenter for the detail, which comes back through setNoti or showError. setNoti
 * picks the Myanmar or English fields by the stored locale name, fills the title and message, and
 * loads the HTML body into the WebView. When the data has a home id, "buy now" routes to a service
 * screen chosen by that id. An inactivity timer runs between onStart and onStop and restarts on
 * every user interaction; when it fires, doLogout goes through LogoutPresenter and scuccesslogout
 * opens AuthActivity.
 */
package com.pelridor.abcpay.ui.noti

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.ABC_Store
import com.pelridor.abcpay.ui.abc_cashout.CashOutAbc
import com.pelridor.abcpay.ui.abc_payment.ABCPayment
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.dynamic.MobileTopUpDynamicActivity
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

class NotiDetail : BaseActivity(), NotiDetailMvpView, LogOutTimerUtil.LogOutListener, LogoutMVpView {
    /**
     * Setting CLEAR_TASK together with NEW_TASK empties the whole back stack, so Back from
     * AuthActivity cannot return to this or any earlier logged-in screen.
     */
    override fun scuccesslogout(logoutmodel: LogoutModel) {
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Reached through LogOutTimerUtil.LogOutListener once the timer started in onStart or
     * onUserInteraction runs out; the result arrives in scuccesslogout.
     */
    override fun doLogout() {
        logoutpresenter.requestLogout()
    }

    override fun layoutId(): Int {
        return R.layout.activity_noti_detail
    }

    /**
     * Created in initComponet, so onCreate must run before onStart touches it.
     */
    lateinit var logOutTimerUtil: LogOutTimerUtil

    @BindView(R.id.img)
    lateinit var img: AppCompatImageView
    @BindView(R.id.txtdatetime)
    lateinit var txtdatetime: AppCompatTextView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.notimsg)
    lateinit var notimsg: TextView
    @BindView(R.id.buynow)
    lateinit var buynow: CardView
    @BindView(R.id.buylater)
    lateinit var buylater: CardView

    /**
     * Holds the HTML detail body; showErrorLayout declares a local named msg that hides this field
     * inside that method.
     */
    @BindView(R.id.message)
    lateinit var msg: WebView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    private lateinit var progressUtils: ProgressUtils

    /**
     * Stays null when the launching intent has no extras or no "noti_id", and callNotiDetail then
     * sends the text "null" as the id.
     */
    var nid: String? = null
    /**
     * Set only when the server data carries home_id; otherwise it stays null, and handleIntent
     * would turn that into the service id "null".
     */
    var homeid: Int? = null
    var usertype: String? = null

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    private lateinit var presenter: NotiDetailPresenter
    private lateinit var logoutpresenter: LogoutPresenter


    /**
     * The home arrow sets RESULT_OK and then calls onBackPressed, which sets the same result again
     * and finishes, so Up and Back give the caller the same answer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent()
                intent.putExtra("status", "true")
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only switches between GONE and VISIBLE; a bar left INVISIBLE by other code is not changed by
     * either call.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun showError(type: Int) {
        showErrorLayout(type)
    }

    /**
     * When data is null, nothing is filled in and the screen keeps its layout defaults.
     */
    override fun setNoti(notidetail: com.pelridor.abcpay.model.local.NotiDetail) {
        Log.d("mylog", "notidetail model ${notidetail.toString()}")
        val data = notidetail.data
        if (data != null) {

            // The buy cards become visible only here, so a notification without home_id never
            // offers either action.
            if (data.home_id != null) {
                homeid = data.home_id
                buynow.visibility = View.VISIBLE
                buylater.visibility = View.VISIBLE
            }
            if (data.datetime != null) {
                txtdatetime.text = data.datetime
            }
            // With no stored locale, Hawk returns the "" default, which fails the contains check,
            // so English is used.
            val systemLang = Hawk.get(AppConstants.localeName, "")
            if (systemLang.contains("myanmar")) {
                // Only the literal text "null" skips the title and message. The message is shown
                // only inside this check, so a Myanmar message is dropped whenever the title is
                // "null".
                if (data.titleMm != "null") {
                    // Text is shown as is on Unicode devices, converted for Zawgyi devices otherwise
                    if (MDetect.isUnicode()) {
                        title.text = data.titleMm
                    } else {
                        title.text = Rabbit.uni2zg(data.titleMm)
                    }
                    if (data.messageMm != null) {
                        notimsg.visibility = View.VISIBLE
                        if (MDetect.isUnicode()) {
                            notimsg.text = data.messageMm
                        } else {
                            notimsg.text = Rabbit.uni2zg(data.messageMm)
                        }
                    }
                }
                // The Myanmar detail goes through progressUtils.buildHtml rather than the font
                // wrappers below, and it loads even when the title was skipped.
                if (data.detailmm != null) {
                    MMLoadUrl(data.detailmm)
                }

            } else {
                if (data.titleEn != "null") {
                    title.text = data.titleEn
                    if (data.messageEn != null) {
                        notimsg.visibility = View.VISIBLE
                        notimsg.text = data.messageEn
                    }
                }
                if (data.detailen != null) {
                    EngLoadUrl(data.detailen)
                }
            }
        }
    }

    /**
     * initComponet must come first: it attaches the presenter and reads nid, and callNotiDetail
     * uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponet()
        callNotiDetail()
    }

    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }
    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }
    /**
     * Restarting on every touch or key event pushes the logout back, so only a continuous idle
     * period logs the user out.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    // Wraps the content in an HTML page that uses the bundled Zawgyi font
    private fun zawgyifontembed(str: String?): String {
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
                "    \n       $str\n" +
                "    \n</body>\n" +
                "</html>\n"
    }

    // Wraps the content in an HTML page that uses the bundled Pyidaungsu font
    private fun pyidaungsufontembed(str: String): String? {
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
                "    <p>\n       $str\n    </p>\n" +
                "</body>\n" +
                "</html>\n"
    }


    /**
     * The loading bar is shown before the request, so showLoading(false) has to be called from the
     * presenter side through NotiDetailMvpView.
     */
    private fun callNotiDetail() {
        showLoading(true)
        presenter.getNotiDetail(nid.toString())
    }

    /**
     * On Unicode devices the text is wrapped as-is in the Pyidaungsu page. Otherwise it is
     * converted with Rabbit.uni2zg and wrapped in the Zawgyi page. content!! throws if null, but
     * setNoti only calls this with a non-null detailen.
     */
    private fun EngLoadUrl(content: String?) {
        if (MDetect.isUnicode()) {
            val text = pyidaungsufontembed(content!!)
            msg.loadDataWithBaseURL("file:///android_asset/fonts", text.toString(), "text/html", "UTF-8", null)
        } else {
            val text = zawgyifontembed(Rabbit.uni2zg(content))
            msg.loadDataWithBaseURL("file:///android_asset/fonts", text, "text/html", "UTF-8", null)
        }
    }

    /**
     * Unlike EngLoadUrl, this does no Unicode or Zawgyi branching of its own; the page comes
     * entirely from progressUtils.buildHtml.
     */
    private fun MMLoadUrl(content: String?) {
        var nrc = content
        msg.loadDataWithBaseURL("file:///android_asset/fonts", progressUtils.buildHtml(nrc), "text/html", "UTF-8", null)
    }

    /**
     * Both presenters get this activity as their view; onDestroy detaches them in the reverse
     * role.
     */
    fun intPresenter() {
        presenter = NotiDetailPresenter(this)
        presenter.attachView(this)

        logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)
    }


    /**
     * Every exit path (Back, Up, buy later) returns RESULT_OK with status "true", so the caller
     * cannot tell how the user left.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("status", "true")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initComponet() {
        intPresenter()
        logOutTimerUtil= LogOutTimerUtil()
        progressUtils = ProgressUtils(this)
        // Any stored value other than exactly "agent", including the "" default, gets the second
        // toolbar colour.
        usertype = Hawk.get("logininroloe123", "")
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (usertype.equals("agent")) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.notification_detail_layout)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        val extrabundle = intent.extras
        if (extrabundle != null) {
            nid = extrabundle.getString("noti_id")
        }
    }


    /**
     * The presenters are detached here so their late callbacks no longer reach a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        logoutpresenter.detachView()
        presenter.detachView()
        finish()
    }

    /**
     * Both cards share one handler, and view.id picks the action.
     */
    @OnClick(R.id.buylater, R.id.buynow)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.buylater -> {
                val intent = Intent()
                intent.putExtra("status", "true")
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()

            }
            R.id.buynow -> {
                handleIntent(homeid)
            }


        }

    }

    // Opens the service screen linked to the notification's home id
    private fun handleIntent(homeid: Int?) {
        // For example, homeid 7 matches no branch and opens ServiceListActivity with service_id
        // "7", while a null homeid sends "null".
        if (homeid == 1) {
            startActivity(Intent(this, AddCashServiceActivity::class.java))
        } else if (homeid == 2) {
            // Any stored value under phDataKey is deleted before the top-up screen opens, so that
            // screen cannot read an earlier entry from that key.
            if (Hawk.contains(AppConstants.phDataKey)) {
                Hawk.delete(AppConstants.phDataKey)
            }
            startActivity(Intent(this, MobileTopUpDynamicActivity::class.java))

        } else if (homeid == 12) {
            startActivity(Intent(this, ABCPayment::class.java))

        } else if (homeid == 4) {
            startActivity(Intent(this, CashOutAbc::class.java))

        } else if (homeid == 21) {
            startActivity(Intent(this, ABC_Store::class.java))

        } else {
            val intent = Intent(this, ServiceListActivity::class.java)
            intent.putExtra("service_id", homeid.toString())
            startActivity(intent)
        }
        // Applies the slide animation to whichever activity was started above.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * The text comes from progressUtils.getMessage for the error code. OK finishes this screen,
     * while Cancel leaves it open with whatever was already shown.
     */
    private fun showErrorLayout(errorId: Int) {
        val msg = progressUtils.getMessage(errorId)
        DialogHelper.showAlreadyRegMsgDialog(
            this, DialogMessageModel(
                msg,
                "Warning", "", "", true
            )
            , object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    finish()
                }

                override fun cancelBtnPressed() {
                    //Do Nothing
                }

            })
    }
}
