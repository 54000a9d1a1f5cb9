/*
 * Shows a grid of payment services for one category and routes each tap to the matching screen.
 * onCreate reads the category id from the "service_id" extra and calls callServiceList. That
 * method fetches an encrypted list, decrypts and parses it, sets the title from the first item,
 * then builds the grid and its click handler. A tap opens a detail screen, a sub-category list, a
 * YCDC or Mahar screen, or asks the server for a link to open. A blacklisted-token error clears
 * the stored session and returns to AuthActivity, and an inactivity timer runs between onStart and
 * onStop.
 */
package com.pelridor.abcpay.ui.dynamic

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.widget.TextView

import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.model.local.CategoryServiceModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.model.local.MaharDynamicShortLink
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.dynamic.adapter.ServiceDetailActivity
import com.pelridor.abcpay.ui.dynamic.adapter.ServiceListAdatapter
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.ui.maharmobile.MaharMobilePackage
import com.pelridor.abcpay.ui.ycdc.First_YCDC
import com.pelridor.abcpay.utils.GooglePlayServiceHelper
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.dialog.AlertDialogHelper as MyDialogUty
import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener
import app.spinner.ViewFactory

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own dialog callback, inactivity-timer listener and logout view, so the presenter and
 * timer report back into the overrides below.
 */
class ServiceListActivity : AppCompatActivity(), MyDialogUty.MyDialogCallback<String>, LogOutTimerUtil.LogOutListener, LogoutMVpView {

    /**
     * Service id of the last tapped row. It is set before each launch so the intent extras carry
     * the tapped item's id.
     */
    private var rootId: Int? =null
    var usertype:String? = null
    var serviceid:Int?= null
    private lateinit var servicelistAdatpter:ServiceListAdatapter
    /**
     * Backing list shared with the adapter by reference. The click handler indexes it by adapter
     * position, so it must stay in the same order as the displayed grid.
     */
    private lateinit var servicetMutableList: MutableList<CategoryServiceModel.Data>
    private  var loadingDialog: AppCompatDialog? = null
    /**
     * Holds the in-flight list request so onDestroy can cancel it if the activity closes before
     * the response arrives.
     */
    private var serviceCall: Call<String>? = null
    private lateinit var compositeDisposable : CompositeDisposable
    lateinit var logOutTimerUtil: LogOutTimerUtil
    private lateinit var logoutpresenter: LogoutPresenter
    /**
     * Built on first use, so the Retrofit service is only created once a request is actually made.
     */
    private val myApiService: ApiService by lazy {
            ProvideRetrofitGson.provideApiService(this)
    }

    /**
     * Fetches and shows the services for one category. It dismisses any earlier progress dialog
     * before showing a new one, so dialogs never stack. The dialog is dismissed on failure and on
     * both response branches.
     */
    private fun callServiceList(serviceid:Int?){
         loadingDialog?.dismiss()
         loadingDialog = MyDialogUty.showProgressDialog(this)
         // serviceid must be non-null here, and the !! throws otherwise. Every path into this
         // method therefore needs a valid "service_id" extra.
         myApiService.getservices(id = serviceid!!).also { serviceCall = it }.enqueue(object : Callback<String> {

            override fun onFailure(call: Call<String>?, t: Throwable?) {
                Log.error("mylog","new error ${t!!.message}")
                loadingDialog?.dismiss()
            }

            override fun onResponse(call: Call<String>?, response: Response<String>?) {
                if (response?.isSuccessful!!) {
                    loadingDialog?.dismiss()

                     // The body is a string that Crypt decrypts. The result must be a JSON object
                     // text, because JSONObject throws on anything else before Gson maps it onto
                     // CategoryServiceModel. A null body becomes the text "null" through the
                     // string template.
                     val decyptedData = Crypt().decrypt("${response?.body()}")
                     val responseObject = JSONObject(decyptedData)
                     val servicedata = Gson().fromJson(responseObject.toString(),CategoryServiceModel::class.java)

                    // The header title comes from the first item's categorypay. An empty list
                    // leaves the title unchanged, but a null data field throws at the !!.
                    if(!servicedata.data!!.isEmpty())
                    {
                        findViewById<TextView>(R.id.i0).text = MyStringUty.format(servicedata.data!![0]!!.categorypay!!)
                    }


                    // The list and adapter are created only after a successful response. The click
                    // handler therefore never runs before servicetMutableList is initialised.
                    servicetMutableList =  mutableListOf<CategoryServiceModel.Data>()
                    servicelistAdatpter = ServiceListAdatapter(servicetMutableList,object :MyRecyclerViewRowClickListener{
                       override fun onRowClicked(position: Int) {
                           Log.debug("mylog","serviceMutableList ${servicetMutableList[position].type}")
                           // Rows whose type is null or anything other than 1 are leaf services,
                           // dispatched by slug. Type 1 rows are sub-categories, handled in the
                           // else branch.
                           if(servicetMutableList[position].type == null || servicetMutableList[position].type != 1){
                                   rootId = servicetMutableList[position].serviceid
                                   Log.debug("mylog","slyng id ${servicetMutableList[position].slug}")
                                   // A null slug opens the generic detail screen. "ycdc",
                                   // "abcmahar" and "mahar" each have their own flow, and any
                                   // other slug does nothing.
                                   when (servicetMutableList[position].slug) {
                                       null -> {
                                           val intent = Intent(this@ServiceListActivity, ServiceDetailActivity::class.java)
                                           intent.putExtra("id", rootId)
                                           servicetMutableList[position].categorypay?.let { intent.putExtra("title", it) }
                                           servicetMutableList[position].name?.let { intent.putExtra("name", it) }
                                           servicetMutableList[position].imagePath?.let { intent.putExtra("imagePath", it) }
                                           // Request code 119 lets onActivityResult close this
                                           // list as well when the detail screen finishes with
                                           // RESULT_OK.
                                           startActivityForResult(intent, 119)
                                       }
                                       "ycdc" ->{
                                           Log.debug("mylog","root id $rootId")
                                           val intent = Intent(this@ServiceListActivity, First_YCDC::class.java)
                                           // Unlike the detail screen, YCDC gets the id as a
                                           // string, and it is started without a result. Its
                                           // outcome therefore never closes this list.
                                           intent.putExtra("id","${rootId}")
                                           startActivity(intent)
                                       }  "abcmahar" -> {
                                            val intent = Intent(this@ServiceListActivity, MaharMobilePackage::class.java)
                                            startActivityForResult(intent, 119)
                                        }
                                       "mahar" -> {
                                           // When the device is offline the tap is silently
                                           // ignored. No request is made and no message is shown.
                                           val connection = NetworkChecker.isOnline()
                                           if (connection){

                                               val deviceId = GooglePlayServiceHelper.getDeviceId(this@ServiceListActivity)
                                               val model = GooglePlayServiceHelper.getDeviceModel(this@ServiceListActivity)
                                               val jsonObject = JSONObject()

                                                // The request body is a plain-text JSON object with
                                                // the device id and model under the keys exactly as
                                                // written here.
                                                jsonObject.put("device id","$deviceId")
                                               jsonObject.put("divice model","$model")
                                               val mediaType = MediaType.parse("text/plain; charset=utf-8")
                                               val body = RequestBody.create(mediaType, jsonObject.toString())
                                               // The bearer token is read from Hawk under
                                               // "qwerpo12". calllogout deletes this same key, so
                                               // requests after a logout carry "Bearer null".
                                               val tok = "Bearer " + Hawk.get("qwerpo12")
                                               myApiService.callmahardynamic(tok    ,body ).enqueue(object : Callback<String> {
                                                   override fun onFailure(call: Call<String>?, t: Throwable?) {
                                                    try {
                                                        if (t is SocketTimeoutException){
                                                            Log.error("mylog","time out error")
                                                        }else{
                                                            Log.error("mylog","unknow errror ${t!!.message}")
                                                        }
                                                    }catch (e:Exception){
                                                        e.printStackTrace()
                                                    }
                                                   }

                                                   override fun onResponse(call: Call<String>?, response: Response<String>?) {
                                                           if (response?.isSuccessful!!) {
                                                            val decyptedData = Crypt().decrypt("${response?.body()}")
                                                            val responseObject = JSONObject(decyptedData)
                                                            val mahardymnamic = Gson().fromJson(responseObject.toString(), MaharDynamicShortLink::class.java)

                                                            // The decrypted response must carry shortLink. It is
                                                            // opened with ACTION_VIEW, so whichever installed
                                                            // app handles that URI takes over.
                                                            val uri = Uri.parse("${mahardymnamic.shortLink}")
                                                               val intent = Intent(Intent.ACTION_VIEW, uri)
                                                               startActivity(intent)
                                                           } else {
                                                               val statusCode = response.code()
                                                               // 404 and 500 responses show nothing. Any other
                                                               // error status is parsed as an ErrorMessage, and
                                                               // parse failures are dropped.
                                                               when (statusCode) {
                                                                   404 -> {
                                                                   }
                                                                   500 -> {
                                                                   }
                                                                   else -> {
                                                                       val gson = GsonBuilder().create()
                                                                       var mError = ErrorMessage()
                                                                       try {
                                                                           mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                                                           // This exact server message means the session is
                                                                           // revoked, so it triggers a full local logout
                                                                           // instead of an alert. The same text is checked in
                                                                           // walletamoutcallback.
                                                                           if (mError.error == "The token has been blacklisted"){
                                                                               calllogout()
                                                                           }else{
                                                                               val positiveString = getString(android.R.string.yes)
                                                                               MyDialogUty.showAlert(this@ServiceListActivity, null, "", "Error", "${mError.error}", positiveString)
                                                                           }
                                                                       } catch (e: Exception) {
                                                                       }
                                                                   }
                                                               }
                                                           }
                                                   }
                                               })
                                           }
                                       }
                                       else -> {
                                       }
                                    }
                           }else{
                              // A sub-category opens another list screen with its id as a decimal
                              // string. For example, serviceid 42 becomes "42", the same format
                              // this activity parses from its own "service_id" extra.
                              val intent = Intent(this@ServiceListActivity, CategoryServiceListActivity::class.java)
                               servicetMutableList[position].serviceid?.let { intent.putExtra("service_id",it.toString() ) }
                               startActivity(intent)
                           }
                       }

                    })
                    val lp = ViewFactory.defaultLayoutParams()
                    val recyclerView = ViewFactory.createRecyclerView(this@ServiceListActivity, lp)
                    // Four columns on large screens and up, three otherwise
                    if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < 3) {
                        recyclerView.layoutManager = GridLayoutManager(this@ServiceListActivity, 3, GridLayoutManager.VERTICAL, false)
                    }else{
                        recyclerView.layoutManager = GridLayoutManager(this@ServiceListActivity, 4, GridLayoutManager.VERTICAL, false)
                    }
                    recyclerView.adapter = servicelistAdatpter
                    // One RecyclerView is added to container D per successful response. onCreate
                    // calls callServiceList once, so normally a single grid exists.
                    findViewById<LinearLayoutCompat>(R.id.D).addView(recyclerView)
                    // Items are added after the adapter is attached, so notifyDataChanged is
                    // needed for the grid to draw them.
                    servicetMutableList.addAll(servicedata.data as ArrayList<CategoryServiceModel.Data>)
                    servicelistAdatpter.notifyDataChanged()

                } else {
                    // Error statuses only dismiss the dialog and try to show the server's message.
                    // The list is never built on this path.
                    loadingDialog?.dismiss()
                    val statusCode = response.code()
                    val gson = GsonBuilder().create()
                    var mError = ErrorMessage()
                    try {
                        // The error body is read as an ErrorMessage. Any exception while reading
                        // or parsing it is dropped without showing anything.
                        mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                        val msgError = mError.error
                        val positiveString = getString(android.R.string.yes)
                        // Unlike the Mahar error alert, this one passes the activity as the
                        // callback. Its button press therefore arrives in myDialogCallback, which
                        // does nothing.
                        MyDialogUty.showAlert(this@ServiceListActivity, this@ServiceListActivity, "", "Error", "$msgError", positiveString)
                    } catch (e: Exception) {
                    }
                }
            }
        })
   }

    // Clears the stored session and returns to the login screen
    override fun calllogout() {

        // "asdf1234" is set to "false" and the stored role, login and token entries are deleted.
        // onCreate then reads an empty user type on the next visit.
        Hawk.put("asdf1234", "false")
        Hawk.delete("logininroloe123")
        Hawk.delete("login")
        Hawk.delete("qwerpo12")

        val intent = Intent(this, AuthActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        // Together they remove this activity and everything behind it, so back cannot return to
        // the service list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }

    override fun doLogout() {
        // Listener callback that hands logout off to the presenter. The result comes back through
        // scuccesslogout or walletamoutcallback.
        logoutpresenter.requestLogout()
    }

    override fun walletamoutcallback(message: String?) {
        // Only the blacklisted-token message ends the session. Any other message passed here is
        // ignored.
        if (message == "The token has been blacklisted"){
            calllogout()
        }
    }

    override fun scuccesslogout(logoutmodel: LogoutModel) {
        // Navigates to AuthActivity with the same cleared task as calllogout, but leaves the Hawk
        // entries untouched.
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }

    /**
     * Dialog button presses land here and are ignored, so closing an alert has no further effect.
     */
    override fun myDialogCallback(message: String, action: String, pressOk: Boolean, requireData: String?) {

    }

    /**
     * Also a no-op, and nothing shown in this activity calls it.
     */
    override fun dialogcallback(id: Int?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only returns from the two screens started with code 119 match. RESULT_OK closes this
        // list too, taking the user back past it.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK)
        {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_list)
        // The role is stored under "logininroloe123" and defaults to "". Any value other than
        // "agent" gets the second toolbar color.
        usertype = Hawk.get("logininroloe123", "")
        this.logoutpresenter = LogoutPresenter(this)
        logoutpresenter.attachView(this)

        // The toolbar's own title is blanked because the TextView i0 shows the category name
        // instead. callServiceList fills i0 later.
        findViewById<Toolbar>(R.id.d0).title =""

        setSupportActionBar(findViewById<Toolbar>(R.id.d0))

        // Agents get one action-bar background color and every other role gets the other.
        if (usertype == "agent"){
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        }else{
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.i0).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.i0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        findViewById<Toolbar>(R.id.d0).setNavigationOnClickListener { onBackPressed() }
        compositeDisposable = CompositeDisposable()
        logOutTimerUtil = LogOutTimerUtil()

        // The caller must pass "service_id" as a decimal string, such as "12" becoming 12. A
        // non-numeric value throws NumberFormatException, and a missing extra leaves serviceid
        // null.
        if (intent.extras != null) {
            serviceid = intent.getStringExtra("service_id")?.toInt()
        }
       // The request runs on every onCreate, including re-creation after a configuration change.
       // Each run builds a fresh grid.
       callServiceList(serviceid)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown disposes the disposables, detaches the presenter view, cancels the pending list
        // call and dismisses any progress dialog, so no callback updates a destroyed screen.
        compositeDisposable.dispose()
        logoutpresenter.detachView()
        serviceCall?.cancel()
        loadingDialog?.dismiss()

    }

    override fun onStart() {
        super.onStart()
        // The timer starts whenever the screen becomes visible and is stopped in onStop. It
        // therefore only runs while this activity is shown.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    override fun onStop() {
        super.onStop()
        // Stopping here keeps a hidden activity from reacting to inactivity.
        logOutTimerUtil.stopLogoutTimer()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch or key restarts the timer, so only a full period without interaction reaches
        // doLogout.
        logOutTimerUtil.startLogoutTimer(this, this)
    }

}
