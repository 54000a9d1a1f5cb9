/*
 * Collects the first sign-up step: name, date of birth, gender, the NRC parts and the phone
 * number. The date comes from a date picker, the NRC township from a server list for the chosen
 * code, and the other choices from DialogHelper pickers. submit checks name and phone locally,
 * then asks the server whether the phone is already used. On success it stores the step's data
 * with Hawk and tells RegisterStepActivity to show step 2, where StepTwoFragment reads that data
 * back.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.app.DatePickerDialog
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.model.local.Checkphnumber
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.RegisterModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.RegisterStepActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/** Sign-up step 1: name, date of birth, gender, NRC and phone; the server checks that the phone is free. */
class StepOneFragment : BaseFragment() {
    lateinit var dobed: AppCompatTextView
    @JvmField var codeed: AppCompatTextView? = null
    lateinit var nrctext: AppCompatTextView
    lateinit var npassport: AppCompatTextView
    lateinit var numbered: AppCompatEditText
    lateinit var nameed: AppCompatEditText
    lateinit var gendertxt: AppCompatTextView
    lateinit var edphone: AppCompatEditText
    lateinit var phoneerrror: AppCompatTextView
    lateinit var nrcduplicate: AppCompatTextView
    lateinit var submitBtn: AppCompatButton

    override fun layoutId(): Int = R.layout.fragment_step_one

    /**
     * Casts the hosting activity; it must be an AppCompatActivity, and using this while the
     * fragment is detached fails.
     */
    private val host: AppCompatActivity get() = activity as AppCompatActivity

    /**
     * Builds a picker callback that writes the chosen text into the given view; cancel leaves the
     * view unchanged, and a null target is skipped.
     */
    private fun textCallback(target: AppCompatTextView?) = object : DialogHelper.DialogCallback {
        override fun okBtnPressed(data: String) {
            target?.text = data
        }

        override fun cancelBtnPressed() {}
    }

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.genderlay -> DialogHelper.showGenderDialog(host, textCallback(gendertxt))
            R.id.codelay -> DialogHelper.showNCodeDialog(host, textCallback(codeed))
            R.id.nframelay -> DialogHelper.showNFrameDialog(host, textCallback(npassport))
            R.id.nrclay -> chooseNrcTownship()
            R.id.doblay -> {
                val c = Calendar.getInstance()
                // Opens at today's day and month eighteen years back; DatePicker months are
                // 0-based, so 5 March 2000 arrives as month 2 and is shown as 05/03/2000.
                DatePickerDialog(host, DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    dobed.text = String.format("%02d/%02d/%04d", day, month + 1, year)
                }, c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
            }
            R.id.nextBtn -> submit()
        }
    }

    /** The NRC township codes of the chosen state/region code (GET nrcs/{code}), in a list to pick from. */
    private fun chooseNrcTownship() {
        // The code picked earlier selects which township list to fetch; without one, an error asks
        // the user to pick it first.
        val code = codeed?.text?.toString().orEmpty()
        if (code.isEmpty()) {
            nrcduplicate.text = getString(R.string.choose_nrc_code)
            nrcduplicate.visibility = View.VISIBLE
            return
        }
        ProvideRetrofitGson.provideApiService(host).getNRClist(code).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Skips the dialog when the reply failed or the fragment has left its activity,
                // since host would then fail.
                if (!response.isSuccessful || !isAdded) return
                // The reply is decrypted first; its data array holds objects whose name field is
                // the text both shown and stored.
                val list = JSONObject(Crypt().decrypt(response.body().toString())).getJSONArray("data")
                val names = Array(list.length()) { list.getJSONObject(it).getString("name") }
                val dialog = AlertDialog.Builder(host).create()
                val column = LinearLayout(host)
                column.orientation = LinearLayout.VERTICAL
                for (name in names) {
                    val row = TextView(host)
                    row.text = name
                    row.setPadding(48, 32, 48, 32)
                    // Picking a row writes its name into nrctext and closes the list.
                    row.setOnClickListener {
                        nrctext.text = name
                        dialog.dismiss()
                    }
                    column.addView(row)
                }
                // The rows sit in a ScrollView so that a long list can scroll inside the dialog.
                dialog.setView(ScrollView(host).apply { addView(column) })
                dialog.show()
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("mylog", "nrc error " + t.message)
            }
        })
    }

    private fun nrc(): String {
        // With no number typed, the NRC is sent as an empty string, whatever parts were picked.
        if (numbered.text.isNullOrEmpty()) return ""
        // Joins the parts with only one slash after the code: code A, township B, npassport C and
        // number D give A/BCD.
        return codeed?.text.toString() + "/" + nrctext.text + npassport.text + numbered.text
    }

    private fun submit() {
        // Earlier errors are hidden first, so only the result of this attempt shows.
        phoneerrror.visibility = View.GONE
        nrcduplicate.visibility = View.GONE
        val name = nameed.text.toString().trim()
        var phone = edphone.text.toString().trim()
        if (name.isEmpty()) {
            nameed.error = getString(R.string.required_field)
            return
        }
        // Accepts 7 to 9 digits with an optional 09 or 9 in front; any other characters fail here.
        if (!phone.matches(Regex("(09|9)?\\d{7,9}"))) {
            showPhoneError(getString(R.string.invalid_phone))
            return
        }
        // Normalises to a 09 start: 912345678 becomes 0912345678, and 12345678 also becomes
        // 0912345678.
        if (!phone.startsWith("09")) phone = "09" + phone.removePrefix("9")
        val json = JSONObject().put("phone", phone)
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())
        // Disabled until the reply or the failure arrives, so a second tap cannot send a second
        // check; both callbacks turn it back on.
        submitBtn.isEnabled = false
        ProvideRetrofitGson.provideApiService(host).callcheckph(body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Nothing is touched once the fragment has left its activity, because its views
                // and host are then no longer usable.
                if (!isAdded) return
                submitBtn.isEnabled = true
                if (response.isSuccessful) {
                    val data = Gson().fromJson(Crypt().decrypt(response.body().toString()), Checkphnumber::class.java)
                    if (data.success == true) {
                        // The checked phone is stored under AppConstants.passKeyA and the step's
                        // fields under asdf2 for the next step to read; goToStep(1) then shows
                        // step 2.
                        Hawk.put(AppConstants.passKeyA, phone)
                        Hawk.put("asdf2", RegisterModel.RegisterFirstStepModel(name, dobed.text.toString(), gendertxt.text.toString(), nrc(), phone))
                        (activity as RegisterStepActivity).goToStep(1)
                    } else {
                        showPhoneError(data.message)
                    }
                } else {
                    // An error reply's body is read as ErrorMessage; an unreadable or missing body
                    // yields null and, with it, the generic server error text.
                    val error = try {
                        GsonBuilder().create().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java).error
                    } catch (e: Exception) {
                        null
                    }
                    showPhoneError(error ?: getString(R.string.server_error))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                if (!isAdded) return
                submitBtn.isEnabled = true
                showPhoneError(getString(R.string.server_error))
            }
        })
    }

    private fun showPhoneError(message: String?) {
        phoneerrror.text = message
        phoneerrror.visibility = View.VISIBLE
    }
}
