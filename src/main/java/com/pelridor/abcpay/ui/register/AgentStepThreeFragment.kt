/*
 * Collects the third registration step for an agent: phone, business name, business type,
 * division, township, ward and street. Business type, division and township come from search
 * dialog fragments that report back through the three chooseCallback methods, which fill fields
 * that submit reads later. On submit the form is checked, and the phone number is brought to a
 * "09" form and tested against operator patterns kept in Hawk. Only then is a hashed form of the
 * number sent to the server. A successful, decrypted reply stores the step's data in Hawk and asks
 * the host AgentRegisterStepActivity to move to step 3; failures show a red message, a dialog, or
 * nothing.
 */
package com.pelridor.abcpay.ui.register


import lib.network.connectivity.check.NetworkChecker
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.util.Patterns
import android.view.View
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.MyHashMac
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.model.local.Checkphnumber
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.fragment.search_business.SearchBusinessDialogFragment
import com.pelridor.abcpay.ui.fragment.search_div.SearchDivisonDialogFragment
import com.pelridor.abcpay.ui.fragment.search_township.SearchTownshipDialogFragment
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.orhanobut.hawk.Hawk

import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each search dialog is given this fragment through setCallback(this), so the three callback
 * interfaces are how a pick comes back here.
 */
class AgentStepThreeFragment : BaseFragment(),
    SearchBusinessDialogFragment.chooseCallback,
    SearchDivisonDialogFragment.chooseCallback,
    SearchTownshipDialogFragment.chooseCallback {

    /**
     * Set in onAttach by casting the context; the lazy API service and every dialog and toast use
     * it, so none of them may run before attach.
     */
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Created in initComponents from onViewCreated; showError reads it, so it must not run before
     * the view exists.
     */
    private lateinit var progressUtils: ProgressUtils
    /**
     * These three are filled only by the dialog callbacks; null means nothing was picked yet, and
     * submit will not send while any of them is null.
     */
    private var businessTypeId: Int? = null
    private var divisionName: String? = null
    private var townshipId: Int? = null

    /**
     * Copied from the edit texts on every submit press, before validation, and read back when the
     * step model is stored.
     */
    private var wrap: String? = null
    private var street: String? = null
    private var email: String? = null
    private var businessName: String? = null
    @BindView(R.id.edphone)
    lateinit var edphone: AppCompatEditText
    @BindView(R.id.edname)
    lateinit var edname: AppCompatEditText
    @BindView(R.id.edbusiness)
    lateinit var edbusiness: AppCompatTextView
    @BindView(R.id.edwrap)
    lateinit var edwrap: AppCompatEditText
    @BindView(R.id.edstreet)
    lateinit var edstreet: AppCompatEditText
    @BindView(R.id.phoneerrror)
    lateinit var phoneerrror: AppCompatTextView
    @BindView(R.id.edemail)
    lateinit var edemail: AppCompatEditText
    @BindView(R.id.div_tv)
    lateinit var divtv: AppCompatTextView
    @BindView(R.id.township_tv)
    lateinit var townshiptv: AppCompatTextView
    /**
     * Third and fourth characters of phoneNumber, used to spot input that already began with "09".
     */
    private var digit2: String? = null
    private var digit3: String? = null
    private var phoneNumber: String? = null
    /**
     * Built on first use, which happens in CheckingPhno, after onAttach has set fragmentActivity.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(fragmentActivity)
    }
    /**
     * Holds the last result of match; each call overwrites it.
     */
    private var value: Boolean = false
    @BindView(R.id.submitBtn)
    lateinit var submitBtn: AppCompatButton


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
        ViewHelper.setButtonColor(
            fragmentActivity,
            submitBtn,
            ContextCompat.getColor(fragmentActivity, R.color.red)
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_agent_step_three

    }

    private fun initComponents() {
        val dataManager = DataManager(fragmentActivity)


        progressUtils = ProgressUtils(fragmentActivity)


    }

    /**
     * The id is what gets stored later; the label only shows the pick, and its error is cleared.
     */
    override fun businessitemChoose(text: String, id: Int) {
        businessTypeId = id
        edbusiness.text = text
        edbusiness.error = null

    }

    /**
     * The String id is ignored; the division's display text is stored and later sent as
     * divisionId.
     */
    override fun itemChoose(text: String, id: String) {
        setDivname(text)

    }

    private fun setDivname(text: String) {
        divtv.error = null
        divtv.text = text
        this.divisionName = text
    }


    /**
     * Turns an error code into text through progressUtils and shows it in a cancelable Warning
     * dialog whose action does nothing.
     */
    private fun showError(code: Int) {
        val message = progressUtils.getMessage(code)
        DialogHelper.showAlreadyRegMsgDialog(
            fragmentActivity as AppCompatActivity,
            DialogMessageModel(
                message = message,
                title = "Warning",
                entext = "",
                matext = "",
                cancel = true
            ), { }
        )
    }

    /**
     * Only the Int townshipId is kept; the String id is dropped.
     */
    override fun townitemChoose(text: String, id: String, townshipId: Int) {
        setTownshipname(text, townshipId)
    }

    private fun setTownshipname(text: String, townshipId: Int) {
        townshiptv.error = null
        townshiptv.text = text
        this.townshipId = townshipId
    }

    @OnClick(
        R.id.division_layout,
        R.id.submitBtn,
        R.id.township_layout,
        R.id.business_type_layout
    )
    fun btnEvent(view: View) {
        when (view.id) {


            // Each failing check marks its own field, so one press can show several errors; the
            // request goes out only when the combined check further down passes.
            R.id.submitBtn -> {


                businessName = edname.text.toString()
                wrap = edwrap.text.toString()
                street = edstreet.text.toString()
                email = edemail.text.toString()


                // When every field is blank all errors are set at once; the single checks below
                // then overwrite the ward and street messages with their own wording.
                if (edphone.text!!.isEmpty() && edname.text!!.isEmpty() && edbusiness.text.isNullOrEmpty() && edstreet.text!!.isEmpty() && edwrap.text!!.isEmpty() && divtv.text.isNullOrEmpty() && townshiptv.text.isNullOrEmpty()) {
                    edphone.error = "Phone number Field is required"
                    edname.error = "Business Name Field is required"
                    edbusiness.error = "Business Type is required"
                    edstreet.error = "Street is required"
                    edwrap.error = "Wrap is required"
                    divtv.error = "Please Select Division Name"
                    townshiptv.error = "Please Select Township Name"


                }

                if (edphone.text!!.isEmpty()) {
                    edphone.error = "Phone number Field is required"
                }
                if (edname.text!!.isEmpty()) {
                    edname.error = "Business Name Field is required"
                }
                // Business type is judged by its stored id, not by the label text, and is reported
                // only by a toast.
                if (businessTypeId == null) {
                    Toast.makeText(fragmentActivity, "Business type is required", Toast.LENGTH_SHORT)
                        .show()


                }
                if (divisionName == null) {
                    divtv.error = "Please Select Division Name"
                    Toast.makeText(
                        fragmentActivity,
                         "Please Select Division Name", Toast.LENGTH_SHORT
                    ).show()
                }
                if (townshipId == null) {
                    townshiptv.error = "Please Select Township Name"
                    Toast.makeText(
                        fragmentActivity,
                        "Please Select Township Name", Toast.LENGTH_SHORT
                    ).show()
                }
                if (edwrap.text!!.isEmpty()) {
                    edwrap.error = "Ward Name is required"
                }
                if (edstreet.text!!.isEmpty()) {
                    edstreet.error = "Street Name is required"
                }
                // Same conditions as the checks above, all at once; email is not among them, so it
                // may be an empty string.
                if (edphone.text!!.isNotEmpty() && edname.text!!.isNotEmpty() && businessTypeId != null && divisionName != null && townshipId != null && edwrap.text!!.isNotEmpty() && edstreet.text!!.isNotEmpty()) {
                    if (edphone.text.isNullOrEmpty()) {

                    } else {
                        // Example: typing "9123456" gives "099123456"; typing "09123456" gives
                        // "0909123456", whose third and fourth characters are "0" and "9".
                        phoneNumber = "09" + edphone.text.toString()

                        digit2 = phoneNumber!!.substring(2, 3)
                        digit3 = phoneNumber!!.substring(3, 4)
                        isValidPhoneNumber(phoneNumber)
                        // The entered number already started with "09": drop the added prefix
                        if (digit2 == "0" && digit3 == "9") {
                            // For "0909123456" this gives "09123456", the number as typed.
                            val mm = phoneNumber!!.substring(2)
                            // The visible field loses its first two characters ("09123456" becomes
                            // "123456"), so a later press adds "09" only once.
                            edphone.setText(edphone.text!!.delete(0, 2))
                            if (match(mm)) {
                                CheckingPhno(mm)
                            } else {
                                edphone.error = "Phone Number is Invalid"
                            }
                        } else {
                            // Input without its own "09" is used with the added prefix, for
                            // example "099123456".
                            if (match(phoneNumber!!)) {
                                CheckingPhno(phoneNumber!!)
                            } else {
                                edphone.error = "Phone Number is Invalid"

                            }
                        }

                    }

                }


            }
            R.id.business_type_layout -> {
                Handler().postDelayed({
                }, 3000L)
                showBusinessview()

            }
            R.id.division_layout -> {
                Handler().postDelayed({
                }, 3000L)
                SearchDivisionView()
            }
            R.id.township_layout -> {
                Handler().postDelayed({
                }, 3000L)

                // Passes the division text currently shown to the township dialog's constructor.
                SearchTownshipView(divtv.text.toString())
            }
        }
    }

    // Sends the hashed phone number to the server; on success stores this step's data and moves on
    private fun CheckingPhno(mm: String) {
        // The number with a fixed suffix is hashed with MyHashMac.hashMac, and only that result is
        // sent, as the "phone" member of a JSON body.
        val inputStr = "$mm:abc:"
        val phone = MyHashMac.hashMac(inputStr, "YOUR_HMAC_KEY")

        edphone.error = null

        val jsonObject = JSONObject()

        jsonObject.put("phone", phone)
        val jsonObjectString = jsonObject.toString()

        val requestBody =
            RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObjectString)


        // When offline nothing is sent and the noneValue error is shown instead.
        if (NetworkChecker.isOnline()) {
            myApiService.callcheckph(requestBody).enqueue(object : Callback<String> {
                // Transport failures such as timeouts log the message and show the eightValue
                // error.
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    com.pelridor.abcpay.utils.Log.log("mylog", "new error ${t!!.message}")
                    showError(AppConstants.eightValue)
                }

                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    // A 2xx body is decrypted with Crypt, parsed as JSON and mapped to
                    // Checkphnumber.
                    if (response?.isSuccessful!!) {

                        val decrypt = Crypt().decrypt(response?.body().toString())


                        val jsonObject = JSONObject(decrypt)
                        val gson = Gson()
                        val version = gson.fromJson(jsonObject.toString(), Checkphnumber::class.java)


                        // The reply can arrive after the fragment was detached or its view
                        // destroyed; touching the bound views then would fail, so the callback
                        // stops here.
                        if (!isAdded || view == null) return

                        // On success the grey hint about the OTP is shown, the step model is
                        // stored in Hawk under its key, with the division name as divisionId, and
                        // the host activity is cast to AgentRegisterStepActivity and moved to step
                        // 3.
                        if (version.success == true) {
                            phoneerrror.setTextColor(Color.parseColor("#757575"))
                            phoneerrror.text =
                                "One-Time Password (OTP) will be sent to this phone number"
                            Hawk.put(
                                "asdfj4",
                                RegisterAgentModel.RegisterAgentThirdStepModel(
                                    phone = mm,
                                    businessName = businessName!!,
                                    businessTypeId = businessTypeId!!,
                                    email = email!!,
                                    divisionId = divisionName.toString(),
                                    townshipId = townshipId!!,
                                    wardId = wrap.toString(),
                                    street = street.toString()
                                )
                            )

                            (activity as AgentRegisterStepActivity).goToStep(3)


                        } else {
                            // A refused number shows the server's message in red under the phone
                            // field, and the step does not advance.
                            phoneerrror.setTextColor(Color.RED)
                            phoneerrror.text = version.message.toString()


                        }
                    } else {
                        // For a non-2xx reply, the error body is read as ErrorMessage and its
                        // error text is shown. If the body cannot be read or parsed, no dialog
                        // appears.
                        val code: Int = response.code()
                        val gson = GsonBuilder().create()
                        var error = ErrorMessage()
                        try {
                            error = gson.fromJson(
                                response.errorBody()!!.string(),
                                ErrorMessage::class.java
                            )
                            showHttpError(error.error)
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        } else {
            showError(AppConstants.noneValue)
        }
    }

    /**
     * Shows server error text in the same cancelable Warning dialog that showError uses.
     */
    private fun showHttpError(s: String?) {
        DialogHelper.showAlreadyRegMsgDialog(
            fragmentActivity as AppCompatActivity,
            DialogMessageModel(
                message = s!!,
                title = "Warning",
                entext = "",
                matext = "",
                cancel = true
            ), { }
        )

    }

    /**
     * All three search dialogs are shown with the same tag.
     */
    private fun showBusinessview() {
        val dialogFragment =
            SearchBusinessDialogFragment()
        dialogFragment.setCallback(this)
        dialogFragment.show(fragmentManager, "search__dialog_fragment")
    }

    /**
     * Unlike the other two dialogs, this one also gets this fragment as its target fragment.
     */
    private fun SearchTownshipView(name: String) {
        val dialogFragment =
            SearchTownshipDialogFragment(name)
        dialogFragment.setCallback(this)
        dialogFragment.setTargetFragment(this, 0)
        dialogFragment.show(fragmentManager, "search__dialog_fragment")
    }

    private fun SearchDivisionView() {
        val dialogFragment =
            SearchDivisonDialogFragment()
        dialogFragment.setCallback(this)
        dialogFragment.show(fragmentManager, "search__dialog_fragment")
    }

    // Checks the number against the operator patterns kept in storage
    fun match(ph: String): Boolean {
        // Patterns are read from Hawk and compiled on each call, so updated patterns take effect
        // on the next submit.
        val mpt: Pattern =
            Pattern.compile(Hawk.get("mptregex", ""))
        val mpttwo: Pattern =
            Pattern.compile(Hawk.get("mytelregex", ""))
        val mpttree: Pattern =
            Pattern.compile(Hawk.get("mectelregex", ""))
        val mpt4: Pattern =
            Pattern.compile(Hawk.get("ooredooregex", ""))
        val mpt5: Pattern =
            Pattern.compile(Hawk.get("telenorregex", ""))
        val mptget = mpt.matcher(ph)
        val mpttwoget = mpttwo.matcher(ph)
        val mpttreeget = mpttree.matcher(ph)
        val mpttfourget = mpt4.matcher(ph)
        val mptfivegget = mpt5.matcher(ph)
        // matches() needs the whole number to fit a pattern; any one of the five patterns is
        // enough, so their order does not change the result.
        if (mptget.matches()) {
            value = true
        } else if (mpttwoget.matches()) {
            value = true
        } else if (mpttreeget.matches()) {
            value = true
        } else if (mpttfourget.matches()) {
            value = true
        } else if (mptfivegget.matches()) {
            value = true
        } else {
            value = false
        }
        return value
    }

    fun isValidPhoneNumber(target: CharSequence?): Boolean {
        // True only for 9 to 13 characters that also fit Android's Patterns.PHONE; "099123456" has
        // 9 characters and passes the length test.
        return if (target == null || target.length < 9 || target.length > 13) {
            false
        } else {
            Patterns.PHONE.matcher(target)
                .matches()
        }
    }


}
