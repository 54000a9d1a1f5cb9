/*
 * Shows the services of one category, fetched from the API by the id passed in the launching
 * intent, as a grid of tiles that opens a detail screen when a tile is tapped. onCreate styles the
 * toolbar from the stored user type and then calls callServiceList. The response is decrypted with
 * Crypt, parsed with Gson, and drawn as a new RecyclerView added to the container. A child result
 * of RESULT_OK closes this screen too. The logout timer runs from onStart to onStop and restarts
 * on each touch, and logout results come back through the LogoutMVpView callbacks.
 */
package com.pelridor.abcpay.ui.dynamic

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.model.local.CategoryServiceModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.dynamic.adapter.ServiceDetailActivity
import com.pelridor.abcpay.ui.dynamic.adapter.ServiceListAdatapter
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.LogOutTimerUtil
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.orhanobut.hawk.Hawk

import app.dialog.AlertDialogHelper

import app.spinner.ViewFactory

import comm.comquas.docagov.uty.itf.MyRecyclerViewRowClickListener

import io.reactivex.disposables.CompositeDisposable


import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import android.widget.TextView

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryServiceListActivity : AppCompatActivity(),
    AlertDialogHelper.MyDialogCallback<String>,LogOutTimerUtil.LogOutListener, LogoutMVpView {

    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Parsed from the "service_id" string extra in onCreate and used as the API id; stays null
     * when the intent has no extras.
     */
    private var serviceId: Int? = null
    /**
     * Id of the last tile tapped, copied here before it is put into the detail intent.
     */
    private var rootId: Int? = null

    /**
     * Backing list shared with serviceListAdapter; it is created empty in onResponse and filled
     * after the adapter is built, so the adapter must be told of the change.
     */
    private lateinit var serviceList: MutableList<CategoryServiceModel.Data>
    /**
     * At most one loading dialog is kept; callServiceList dismisses any earlier one before showing
     * a new one.
     */
    private var loadingDialog: AppCompatDialog? = null
    private var userType: String? = null
    private lateinit var serviceListAdapter: ServiceListAdatapter
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val toolbarId: Toolbar get() = findViewById(R.id.toolbarId)
    private val tittle: TextView get() = findViewById(R.id.tittle)
    private val serviceListContainer: ViewGroup get() = findViewById(R.id.serviceListContainer)
    /**
     * Built on first use, which is the first callServiceList call after setContentView.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    lateinit var logOutTimerUtil: LogOutTimerUtil
    private lateinit var logoutPresenter: LogoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_service_list)

        // Reads the stored role under this Hawk key, with an empty string when nothing is stored,
        // so only an exact "agent" gets the first toolbar colour.
        userType = Hawk.get("logininroloe123", "")

        logoutPresenter = LogoutPresenter(this)
        logoutPresenter.attachView(this)

        toolbarId.title = ""
        setSupportActionBar(toolbarId)
        if (userType == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tittle.setTextColor(Color.parseColor("#ffffff"))

        // Toolbar back arrow behaves the same as the system back button.
        toolbarId.setNavigationOnClickListener { onNavigationClick(this, it) }
        compositeDisposable = CompositeDisposable()
        logOutTimerUtil = LogOutTimerUtil()

        // A value such as "12" becomes 12.
        if (intent.extras != null) {
            serviceId = intent.getStringExtra("service_id")?.toInt()
        }

        callServiceList(serviceId)
    }

    private fun onNavigationClick(activity: CategoryServiceListActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * This screen ignores wallet amounts.
     */
    fun walletAmountCallback(amount: Int?) {

    }

    override fun myDialogCallback(message: String, action: String, isSuccess: Boolean, otheractionName: String?) {
    }

    /**
     * Disposes pending Rx work and detaches the view so the presenter no longer calls back into a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        logoutPresenter.detachView()
    }

    /**
     * Makes one request per call; on success it builds and attaches a fresh grid, and on HTTP
     * error it shows the parsed error text in an alert.
     */
    private fun callServiceList(serviceId: Int?) {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        loadingDialog = AlertDialogHelper.showLoadingDialog(this)
        myApiService.getnewservices(id = serviceId!!)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.print("mylog", "new error " + t.message)
                    loadingDialog?.dismiss()
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        loadingDialog?.dismiss()
                        // The body arrives as an encrypted string; it is decrypted, parsed as a
                        // JSON object, then mapped onto CategoryServiceModel.
                        val crypto = Crypt()
                        val responsedata = crypto.decrypt(response.body().toString())
                        val jsonObject = JSONObject(responsedata)

                        val dataResponse = Gson().fromJson(jsonObject.toString(), CategoryServiceModel::class.java)

                        // Nothing is drawn when data is null; an empty list still builds an empty
                        // grid but leaves the title unchanged.
                        var dataArray: MutableList<CategoryServiceModel.Data>? = dataResponse.data
                        if (dataArray != null) {
                            if (dataArray.size != 0) {
                                // The screen title comes from the first item's categorypay,
                                // formatted by MyStringUty.
                                if (dataArray[0].categorypay != null) {
                                    tittle.text = MyStringUty.formatText(dataArray[0].categorypay!!)
                                }
                            }
                            serviceList = arrayListOf()
                            serviceListAdapter = ServiceListAdatapter(serviceList, object : MyRecyclerViewRowClickListener {
                                override fun onRowClicked(position: Int) {
                                    // Items without an id are not clickable; title, name and
                                    // imagePath are added to the intent only when present.
                                    if (serviceList[position].id != null) {
                                        rootId = serviceList[position].id

                                        val intent = Intent(this@CategoryServiceListActivity, ServiceDetailActivity::class.java)
                                        intent.putExtra("id", rootId!!)
                                        if (serviceList[position].categorypay != null)
                                            intent.putExtra("title", serviceList[position].categorypay)
                                        if (serviceList[position].name != null)
                                            intent.putExtra("name", serviceList[position].name)
                                        if (serviceList[position].imagePath != null)
                                            intent.putExtra("imagePath", serviceList[position].imagePath)
                                        // Request code 119 ties this launch to the check in
                                        // onActivityResult.
                                        startActivityForResult(intent, 119)
                                    }
                                }

                            })
                            val serviceListRecyclerView = ViewFactory.createRecyclerView(this@CategoryServiceListActivity,ViewFactory.defaultLayoutParams())
                            // Screens reporting large or xlarge size get 4 columns and all others
                            // 3; for example a tablet at SCREENLAYOUT_SIZE_LARGE gives 4, while a
                            // phone at SCREENLAYOUT_SIZE_NORMAL falls below LARGE and gives 3.
                            if ((this@CategoryServiceListActivity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                                serviceListRecyclerView.layoutManager = GridLayoutManager(this@CategoryServiceListActivity,4,GridLayoutManager.VERTICAL,false)
                            else
                                serviceListRecyclerView.layoutManager = GridLayoutManager(this@CategoryServiceListActivity,3,GridLayoutManager.VERTICAL,false)
                            serviceListRecyclerView.adapter = serviceListAdapter
                            serviceListContainer.addView(serviceListRecyclerView)


                            // Items are copied into the list the adapter already holds, so
                            // notifyDataChanged is needed afterwards for them to appear.
                            serviceList.addAll(dataResponse.data as ArrayList<CategoryServiceModel.Data>)

                            serviceListAdapter.notifyDataChanged()
                        }
                    } else {
                        // On a non-2xx status the dialog is closed first, so it is not left open
                        // when the error body fails to parse.
                        loadingDialog?.dismiss()
                        val statusCode = response.code()
                        val gson = GsonBuilder().create()
                        var errorResponse = ErrorMessage()
                        // If the error body cannot be read or parsed, no alert is shown.
                        try {
                            errorResponse =
                                    gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                            AlertDialogHelper.showAlertDialog(
                                activity = this@CategoryServiceListActivity,
                                listner = this@CategoryServiceListActivity,
                                strTittle = "",
                                strErrorType = "Error",
                                strMsg = errorResponse.error.toString(),
                                strActionMsg = getString(android.R.string.yes)
                            )

                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * Called through LogOutTimerUtil.LogOutListener; it only asks the presenter to log out, and
     * this activity reacts through the view callbacks below.
     */
    override fun doLogout() {
        logoutPresenter.requestLogout()
    }

    /**
     * Only this exact message sends the user to AuthActivity; any other message is ignored.
     */
    override fun onTokenBlacklisted(message: String?) {
        if (message == "The token has been blacklisted") {
            val intent = Intent(this@CategoryServiceListActivity, AuthActivity::class.java);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    /**
     * CLEAR_TASK together with NEW_TASK starts AuthActivity as the root of a new task, so back
     * cannot return to this screen.
     */
    override fun onLogoutSuccess(logoutmodel: LogoutModel) {
        val intent = Intent(this@CategoryServiceListActivity, AuthActivity::class.java);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // RESTART LOGOUT TIMER
    override fun onStart() {
        super.onStart()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    // USER INTERACTION WITH ACTIVITY
    override fun onUserInteraction() {
        super.onUserInteraction()
        logOutTimerUtil.startLogoutTimer(this, this)
    }

    // STOP LOGOUT TIMER
    override fun onStop() {
        super.onStop()
        logOutTimerUtil.stopLogoutTimer()
    }

    /**
     * When the detail screen launched with 119 finishes with RESULT_OK, this screen closes as
     * well; cancels and other request codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 119
            && resultCode == Activity.RESULT_OK
        ) {
            onBackPressed()
        }
    }
}
