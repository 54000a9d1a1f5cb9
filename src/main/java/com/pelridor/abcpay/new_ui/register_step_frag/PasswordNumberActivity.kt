/*
 * Runs the one-time-code step of the forgotten-PIN flow: the user types a code on an on-screen
 * digit pad, and the server checks it against the phone number stored in Hawk under passKeyA.
 * Digit and delete presses arrive in btnEvent, which keeps passlist and the text of edpass in
 * step, with updatePassword rebuilding the text after each insert. Submit sends phone and code as
 * JSON, decrypts the reply into CheckSmscode, and on success stores the code under passKeyB and
 * hands over to NewPasswordActivity. Most failures end in a Warning dialog shown through
 * showHttpError or DialogHelper.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.api.ApiService
import com.pelridor.abcpay.api.DataManager
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.CheckSmscode
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.ui.fragment.hotline.HotlineDialogFragment
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.other.ClientType
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

/**
 * Implements HotlineDialogFragment.chooseCallback so the help dialog opened from question_img can
 * report a chosen number back through onPhoneChosen.
 */
class PasswordNumberActivity : BaseActivity(), HotlineDialogFragment.chooseCallback {


    @BindView(R.id.viewparent) lateinit var viewparent: ConstraintLayout
    /**
     * Shows the typed code; btnEvent and updatePassword change its text so that it matches
     * passlist digit for digit.
     */
    @BindView(R.id.edpass) lateinit var edpass: AppCompatEditText
    @BindView(R.id.submitBtn) lateinit var submitBtn: AppCompatButton
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.title2tv) lateinit var title2tv: AppCompatTextView
    @BindView(R.id.title3tv) lateinit var title3tv: AppCompatTextView
    @BindView(R.id.tvtoolbar) lateinit var tvtoolbar: TextView
    @BindView(R.id.titletv) lateinit var titletv: AppCompatTextView

    /**
     * Last string built by updatePassword; it is written into edpass, but submit reads edpass
     * directly and not this field.
     */
    private var password: String? = null
    /**
     * Caret index saved just before a digit is inserted, so updatePassword can place the caret one
     * past the new digit.
     */
    private var cursor = 0

    override fun layoutId(): Int = R.layout.activity_password_number

    /**
     * One entry per digit, in the same order as the text of edpass; the digit buttons cap it at
     * six entries.
     */
    private val passlist = ArrayList<String>()
    private lateinit var clientType: ClientType

    /**
     * Built on first use, which is the first submit made while online.
     */
    private val myApiService: ApiService by lazy {
        ProvideRetrofitGson.provideApiService(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the toolbar as the action bar with an Up arrow and an empty default title; the
        // visible title goes in tvtoolbar instead.
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.forget_pin_title)
        val dataManager: DataManager = DataManager(this@PasswordNumberActivity)
        val progressUtils: ProgressUtils = ProgressUtils(this@PasswordNumberActivity)
        clientType = PrefHelper.getInstance().getClientType()
        // Agents get a white background, a yellow submit button and black title texts; every other
        // client type keeps the layout's colors but gets a purple button. Both cases show title3tv
        // and hide title2tv.
        if (clientType == ClientType.AGENT) {
            viewparent.setBackgroundColor(Color.parseColor("#ffffff"))
            ViewHelper.setButtonColor(this@PasswordNumberActivity, submitBtn, ContextCompat.getColor(this@PasswordNumberActivity, R.color.new_yellow_color))
            title3tv.visibility = View.VISIBLE
            title2tv.visibility = View.GONE
            title3tv.setTextColor(ContextCompat.getColor(this@PasswordNumberActivity, R.color.common_black_color))
            titletv.setTextColor(ContextCompat.getColor(this@PasswordNumberActivity, R.color.common_black_color))
        } else {
            title3tv.visibility = View.VISIBLE
            title2tv.visibility = View.GONE
            ViewHelper.setButtonColor(this@PasswordNumberActivity, submitBtn, ContextCompat.getColor(this@PasswordNumberActivity, R.color.new_purple_color))
        }
        // Hides any implicitly shown keyboard and then stops the field from opening it on focus,
        // so the digit pad is the input while edpass keeps focus and caret.
        hideSoftKeyboard(edpass!!)
        edpass!!.requestFocus()
        edpass!!.setShowSoftInputOnFocus(false)
        // Phone number saved under passKeyA earlier in the flow, or an empty string if none; the
        // same value is sent with the code on submit.
        val phoneNo = Hawk.get(AppConstants.passKeyA, "")
        titletv.text = getString(R.string.to) + phoneNo + " " + getString(R.string.msg)
    }

    /**
     * Opens the hotline dialog with this activity as its callback; a chosen number comes back
     * through onPhoneChosen.
     */
    private fun showHotlineDialogFragment() {
        val fragment = HotlineDialogFragment("Phone")
        fragment.setCallback(this@PasswordNumberActivity)
        fragment.show(supportFragmentManager, "search__dialog_fragment")
    }

    /**
     * Single handler for the pad, submit and help icon. Digits are inserted at the caret rather
     * than appended: with text 12, the caret at 1 and a press of 5, passlist becomes 1,5,2, edpass
     * shows 152 and the caret lands at 2.
     */
    @OnClick(R.id.onebtn, R.id.twobtn, R.id.threebtn, R.id.fourbtn, R.id.fivebtn, R.id.sixbtn, R.id.sevenbtn, R.id.eightbtn, R.id.ninebtn, R.id.zerobtn, R.id.delbtn, R.id.submitBtn, R.id.question_img)
    fun btnEvent(view: View) {
        when (view.id) {

            R.id.submitBtn -> {
                // An empty field only sets an inline error; no request is made.
                val code = edpass.text.toString().isEmpty()
                if (code) {
                    edpass.error = "Please input your otp code"
                } else {
                    // The request is sent only when NetworkChecker.isOnline() is true. Otherwise the press does
                    // nothing.
                    if (NetworkChecker.isOnline()) {
                        // Phone from passKeyA and the typed code form the JSON, which is sent as a
                        // text/plain body.
                        val phoneNo = Hawk.get(AppConstants.passKeyA, "")
                        val jsonObject = JSONObject()
                        jsonObject.put("phone", phoneNo)
                        jsonObject.put("sms_code", "" + edpass.text.toString())
                        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "" + jsonObject.toString())
                        // enqueue returns at once; the callbacks run later, so dialogs and
                        // activity starts below happen after this press has been handled.
                        myApiService.getchecksms(body).enqueue(object : Callback<String> {
                            // A network failure is logged and shown to the user in a Warning dialog.
                            override fun onFailure(call: Call<String>, t: Throwable) {
                                Log.error("mylog", "new error " + t.message)
                                showHttpError("Can't connect to our server.Please try again.")
                            }

                            override fun onResponse(call: Call<String>, response: Response<String>) {
                                if (response.isSuccessful) {
                                    // The success body is decrypted before parsing, so it must
                                    // decrypt to a JSON object or the JSONObject constructor
                                    // throws here.
                                    val str = Crypt().decrypt(response.body().toString())
                                    val jsonObject1 = JSONObject(str)
                                    val data = Gson().fromJson(jsonObject1.toString(), CheckSmscode::class.java)
                                    // success is tested against true and false separately, so a
                                    // reply where it is null opens nothing and shows nothing.
                                    if (data.success == true) {
                                        // The verified code is saved under passKeyB before
                                        // NewPasswordActivity starts; finish then removes this
                                        // screen from the back stack.
                                        Hawk.put(AppConstants.passKeyB, edpass.text.toString())
                                        startActivity(Intent(this@PasswordNumberActivity, NewPasswordActivity::class.java))
                                        finish()
                                    } else {
                                        if (data.success == false) {
                                            // The server's message is shown as a Warning;
                                            // dismissing it leaves the typed code in place so it
                                            // can be corrected and submitted again.
                                            DialogHelper.showAlreadyRegMsgDialog(this@PasswordNumberActivity, DialogMessageModel(data.message.toString(), "Warning", "", "", true), object : DialogHelper.AlreadyRegisterDialogCallBack {
                                                override fun onPositiveBtn(dialog: DialogInterface?, which: Int) {
                                                    dialog!!.dismiss()
                                                }
                                            })
                                        }
                                    }
                                } else {
                                    // 404 and 500 get fixed texts; any other failing status is
                                    // read as an ErrorMessage JSON body and its error text is
                                    // shown.
                                    when (response.code()) {
                                        404 -> showHttpError("Can't connect to our server.Please try again.")
                                        500 -> showHttpError("Internal Server Error")
                                        else -> {
                                            val gson = GsonBuilder().create()
                                            var mError = ErrorMessage()
                                            try {
                                                // A null errorBody, malformed JSON or a null error
                                                // field (rejected by showHttpError) all throw here
                                                // and end in the catch below.
                                                mError = gson.fromJson(response.errorBody()!!.string(), ErrorMessage::class.java)
                                                showHttpError(mError.error)
                                            } catch (e: Exception) {
                                                // unreadable error body: no dialog is shown
                                            }

                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
            // Each digit branch works the same way: cursor records the caret, the digit goes into
            // passlist at that index, and updatePassword rewrites edpass. The size check ignores
            // presses once six digits are held.
            R.id.onebtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "1")
                    updatePassword(passlist)
                }
            }
            R.id.twobtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "2")
                    updatePassword(passlist)
                }
            }
            R.id.threebtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "3")
                    updatePassword(passlist)
                }
            }
            R.id.fourbtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "4")
                    updatePassword(passlist)
                }
            }
            R.id.fivebtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "5")
                    updatePassword(passlist)
                }
            }
            R.id.sixbtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "6")
                    updatePassword(passlist)
                }
            }
            R.id.sevenbtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "7")
                    updatePassword(passlist)
                }
            }
            R.id.eightbtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "8")
                    updatePassword(passlist)
                }
            }
            R.id.ninebtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "9")
                    updatePassword(passlist)
                }
            }
            R.id.zerobtn -> {
                if (passlist.size < 6) {
                    cursor = edpass.selectionStart
                    passlist.add(edpass.selectionStart, "0")
                    updatePassword(passlist)
                }
            }
            // Removes the digit just left of the caret from both passlist and edpass, then steps
            // the caret back one; text 152 with the caret at 2 becomes 12 with the caret at 1.
            R.id.delbtn -> {
                val temp = edpass.text.toString()
                val size = passlist.size
                val cursorposition = edpass.selectionStart
                // With the caret at the start there is nothing to its left, so the press is
                // ignored.
                if (cursorposition <= 0) return
                if (temp.length > 0) {
                    passlist.removeAt(cursorposition - 1)
                    edpass.setText(edpass.text!!.delete(cursorposition - 1, cursorposition))
                    edpass.setSelection(cursorposition - 1)
                }
                // After the last remaining digit is deleted, passlist is cleared so it matches the
                // now empty field.
                if (temp.length == 1) {
                    passlist.clear()
                }
            }
            R.id.question_img -> {
                showHotlineDialogFragment()
            }
        }
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly by the user.
     */
    private fun hideSoftKeyboard(text: AppCompatEditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(text.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Joins the list's entries in order into password, for list sizes one to nine, then writes it
     * to edpass only when the list holds six entries or fewer. It must follow an insertion: the
     * caret goes to cursor + 1 because the text has just grown by one digit at cursor.
     */
    private fun updatePassword(password_array: ArrayList<String>) {
        if (password_array.size == 1) {
            password = "" + password_array[0]
        }
        if (password_array.size == 2) {
            password = "" + password_array[0] + password_array[1]
        }
        if (password_array.size == 3) {
            password = "" + password_array[0] + password_array[1] + password_array[2]
        }
        if (password_array.size == 4) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3]
        }
        if (password_array.size == 5) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3] + password_array[4]
        }
        if (password_array.size == 6) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3] + password_array[4] + password_array[5]
        }
        if (password_array.size == 7) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3] + password_array[4] + password_array[5] + password_array[6]
        }
        if (password_array.size == 8) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3] + password_array[4] + password_array[5] + password_array[6] + password_array[7]
        }
        if (password_array.size == 9) {
            password = "" + password_array[0] + password_array[1] + password_array[2] + password_array[3] + password_array[4] + password_array[5] + password_array[6] + password_array[7] + password_array[8]
        }
        password!!.length

        if (password_array.size <= 6) {
            edpass!!.setText(password)
            edpass!!.setSelection(cursor + 1)
        }
    }

    /**
     * Logs the message and shows it in a Warning dialog whose positive button dismisses it;
     * messageStr must not be null because it is forced non-null when building the model.
     */
    private fun showHttpError(messageStr: String?) {
        Log.debug("mylog", "Error $messageStr")
        DialogHelper.showAlreadyRegMsgDialog(this@PasswordNumberActivity, DialogMessageModel(messageStr!!, "Warning", "", "", true), object : DialogHelper.AlreadyRegisterDialogCallBack {
            override fun onPositiveBtn(dialog: DialogInterface?, which: Int) {
                dialog!!.dismiss()
            }
        })
    }

    /**
     * Opens the dialer with the chosen number filled in; ACTION_DIAL leaves placing the call to
     * the user.
     */
    override fun onPhoneChosen(type: String, ph: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$ph")))
    }

    /**
     * Leaves every item, including the Up arrow enabled in onCreate, to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return super.onOptionsItemSelected(item)
    }

    /**
     * A first back press (repeat count 0) returns false without reaching super, so the superclass
     * key-down handling for back is skipped; repeated back events and all other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.debug("mylog", "keycode " + keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getRepeatCount() == 0) {
            // do nothing
            return false
        } else {
            Log.debug("mylog", "else ")
            return super.onKeyDown(keyCode, event)
        }
    }
}
