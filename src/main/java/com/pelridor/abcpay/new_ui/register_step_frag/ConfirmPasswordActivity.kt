/*
 * Checks a six-digit password typed on an on-screen keypad against a password passed in by the
 * previous screen, then asks the server to change the account password. Digit keys insert into the
 * `digits` list at the field's cursor, and `updateText` joins that list back into `edpass`.
 * Backspace removes the same position from both, so the list and the field stay in step. Submit
 * applies several rules in turn and, only when the entry equals `newPassword` and the device is
 * online, posts phone, old password and new password as JSON through `callchangepass`. A
 * successful, decrypted response opens RegisterActivity; an error shows a warning dialog or toast.
 * `onCreate` must run first, because it creates `progressDialog` and reads `newPassword` from the
 * intent.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ChangePass
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.other.ClientType
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import kotlin.Lazy

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmPasswordActivity : BaseActivity() {

    /**
     * The Retrofit service is built on the first read of `myApiService`, so it is only created
     * when a change request is actually sent.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy { ProvideRetrofitGson.provideApiService(this) }
    private val myApiService: ApiService
        get() = apiServiceLazy.value

    /**
     * Set in onCreate from PrefHelper and used only there, to pick the screen's colours.
     */
    private lateinit var clientType: ClientType

    //Ui Bindings
    @BindView(R.id.submit_btn)
    lateinit var submitBtn: AppCompatButton
    @BindView(R.id.cancel_btn)
    lateinit var cancelBtn: AppCompatButton

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.viewparent)
    lateinit var viewparent: ConstraintLayout

    @BindView(R.id.edpass)
    lateinit var edpass: AppCompatEditText

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.title1tv)
    lateinit var title1tv: AppCompatTextView
    @BindView(R.id.title2tv)
    lateinit var title2tv: AppCompatTextView

    /**
     * Integer forms of the six digits, filled on submit and used for the ascending-run check.
     */
    private var value1: Int = 0
    private var value2: Int = 0
    private var value3: Int = 0
    private var value4: Int = 0
    private var value5: Int = 0
    private var value6: Int = 0

    /**
     * Single-character strings for each position, filled on submit and compared for the
     * all-same-digit check.
     */
    private var digit1: String? = null
    private var digit2: String? = null
    private var digit3: String? = null
    private var digit4: String? = null
    private var digit5: String? = null
    private var digit6: String? = null
    /**
     * `oldPassword` is read from Hawk at submit time. `newPassword` comes from the "newpassword"
     * intent extra and stays null when there are no extras; its `toString()` is then "null", which
     * six typed digits never equal, so the match branch is not reached.
     */
    private var oldPassword: String? = null
    private var newPassword: String? = null

    /**
     * `cursorPosition` is the index where the last digit was inserted, taken from the selection
     * start just before the insert.
     */
    private var pinText: String? = null
    private var cursorPosition: Int = 0

    /**
     * Holds one string per character shown in `edpass`, in the same order; the keypad and
     * backspace branches update both together.
     */
    private val digits: ArrayList<String> = ArrayList()
    private lateinit var progressDialog: ProgressDialog

    /**
     * Joins every entry of the list into `pinText` for sizes one to nine, then writes it to the
     * field and puts the cursor just after the inserted digit. Example: with ["1","2"] and the
     * cursor at 1, tapping 5 gives ["1","5","2"], text "152" and selection 2.
     */
    private fun updateText(digits: ArrayList<String>) {

        if (digits.size == 1) {
            pinText = digits[0]
        }

        if (digits.size == 2) {
            pinText = digits[0] + digits[1]
        }

        if (digits.size == 3) {
            pinText = digits[0] + digits[1] + digits[2]
        }

        if (digits.size == 4) {
            pinText = digits[0] + digits[1] + digits[2] + digits[3]
        }
        if (digits.size == 5) {
            pinText = digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
        }

        if (digits.size == 6) {
            pinText = digits[0] + digits[1] + digits[2] + digits[3] + digits[4] + digits[5]
        }

        if (digits.size == 7) {
            pinText = (digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
                    + digits[5] + digits[6])
        }

        if (digits.size == 8) {
            pinText = (digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
                    + digits[5] + digits[6] + digits[7])
        }

        if (digits.size == 9) {
            pinText = (digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
                    + digits[5] + digits[6] + digits[7] + digits[8])
        }

        pinText!!.length
        // Only lists of up to six entries are written back; the keypad refuses inserts once six
        // digits are present, so the field never holds more.
        if (digits.size <= 6) {
            edpass.setText(pinText)
            edpass.setSelection(cursorPosition + 1)
        }

    }

    /**
     * One handler serves the ten digit keys, backspace, submit and cancel, switching on the tapped
     * view's id.
     */
    @OnClick(R.id.number0, R.id.number2, R.id.btnbs, R.id.number9,
            R.id.number3, R.id.number8, R.id.number7, R.id.number4,
            R.id.number5, R.id.number1, R.id.number6, R.id.submit_btn, R.id.cancel_btn)
    fun btnEvent(view: View) {
        when (view.id) {
            // Every digit branch follows the same pattern. It inserts only while fewer than six
            // digits exist, and at the current selection start, so a digit can land between
            // existing ones rather than only at the end.
            R.id.number1 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "1")
                    updateText(digits)

                }
            }

            R.id.number2 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "2")
                    updateText(digits)

                }
            }

            R.id.number3 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "3")
                    updateText(digits)

                }
            }
            R.id.number4 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "4")
                    updateText(digits)

                }
            }
            R.id.number5 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "5")
                    updateText(digits)

                }
            }
            R.id.number6 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "6")
                    updateText(digits)

                }
            }
            R.id.number7 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "7")
                    updateText(digits)

                }
            }

            R.id.number8 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "8")
                    updateText(digits)

                }
            }

            R.id.number9 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "9")
                    updateText(digits)

                }
            }
            R.id.number0 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(cursorPosition, "0")
                    updateText(digits)

                }
            }

            // Backspace removes the character just before the cursor from both the list and the
            // field, then moves the cursor back one place. Example: text "123" with the cursor at
            // 2 becomes "13" with the cursor at 1. Nothing happens when the cursor is at the
            // start.
            R.id.btnbs -> {
                val selected: String = edpass.text.toString()
                val cursorPosition = digits.size
                val selectedIndex = edpass.selectionStart
                if (selectedIndex <= 0) return
                if (selected.isNotEmpty()) {
                    digits.removeAt(selectedIndex - 1)
                    // `delete` changes the field's Editable and returns it. `setText` then resets
                    // the selection, which is why the cursor is set again on the next line.
                    edpass.setText(edpass.text!!.delete(selectedIndex - 1, selectedIndex))
                    edpass.setSelection(selectedIndex - 1)
                }

                // If a single character was present before the delete, the list is emptied
                // outright.
                if (selected.length == 1) {
                    digits.clear()
                }

            }

            R.id.cancel_btn-> {
                this.onBackPressed()
            }

            // The checks run in this order, and the first one that fails puts its message on the
            // field: empty, length not six, equal to the stored password, all digits equal, digits
            // rising by exactly one, and finally a match with `newPassword`. Example: "234567" has
            // each value one less than the next, so it is rejected; "765432" is not caught by the
            // rising check.
            R.id.submit_btn -> {
                if (edpass.text.toString().length == 0) {
                    edpass.error = "Please input your otp code"

                } else if (edpass.text!!.length != 6) {
                    edpass.error = "This password is invalid"

                } else {
                    digit1 = edpass.text!!.subSequence(0, 1).toString()
                    digit2 = edpass.text!!.subSequence(1, 2).toString()
                    digit3 = edpass.text!!.subSequence(2, 3).toString()
                    digit4 = edpass.text!!.subSequence(3, 4).toString()
                    digit5 = edpass.text!!.subSequence(4, 5).toString()
                    digit6 = edpass.text!!.subSequence(5, 6).toString()

                    // `toInt` is safe to rely on here because the field is filled only from the
                    // digit keys; the system keyboard is turned off in onCreate.
                    value1 = digit1!!.toInt()
                    value2 = digit2!!.toInt()
                    value3 = digit3!!.toInt()
                    value4 = digit4!!.toInt()
                    value5 = digit5!!.toInt()
                    value6 = digit6!!.toInt()

                    // Hawk returns the empty-string default when nothing is stored under this key.
                    oldPassword = Hawk.get(AppConstants.passwordKey, "")
                    if (edpass.text.toString() == oldPassword) { // check new pass and old pass
                        edpass.error = getString(R.string.pass_123456)

                    } else if (digit1 == digit2 &&
                            digit2 == digit3 &&
                            digit3 == digit4 &&
                            digit4 == digit5 &&
                            digit5 == digit6) {
                        edpass.error = getString(R.string.pass_123456)

                    } else if (value1 == value2 - 1
                            && value2 == value3 - 1
                            && value3 == value4 - 1
                            && value4 == value5 - 1
                            && value5 == value6 - 1) {
                        edpass.error = getString(R.string.pass_123456)

                    } else if (newPassword.toString() == edpass.text.toString()) {

                        // Phone and old password come from Hawk, with empty strings when absent;
                        // the request is sent with whatever values are found.
                        val phone = Hawk.get(AppConstants.phoneKey, "")
                        val oldPass = Hawk.get(AppConstants.oldPasswordKey, "")
                        //send old pass , phone and new pass
                        if (NetworkChecker.isOnline()) {
                            // The request is only sent when NetworkChecker.isOnline() returns true. Otherwise the tap
                            // does nothing.
                            progressDialog.setMessage("Password change...")
                            progressDialog.show()
                            // The body is a JSON object with three fields, sent as a plain-text
                            // UTF-8 request body.
                            val jsonObject = JSONObject()
                            jsonObject.put("phone", phone)
                            jsonObject.put("old_password", oldPass)
                            jsonObject.put("new_password", newPassword.toString())
                            val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), jsonObject.toString())

                            val api = myApiService

                            val call = api.callchangepass(body)

                            call.enqueue(object : Callback<String> {
                                override fun onResponse(call: Call<String>, response: Response<String>) {
                                    if (response.isSuccessful) {
                                        // A successful body is an encrypted string. Crypt decrypts
                                        // it, and the result is parsed first as a JSONObject and
                                        // then by Gson into ChangePass.
                                        val data = Crypt().decrypt(response.body().toString())
                                        val json = JSONObject(data)
                                        val resObj = Gson().fromJson(json.toString(), ChangePass::class.java)


                                        progressDialog.dismiss()

                                        // The dialog is dismissed before navigating, so it is not
                                        // left attached to a finishing activity.
                                        goToRegister(resObj)

                                    } else {
                                        // On an error status, the error body is read as
                                        // ErrorMessage and its text is shown in a warning dialog.
                                        // A body that cannot be read or parsed shows a plain
                                        // failure message instead.
                                        val code = response.code()
                                        // Any non-2xx status lands here; `code` is read but the
                                        // message shown depends only on the error body.
                                        progressDialog.dismiss()
                                        //Warning message
                                        val gsonBuilder = GsonBuilder()
                                        val gson = gsonBuilder.create()
                                        val message = ErrorMessage()

                                        try {
                                            // The error body is read once. Its `error` field is
                                            // shown when present, otherwise the fixed failure
                                            // text.
                                            val message: ErrorMessage? = gson.fromJson(response.errorBody()?.string(), ErrorMessage::class.java )


                                            showWarningDialog(message?.error ?: "Password change failed")

                                        } catch (e: IOException) {
                                            showWarningDialog("Password change failed")
                                        } catch (e: JsonParseException) {
                                            showWarningDialog("Password change failed")
                                        }
                                    }
                                }

                                // Called when no HTTP response was obtained, for example on a
                                // network error. The message is logged, the dialog closed and a
                                // short toast shown; the screen stays open so the user can retry.
                                override fun onFailure(call: Call<String>, throwable: Throwable) {
                                    Log.e("mylog", "new error " + throwable.message)
                                    progressDialog.dismiss()
                                    Toast.makeText(this@ConfirmPasswordActivity, "Password change failed", Toast.LENGTH_SHORT).show()
                                }
                            })

                        }

                    } else {
                        Toast.makeText(this, "Password is not match", Toast.LENGTH_SHORT).show()
                    }

                }
            }
            else -> {

            }
        }
    }

    /**
     * Hides the soft keyboard for the field's window. Together with `showSoftInputOnFocus = false`
     * in onCreate, this leaves the on-screen keypad as the only way to enter digits.
     */
    private fun hideSoftKeyboard(passwordText: AppCompatEditText) {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(passwordText.windowToken,
                InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Pressing OK closes this screen, and cancel does nothing. `message!!` holds for both callers,
     * since each passes a non-null string or a literal.
     */
    private fun showWarningDialog(message: String?){
        DialogHelper.showAlreadyRegMsgDialog(this,
                DialogMessageModel(message!!, "Warning", "", "",true),
                object : DialogHelper.DialogCallback {
                    override fun okBtnPressed(data: String) {
                        finish()
                    }

                    override fun cancelBtnPressed() {

                    }
                })
    }

    /**
     * `resObj` is not read; a successful change always goes to RegisterActivity and removes this
     * screen from the back stack.
     */
    private fun goToRegister(resObj: ChangePass?) {
        startActivity(Intent(this, RegisterActivity::class.java))
        finish()
    }

    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    override fun layoutId(): Int {
        return R.layout.activity_confirm_password
    }

    /**
     * `toolbar` and the other bound views are used right after `super.onCreate`, so the bindings
     * must already be in place by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        tvtoolbar.text = getString(R.string.set_new_pass)
        //dialog
        progressDialog = ProgressDialog(this)

        val dataManager = DataManager(this)
        val progressUtils = ProgressUtils(this)
        //get client type
        clientType = PrefHelper.getInstance().getClientType()
        // Agent clients get a white background, agent colours on both buttons and dark title text.
        // Every other client type only recolours the submit button with the user colour and the
        // cancel button with the agent hint colour.
        if (clientType == ClientType.AGENT) {
            viewparent.setBackgroundColor(Color.parseColor("#ffffff"))
            ViewHelper.setButtonColor(this, submitBtn, ContextCompat.getColor(this, R.color.agent_primaryColor))
            ViewHelper.setButtonColor(this, cancelBtn, ContextCompat.getColor(this, R.color.agent_edt_hint_color))
            title1tv.setTextColor(ContextCompat.getColor(this,R.color.agent_dark_txt))
            title2tv.setTextColor(ContextCompat.getColor(this,R.color.agent_dark_txt))
        } else {
            ViewHelper.setButtonColor(this, submitBtn, ContextCompat.getColor(this, R.color.user_primaryColor))
            ViewHelper.setButtonColor(this, cancelBtn, ContextCompat.getColor(this, R.color.agent_edt_hint_color))
        }

        hideSoftKeyboard(edpass)
        edpass.requestFocus()
        edpass.showSoftInputOnFocus = false
        // Reads the password chosen on the previous screen. It is the value the entry must match
        // and the one sent as "new_password".
        val extras = intent.extras
        if (extras != null) {
            newPassword = extras.getString("newpassword")
        }

        // Any change to the text clears a previous error, so a message left by a failed submit
        // disappears on the next key press.
        edpass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                edpass.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    /**
     * The toolbar Up button acts like Back, and the item is still passed on to the superclass
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                this.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
