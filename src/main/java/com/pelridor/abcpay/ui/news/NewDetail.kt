/*
 * Shows the detail screen for one news item. On create it reads the item id from the launching
 * intent and colors the toolbar by the stored login role. It then shows the progress bar and asks
 * NewDetailPresenter to fetch the item. The presenter calls back setNoti with the parsed model, or
 * showError with a type code that ProgressUtils turns into dialog text. setNoti fills the title,
 * message, image and date, then wraps the body text in an HTML page with an embedded Myanmar font
 * for the WebView, converting text to Zawgyi when MDetect reports a non-Unicode device.
 */
package com.pelridor.abcpay.ui.news

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.NewDetailModel
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.squareup.picasso.Picasso

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

/**
 * Overrides showLoading, showError and setNoti, which are the calls NewDetailPresenter makes on
 * its attached view.
 */
class NewDetail : BaseActivity(),NewDetailMvp {
      override fun layoutId(): Int=R.layout.activity_new_detail
      @BindView(R.id.tvtoolbar)
      lateinit var tvtoolbar: TextView
      @BindView(R.id.notititle)
      lateinit var title: TextView
      @BindView(R.id.img)
      lateinit var img: AppCompatImageView
      @BindView(R.id.notmsg)
      lateinit var notimsg: TextView

      @BindView(R.id.progressbar)
      lateinit var progressBar: ProgressBar
      /**
       * Renders the item body as a full HTML page built by pyidaungsufontembed or zawgyifontembed.
       */
      @BindView(R.id.message)
      lateinit var msg: WebView
      @BindView(R.id.datetimetextview)
      lateinit var txtdatetime: AppCompatTextView

      var usertype: String? = null
      /**
       * Taken from the "noti_id" extra and stays null when the intent carries no extras.
       */
      var nid: String? = null
      private lateinit var presenter: NewDetailPresenter

      private lateinit var progressUtils: ProgressUtils
      /**
       * onCreate always runs before onStart, so intPresenter has already set the lateinit
       * presenter by this point.
       */
      override fun onStart() {
            super.onStart()
            presenter.attachView(this)
      }

      override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // initComponet must run first because it creates the presenter and reads nid, and
            // callNotiDetail uses both.
            initComponet()
            callNotiDetail()
      }

      override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId){
                  // The Up arrow enabled in initComponet behaves like Back, then the call still
                  // falls through to super.
                  android.R.id.home -> {
                        onBackPressed()
                  }

            }
            return super.onOptionsItemSelected(item)
      }

      /**
       * Pressing OK on the warning dialog closes the screen, and cancel does nothing.
       */
      private fun showErrorLayout(type: Int) {
            val strMsg = progressUtils.getMessage(type)
            DialogHelper.getInstance()
                  .showAlreadyRegMsgDialog(this@NewDetail, DialogMessageModel(strMsg, "Warning", "", "", true),
                        object : DialogHelper.DialogCallback {
                              override fun okBtnPressed(data: String) {
                                 finish()
                              }

                              override fun cancelBtnPressed() {

                              }
                        })
      }

      private fun initComponet(){
            intPresenter()
            progressUtils = ProgressUtils(this)
            findViewById<Toolbar>(R.id.toolbar).setTitle("")
             setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            // Only the exact value "agent" selects the first action bar color, and every other
            // stored value selects the second.
            usertype = Hawk.get("logininroloe123", "")
             if (usertype == "agent"){
                   getSupportActionBar()?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
             }else{
                    getSupportActionBar()?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
             }
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

            tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
            tvtoolbar.setText("News")

            val extra = intent.extras
            if (extra != null) {

                  nid = extra.getString("noti_id")
            }
      }


      private fun callNotiDetail() {

            showLoading(true)
            // If nid is null, Kotlin's toString() gives the text "null", and that text is sent as
            // the id.
            presenter.getNotiDetail(nid.toString())
      }

      /**
       * Builds the presenter with this activity as its Context and attaches the view, so it must
       * run before any presenter call.
       */
      fun intPresenter() {
            presenter = NewDetailPresenter(this)
            presenter.attachView(this)
      }

      /**
       * The argument is inserted as page markup, not fetched as an address. When MDetect.isUnicode() is true
       * it is wrapped as is in the Pyidaungsu page. Otherwise it first goes through Rabbit.uni2zg and is
       * wrapped in the Zawgyi page.
       */
      private fun MMLoadUrl(url: String) {
            if (MDetect.isUnicode()) {

                  val pyidaungsufont = pyidaungsufontembed(url)
                  // The fonts asset folder is the base URL, so relative references in the
                  // generated page resolve against the app's assets.
                  msg!!.loadDataWithBaseURL("file:///android_asset/fonts", pyidaungsufont, "text/html", "UTF-8", null)

            } else {
                  val zawgzifont = zawgyifontembed(Rabbit.uni2zg(url))
                  msg!!.loadDataWithBaseURL("file:///android_asset/fonts", zawgzifont, "text/html", "UTF-8", null)

            }


      }

      /**
       * Uses the same steps as MMLoadUrl. The page is chosen by MDetect and not by language, so
       * English text also passes through Rabbit.uni2zg on non-Unicode devices.
       */
      private fun EngLoadUrl(url: String) {
            if (MDetect.isUnicode()) {

                  val pyidaungsufont = pyidaungsufontembed(url)
                  msg!!.loadDataWithBaseURL("file:///android_asset/fonts", pyidaungsufont, "text/html", "UTF-8", null)

            } else {
                  val zawgzifont = zawgyifontembed(Rabbit.uni2zg(url))
                  msg!!.loadDataWithBaseURL("file:///android_asset/fonts", zawgzifont, "text/html", "UTF-8", null)

            }

      }

      @SuppressLint("SetTextI18n")
      override fun setNoti(notidetail: NewDetailModel) {
             // The image view is made visible only when an image URL is present, and the
             // placeholder shows until Picasso finishes loading.
             if (notidetail.image!=null){
                   img.visibility = View.VISIBLE
                   Picasso.get().load(notidetail.image!!).placeholder(R.drawable.placeholder).into(img)
             }
           var userlocal = Hawk.get(AppConstants.localeName, "")

           // Any stored locale name containing "myanmar" uses the Mm fields, and any other value
           // uses the En fields.
           if (userlocal.contains("myanmar") == true ){
                 // The message is shown only when a title exists, but detailmm below is loaded
                 // whether or not a title exists.
                 if (notidetail.titleMm!=null){
                        if (MDetect.isUnicode()) {
                              title.setText(notidetail.titleMm)
                        } else {

                              // On non-Unicode devices the text is converted with Rabbit.uni2zg so
                              // that it displays in Zawgyi.
                              title.setText(Rabbit.uni2zg(notidetail.titleMm!!))
                        }
                  if (notidetail.messageMm!=null){
                        notimsg.visibility = View.VISIBLE
                        if (MDetect.isUnicode()) {
                              notimsg.setText(notidetail.messageMm)
                        } else {

                              notimsg.setText(Rabbit.uni2zg(notidetail.messageMm!!))
                        }
                  }

             }
                 if (notidetail.detailmm!=null){
                        MMLoadUrl(notidetail.detailmm!!)
                 }
           }else{
                 // The English branch uses the same nesting, so messageEn appears only when
                 // titleEn is non-null.
                 if (notidetail.titleEn!=null){
                        title.setText(notidetail.titleEn)
                   if (notidetail.messageEn!=null){
                         notimsg.visibility = View.VISIBLE
                         notimsg.setText(notidetail.messageEn)
                   }

                 }
                  if (notidetail.detailen!=null){

                        EngLoadUrl(notidetail.detailen!!)
                  }
           }
             // The date is set in both language branches.
             txtdatetime.setText(notidetail.datetime)

      }

      override fun showError(type: Int) {
            showErrorLayout(type)
      }

      /**
       * Switches only between VISIBLE and GONE. For example, show=true while GONE makes the bar
       * VISIBLE, and show=true while VISIBLE changes nothing. An INVISIBLE bar is left as it is in
       * both cases.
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
    /**
     * Declares the Pyidaungsu font from an asset file and applies it to the body. urldata is
     * concatenated into a paragraph without escaping, so any markup in it renders as HTML. Images
     * are scaled down to the page width.
     */
    private fun pyidaungsufontembed(urldata: String): String {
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
                "       " + urldata + "\n" +
                "    </p>\n" +
                "</body>\n" +
                "</html>\n"
    }
      /**
       * Builds the same page as pyidaungsufontembed but declares Zawgyi-One from
       * fonts/ZawgyiX1.ttf, and the content is not wrapped in a paragraph tag.
       */
      private fun zawgyifontembed(changedata: String): String {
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
                    "       " + changedata + "\n" +
                    "    \n" +
                    "</body>\n" +
                    "</html>\n"
      }

}
