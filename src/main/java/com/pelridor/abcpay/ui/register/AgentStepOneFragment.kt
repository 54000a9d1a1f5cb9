/*
 * Collects the first registration step for an agent: phone number, name, date of birth, gender,
 * and an NRC made of a code, a township, a type and a six-digit number. Every tap on the bound
 * layouts goes through btnEvent. It either opens a chooser dialog that writes its result back into
 * a text view, or, for the submit button, marks empty fields, normalizes the phone and passes it
 * to validateAndProceed. That method builds the full NRC, stores the step data with Hawk and asks
 * AgentRegisterStepActivity to go to step 1. The fields gender, userName and dateOfBirth carry
 * values between the dialogs, btnEvent and validateAndProceed.
 */
package com.pelridor.abcpay.ui.register

import android.app.DatePickerDialog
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
import android.support.v7.widget.CardView
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.locale.LocaleHelper
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.ui.fragment.search_nrc.SearchNRCDialogFragment
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

import java.util.Calendar
import java.util.Locale

/**
 * Implements SearchNRCDialogFragment.chooseCallback so the township search dialog can return its
 * pick through itemChoose.
 */
class AgentStepOneFragment : BaseFragment(), SearchNRCDialogFragment.chooseCallback {

    /**
     * Set in onAttach from the attaching context, and every dialog, toast and helper call uses it,
     * so nothing may read it before onAttach.
     */
    private lateinit var fragmentActivity: FragmentActivity

    /**
     * Shows the NRC code from the code chooser; as a text view it is filled only by that dialog.
     */
    @BindView(R.id.code)
    lateinit var codeed: AppCompatTextView

    /**
     * Holds the NRC number; validateAndProceed builds the full NRC only when it has exactly six
     * characters.
     */
    @BindView(R.id.number)
    lateinit var numbered: AppCompatEditText

    /**
     * Township part of the NRC, filled by applyNrcChoice from the search dialog.
     */
    @BindView(R.id.nrc)
    lateinit var nrctext: AppCompatTextView

    @BindView(R.id.submit_btn)
    lateinit var submitBtn: AppCompatButton

    /**
     * NRC type placed between township and number; it starts as "(N)" in onViewCreated and changes
     * only through the type chooser.
     */
    @BindView(R.id.nop)
    lateinit var npassport: AppCompatTextView

    @BindView(R.id.namefield)
    lateinit var nameed: AppCompatEditText

    /**
     * Date of birth as day/month/year without zero padding, written only by the picker listeners.
     */
    @BindView(R.id.dobfield)
    lateinit var dobed: AppCompatTextView

    @BindView(R.id.genderfield)
    lateinit var gendertxt: AppCompatTextView

    @BindView(R.id.phonefield)
    lateinit var edphone: AppCompatEditText

    /**
     * Hidden by validateAndProceed just before the step data is stored.
     */
    @BindView(R.id.nrcdup)
    lateinit var nrcduplicate: AppCompatTextView
    /**
     * Hint under the phone field; validateAndProceed resets its color and text on each call.
     */
    @BindView(R.id.tvOTP)
    lateinit var phoneerrror: AppCompatTextView

    /**
     * Set only by the gender dialog; validateAndProceed stops with a toast while it is null.
     */
    private var gender: String? = null

    private var userName: String? = null

    /**
     * Copied from dobed on each submit, so an empty field gives an empty string rather than null.
     */
    private var dateOfBirth: String? = null

    /**
     * Rebuilt on each validateAndProceed call; it stays null unless the number has exactly six
     * characters.
     */
    private var nrcFull: String? = null
    /**
     * Characters at index 2 and 3 of the prefixed phone, used to detect a typed 09 prefix.
     */
    private var phoneFirstDigit: String? = null
    private var phoneSecondDigit: String? = null

    private var phone: String? = null

    /**
     * Holds today when the picker opens; year, month and day seed the picker and the ten-year
     * limit.
     */
    lateinit var calendar: Calendar
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * The cast requires the host to be a FragmentActivity; any other host throws
     * ClassCastException here.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.fragmentActivity = context as FragmentActivity
    }


    override fun layoutId(): Int {
        return R.layout.fragment_agent_step_one
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Colors the submit button and sets the default NRC type "(N)" before any chooser runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHelpers()
        ViewHelper.setButtonColor(fragmentActivity, submitBtn, ContextCompat.getColor(fragmentActivity, R.color.skyblue))
        npassport.text = "(N)"
    }

    private fun initHelpers() {
        val dataManager = DataManager(fragmentActivity)
        val progressUtils = ProgressUtils(fragmentActivity)
    }


    /**
     * Called by SearchNRCDialogFragment with the chosen township; the work is done in
     * applyNrcChoice.
     */
    override fun itemChoose(choose: String) {
        applyNrcChoice(choose)

    }

    /**
     * Shows the township, clears an error left by a failed submit, and moves focus to the number
     * field so the digits can be typed next.
     */
    private fun applyNrcChoice(choose: String) {
        nrctext.text = "$choose"
        nrctext.error = null
        numbered.requestFocus()
    }

    /**
     * Receives the normalized phone. It marks NRC code and number errors without stopping. It then
     * checks name, date of birth, gender, full NRC and township in that order, returning at the
     * first failure with an error or toast. On success it stores the number and the step model
     * with Hawk and advances.
     */
    private fun validateAndProceed(ph: String) {
        phoneerrror.setTextColor(Color.WHITE)
        phoneerrror.text = "One-Time Password (OTP) will be sent to this phone number"
        if (codeed.text.toString().isEmpty()) {
            codeed.error = "NRC code is required"
        }
        // Order matters: an empty number fails both checks, and the later message replaces this
        // one.
        if (numbered.text.toString().length != 6) {
            numbered.error = "NRC code is invalid"
        }
        if (numbered.text.toString().isEmpty()) {
            numbered.error = "NRC number is required"
        }
        // Reset first, so a value from an earlier submit cannot outlive a number that is now
        // invalid.
        nrcFull = null
        if (codeed.text.toString() != null && nrctext.text.toString() != null && npassport.text.toString() != null && numbered.text.toString() != null) {
            if (numbered.text.toString().length == 6) {
                // Example: code 12, township ABC, type (N) and number 123456 give 12/ABC(N)123456.
                // Any other length leaves nrcFull null, and the chain below stops at the NRC
                // toast.
                nrcFull =
                    codeed.text.toString() + "/" + nrctext.text + npassport.text + numbered.text
            }
        }

        // Each failed check returns, so later fields go unchecked and the step does not advance.
        if (nameed.text?.isEmpty()!!) {
            nameed.error = "User Name is required"
            return
        } else if (dateOfBirth == null || dateOfBirth == "") {
            Toast.makeText(fragmentActivity, "Date of Birth is required", Toast.LENGTH_SHORT).show()
            return
        } else if (gender == null) {
            Toast.makeText(fragmentActivity, "Please Select Gender Type", Toast.LENGTH_SHORT)
                .show()
            return
        } else if (nrcFull == null) {
            Toast.makeText(fragmentActivity, "Please input valid NRC Field", Toast.LENGTH_SHORT)
                .show()
            return
        } else if (nrctext.text.toString().isEmpty()) {
            nrctext.error = "Please input NRC Township Name"
            return
        } else if (nrcFull != null || nrcFull != "") {
            this.nrcduplicate.visibility = View.GONE
            // The NRC number alone is also saved under AppConstants.passKeyC, separate from the
            // step model.
            Hawk.put(AppConstants.passKeyC, numbered.text.toString())
            phone = ph
            // Capitalizes each space-separated word, so "aung min" becomes "Aung Min"; empty words
            // from repeated spaces stay empty.
            userName = userName!!.split(" ").joinToString(" ") {
                it.capitalize()
            }
            // The step model is saved under a fixed Hawk key with phone, name, date of birth,
            // gender and full NRC in that order.
            Hawk.put("asdfj2", RegisterAgentModel.RegisterAgentFirstStepModel(
                ph,
                userName.toString(),
                dateOfBirth.toString(),
                gender.toString(),
                nrcFull.toString()
            ))
        }
        (activity as AgentRegisterStepActivity).goToStep(1)
    }

    /**
     * Opens the township search for the chosen NRC code; this fragment is both callback and target
     * fragment, and the choice returns through itemChoose.
     */
    private fun showNrcSearchDialog(nrcFirstCode: String) {
        val dialog = SearchNRCDialogFragment(nrcFirstCode)
        dialog.setCallback(this)
        dialog.setTargetFragment(this, 0)
        dialog.show(fragmentManager, "search__dialog_fragment")
    }

    /**
     * Accepts 9 to 13 characters that also match Patterns.PHONE. Example: "09123" has 5 characters
     * and fails before the pattern; "0912345678" has 10 and is passed to the pattern.
     */
    fun isValidPhoneNumber(phoneNumber: CharSequence?): Boolean {
        if (phoneNumber != null && phoneNumber.length in 9..13) {
            return Patterns.PHONE.matcher(phoneNumber).matches()
        }
        return false
    }

    /**
     * One handler serves all six clickable layouts and branches on the view id.
     */
    @OnClick(
        R.id.submit_btn,
        R.id.genderlay,
        R.id.doblay,
        R.id.nrclay,
        R.id.nframelay,
        R.id.codelayout
    )
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.submit_btn -> {

                // Name and date of birth are copied from the fields before any check, so
                // validateAndProceed sees the values of this submit.
                userName = nameed.text.toString()
                dateOfBirth = dobed.text.toString()

                // The innermost block runs only when all seven fields are empty and marks each of
                // them; the separate checks below set the same messages field by field.
                if (edphone.text?.isEmpty()!!) {
                    if (nameed.text?.isEmpty()!!) {
                        if (dobed.text.toString().isEmpty()) {
                            if (codeed.text.toString().isEmpty()) {
                                if (numbered.text.toString().isEmpty()) {
                                    if (nrctext.text.toString().isEmpty()) {
                                        if (gendertxt.text.toString().isEmpty()) {
                                            Log.log("mylog", "check  ")
                                            edphone.error = "Phone number Field is required"
                                            nameed.error = "User Name is required"
                                            codeed.error = "NRC code is required"
                                            numbered.error = "NRC number is required"
                                            nrctext.error = "NRC Format is required"
                                            dobed.error = "Date Of Birth is required"
                                            gendertxt.error = "Gender type is required"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (edphone.text?.isEmpty()!!) {
                    edphone.error = "Phone number Field is required"
                }
                if (nameed.text?.isEmpty()!!) {
                    nameed.error = "User Name is required"
                }
                if (dobed.text.toString().isEmpty()) {
                    dobed.error = "Date Of Birth is required"
                }
                if (gendertxt.text.toString().isEmpty()) {
                    gendertxt.error = "Gender type is required"
                }
                if (codeed.text.toString().isEmpty()) {
                    codeed.error = "NRC code is required"
                }
                if (numbered.text.toString().isEmpty()) {
                    numbered.error = "NRC number is required"
                }
                // Only an empty township returns here; other missing fields fall through to the
                // non-empty checks below, which then do nothing.
                if (nrctext.text.toString().isEmpty()) {
                    nrctext.error = "NRC Format is required"
                    return
                }

                // Goes on only when every one of the seven fields has text.
                if (edphone.text?.isNotEmpty()!!) {
                    if (nameed.text?.isNotEmpty()!!) {
                        if (dobed.text.toString().isNotEmpty()) {
                            if (gendertxt.text.toString().isNotEmpty()) {
                                if (codeed.text.toString().isNotEmpty()) {
                                    if (numbered.text.toString().isNotEmpty()) {
                                        if (nrctext.text.toString().isNotEmpty()) {

                                            // phone is never shorter than 3 characters here, because
                                            // the phone field is non-empty. Index 2 and index 3
                                            // are the first two typed characters.
                                            phone = "09" + edphone.text
                                            phoneFirstDigit = phone!!.substring(2, 3)
                                            // With a single typed character, phone has length 3, so
                                            // the second digit is empty and no prefix is detected.
                                            phoneSecondDigit = if (phone!!.length > 3) phone!!.substring(3, 4) else ""
                                            // The check runs on the prefixed value, so 7 to 11
                                            // typed characters are needed to reach Patterns.PHONE.
                                            if (!isValidPhoneNumber(phone!!)) {
                                                edphone.error = "Phone number is invalid"
                                                return
                                            }
                                            // number already typed with the "09" prefix
                                            if (phoneFirstDigit!!.equals("0") && phoneSecondDigit!!.equals(
                                                    "9"
                                                )
                                            ) {
                                                // Example: typing "0912345678" gives phone
                                                // "090912345678". Index 2 is '0' and index 3 is '9',
                                                // so phone becomes "0912345678". Typing "912345678"
                                                // keeps "09912345678".
                                                phone = phone!!.substring(2)
                                                // The field keeps the digits without "09". A second
                                                // submit then prefixes "09" once and yields the same
                                                // phone.
                                                edphone.setText(edphone.text!!.delete(0, 2))
                                                validateAndProceed(phone!!)
                                                // Returning here keeps the call at the end of the
                                                // block from running a second time.
                                                return
                                            }
                                            // Reached when the typed digits did not start with 09,
                                            // so the added prefix is kept.
                                            validateAndProceed(phone!!)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            }

            // date of birth picker
            R.id.doblay -> {
                calendar = Calendar.getInstance(Locale.ENGLISH)
                // Month is zero-based, as Calendar gives it, and goes to the picker unchanged.
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
                // If today is day 15 of month 3 in year Y, the latest selectable birth date is day
                // 15 of month 3 in year Y minus 10.
                var yearsMinus = year - 10
                val minDate = Calendar.getInstance(Locale.ENGLISH)
                minDate.set(yearsMinus, month, day)
                val lang = Hawk.get(AppConstants.localeName, "")
                // With the Myanmar locale the picker is shown under English, and both the date
                // listener and the dismiss listener switch back.
                if (lang.contains("myanmar")) {
                    val title = TextView(activity)
                    title.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    title.setPadding(10, 12, 10, 12)
                    title.gravity = Gravity.CENTER
                    title.setTextSize(1, 20f)
                    title.text = getString(R.string.dialog_repick)
                    title.setTextColor(Color.parseColor("#ffffff"))
                    title.setBackgroundColor(Color.parseColor("#F9A602"))

                    // the picker is shown in English, then the Myanmar locale is restored
                    Hawk.put(AppConstants.localeName, "english")
                    // Locale name, language flag and applied locale are changed together, in the
                    // same order used when restoring.
                    PrefHelper.getInstance().setMmLanguage(false)
                    LocaleHelper.setLocale(fragmentActivity, LocaleHelper.getLanguage2(fragmentActivity))
                    val dialog = DatePickerDialog(
                        fragmentActivity,
                        R.style.MyDatePicker,
                        DatePickerDialog.OnDateSetListener { _, year, month, day ->
                            dobed.error = null
                            // The picker month is zero-based, so one is added: day 5 of the third
                            // month in year Y shows 5/3/Y.
                            dobed.text =
                                "$day" + "/" + "${month + 1}" + "/" + "$year"
                            Hawk.put(AppConstants.localeName, "myanmar")
                            PrefHelper.getInstance().setMmLanguage(true)
                            LocaleHelper.setLocale(fragmentActivity, LocaleHelper.getLanguage2(fragmentActivity))
                        },
                        year,
                        month,
                        day
                    )

                    val window = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    // The ten-years-back value is set as maxDate, so no later date can be chosen.
                    dialog.datePicker.maxDate = minDate.timeInMillis
                    dialog.setCustomTitle(title)
                    // Runs on every dismiss, cancel included, so the Myanmar locale returns even
                    // when no date is set.
                    dialog.setOnDismissListener {
                        Hawk.put(AppConstants.localeName, "myanmar")
                        PrefHelper.getInstance().setMmLanguage(true)
                        LocaleHelper.setLocale(fragmentActivity, LocaleHelper.getLanguage2(fragmentActivity))
                    }
                    dialog.show()
                } else {
                    // Same picker without locale switching; here the title is built after the
                    // dialog but is still set before show.
                    val dialog = DatePickerDialog(
                        fragmentActivity,
                        R.style.MyDatePicker,
                        DatePickerDialog.OnDateSetListener { _, year, month, day ->
                            dobed.error = null
                            dobed.text =
                                "$day" + "/" + "${month + 1}" + "/" + "$year"

                        },
                        year,
                        month,
                        day
                    )
                    val title = TextView(activity)
                    title.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    title.setPadding(10, 12, 10, 12)
                    title.gravity = Gravity.CENTER
                    title.setTextSize(1, 20f)
                    title.text = getString(R.string.dialog_repick)
                    title.setTextColor(Color.parseColor("#ffffff"))
                    title.setBackgroundColor(Color.parseColor("#F9A602"))

                    val window = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    dialog.datePicker.maxDate = minDate.timeInMillis
                    dialog.setCustomTitle(title)
                    dialog.show()
                }
            }
            // gender chooser
            R.id.genderlay -> {
                // The choice is stored in gender as well as shown, because validateAndProceed
                // reads the field, not the view.
                DialogHelper.showGenderDialog(
                    fragmentActivity as AppCompatActivity,
                    object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) {
                            gender = data
                            gendertxt.text = "$data"
                            gendertxt.error = null
                        }

                        // Cancel keeps any earlier gender choice.
                        override fun cancelBtnPressed() {

                        }
                    })
            }

            // NRC township search
            R.id.nrclay -> {

                // The township search needs an NRC code first; without one, only the code field
                // error is set and no dialog opens.
                if (codeed.text.toString().isEmpty()) {
                    codeed.error = "NRC code is required"
                } else {
                    (this.view?.findViewById<View>(R.id.C) as CardView).isEnabled = false
                    // Keeps the card disabled for 3000 ms so repeated taps cannot open several
                    // dialogs; the as? cast in the delayed block gives null instead of throwing if
                    // the view is gone by then.
                    Handler().postDelayed({
                        (this.view?.findViewById<View>(R.id.C) as? CardView)?.isEnabled = true
                    }, 3000)
                    showNrcSearchDialog(codeed.text.toString())
                }
            }

            // NRC type chooser
            R.id.nframelay -> {
                (this.view?.findViewById<View>(R.id.K) as CardView).isEnabled = false
                // Same 3000 ms tap guard as the township card.
                Handler().postDelayed({
                    (this.view?.findViewById<View>(R.id.K) as? CardView)?.isEnabled = true
                }, 3000)
                DialogHelper.showNFrameDialog(
                    fragmentActivity as AppCompatActivity,
                    object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) {
                            // The type is not checked on submit; it only becomes part of the full
                            // NRC.
                            npassport.text = data
                        }

                        override fun cancelBtnPressed() {

                        }
                    })
            }

            // NRC code chooser
            R.id.codelayout -> {

                // Picking a new code clears its error but keeps any township chosen for an earlier
                // code.
                DialogHelper.showNCodeDialog(
                    fragmentActivity as AppCompatActivity,
                    object : DialogHelper.DialogCallback {
                        override fun okBtnPressed(data: String) {
                            Log.log("mylog", "code " + data)
                            codeed.text = data
                            codeed.error = null
                        }

                        override fun cancelBtnPressed() {


                        }
                    })
            }
        }
    }

}
