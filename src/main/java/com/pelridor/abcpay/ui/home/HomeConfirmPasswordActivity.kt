/*
 * Confirms a six-digit PIN typed on an on-screen keypad, then asks the server to change the
 * password. Keypad taps add digits to passList at the caret, and refreshPasswordField copies the
 * list into edpass. On submit the entry is refused if it is empty, not six characters long, equal
 * to the value stored under AppConstants.passKeyC, six identical digits, or six ascending
 * consecutive digits. It must also equal the newpassword extra. A successful response is
 * decrypted, parsed into ChangePass and followed by a LogoutPresenter request, whose
 * onLogoutSuccess callback restarts the app at AuthActivity. Errors appear in a dialog whose OK
 * button closes the screen.
 */
package com.pelridor.abcpay.ui.home

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.util.TypedValue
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
import com.pelridor.abcpay.model.local.LogoutModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.ui.logout.LogoutMVpView
import com.pelridor.abcpay.ui.logout.LogoutPresenter
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements LogoutMVpView so that the LogoutPresenter attached in initPresenter can report back
 * through onLogoutSuccess.
 */
class HomeConfirmPasswordActivity : BaseActivity(), LogoutMVpView {
    /**
     * Caret position captured just before a digit is inserted; refreshPasswordField puts the caret
     * at cursor + 1 so it lands right after the new digit.
     */
    private var cursor: Int = 0
    private var userType: String? = null

    /**
     * One string per entered digit, in the same order as the text in edpass. The keypad adds only
     * while the list holds fewer than six entries, and Back removes the entry before the caret, so
     * the list and the field stay in step.
     */
    private val passList = ArrayList<String>()
    /**
     * Set only by refreshPasswordField, which is called only after an insert, so passList has at
     * least one entry whenever it is read.
     */
    private lateinit var passText: String
    /**
     * digit1 to digit6 hold the characters at positions 0 to 5 of the submitted entry and are
     * reassigned on every submit that passes the length check.
     */
    private lateinit var digit1: String
    private lateinit var digit2: String
    private lateinit var digit3: String
    private lateinit var digit4: String
    private lateinit var digit5: String
    private lateinit var digit6: String
    /**
     * After parsing, value1 to value5 are each raised by one for the ascending-sequence test,
     * while value6 keeps the plain sixth digit.
     */
    private var value1: Int = 0
    private var value2: Int = 0
    private var value3: Int = 0
    private var value4: Int = 0
    private var value5: Int = 0
    private var value6: Int = 0

    /**
     * newPassword and oldPassword come from the launching Intent's extras and stay null when no
     * extras were passed.
     */
    private var newPassword: String? = null
    private var oldPassword: String? = null

    /**
     * Created in onCreate, shown while the change request runs, and dismissed in onFailure and in
     * both branches of onResponse.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Lazy, so the Retrofit service is built only when a submit first reaches the network call.
     */
    private val apiServiceDelegate = lazy { ProvideRetrofitGson.provideApiService(this) }

    @BindView(R.id.tvToolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.button_submit)
    lateinit var submitBtn: AppCompatButton

    @BindView(R.id.button_cancel)
    lateinit var cancelBtn: AppCompatButton

    /**
     * Shows the entered digits; onCreate suppresses the soft keyboard, so only the keypad writes
     * here. Its selectionStart decides where the next digit goes and which one Back deletes.
     */
    @BindView(R.id.ed_pass1_add_agent)
    lateinit var edpass: AppCompatEditText
    /**
     * Created in initPresenter; handlePasswordChangeSuccess calls requestLogout on it.
     */
    private lateinit var presenter: LogoutPresenter
    private val myApiService: ApiService
        get() = apiServiceDelegate.value

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_pass
    }

    /**
     * Joins the list entries in order into passText. Example: with "12" in the field and the caret
     * at 1, tapping 5 gives the list ["1","5","2"], so the field shows "152" and the caret moves
     * to 2.
     */
    private fun refreshPasswordField(passList: ArrayList<String>) {

        if (passList.size == 1) {
            passText = passList[0]
        }
        if (passList.size == 2) {
            passText = passList[0] + passList[1]
        }
        if (passList.size == 3) {
            passText = passList[0] + passList[1] + passList[2]
        }
        if (passList.size == 4) {
            passText = passList[0] + passList[1] + passList[2] + passList[3]
        }
        if (passList.size == 5) {
            passText = passList[0] + passList[1] + passList[2] + passList[3] + passList[4]
        }
        if (passList.size == 6) {
            passText = passList[0] + passList[1] + passList[2] + passList[3] + passList[4] + passList[5]
        }
        if (passList.size == 7) {
            passText =
                passList[0] + passList[1] + passList[2] + passList[3] + passList[4] + passList[5] + passList[6]
        }
        if (passList.size == 8) {
            passText =
                passList[0] + passList[1] + passList[2] + passList[3] + passList[4] + passList[5] + passList[6] + passList[7]
        }
        if (passList.size == 9) {
            passText =
                passList[0] + passList[1] + passList[2] + passList[3] + passList[4] + passList[5] + passList[6] + passList[7] + passList[8]
        }

        // The keypad never lets the list grow past six, so this guard passes on every keypad
        // insert.
        if (passText.isNotEmpty() && passList.size <= 6) {
            edpass.setText(passText)
            edpass.setSelection(cursor + 1)
        }
    }


    @OnClick(
        R.id.button_0,
        R.id.button_1,
        R.id.button_2,
        R.id.button_3,
        R.id.button_4,
        R.id.button_5,
        R.id.button_6,
        R.id.button_7,
        R.id.button_8,
        R.id.button_9,
        R.id.button_submit, R.id.btnBack,R.id.button_cancel
    )
    /**
     * Digit buttons insert at the caret; submit validates the entry and sends it; Back deletes the
     * digit left of the caret; cancel leaves the screen.
     */
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.button_0 -> if (passList.size < 6) {
                // The caret is read before the insert, so the digit goes at the caret position and
                // refreshPasswordField can place the caret just after it.
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "0")
                refreshPasswordField(passList)
            }

            R.id.button_1 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "1")
                refreshPasswordField(passList)
            }

            R.id.button_2 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "2")
                refreshPasswordField(passList)
            }

            R.id.button_3 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "3")
                refreshPasswordField(passList)
            }
            R.id.button_4 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "4")
                refreshPasswordField(passList)

            }

            R.id.button_5 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "5")
                refreshPasswordField(passList)
            }
            R.id.button_6 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "6")
                refreshPasswordField(passList)
            }

            R.id.button_7 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "7")
                refreshPasswordField(passList)
            }

            R.id.button_8 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "8")
                refreshPasswordField(passList)
            }
            R.id.button_9 -> if (passList.size < 6) {
                cursor = edpass.selectionStart
                passList.add(edpass.selectionStart, "9")
                refreshPasswordField(passList)
            }

            R.id.button_submit -> {
                // An empty field is reported with an OTP message, and nothing else is checked.
                if (edpass.text.toString().isEmpty()) {
                    edpass.error = "Please input your otp code"
                    return
                }

                val password = edpass.text!!

                // Only the keypad writes to the field, so any six-character entry contains only
                // digits and each parseInt below succeeds.
                if (password.length != 6) {
                    edpass.error = getString(R.string.pass_length_six)
                    return

                }

                digit1 = password.subSequence(0, 1).toString()
                digit2 = password.subSequence(1, 2).toString()
                digit3 = password.subSequence(2, 3).toString()
                digit4 = password.subSequence(3, 4).toString()
                digit5 = password.subSequence(4, 5).toString()
                digit6 = password.subSequence(5, 6).toString()

                value1 = Integer.parseInt(digit1)
                value2 = Integer.parseInt(digit2)
                value3 = Integer.parseInt(digit3)

                value4 = Integer.parseInt(digit4)
                value5 = Integer.parseInt(digit5)
                value6 = Integer.parseInt(digit6)

                // Keep the original digits, then shift the first five by one to detect ascending sequences
                val preV2 = value6
                val preV3 = value2
                val preV4 = value3
                val preV5 = value4
                val preV6 = value5
                // Trace for 234567: value1 becomes 3, which equals preV3 (the second digit, 3);
                // the same holds down the row, so the entry is refused. For 234568, preV2 is 8 but
                // value5 is 7, so the test below fails and the entry gets past it.
                value1 += 1
                value2 += 1
                value3 += 1
                value4 += 1
                value5 += 1

                val storedPassword = Hawk.get(AppConstants.passKeyC, "")
                // An entry equal to the value Hawk.get returns for AppConstants.passKeyC is refused
                // before the other checks.
                if (edpass.text.toString() == storedPassword) {
                    edpass.error = "this password is invalid, try again"
                    return
                }
                // Refuses six equal digits, such as 111111.
                if (digit1 == digit2 && digit2 == digit3 && digit3 == digit4 && digit4 == digit5 && digit5 == digit6) {
                    edpass.error = "this password is invalid, try again"
                    return
                }
                // preV3 to preV6 hold digits two to five and preV2 holds digit six; each must be
                // one more than the digit before it for the entry to be refused.
                if (preV3 == value1 && preV4 == value2 && preV5 == value3 && preV6 == value4 && preV2 == value5) {
                    edpass.error = "this password is invalid, try again"
                    return
                }

                // toString on a null newPassword gives "null", which a six-digit entry never
                // equals, so a missing extra always leads to the mismatch toast.
                if (newPassword.toString() == edpass.text.toString()) {
                    // The phone number is read from Hawk under the key "ph1234".
                    val PH_NO: String = Hawk.get("ph1234", "")
                    // The request is sent only when NetworkChecker.isOnline() returns true. Otherwise the tap does
                    // nothing and shows no message.
                    if (NetworkChecker.isOnline()) {
                        progressDialog.setMessage("Password change...")
                        progressDialog.show()

                        // The body holds the phone number, the old password from the extras and
                        // the new password, which equals the confirmed entry at this point.
                        val obj = JSONObject()
                        obj.put("phone", "$PH_NO")
                        obj.put("old_password", oldPassword)
                        obj.put("new_password", "$newPassword")

                        // The JSON text is sent as a plain-text body rather than as a form or a
                        // JSON media type.
                        val body: RequestBody = RequestBody.create(
                            MediaType.parse("text/plain; charset=utf-8"),
                            obj.toString()
                        )
                        myApiService.callchangepass(body)
                            .enqueue(object : Callback<String> {
                                // Runs when the call cannot complete; the dialog is dismissed
                                // before the error is shown, and its OK button finishes the
                                // activity.
                                override fun onFailure(call: Call<String>, t: Throwable) {
                                    Log.d("mylog", "new error " + t.message)
                                    progressDialog.dismiss()
                                    showErrorMessage("Can't connect to our server.Please try again.")
                                }

                                override fun onResponse(
                                    call: Call<String>,
                                    response: Response<String>
                                ) {

                                    // A successful body is decrypted with Crypt before it is
                                    // parsed as JSON and mapped onto ChangePass.
                                    if (response.isSuccessful) {
                                        val crypt = Crypt()
                                        val message =
                                            crypt.decrypt(response.body().toString())

                                        val obj = JSONObject(message)
                                        val pass = Gson().fromJson(
                                            obj.toString(),
                                            ChangePass::class.java
                                        )

                                        progressDialog.dismiss()
                                        handlePasswordChangeSuccess(pass)

                                    } else {
                                        // Non-success codes: 500 and 404 get fixed messages, and
                                        // any other code shows the error field parsed from the
                                        // error body.
                                        val statusCode = response.code()
                                        progressDialog.dismiss()
                                        when (statusCode) {
                                            500 -> showErrorMessage("Internal Server Error")
                                            404 -> showErrorMessage("Can't connect to our server.Please try again.")
                                            else -> {
                                                val gson =
                                                    GsonBuilder().create()
                                                // Replaced by the parsed body. An IOException while
                                                // reading the body, or a JsonSyntaxException for a
                                                // malformed body, shows a fixed message instead.
                                                var errorMessage = ErrorMessage()
                                                try {
                                                    errorMessage =
                                                        gson.fromJson(
                                                            response.errorBody()
                                                                !!.string(),
                                                            ErrorMessage::class.java
                                                        )
                                                    showErrorMessage(errorMessage.error)
                                                } catch (e: IOException) {
                                                    showErrorMessage("Can't connect to our server.Please try again.")
                                                } catch (e: JsonSyntaxException) {
                                                    showErrorMessage("Password change failed. Please try again.")
                                                }

                                            }
                                        }
                                    }
                                }
                            })
                    }

                } else {
                    Toast.makeText(
                        this,
                        "Password is not match",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            // Deletes the digit left of the caret. Example: "1234" with the caret at 2 removes
            // list index 1, so the field becomes "134" with the caret at 1. With the caret at 0
            // there is nothing to the left, so nothing changes.
            R.id.btnBack -> {
                val passStr = edpass.text.toString()
                val length = passList.size
                val crsrPosition = edpass.selectionStart
                if (crsrPosition <= 0) return
                if (passStr.isNotEmpty()) {
                    passList.removeAt(crsrPosition - 1)
                    // delete edits the field's Editable in place; setText then reapplies it, which
                    // is why the caret is set again on the next line.
                    edpass.setText(edpass.text!!.delete(crsrPosition - 1, crsrPosition))
                    edpass.setSelection(crsrPosition - 1)
                }
                // Applies when the field held a single character; the list is cleared so it
                // matches the now empty field.
                if (passStr.length == 1) {
                    passList.clear()
                }
            }
            // Cancel behaves like the system Back button.
            R.id.button_cancel->{
                onBackPressed()
            }
        }
    }


    /**
     * CLEAR_TASK together with NEW_TASK makes AuthActivity the root of a fresh task, so Back
     * cannot return to this screen.
     */
    override fun onLogoutSuccess(logoutmodel: LogoutModel) {
        val i = Intent(this, AuthActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)

    }




    /**
     * Closes any soft keyboard already open for the field, before onCreate turns off showing it on
     * focus.
     */
    private fun hideSoftKeyboard(et: AppCompatEditText) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(et.windowToken, 1)
    }
    /**
     * Styles the toolbar by user role, prepares the progress dialog and the keypad-only field,
     * reads the passwords from the extras, and attaches the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        if (getSupportActionBar() != null)
            getSupportActionBar()!!.setHomeButtonEnabled(true)
        // A role of "agent" gets the first toolbar colour; any other value, including a missing
        // one, gets the second.
        userType = Hawk.get("logininroloe123", "")

        if (userType == "agent") {
            getSupportActionBar()?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#F9A602"
                    )
                )
            )
        } else {
            getSupportActionBar()?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        "#2FC3FF"
                    )
                )
            )
        }
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()?.setTitle("")
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"));
        tvtoolbar.setText(getString(R.string.verify_pin))
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        // Must be created here, because the submit path and the callbacks use it without a check.
        progressDialog = ProgressDialog(this)
        val dataManager = DataManager(this)
        val loader = ProgressUtils(this)

        ViewHelper.setButtonColor(this, submitBtn, ContextCompat.getColor(this, R.color.lets_top_up))
        ViewHelper.setButtonColor(this, cancelBtn, ContextCompat.getColor(this, R.color.cancel_bg))

        // The field takes focus so that selectionStart follows the caret, but it never opens the
        // soft keyboard; digits come only from the keypad buttons.
        hideSoftKeyboard(edpass)
        edpass.requestFocus();
        edpass.setShowSoftInputOnFocus(false);
        // Without extras both passwords stay null, and every submit that passes the digit checks
        // ends in the mismatch toast.
        val extra = getIntent().getExtras()
        if (extra != null) {
            newPassword = extra.getString("newpassword")
            oldPassword = extra.getString("oldpassword")


        }
        // Called last, after the views and dialog are set up; the presenter is needed only once a
        // change succeeds.
        initPresenter()
    }
    override fun initPresenter() {
        presenter = LogoutPresenter(this)
        presenter.attachView(this)
    }

    /**
     * The toolbar's home arrow acts like Back; super is still called and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every error dialog finishes the activity when OK is pressed, so after an error the user
     * leaves this screen; cancel does nothing.
     */
    private fun showErrorMessage(errorMessage: String?) {
        DialogHelper.showAlreadyRegMsgDialog(
            this,
            DialogMessageModel(
                errorMessage!!,
                "Warning",
                "",
                "",
                true
            ),
            object : DialogHelper.DialogCallback {
                override fun okBtnPressed(data: String) {
                    finish()
                }

                override fun cancelBtnPressed() {}
            })
    }

    /**
     * The parsed ChangePass is not read; a successful change only starts the logout, which leads
     * to onLogoutSuccess.
     */
    private fun handlePasswordChangeSuccess(it: ChangePass) {

        presenter.requestLogout()

    }






}
