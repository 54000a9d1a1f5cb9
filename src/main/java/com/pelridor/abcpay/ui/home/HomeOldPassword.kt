/*
 * Asks the user to re-enter their current numeric password on an on-screen keypad, checks it
 * against a stored value, and on a match opens HomeNewPasswordActivity. Each keypad tap inserts a
 * digit into the digits list at the field's cursor, and updatePassword joins the list and writes
 * it back into edpass. The delete key removes the digit before the cursor from both the list and
 * the field. The list and the field text must stay in step, because the field's cursor position is
 * used as an index into the list.
 */
package com.pelridor.abcpay.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

/**
 * Screen behind the password-change flow; its layout comes from layoutId, and ButterKnife binds
 * the views below.
 */
class HomeOldPassword : BaseActivity() {

    @BindView(R.id.cancelBtn)
    lateinit var cancelBtn: AppCompatButton

    @BindView(R.id.edpass)
    lateinit var edpass: AppCompatEditText

    @BindView(R.id.submitBtn)
    lateinit var submitBtn: AppCompatButton

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView


    /**
     * Index in edpass where the most recent digit was inserted; updatePassword uses it to put the
     * cursor just after that digit.
     */
    private var cursorPosition = 0
    /**
     * Joined form of digits after the last insertion; it is not updated on delete, and submit
     * reads the field text instead.
     */
    private var password: String? = null
    /**
     * One single-character string per typed digit, in on-screen order; the keypad caps it at six
     * entries.
     */
    private val digits = ArrayList<String>()
    /**
     * Value read from Hawk in onCreate; it only selects the toolbar background.
     */
    private var userType: String? = null

    /**
     * Concatenates the list in order. For example, ["1","5","2"] gives "152", which is written
     * into the field. Callers always add first, so the list is never empty here.
     */
    private fun updatePassword(digits: ArrayList<String>) {
        if (digits.size == 1) {
            password = digits[0]
        }
        if (digits.size == 2) {
            password = digits[0] + digits[1]
        }
        if (digits.size == 3) {
            password = digits[0] + digits[1] + digits[2]
        }
        if (digits.size == 4) {
            password = digits[0] + digits[1] + digits[2] + digits[3]
        }
        if (digits.size == 5) {
            password = digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
        }
        if (digits.size == 6) {
            password = digits[0] + digits[1] + digits[2] + digits[3] + digits[4] + digits[5]
        }
        if (digits.size == 7) {
            password = (digits[0] + digits[1] + digits[2] + digits[3]
                    + digits[4] + digits[5] + digits[6])
        }
        if (digits.size == 8) {
            password = (digits[0] + digits[1] + digits[2] + digits[3]
                    + digits[4] + digits[5] + digits[6] + digits[7])
        }
        if (digits.size == 9) {
            password = (digits[0] + digits[1] + digits[2] + digits[3] + digits[4]
                    + digits[5] + digits[6] + digits[7] + digits[8])
        }
        val i = password!!.length
        val j = edpass.text!!.length
        if (digits.size <= 6) {
            edpass.setText(password)
            // Places the cursor after the inserted digit. With cursorPosition 1 and text "152",
            // the selection goes to 2, so the next tap inserts after the 5.
            edpass.setSelection(cursorPosition + 1)
        }
    }

    /**
     * Hides any soft keyboard already shown for the field; HIDE_IMPLICIT_ONLY leaves a keyboard
     * the user opened explicitly.
     */
    private fun hideSoftKeyboard(passEt: AppCompatEditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(passEt.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * One handler for all ten digit keys, delete, submit and cancel, dispatched on the view id.
     */
    @OnClick(R.id.key1, R.id.key2, R.id.key3, R.id.key5, R.id.key4, R.id.key6, R.id.key7, R.id.key8, R.id.key9, R.id.key0, R.id.delKey, R.id.submitBtn, R.id.cancelBtn)
    fun btnEvent(view: View) {

        when (view.id) {
            R.id.cancelBtn -> onBackPressed()
            R.id.key1 -> {
                // Each digit key follows the same pattern: ignore the tap once six digits exist,
                // otherwise insert at the current cursor. With digits ["1","2"] and the cursor at
                // 1, pressing 5 gives ["1","5","2"].
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "1")
                    updatePassword(digits)
                }
            }
            R.id.key2 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "2")
                    updatePassword(digits)
                }
            }
            R.id.key3 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "3")
                    updatePassword(digits)
                }
            }
            R.id.key4 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "4")
                    updatePassword(digits)
                }
            }
            R.id.key5 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "5")
                    updatePassword(digits)
                }
            }
            R.id.key6 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "6")
                    updatePassword(digits)
                }
            }
            R.id.key7 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "7")
                    updatePassword(digits)
                }
            }
            R.id.key8 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "8")
                    updatePassword(digits)
                }
            }
            R.id.key9 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "9")
                    updatePassword(digits)
                }
            }
            R.id.key0 -> {
                if (digits.size < 6) {
                    cursorPosition = edpass.selectionStart
                    digits.add(edpass.selectionStart, "0")
                    updatePassword(digits)
                }
            }
            R.id.delKey -> {
                val pos: Int
                val text = edpass.text.toString()
                val len = digits.size
                pos = edpass.selectionStart
                // Removes the character before the cursor from both the list and the field, then
                // steps the cursor back. For example, "152" with the cursor at 3 becomes "15" with
                // the cursor at 2. Nothing happens when the cursor is at 0.
                if (text.length > 0 && pos > 0) {
                    digits.removeAt(pos - 1)
                    edpass.setText(edpass.text!!.delete(pos - 1, pos))
                    edpass.setSelection(pos - 1)
                }
                // When the field held one character, the list is emptied outright.
                if (text.length == 1 && pos > 0) {
                    digits.clear()
                }
            }

            R.id.submitBtn -> {

                // An empty field shows an error instead of checking.
                if (edpass.text.toString().length == 0) {
                    edpass.setError("Please input your password")
                } else {
                    // The stored value is compared with the output of Crypt().encrypt on the typed
                    // text, so both must be produced the same way for a match.
                    val oldPassword = Hawk.get("hashpass0980", "") as String?
                    if (oldPassword == Crypt().encrypt(edpass.text.toString())) {
                        val intent = Intent(this@HomeOldPassword, HomeNewPasswordActivity::class.java)
                        // The typed text is passed on to the next screen under the key
                        // "oldpassword".
                        intent.putExtra("oldpassword", edpass.text.toString())
                        startActivity(intent)
                        // Finishing means Back from the next screen does not return here.
                        finish()
                    } else {
                        edpass.setError(getString(R.string.oldpassworddonotmatch))
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_home_oldpassword
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        var actionBar: ActionBar? = supportActionBar
        actionBar?.setHomeButtonEnabled(true)

        // Selects one of two toolbar backgrounds: the first for "agent" and the second for any
        // other value, including the empty default.
        userType = Hawk.get("logininroloe123", "") as String?

        if (userType == "agent") {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")

        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.turant_plz_ass_for_us)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        val viewHelper = ViewHelper
        viewHelper.setButtonColor(this, submitBtn, ContextCompat.getColor(this, R.color.colorPrimary))
        viewHelper.setButtonColor(this, cancelBtn, ContextCompat.getColor(this, R.color.colorAccent))

        // Together with showSoftInputOnFocus set to false, this keeps the system keyboard away, so
        // input arrives only through the keypad handler.
        hideSoftKeyboard(edpass)
        edpass.requestFocus()
        edpass.showSoftInputOnFocus = false
        edpass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                // Clears any error set by submit as soon as the text changes, whether from a
                // keypad tap or a delete.
                edpass.error = null
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's up arrow behaves like Back; the result from the superclass is still
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
