/*
 * Builds the home screen: when the view is created it reads saved profile values from Hawk,
 * renders a QR code for the value stored under "ph1234", and starts four independent requests for
 * balance, service groups, banner ads and an optional popup ad. Each request decrypts the response
 * body with Crypt, parses it with Gson after a JSONObject round trip, and fills its own views.
 * Non-success responses go to handleErrorMessage, which acts only on the blacklisted-token text,
 * by calling logout. Taps on service tiles and banners all resolve to openServiceById, which maps
 * a numeric id to an activity. The host must be a FragmentActivity implementing
 * RefreshClickListenter, and teardown expects a HomeActivity.
 */
package com.pelridor.abcpay.ui.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintHelper
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.Adclick
import com.pelridor.abcpay.model.local.Admodel
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.HomeServiceModel
import com.pelridor.abcpay.model.local.MapdataModel
import com.pelridor.abcpay.model.local.PopUpModel
import com.pelridor.abcpay.model.local.UserAmount
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.ABC_Store
import com.pelridor.abcpay.ui.abc_cashout.CashOutAbc
import com.pelridor.abcpay.ui.abc_payment.ABCPayment
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.dynamic.MobileTopUpDynamicActivity
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.pelridor.abcpay.ui.home.HomeActivity
import com.pelridor.abcpay.ui.home.PopUpDilaog
import com.pelridor.abcpay.ui.home.UserQrActivity
import com.pelridor.abcpay.ui.home.fragment.adapter.HomeServiceAdapter
import com.pelridor.abcpay.ui.webview.LinkWebviewActivity
import com.pelridor.abcpay.utils.BannerImageLoader
import com.pelridor.abcpay.utils.GooglePlayServiceHelper
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.other.hide
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.google.android.gms.location.LocationListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.youth.banner.Banner

import lib.network.connectivity.check.NetworkChecker
import com.github.sumimakito.awesomeqr.AwesomeQRCode
import com.orhanobut.hawk.Hawk

import java.io.IOException
import java.net.SocketTimeoutException
import java.text.NumberFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONObject

class HomeFragment:BaseFragment(),LocationListener {

    /**
     * Null fixes are dropped, so only a non-null Location reaches updateUI.
     */
    override fun onLocationChanged(location: Location?) {
        if(location!=null)
        {
            updateUI(location)
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which
         * reads them back into param1 and param2.
         */
        var ARG_PARAM1: String="param1"
        var ARG_PARAM2: String="param2"

        /**
         * Passes the values through the arguments Bundle so they survive the framework recreating
         * the fragment with its no-argument constructor.
         */
        fun newInstance( param1: String,  param2: String): HomeFragment {

            val fragment = HomeFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * The views below are bound by ButterKnife; being lateinit, any of them read before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.pullrefresh)
    lateinit var pullrefresh:SwipeRefreshLayout
    @BindView(R.id.total_list)
    lateinit var serviceRv:RecyclerView
    @BindView(R.id.second_list)
    lateinit var twoserviceRv:RecyclerView
    @BindView(R.id.amount)
    lateinit var useramount:AppCompatTextView
    @BindView(R.id.monthly_view_pager)
    lateinit var banner: Banner
    @BindView(R.id.tohistory)
    lateinit var txthistory: AppCompatTextView
    private var param1: String? = null
    private var param2: String? = null

    @BindView(R.id.state_view)
    lateinit var stateView: ViewGroup
    @BindView(R.id.pagerlayout)
    lateinit var bannerIv: ViewGroup
    @BindView(R.id.total_hide)
    lateinit var viewparent: ConstraintLayout
    @BindView(R.id.total_hide_id)
    lateinit var viewchild: ConstraintLayout
    @BindView(R.id.error_layout)
    lateinit var errorLayout: ViewGroup
    @BindView(R.id.error_tv)
    lateinit var errorTv: TextView
    @BindView(R.id.error_iv)
    lateinit var errorIv: ImageView
    @BindView(R.id.retry_btn)
    lateinit var retry: Button
    @BindView(R.id.pt)
    lateinit var pt: AppCompatTextView
    @BindView(R.id.container)
    lateinit var container: ConstraintHelper
    @BindView(R.id.txt_name)
    lateinit var txtname: AppCompatTextView
    @BindView(R.id.txt_phone)
    lateinit var phonetxt:AppCompatTextView

    @BindView(R.id.back)
    lateinit var totop:AppCompatTextView
    @BindView(R.id.eye)
    lateinit var eye:AppCompatImageView
    @BindView(R.id.eyeoff)
    lateinit var eyeoff:AppCompatImageView
    @BindView(R.id.trans_go)
    lateinit var transgo:AppCompatImageView
    /**
     * Set in onAttach from the host activity; the pull-to-refresh gesture hands reloading to it.
     */
    private lateinit var brandClickListener: RefreshClickListenter

    /**
     * Created on first use from fragmentActivity, so it must not be touched before onAttach
     * assigns that field; every network method here goes through it.
     */
    private val myApiService by lazy {
        ProvideRetrofitGson.provideApiService(fragmentActivity)
    }
    /**
     * Saved show/hide choice read from "eye1234" once in onViewCreated; "true" shows the balance,
     * "false" masks it, and any other value leaves the views as laid out.
     */
    private var eyecheck:String?=null
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var firstServiceAdapter: HomeServiceAdapter
    private lateinit var secondServiceAdapter: HomeServiceAdapter
    private lateinit var progressUtils: ProgressUtils
    /**
     * Raw balance string from the last balance response; both eye toggles do nothing while it is
     * null or "0".
     */
    private var amount: String?=null

    /**
     * Role value read from "logininroloe123"; "agent" switches the header and both grids to orange
     * backgrounds.
     */
    private var type: String?=null
    /**
     * Formatted balance text kept so the eye-off toggle can restore it after the amount was
     * masked.
     */
    var useramout:String?=null
    /**
     * Stays null until the asynchronous QR render finishes, and remains null if rendering fails.
     */
    var qrbitmap: Bitmap? = null
    lateinit var mapDataList: ArrayList<MapdataModel>



    /**
     * Renders a QR code of size 800 for ph with the abcpaylogo drawable as its logo, black dots on
     * a light grey background; renderAsync returns at once and the bitmap arrives later through
     * onRendered.
     */
    private fun callGenerateQR(ph:String?){
        val icon = BitmapFactory.decodeResource(
            resources,
            R.drawable.abcpaylogo
        )
        val qrRenderer = AwesomeQRCode.Renderer()
        qrRenderer.contents(ph)
        qrRenderer.size(800)
        qrRenderer.margin(20)
        qrRenderer.dotScale(0.9f)
        qrRenderer.colorDark(Color.parseColor("#000000"))
        qrRenderer.colorLight(Color.parseColor("#d8d8d8"))
        qrRenderer.binarizeThreshold(128)
        qrRenderer.logo(icon)
        qrRenderer.logoMargin(10)
        qrRenderer.logoRadius(8)
        qrRenderer.logoScale(10f)
        // Render errors are only logged, so any reader of qrbitmap must cope with null.
        qrRenderer.renderAsync(object: AwesomeQRCode.Callback{
                override fun onRendered(renderer: AwesomeQRCode.Renderer, bitmap: Bitmap) {
                    qrbitmap = bitmap
                }

                override fun onError(renderer: AwesomeQRCode.Renderer, e: Exception) {
                    Log.d("mylog","qr error ")
                }

            })

    }

    /**
     * Loads the two service groups for the grids. Unlike the other requests, this one reports
     * offline state and transport failures through showError, a timeout as AppConstants.fourValue
     * and any other failure as AppConstants.eightValue.
     */
    private fun callHomeServiceList() {
        if (NetworkChecker.isOnline()) {
            // Sends the value stored under "qwerpo12" after "Bearer ", together with the literal
            // argument 1.
            myApiService.gethomeserviece("Bearer "+Hawk.get("qwerpo12"),1).enqueue(object :
                Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    if(t is SocketTimeoutException){
                        showError(AppConstants.fourValue)
                    }
                    else{
                        showError(AppConstants.eightValue)
                    }
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {

                        // body() is nullable, and Kotlin's toString on a null receiver gives the
                        // text "null", which then goes to decrypt. JSONObject throws JSONException
                        // if the decrypted text is not a JSON object, before Gson runs.
                        val decrypt = Crypt().decrypt(response.body().toString())
                        val jsonObject= JSONObject(decrypt)
                        val jsonarrayString = jsonObject.toString()

                        val tempHomeServiceModel = Gson().fromJson(jsonarrayString, HomeServiceModel::class.java)
                        homeServiceSuccess(tempHomeServiceModel!!)

                    } else {
                        // 404 and 500 pass fixed messages to handleErrorMessage, which ignores
                        // both; any other code tries to read an ErrorMessage from the error body.
                        when (response.code()) {
                            (404) -> {
                                handleErrorMessage("Can't connect to our server.Please try again.")
                            }

                            (500) -> {
                                handleErrorMessage("Internal Server Error")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var error = ErrorMessage()
                                try {
                                    error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                    // A blacklisted-token error logs out here directly and other
                                    // texts go to handleErrorMessage; IOException and
                                    // JsonParseException are swallowed, leaving the screen
                                    // unchanged.
                                    if(error.error=="The token has been blacklisted"){
                                        logout()
                                    }else{
                                        handleErrorMessage(error.error)

                                    }

                                } catch (e: IOException) {
                                } catch (e: JsonParseException) {
                                }
                            }
                        }
                    }
                }
            })
        } else {
            // Shown synchronously, which is why onViewCreated creates progressUtils before calling
            // this method.
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Both groups must be non-null, or !! throws NullPointerException. The adapters come from
     * setUpRv, which onViewCreated calls after enqueueing this request, so the response must be
     * delivered after onViewCreated returns.
     */
    private fun homeServiceSuccess(tempHomeServiceModel: HomeServiceModel) {
        firstServiceAdapter.addItems(tempHomeServiceModel.groupfirst!!)

        secondServiceAdapter.addItems(tempHomeServiceModel.grouptwo!!)
    }


    /**
     * Ads in display order; the banner click handler indexes this list by position, so it must
     * stay parallel to the image and title lists handed to the Banner.
     */
    private var tempBannerList: ArrayList<Admodel.AdmodelData> = ArrayList()

    /**
     * Fetches banner ads; offline nothing is sent, and transport failures are only logged.
     */
    private fun callAdList() {
        if (NetworkChecker.isOnline()) {
            myApiService.callad("Bearer "+Hawk.get("qwerpo12")
            ).enqueue(object :
                Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog","new error "+t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val decrypt = Crypt().decrypt(response.body().toString())
                        val jsonObject= JSONObject(decrypt)

                        val jsonarrayString = jsonObject.toString()
                        val tempAdModel = Gson().fromJson(jsonarrayString, Admodel::class.java)
                        showAdsSuccess(tempAdModel!!)

                    } else {
                        when (response.code()) {
                            (404) -> {
                                handleErrorMessage("Can't connect to our server.Please try again.")
                            }

                            (500) -> {
                                handleErrorMessage("Internal Server Error")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var error = ErrorMessage()
                                try {
                                    error = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)

                                    handleErrorMessage(error.error)

                                } catch (e: Exception) {
                                }
                            }
                        }

                    }
                }
            })
        }
    }
    /**
     * Turns an AppConstants code into text through progressUtils.getMessage and shows it in a
     * "Warning" dialog whose buttons do nothing.
     */
    private fun showError(error: Int) {


        val errorMessage= progressUtils.getMessage(error)
        DialogHelper.showDialog(fragmentActivity as AppCompatActivity, DialogMessageModel(errorMessage, "Warning", "","" ,true),showHomeServiceError())

    }
    private fun showHomeServiceError()= object: DialogHelper.DialogCallback {
        override fun okBtnPressed(data: String) {

        }

        override fun cancelBtnPressed() {

        }
    }

    /**
     * Clears and refills tempBannerList together with the image and title lists, so index i names
     * the same ad in all three. data and every image must be non-null, and a null type becomes the
     * title "null".
     */
    private fun showAdsSuccess(tempAdModel: Admodel) {
        val bannerList: ArrayList<String> = arrayListOf()
        val titleList: ArrayList<String> = arrayListOf()


        tempBannerList.clear()
        tempAdModel!!.data!!.forEach {
            tempBannerList.add(it)
            bannerList.add(it.image!!)
            titleList.add(it.type.toString())
        }
        setUpBanner(bannerList, titleList)

    }

    /**
     * Sets titles, images, loader, indicator, style and a 3000 delay time before start() is called
     * last, so the slider begins with all settings in place.
     */
    private fun setUpBanner(bannerList: ArrayList<String>, titleList: ArrayList<String>) {
        banner.setBannerTitles(titleList)
        banner.setImageLoader(BannerImageLoader())
        banner.setImages(bannerList)
        banner.setIndicatorGravity(6)
        banner.setBannerStyle(1)
        banner.setDelayTime(3000)
        // Each tap is first counted through recordAdClick. A non-null weblink opens
        // LinkWebviewActivity and wins over the type; without a link, only type 2 opens a service,
        // the one named by homeid.
        banner.setOnBannerClickListener { position ->

            val id = tempBannerList[position - 1].id!!
            recordAdClick(id)
            val link = tempBannerList[position - 1].weblink
            val service = tempBannerList[position - 1].type
            if (link != null) {

                val intent =   Intent(fragmentActivity, LinkWebviewActivity::class.java)
                intent.putExtra("link", link!!)
                startActivity(intent)

            } else if (service !=null){
                if (service==2) {
                    val service_id= tempBannerList[position - 1].homeid!!
                    openServiceById(service_id)
                }
            }

        }
        banner.start()

    }
    /**
     * Reports a banner tap by ad id. Nothing is sent offline and failures are only logged; since
     * the call is asynchronous, navigation in the click handler goes ahead whatever its outcome.
     */
    private fun recordAdClick(id: Int) {
        if (NetworkChecker.isOnline()) {

            myApiService.getadcount("Bearer "+
                    Hawk.get("qwerpo12"),id).enqueue(object :

                Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {

                    Log.e("mylog","new error "+t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful()) {
                        val decrypt = Crypt().decrypt(response.body().toString())
                        val jsonObject = JSONObject(decrypt)
                        val jsonarrayString = jsonObject.toString()
                        val tempAdClick = Gson().fromJson(jsonarrayString, Adclick::class.java)

                    }

                    else {
                        when (response.code()) {
                            (404) -> {
                                handleErrorMessage("Can't connect to our server.Please try again.")
                            }

                            (500) -> {
                                handleErrorMessage("Internal Server Error")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var error = ErrorMessage()

                                try {
                                    error = gson.fromJson(
                                        response.errorBody()!!.string(),
                                        ErrorMessage::class.java
                                    )

                                    handleErrorMessage(error.error)

                                } catch (e: Exception) {
                                }
                            }
                        }

                    }
                }
              })
        }
    }

    /**
     * Maps an id to a screen: 1 AddCashServiceActivity, 2 MobileTopUpDynamicActivity, 4
     * CashOutAbc, 12 ABCPayment, 21 ABC_Store. Any other id opens ServiceListActivity with the id
     * as a string extra; id 7, for example, sends "service_id" = "7". A slide transition follows
     * every start.
     */
    fun openServiceById(id:Int){
        when(id){
            1->startActivity(Intent(fragmentActivity, AddCashServiceActivity::class.java))
            2->{
                // Removes any stored entry under AppConstants.phDataKey, so the top-up screen
                // starts without it.
                if (Hawk.contains(AppConstants.phDataKey)){
                    Hawk.delete(AppConstants.phDataKey)
                    }
                startActivity(Intent(fragmentActivity,
                    MobileTopUpDynamicActivity::class.java))

            }

            4->startActivity(Intent(fragmentActivity, CashOutAbc::class.java))
            12->startActivity(Intent(fragmentActivity, ABCPayment::class.java))
            21->startActivity(Intent(fragmentActivity, ABC_Store::class.java))
            else->{
                val intent= Intent(fragmentActivity, ServiceListActivity::class.java)
                intent.putExtra("service_id",id.toString())
                fragmentActivity.startActivity(intent)

            }

        }
        fragmentActivity.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left)
    }



    /**
     * The host must be a FragmentActivity, or the cast throws ClassCastException, and must
     * implement RefreshClickListenter, or IllegalStateException is thrown. fragmentActivity is
     * reassigned on every attach, so a retained instance points at the new host after recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocaleHelper.onAttach(context)
        fragmentActivity = context as FragmentActivity

        if (context is RefreshClickListenter) {
            brandClickListener = context
        } else {
            throw IllegalStateException("Your Activity must implement OnBrandNotiClickListener")
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)
        // arguments is null when the fragment was built without newInstance; both params then stay
        // null.
        if (arguments != null) {
            param1 = arguments!!.getString(ARG_PARAM1)
            param2 = arguments!!.getString(ARG_PARAM2)
        }
   }

    /**
     * Writing "false" under "login" means the next view creation skips the popup ad unless that
     * value becomes "true" again. The casts require the host to be HomeActivity, which is then
     * notified twice through callactionlist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Hawk.put("login","false")
        (fragmentActivity as HomeActivity).callactionlist(AppConstants.modeOne)
        (fragmentActivity as HomeActivity).callactionlist(AppConstants.sixValue)
        Log.d("mylog","destroy view")

    }

    override fun onResume() {
        super.onResume()
        Log.d("mylog","onresume")
    }
    /**
     * With the instance retained, this runs only when the fragment is really destroyed, not on
     * configuration changes. It clears phDataKey, resets "login" and finishes the host, so
     * removing this fragment closes its screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Hawk.contains(AppConstants.phDataKey)){
            Hawk.delete(AppConstants.phDataKey)
        }
        Log.d("mylog","destroy")
        Hawk.put("login","false")
        fragmentActivity.finish()
    }
    /**
     * Resets "login" every time the fragment stops, for example when another activity covers it.
     */
    override fun onStop() {
        Log.d("mylog","stop")
        Hawk.put("login","false")
        super.onStop()
    }
    override fun layoutId(): Int {
        return R.layout.fragment_home

    }

    /**
     * setRetainInstance(true) keeps this object, and fields such as amount and type, across
     * configuration changes while the views are rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetainInstance(true)
        // Read before getuseramount runs, so its response can apply the saved show/hide choice.
        eyecheck= Hawk.get("eye1234","")
        type= Hawk.get("logininroloe123","")
        if (type== "agent"){
            // Agent role recolors the header container; other roles keep the layout color.
            viewchild.setBackgroundColor(Color.parseColor("#F9A602"))
        }

        GooglePlayServiceHelper.checkPlayServices(fragmentActivity)
        val ph=Hawk.get("ph1234","")
        callGenerateQR(ph)
        // Stops the spinner at once and leaves the reload to the host through onpullRefresh.
        pullrefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            pullrefresh.setRefreshing(false)
            brandClickListener.onpullRefresh()
        })
        // Masks the balance, stores "false" and swaps the icons; ignored until a non-zero balance
        // has arrived.
        eye.setOnClickListener {
            if (amount!=null && amount!="0") {
                Hawk.put("eye1234", "false")
                eye.visibility = View.GONE
                eyeoff.visibility = View.VISIBLE
                useramount.text = "****** MMK"
            }
        }
        // Unmasks the balance, stores "true" and restores the formatted text kept in useramout.
        eyeoff.setOnClickListener {
            if (amount!=null && amount!="0") {
                Hawk.put("eye1234", "true")
                eyeoff.visibility = View.GONE
                eye.visibility = View.VISIBLE
                useramount.text = useramout.toString()
            }
        }
        transgo.setOnClickListener {
            startActivity(Intent(fragmentActivity,UserQrActivity::class.java))
        }
        val referral =view.findViewById<AppCompatTextView>(R.id.referral)
        referral.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/referral")))
        }
        val context_one = context!!
        DataManager(context_one)
        // Must exist before callHomeServiceList, whose offline branch calls showError
        // synchronously.
        progressUtils = ProgressUtils(fragmentActivity)

        mapDataList = ArrayList()

        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        val phonenum=Hawk.get("ph1234","")
        phonetxt.text=phonenum
        val imglou=Hawk.get("img123","")
        val h=Hawk.get("name1234","")
        txtname.text=h

        // The popup ad is requested only when "login" holds "true"; onStop, onDestroyView and
        // onDestroy overwrite it with "false".
        val logincheck= Hawk.get("login","")
        Log.d("mylog","login check "+logincheck)
        if (logincheck=="true") {
            getpopupad()
        }
        // The four requests are independent; responses may arrive in any order, and each updates
        // only its own views.
        getuseramount()
        callHomeServiceList()
        callAdList()
        // Runs after the service request is enqueued; that request's response handler relies on
        // the adapters created here.
        setUpRv()
        stateView.hide()
        // Scrolls the NestedScrollView back to the top.
        totop!!.setOnClickListener {
            view.findViewById<NestedScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_UP)

        }

    }

    /**
     * Requests the popup ad without the "qwerpo12" bearer value. When the parsed PopUpModel has
     * data, a PopUpDilaog is shown with the tag "popad"; null data shows nothing, and offline
     * nothing is sent.
     */
    private fun getpopupad() {
        if (NetworkChecker.isOnline()) {
            myApiService.callpopupad(
             ).enqueue(object :

                Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog","new error "+t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful()) {
                        val decrypt = Crypt().decrypt(response.body().toString())
                        val jsonObject =  JSONObject(decrypt)
                        val jsonarrayString = jsonObject.toString()
                        val tempAdClick = Gson().fromJson(jsonarrayString, PopUpModel::class.java)
                        if (tempAdClick.data!=null) {
                            val dialog = PopUpDilaog()
                            dialog!!.setView(tempAdClick)
                            dialog!!.show(
                                fragmentActivity.getSupportFragmentManager(),
                                "popad"
                            )
                        }

                    }

                    else {
                        when (response.code()) {
                            (404) -> {
                                handleErrorMessage("Can't connect to our server.Please try again.")
                            }

                            (500) -> {
                                handleErrorMessage("Internal Server Error")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var error = ErrorMessage()
                                try {
                                    error = gson.fromJson(
                                        response.errorBody()!!.string(),
                                        ErrorMessage::class.java
                                    )

                                    handleErrorMessage(error.error)

                                } catch (e: Exception) {
                                }
                            }
                        }

                    }
                }
            })
        }
    }


    /**
     * Only the exact text "The token has been blacklisted" has an effect, a logout; every other
     * message, null included, is dropped.
     */
    private fun handleErrorMessage(errorMsg: String?) {
        if (errorMsg == "The token has been blacklisted") {
            logout()
        }
    }


    /**
     * Loads balance, bonus points and login history. Example: amount "1500000" is formatted with
     * US grouping to "1,500,000MMK", stored under "amt1234", then shown or masked according to
     * eyecheck. An amount of "0" only stores "0", leaving the text as laid out and the toggles
     * inactive.
     */
    private fun getuseramount() {
        if (NetworkChecker.isOnline()) {
            myApiService.calluseramount(
                "Bearer "+ Hawk.get("qwerpo12")
            ).enqueue(object :

                Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("mylog","new error "+t.message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {

                    if (response.isSuccessful) {
                        val decrypt = Crypt().decrypt(response.body().toString())
                        val jsonObject = JSONObject(decrypt)
                        val jsonarrayString = jsonObject.toString()
                        val tempAdClick = Gson().fromJson(jsonarrayString, UserAmount::class.java)
                        val history = tempAdClick.data!!.loginhistory
                        if (history!= null){
                            txthistory.text=history.toString()
                        }
                        // bonuspt is stored under "0pt" and shown as the my_point string followed
                        // by the value and " pt"; a null value becomes the text "null".
                        val pt=tempAdClick.data!!.bonuspt.toString()
                        Hawk.put("0pt",pt)
                        // this@HomeFragment is needed because the local pt shadows the bound view
                        // field.
                        this@HomeFragment.pt.text=fragmentActivity.getString(R.string.my_point)+" "+pt+" pt"
                        amount=tempAdClick.data!!.amount.toString()
                        if(amount!="0"){

                            val formatter = NumberFormat.getNumberInstance(Locale.US)

                            // toInt requires an integer string; a value such as "10.5" throws
                            // NumberFormatException inside the callback.
                            val formattedAmount: String =formatter.format(amount!!.toInt())
                            useramount.setText(formattedAmount+"MMK")
                            Hawk.put("amt1234",amount)

                            useramout=useramount.text.toString()
                            // An eyecheck other than "true" or "false" leaves the formatted amount
                            // visible and the icons untouched.
                            if(eyecheck=="true") {
                                eyeoff.visibility = View.GONE
                                eye.visibility = View.VISIBLE
                                useramount.text = useramout.toString()
                            }
                            else if (eyecheck=="false") {
                                eye.visibility = View.GONE
                                eyeoff.visibility = View.VISIBLE
                                useramount.setText("****** MMK")
                            }
                        }
                        else if(amount=="0"){
                            Hawk.put("amt1234","0")
                        }

                    } else {
                        when (response.code()) {
                            (404) -> {
                                handleErrorMessage("Can't connect to our server.Please try again.")
                            }

                            (500) -> {
                                handleErrorMessage("Internal Server Error")
                            }

                            else -> {
                                val gson = GsonBuilder().create()
                                var error = ErrorMessage()
                                try {
                                    error = gson.fromJson(
                                        response.errorBody()!!.string(),
                                        ErrorMessage::class.java
                                    )

                                    handleErrorMessage(error.error)

                                } catch (e: Exception) {
                                }
                            }
                        }

                    }
                }
            })
        }
    }

    // Location updates are received but not used on this screen.
    private fun updateUI(location: Location) {
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * The agent role gets orange_bg on both grids, other roles get border_rectrounded. Each grid
     * has 3 columns with nested scrolling off, so the surrounding NestedScrollView scrolls the
     * page as one. The first adapter acts only on HomeServiceData items and the second only on
     * GroupTwo; both pass the item id, which must be non-null, to openServiceById.
     */
    private fun setUpRv() {
        if (type=="agent"){
            serviceRv.setBackgroundResource(R.drawable.orange_bg)
            twoserviceRv.setBackgroundResource(R.drawable.orange_bg)
        }
        else{
            serviceRv.setBackgroundResource(R.drawable.border_rectrounded)
            twoserviceRv.setBackgroundResource(R.drawable.border_rectrounded)
        }
        firstServiceAdapter = HomeServiceAdapter(object : HomeServiceAdapter.onItemClickListener {
            override fun itemClick(item: Any, position: Int) {
                if (item is HomeServiceModel.HomeServiceData) {
                    openServiceById(item.id!!)
                }
            }
        })
        firstServiceAdapter.setItemType(AppConstants.layoutType)
        serviceRv.layoutManager = GridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL,false)
        serviceRv.adapter = firstServiceAdapter

        serviceRv.isNestedScrollingEnabled = false
        secondServiceAdapter = HomeServiceAdapter(object : HomeServiceAdapter.onItemClickListener {
            override fun itemClick(item: Any, position: Int) {
                if (item is HomeServiceModel.GroupTwo) {
                    openServiceById(item.id!!)
                }
            }
        })
        secondServiceAdapter.setItemType(AppConstants.layoutType)
        twoserviceRv.layoutManager = GridLayoutManager(fragmentActivity, 3, GridLayoutManager.VERTICAL,false)
        twoserviceRv.adapter = secondServiceAdapter

        twoserviceRv.isNestedScrollingEnabled = false
    }
    /**
     * Sets "asdf1234" to "false" and removes the role, "login" and "qwerpo12" entries, then opens
     * AuthActivity. NEW_TASK with CLEAR_TASK removes the existing back stack, so Back cannot
     * return to this screen.
     */
    private fun logout() {
        Hawk.put("asdf1234","false")
        Hawk.delete("logininroloe123")
        Hawk.delete("login")
        Hawk.delete("qwerpo12")

        val intent = Intent(fragmentActivity,AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }

    /**
     * Implemented by the host activity and checked in onAttach; onpullRefresh is the only request
     * this fragment makes of its host through it.
     */
    interface RefreshClickListenter {
        fun onpullRefresh()
    }

}
