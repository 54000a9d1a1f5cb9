/*
 * Declares the HTTP endpoints of the payment service for Retrofit. They cover sign-up and login,
 * agent and bank lookups, card and bank deposits, notifications, transfers, QR payments,
 * transaction history, and dynamic service, data-pack, content and mobile top-up purchases, all as
 * paths relative to one base URL. Callers get an implementation from Retrofit and invoke a method
 * to build a request. A Call sends nothing until it is executed or enqueued, and a Single sends
 * nothing until it is subscribed. Many methods compute two header defaults on each call:
 * X-Localization ("mm" or "en", from PrefHelper) and Authorization ("Bearer " plus the Hawk value
 * under "qwerpo12"). Others take the whole Authorization value from the caller.
 */
package com.pelridor.abcpay.api

import com.pelridor.abcpay.model.Model
import com.pelridor.abcpay.model.dynamic.MobileTopUpDetailModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpListModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpPayModel
import com.pelridor.abcpay.model.dynamic.MobileTopUpProcessModel
import com.pelridor.abcpay.model.local.ABCPaymentProcress
import com.pelridor.abcpay.model.local.CashOutModel
import com.pelridor.abcpay.model.local.ConfirmQr
import com.pelridor.abcpay.model.local.GenerateQRModel
import com.pelridor.abcpay.model.local.InvoicePayment
import com.pelridor.abcpay.model.local.QRcodePayment
import com.pelridor.abcpay.model.local.QrCheck
import com.pelridor.abcpay.model.local.ScanModel
import com.pelridor.abcpay.model.local.TransferList
import com.pelridor.abcpay.model.local.WebviewModel
import com.pelridor.abcpay.utils.PrefHelper
import com.orhanobut.hawk.Hawk
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most methods return Call<String>, which hands the raw body text to the caller to parse. The rest
 * return typed models through Single or Call, and those depend on the converter the Retrofit
 * instance was built with. A Call object can be executed only once, so a retry needs clone().
 * Default arguments are filled in on the caller's side each time a method is invoked without them,
 * so a change in PrefHelper or Hawk shows up on the next request built.
 */
interface ApiService {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL. Because it
     * returns a Single, the GET runs only on subscription, and each further subscription makes a
     * new request.
     */
    @GET("network.json")
    fun getApi(): Single<Model>

    //Introduction Api
    @POST("check-sms-code")
    fun getchecksms(@Body requestBody: RequestBody): Call<String>


    /**
     * This sends no Authorization or X-Localization header, like the other sign-up checks in this
     * group. The server sees only the posted body.
     */
    @POST("check-phone")
    fun callcheckph(@Body requestBody: RequestBody): Call<String>

    /**
     * The X-Localization default is read from PrefHelper when the call is built, so a language
     * switch affects only requests built after it. The defaulted header comes before the required
     * body, so a caller keeping the default must pass requestBody as a named argument.
     */
    @POST("user/register")
    fun callregister(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en", @Body requestBody: RequestBody): Call<String>

    /**
     * Login carries a localization header but no Authorization header, unlike the session calls
     * further down that read the Hawk value.
     */
    @POST("login")
    fun getlogincall(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>


    /**
     * Retrofit URL-encodes code_id before placing it in the path segment, so characters such as a
     * space or slash are escaped rather than changing the path's shape.
     */
    @GET("nrcs/{code_id}")
    fun getNRClist(@Path("code_id") code_id: String): Call<String>


    @GET("phone-validate")
    fun callphonevalidate(): Call<String>


    /**
     * This follows the same rule as callregister: leaving the header defaulted requires naming
     * requestBody in the call.
     */
    @POST("otp-confirm")
    fun getotpconfirm(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>


    @POST("password/change")
    fun callchangepass(@Body requestBody: RequestBody): Call<String>


    @GET("divisions")
    fun getDivisionlist(): Call<String>

    /**
     * Divisions come from a GET, but townships come from a POST, so whatever selects the townships
     * travels in the request body rather than in the URL.
     */
    @POST("townships")
    fun getTownshiplist(@Body requestBody: RequestBody): Call<String>

    @GET("terms-condition")
    fun calltermscondition(): Call<String>


    @GET("aboutus")
    fun callaboutus(): Call<String>


    /**
     * This posts the body without any headers, in the same way as the phone and SMS checks above.
     */
    @POST("check-nrc")
    fun callcheckNRC(@Body requestBody: RequestBody): Call<String>
    //End Api

    //Forgotpassword Api
    @POST("password-otp")
    fun callforgot(@Body requestBody: RequestBody): Call<String>


    @POST("password-reset")
    fun callconfirmforgot(@Body requestBody: RequestBody): Call<String>



    /**
     * The token is sent verbatim as the Authorization header. The methods that default this header
     * prepend "Bearer ", so the caller has to build the same full form here. The response is
     * converted to CashOutModel before the Single emits.
     */
    @POST("cashouts")
    fun callcashout(@Header("Authorization") token: String,@Body requestBody: RequestBody): Single<CashOutModel>


    /**
     * No Authorization header is attached, so nearby-agent lookup works without a session value.
     */
    @POST("nearby-agent")
    fun callnearbyagent(@Body requestBody: RequestBody): Call<String>


    @POST("agent-by-township")
    fun callagenttownshipsearch(@Body requestBody: RequestBody): Call<String>



    @GET("business_type")
    fun getBusinesstypelist(): Call<String>


    /**
     * The caller supplies the full Authorization value here too, while the posted body carries the
     * device token itself.
     */
    @POST("device-token")
    fun getDeviceToken(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    @POST("agent/register")
    fun callagentregister(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en", @Body requestBody: RequestBody): Call<String>

    /**
     * This and the next three GETs share the WebviewModel response type and send no headers. Each
     * request is made only when its Single is subscribed.
     */
    @GET("privacy-policy")
    fun callprivacypolicy(): Single<WebviewModel>

    @GET("deposit-tutorial")
    fun calldeposittutorial(): Single<WebviewModel>

    @GET("onlinebanking-tutorials")
    fun callonlinebankingtutorial(): Single<WebviewModel>


    @GET("trouble-shootings")
    fun calltroubleshooting(): Single<WebviewModel>


    /**
     * bank_id is URL-encoded into the path. The Authorization value comes whole from the caller,
     * as in callbankinfo below.
     */
    @GET("bankinfo/{bank_id}")
    fun callBankbyid(@Header("Authorization") token: String,@Path("bank_id") bank_id: String): Call<String>


    @GET("bankinfo")
    fun callbankinfo(@Header("Authorization") token: String): Call<String>


    @GET("add-cards")
    fun calladdcards(@Header("Authorization") token: String): Call<String>


    /**
     * This GET carries only the caller-supplied Authorization header.
     */
    @GET("abc-stores")
    fun calladdstroeservice(@Header("Authorization") token: String): Call<String>


    /**
     * The default Authorization value is "Bearer " followed by the result of Hawk.get("qwerpo12", "").
     * It is computed again on every call that does not pass its own value. The card id 1 is fixed
     * in the path, so this method cannot pay against any other card id.
     */
    @POST("add-cards/1/pay")
    fun stretcardporcreess(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>


    /**
     * This uses the same add-cards pay family as stretcardporcreess, but with card id 7 fixed in
     * the path. It has no localization header, and the caller must pass the Authorization value.
     */
    @POST("add-cards/7/pay")
    fun bankcounterdeposit(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    /**
     * Card id 4 is fixed in the path, and otherwise this has the same shape as bankcounterdeposit.
     */
    @POST("add-cards/4/pay")
    fun onlinebankingprocress(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>

    // Contactus API
    @GET("faqs")
    fun getFaq(): Call<String>

    /**
     * The notification calls below all take the Authorization value as a plain argument rather
     * than defaulting it.
     */
    @GET("notifications_type")
    fun getnotitype(@Header("Authorization") token: String): Call<String>

    @GET("unread_notifications_count")
    fun getunreadnoticount(@Header("Authorization") token: String): Call<String>

    @GET("notifications/type-count/{id}")
    fun NotiTypeCount(@Header("Authorization") token: String,@Path("id") type_id: String): Call<String>

    @GET("notifications/{type_id}")
    fun getnotilist(@Header("Authorization") token: String,@Path("type_id") type_id: String): Call<String>

    /**
     * noti_id fills the middle segment, so id "9" requests notifications/9/details.
     */
    @GET("notifications/{noti_id}/details")
    fun getnotidetail(@Header("Authorization") token: String,@Path("noti_id") noti_id: String): Call<String>

    @GET("hotlines")
    fun gethotline(): Call<String>

    // Newts API
    @GET("news-notifications")
    fun callnotilist(): Call<String>

    /**
     * This is the public news detail. Unlike getnotidetail, it sends no Authorization header.
     */
    @GET("news-notifications/details/{noti_id}")
    fun callnotidetail(@Path("noti_id") noti_id: String): Call<String>

    // UserManual API
    @GET("user-manual")
    fun callusermanual(): Call<String>

    @GET("mpu-faqs")
    fun callmpudes(): Call<String>

    // PopupAdversitement API
    @GET("popup-ads")
    fun callpopupad(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    // Advertise API
    @GET("advertises")
    fun callad(@Header("Authorization") token: String): Call<String>

    /**
     * The Kotlin parameter is named status, but it fills the id query. An Int of 3 is appended as
     * ?id=3.
     */
    @GET("advertise-click-counts")
    fun getadcount(@Header("Authorization") token: String,@Query("id") status: Int): Call<String>

    /**
     * Three defaulted headers come before typeid and requestBody, which have no defaults. A caller
     * keeping the defaults must therefore pass typeid and requestBody by name. The Content-Type
     * value defaults to application/json, and the Authorization value is recomputed from Hawk for
     * each call.
     */
    @POST("check_type/{type_id}")
    fun callBilllist(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("type_id") typeid: String,@Body requestBody: RequestBody): Call<String>

    /**
     * This has the same header defaults and order as callBilllist, but no path value. A caller
     * keeping the defaults passes only requestBody, by name.
     */
    @POST("process")
    fun callbillprocress(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    /**
     * Header defaults match callprocress-style bill calls. Only the path differs from
     * callbillprocress.
     */
    @POST("pay")
    fun callycdcpay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    // HomeScreeen API
    @GET("homescreens")
    fun gethomeserviece(@Header("Authorization") token: String,@Query("status") status: Int): Call<String>

    // Service API
    @GET("filter-lists")
    fun getCallServicefilterlist(@Header("Authorization") token: String): Call<String>

    /**
     * Here id travels as a query parameter (services?id=5). getnewservices puts the same kind of
     * id in the path instead.
     */
    @GET("services")
    fun getservices(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Query("id") id: Int): Call<String>

    /**
     * id is an Int written into the path, so id 5 requests service-lists/5. Authorization comes
     * before X-Localization here.
     */
    @GET("service-lists/{id}")
    fun getnewservices(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Call<String>

    @GET("share-app")
    fun ShareApp(@Header("Authorization") token: String): Call<String>

    /**
     * This is posted without any auth or localization header. The body alone identifies what is
     * being checked.
     */
    @POST("app-versions")
    fun appversion(@Body body: RequestBody): Call<String>

    /**
     * Logout uses a GET with the caller-supplied Authorization value and no body.
     */
    @GET("logout")
    fun calllogout(@Header("Authorization") token: String): Call<String>

    /**
     * The only input is the defaulted Authorization header. The request has no body or query.
     */
    @GET("profile-qr-update")
    fun callProfileqrupdateqr(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    @GET("fees")
    fun callfeeslist(@Header("Authorization") token: String): Call<String>

    // Pay via API
    @GET("user-amount")
    fun calluseramount(@Header("Authorization") token: String): Call<String>

    @GET("online-bankinfo")
    fun callpaybankinfo(@Header("Authorization") token: String): Call<String>

    /**
     * The header order differs from the bill calls: localization comes before authorization.
     * Passing headers by name avoids depending on position.
     */
    @POST("transfer-phone-check")
    fun transphcheck(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    /**
     * This method and the next two share one signature shape: two defaulted headers, then a
     * required body. Only the path differs among them.
     */
    @POST("transfer-get-otp")
    fun transgetotp(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    @POST("transfer-confirm")
    fun transferconfirmnonabc(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    @POST("account-to-non")
    fun transfernonabc(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    /**
     * This is posted to the same base URL as every other endpoint, without headers.
     */
    @POST("google-routes")
    fun callgetroute(@Body requestBody: RequestBody): Call<String>

    @GET("mahar-package-lists")
    fun callmaharpackagelist(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * This GET sends only the defaulted Authorization header.
     */
    @GET("check-mahar-user")
    fun callcheckacc(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    @GET("scratch-card-desc")
    fun callScratchCarddescription(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * Authorization comes before X-Localization, and both are defaulted. The body must be passed
     * by name to keep them.
     */
    @POST("mahar-pay")
    fun callIntentServicePay(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>



    /**
     * This has the same shape as callIntentServicePay, aimed at the process path.
     */
    @POST("mahar-process")
    fun callIntentServiceProcess(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    /**
     * Unlike the other two mahar calls, this one sends no localization header.
     */
    @POST("mahar-dynamic")
    fun callmahardynamic(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    //Tranfer History API
    @GET("transactions")
    fun calltrans(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en"): Call<String>


    /**
     * This matches calltrans in headers, but reads store transactions.
     */
    @GET("abc-store-transactions")
    fun callabctrans(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en"): Call<String>


    /**
     * All three transaction-filters methods hit the same path with different query sets. This one
     * sends only the date range. Because a defaulted header sits between token and startdate, the
     * dates must be named if the header is left out.
     */
    @GET("transaction-filters")
    fun getdatefilter(@Header("Authorization") token: String,@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Query("start_date") startdate: String,@Query("end_date") enddate: String): Call<String>


    /**
     * This variant sends service_type plus an Int type, with no dates. For example, type "x" and
     * stype 2 give ?service_type=x&type=2.
     */
    @GET("transaction-filters")
    fun gettypefilter(@Header("Authorization") token: String,@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Query("service_type") type: String,@Query("type") stype: Int): Call<String>


    /**
     * This combines both filters. Retrofit appends queries in parameter order, so the URL reads
     * service_type, start_date, end_date, then type.
     */
    @GET("transaction-filters")
    fun gettypeDatefilter(@Header("Authorization") token: String,@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Query("service_type") type: String,@Query("start_date") startdate: String,@Query("end_date") enddate: String,@Query("type") stype: Int): Call<String>

    @GET("history-record-mahar")
    fun gethisrecordmahar(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    @GET("history-record-transfer")
    fun gethisrecordtransfer(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * type is a String query here, so any text is URL-encoded and appended as ?type=...
     */
    @GET("history-record-mobile")
    fun gettopuphisrecordmahar(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Query("type") type: String): Call<String>

    //Transfer Acount
    //Pay
    @GET("transfer-pay-lists")
    fun callpaylist(@Header("Authorization") token: String): Single<TransferList>


    /**
     * pay_id is URL-encoded into the path, and the Authorization value comes from the caller.
     */
    @GET("transfers/{pay_id}")
    fun callTransdes(@Header("Authorization") token: String,@Path("pay_id") pay_id: String): Call<String>

    //QR
    @POST("confirm-password")
    fun callconfirmpass(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>



    /**
     * The QR calls in this group return typed models through Single, each taking the full
     * Authorization value from the caller.
     */
    @POST("qr/generate")
    fun callgenerateqr(@Header("Authorization") token: String,@Body requestBody: RequestBody): Single<GenerateQRModel>



    /**
     * Although this reads a status, it is a POST with a body, and the qr_id placeholder fills the
     * middle path segment.
     */
    @POST("qr/{qr_id}/status")
    fun callcheckstatus(@Header("Authorization") token: String,@Path("qr_id") qr_id: String,@Body requestBody: RequestBody): Single<QrCheck>


    /**
     * This is the same path shape as callcheckstatus, ending in scan, with a ScanModel result.
     */
    @POST("qr/{qr_id}/scan")
    fun callscanqr(@Header("Authorization") token: String,@Path("qr_id") qr_id: String,@Body requestBody: RequestBody): Single<ScanModel>


    /**
     * Unlike the neighbouring qr/{qr_id} calls, this is a GET with no body.
     */
    @GET("qr/{qr_id}/confirm")
    fun callconfirm(@Header("Authorization") token: String,@Path("qr_id") qr_id: String): Single<ConfirmQr>


    @POST("pay-qr")
    fun callcloseqr(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    @POST("phone-checking")
    fun calltransferphcheck(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    /**
     * The caller supplies the Authorization value and posts the body, with no localization header.
     */
    @POST("check-qr")
    fun checkonetimeqr(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    @POST("create-qr")
    fun callcreateqr(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>

    @POST("phone-transfer-confirms")
    fun calltransconfirm(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>


    /**
     * This method and cashoutconfirm share two defaulted headers before a required body. Only the
     * path and the outcome differ.
     */
    @POST("account-to-non-withdraw")
    fun cashoutpay(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>


    @POST("transfer-withdraw-process")
    fun cashoutconfirm(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    /**
     * The transaction id goes into the tran_id query, URL-encoded, rather than into the path.
     */
    @GET("print")
    fun callprint(@Header("Authorization") token: String,@Query("tran_id") id: String): Call<String>

    @POST("phone-transfer-pay")
    fun callpaytransfer(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>

    /**
     * trans_id is the third parameter, after two defaulted headers, so naming it lets both
     * defaults stay.
     */
    @GET("abc-store-transactions/{trans_id}")
    fun callStoretransDetail(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("trans_id") trans_id: String): Call<String>

    /**
     * This uses both a path value and a query. Id "15" with type "in" builds
     * transactions/15?transaction_type=in.
     */
    @GET("transactions/{trans_id}")
    fun calltransDetail(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("trans_id") trans_id: String,@Query("transaction_type") type: String): Call<String>

    // Cashback

    @POST("cashback")
    fun callCashback(@Header("Authorization") token: String,@Body requestBody: RequestBody): Call<String>

    /**
     * This reads cashback data with only the defaulted Authorization header.
     */
    @GET("agent-cashback")
    fun getcashback(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    //Dynamic

    //getservicedetail List

    @POST("services/search")
    fun getsearchservice(@Header("Authorization") token: String,@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body body: RequestBody): Call<String>

    /**
     * The Int id is written as text into the path, so id 12 requests services/12, together with
     * three defaulted headers.
     */
    @GET("services/{id}")
    fun callServiceDetail(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Call<String>

    /**
     * This is the pay step on the same services/{id} prefix as callServiceDetail. It has no
     * Content-Type parameter, only Authorization and localization.
     */
    @POST("services/{id}/pay")
    fun callServicePay(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>

    /**
     * This is the same shape as callServicePay, ending in process.
     */
    @POST("services/{id}/process")
    fun callServiceProcess(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>

    /**
     * This sends a JSON Content-Type and Authorization, but no localization header.
     */
    @POST("password/check")
    fun callchangepasscheck(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>


    /**
     * This is the detail-process step for service id, with all three header defaults. id and
     * requestBody must be named if the defaults are kept.
     */
    @POST("services/{id}/detail-process")
    fun callDetailprocess(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>

    //PointExchane

    @GET("point-lists")
    fun callpromotion(@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>


    /**
     * The header order here puts localization before Authorization, which differs from the bill
     * calls.
     */
    @POST("point-exchanges")
    fun callpointexchange(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Body requestBody: RequestBody): Call<String>

    //end Dynamic

    //CashBack QR
    @POST("cash_back_qr/pay")
    fun callcashbackpay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    /**
     * This is the same signature as callcashbackpay, targeting process instead of pay.
     */
    @POST("cash_back_qr/process")
    fun callcashbackprocress(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>


    //FLim
    @GET("mahar-content-lists")
    fun callflimlist(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * The mahar content and package calls below share one shape: three defaulted headers and a
     * required body.
     */
    @POST("mahar-content-process")
    fun MaharContentProcress(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    @POST("mahar-content-pay")
    fun MaharContnetPay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    @POST("mahar-package-process")
    fun MaharPackageProcress(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>


    /**
     * This is the package pay step, with the same header defaults as MaharPackageProcress.
     */
    @POST("mahar-package-pay")
    fun MaharPackagePay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Body requestBody: RequestBody): Call<String>

    //MobileRecharge
    //Data Pack

    @GET("data-packages")
    fun callDataPackOperList(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * The data-package calls below take an Int id in the path. For example, id 3 gives
     * data-packages/3, data-packages/3/pay and data-packages/3/process.
     */
    @GET("data-packages/{id}")
    fun callDataPackDetail(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Call<String>

    @POST("data-packages/{id}/pay")
    fun callDataPackPay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>

    /**
     * This has the same defaults and parameter order as callDataPackPay.
     */
    @POST("data-packages/{id}/process")
    fun callDataPackProcress(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>


    //TopUp
    @GET("mobile-topups")
    fun callMobileTopUpList(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * Unlike callMobileTopUpList, the detail call also sends X-Localization.
     */
    @GET("mobile-topups/{id}")
    fun callMobileTopUpDetail(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Call<String>

    @POST("mobile-topups/{id}/pay")
    fun callMobileTopUpPay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>


    /**
     * This is the process step for top-up id, matching callMobileTopUpPay in its headers.
     */
    @POST("mobile-topups/{id}/process")
    fun callMobileTopUpProcess(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>


    /**
     * The eload list puts X-Localization before Authorization, like callDataPackOperList.
     */
    @GET("eload-mobile-topups")
    fun callELoadMobileTopUpList(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    @GET("eload-mobile-topups/{id}")
    fun callELoadMobileTopUpDetail(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Call<String>

    @POST("eload-mobile-topups/{id}/pay")
    fun callELoadMobileTopUpPay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>


    /**
     * This is the eload process step, with the same parameter layout as callELoadMobileTopUpPay.
     */
    @POST("eload-mobile-topups/{id}/process")
    fun callELoadMobileTopUpProcess(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Call<String>


    /**
     * The eSIM calls return typed models through Single. The body is therefore converted before
     * the subscriber sees it, and a non-2xx status arrives as an error.
     */
    @GET("esim-mobile-topups")
    fun callESimMobileTopUpList(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Single<MobileTopUpListModel>  //Single one item result only

    /**
     * This is the detail call for an eSIM top-up id, with its result converted to
     * MobileTopUpDetailModel.
     */
    @GET("esim-mobile-topups/{id}")
    fun callESimMobileTopUpDetail(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int): Single<MobileTopUpDetailModel>

    @POST("esim-mobile-topups/{id}/pay")
    fun callEsimMobileTopUpPay(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Single<MobileTopUpPayModel>


    /**
     * This is the eSIM process step, with its result converted to MobileTopUpProcessModel and sent
     * only on subscription.
     */
    @POST("esim-mobile-topups/{id}/process")
    fun callESimMobileTopUpProcess(@Header("Content-Type") type: String = "application/json",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Path("id") id: Int,@Body requestBody: RequestBody): Single<MobileTopUpProcessModel>

    //abc pay
    @GET("abcpayment-descriptions")
    fun callabcpaymentdescription(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en"): Call<String>

    /**
     * This has the same header defaults as callabcpaymentdescription.
     */
    @GET("abcpayment-instruction")
    fun callabcpaymentinstruction(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en"): Call<String>

    /**
     * This reads the limit with only the defaulted Authorization header.
     */
    @GET("abcpayment-limit")
    fun callabcpaymentlimit(@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", "")): Call<String>

    /**
     * This returns a typed Call, so the body is converted to ABCPaymentProcress instead of being
     * returned as text.
     */
    @POST("abcpayment/process")
    fun callabcpaymentprocress(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""), @Body requestBody: RequestBody): Call<ABCPaymentProcress>

    /**
     * This sends no headers at all.
     */
    @GET("partners")
    fun callpartnerlist(): Call<String>


    //Point
    @GET("point-check")
    fun PointCheck(@Header("Content-Type") type: String = "application/json",@Header("X-Localization") xLocalization: String = if(PrefHelper.getInstance().isMmLanguage()) "mm" else "en",@Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""), @Query("id") id: Int): Call<String>

    // InvoicePayment
    @POST("abcpayment/invoice")
    fun callpaymentinvoice(
        @Header("Content-Type") type: String = "application/json",
        @Header("X-Localization") xLocalization: String = if (PrefHelper.getInstance().isMmLanguage()) "mm" else "en",
        @Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),
        @Body requestBody: RequestBody
    ):Call<InvoicePayment>


    /**
     * The body is converted to QRcodePayment. This shares its path with callqrpayment below, which
     * returns raw text instead.
     */
    @POST("abcpayment/qr")
    fun callpaymentqr(
        @Header("Content-Type") type: String = "application/json",
        @Header("X-Localization") xLocalization: String = if (PrefHelper.getInstance().isMmLanguage()) "mm" else "en",
        @Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),
        @Body requestBody: RequestBody
    ):Call<QRcodePayment>


    /**
     * This posts to the same abcpayment/invoice path as callpaymentinvoice, but without
     * X-Localization, and returns the body as a String.
     */
    @POST("abcpayment/invoice")
    fun callinvociepayment(
        @Header("Content-Type") type: String = "application/json",
        @Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),
        @Body requestBody: RequestBody
    ):Call<String>


    /**
     * This is the same path as callpaymentqr, without the localization header, returning raw text.
     */
    @POST("abcpayment/qr")
    fun callqrpayment(
        @Header("Content-Type") type: String = "application/json",
        @Header("Authorization") authorization: String = "Bearer " + Hawk.get("qwerpo12", ""),
        @Body requestBody: RequestBody
    ):Call<String>
}
