/*
 * Collects a six-digit passcode through an on-screen number pad and screens it before passing it
 * on to ConfirmPasswordActivity. Each digit button inserts a digit into passlist at the caret, and
 * joinDigits rebuilds the field text from that list. The back button removes the digit before the
 * caret from both the list and the field, so the two stay in step. On submit the text must be
 * exactly six digits and must not match the value stored under AppConstants.passKey, be all one
 * digit, or form a run that rises or falls by one. Only then is it sent on under the "newpassword"
 * extra.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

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
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.other.ClientType
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

/**
 * Screen colours depend on the client type read from PrefHelper, and input comes only from the
 * keypad buttons, because the system keyboard is kept hidden.
 */
class NewPasswordActivity : BaseActivity() {

    @BindView(R.id.viewparent)
    lateinit var viewparent: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.submitBtn)
    lateinit var submitBtn: AppCompatButton

    @BindView(R.id.title1tv)
    lateinit var title1tv: AppCompatTextView

    @BindView(R.id.title2tv)
    lateinit var title2tv: AppCompatTextView

    @BindView(R.id.edpass)
    lateinit var edpass: AppCompatEditText

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    /**
     * Each holds one character of the entry, split out by the submit handler.
     */
    private var firstDigit: String? = null
    private var secondDigit: String? = null
    private var thirdDigit: String? = null
    private var fourthDigit: String? = null
    private var fifthDigit: String? = null
    private var sixthDigit: String? = null

    /**
     * Digit values parsed at submit time; the first five are then raised by one to test for an
     * ascending run.
     */
    private var firstValue = 0
    private var secondValue = 0
    private var thirdValue = 0
    private var fourthValue = 0
    private var fifthValue = 0
    private var sixthValue = 0

    /**
     * The same digits parsed again; the first five are then lowered by one to test for a
     * descending run.
     */
    private var firstAltValue = 0
    private var secondAltValue = 0
    private var thirdAltValue = 0
    private var fourthAltValue = 0
    private var fifthAltValue = 0
    private var sixthAltValue = 0

    /**
     * Value read from Hawk at submit time; an entry equal to it is rejected.
     */
    private var storedPassword: String? = null
    /**
     * Caret position taken just before a digit is inserted; joinDigits puts the caret at cursor +
     * 1, right after the new digit.
     */
    private var cursor: Int = 0

    /**
     * One string per digit, in the order shown in edpass; the digit buttons only add while it
     * holds fewer than 6.
     */
    private val passlist = ArrayList<String>()

    private lateinit var clientType: ClientType

    override fun layoutId(): Int {
        return R.layout.activity_newpassword_register
    }

    private var joinedPassword: String? = null

    /**
     * Joins the list entries into joinedPassword by plain concatenation (the empty string adds
     * nothing), then writes the result into the field. Example: field "12" with the caret at 1,
     * press 5; cursor is 1, the list becomes [1, 5, 2], the text becomes "152" and the caret moves
     * to 2, just after the 5.
     */
    private fun joinDigits(list: ArrayList<String>) {
        if (list.size == 1)
            joinedPassword = list[0]
        if (list.size == 2)
            joinedPassword = list[0] + list[1]
        if (list.size == 3)
            joinedPassword = list[0] + "" + list[1] + list[2]
        if (list.size == 4)
            joinedPassword = list[0] + "" + list[1] + list[2] + list[3]
        if (list.size == 5)
            joinedPassword = list[0] + "" + list[1] + list[2] + list[3] + list[4]
        if (list.size == 6)
            joinedPassword = list[0] + "" + list[1] + list[2] + list[3] + list[4] + list[5]
        if (list.size == 7)
            joinedPassword = list[0] + "" + list[1] + list[2] + list[3] + list[4] + list[5] + list[6]
        if (list.size == 8)
            joinedPassword =
                list[0] + "" + list[1] + list[2] + list[3] + list[4] + list[5] + list[6] + list[7]
        if (list.size == 9)
            joinedPassword =
                list[0] + "" + list[1] + list[2] + list[3] + list[4] + list[5] + list[6] + list[7] + list[8]

        val length = joinedPassword!!.length

        // The digit buttons stop adding at 6 entries, so the list reaching here never holds more
        // than 6.
        if (list.size <= 6) {
            edpass.setText(
                joinedPassword!!.toString()
            )

            edpass.setSelection(cursor + 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the toolbar the action bar so the up arrow can be shown; the default title is then
        // blanked so only tvtoolbar shows text.
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val setTitle = supportActionBar
        setTitle?.title = ""

        tvtoolbar.text = getString(R.string.passcode).toString()

        // AGENT clients get a white background and agent colours; every other type only gets the
        // default button colour.
        val clientType = PrefHelper.getInstance().getClientType()
        this.clientType = clientType
        if (this.clientType === ClientType.AGENT) {
            viewparent.setBackgroundColor(Color.parseColor("#ffffff"))
            ViewHelper.setButtonColor(
                this,
                submitBtn,
                ContextCompat.getColor(this, R.color.revest_NewUi_agent)
            )
            title1tv.setTextColor(ContextCompat.getColor(this, R.color.agent_DivineOldLace))
            title2tv.setTextColor(ContextCompat.getColor(this, R.color.agent_DivineOldLace))
        } else {
            ViewHelper.setButtonColor(
                this,
                submitBtn,
                ContextCompat.getColor(this, R.color.revest_NewUi)
            )
        }

        // Hides any open keyboard, and setShowSoftInputOnFocus(false) stops it opening again on
        // focus. The field keeps focus so that its caret can be moved.
        hideSoftKeyboard(edpass)

        edpass.requestFocus()

        edpass.setShowSoftInputOnFocus(false)

        // Clears any error shown on the field as soon as its text changes.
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

    private fun hideSoftKeyboard(text: AppCompatEditText) {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
        imm.hideSoftInputFromWindow(text.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    @OnClick(
        R.id.btn1,
        R.id.btn2,
        R.id.btn3,
        R.id.btn4,
        R.id.btn5,
        R.id.btn6,
        R.id.btn7,
        R.id.btn8,
        R.id.btn9,
        R.id.btn0,
        R.id.btnback,
        R.id.submitBtn
    )
    /**
     * ButterKnife sends clicks on all the listed views here; the view id selects a digit insert, a
     * delete or a submit.
     */
    fun btnEvent(view: View) {

        when (view.id) {
            // Every digit button follows the same pattern: save the caret, insert the digit at
            // that index in passlist, then rebuild the field from the list.
            R.id.btn1 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                // Using selectionStart as the list index keeps the list order matching the field.
                // This relies on the caret lying within 0..passlist.size.
                passlist.add(edpass.selectionStart, "1")
                joinDigits(passlist)
            }
            R.id.btn2 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "2")
                joinDigits(passlist)
            }

            R.id.btn3 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "3")
                joinDigits(passlist)
            }

            R.id.btn4 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "4")
                joinDigits(passlist)
            }

            R.id.btn5 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "5")
                joinDigits(passlist)
            }

            R.id.btn6 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "6")
                joinDigits(passlist)
            }

            R.id.btn7 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "7")
                joinDigits(passlist)
            }
            R.id.btn8 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "8")
                joinDigits(passlist)
            }
            R.id.btn9 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "9")
                joinDigits(passlist)
            }

            R.id.btn0 -> if (passlist.size < 6) {
                cursor = edpass.selectionStart
                passlist.add(edpass.selectionStart, "0")
                joinDigits(passlist)
            }

            R.id.btnback -> {
                val string = edpass.text.toString()
                var currentPosition = passlist.size
                // Overwrites the list size with the caret position, so the delete acts on the
                // digit just before the caret rather than the last digit.
                currentPosition = edpass.selectionStart
                // Delete the digit just before the cursor, if there is one
                if (string.length > 0 && currentPosition > 0) {
                    // The same index is removed from the list and from the field text, which keeps
                    // them aligned. Example: "152" with the caret at 2 removes "5", giving "12"
                    // with the caret at 1.
                    passlist.removeAt(currentPosition - 1)

                    edpass.setText(
                        edpass.text!!.delete(
                            currentPosition - 1,
                            currentPosition
                        )
                    )
                    edpass.setSelection(currentPosition - 1)
                }
                // When the field held one character before the delete, the list is emptied
                // outright.
                if (string.length == 1 && currentPosition > 0) {
                    passlist.clear()
                }

            }

            R.id.submitBtn -> {


                if (edpass.text.toString().length == 0) {

                    edpass.error = "Please input your otp code"
                    return
                }

                // Digits are the only input, so this length check means the six parseInt calls
                // below get digit strings.
                if (edpass.text!!.length != 6) {

                    edpass.error = "This password is invalid"
                    return
                }

                this.firstDigit = edpass.text!!.subSequence(0, 1).toString()
                this.secondDigit = edpass.text!!.subSequence(1, 2).toString()
                this.thirdDigit = edpass.text!!.subSequence(2, 3).toString()
                this.fourthDigit = edpass.text!!.subSequence(3, 4).toString()
                this.fifthDigit = edpass.text!!.subSequence(4, 5).toString()
                this.sixthDigit = edpass.text!!.subSequence(5, 6).toString()

                this.firstValue = Integer.parseInt(firstDigit!!)
                this.secondValue = Integer.parseInt(secondDigit!!)
                this.thirdValue = Integer.parseInt(thirdDigit!!)
                this.fourthValue = Integer.parseInt(fourthDigit!!)
                this.fifthValue = Integer.parseInt(fifthDigit!!)
                this.sixthValue = Integer.parseInt(sixthDigit!!)

                // Copies the original values of digits two to five before the first five are
                // incremented. Example: 123456 gives 2 = 1+1, 3 = 2+1, … and the sixth value,
                // which is not incremented, equals the fifth after its increment (6 = 5+1), so the
                // ascending check matches.
                val secondBefore = this.secondValue
                val thirdBefore = this.thirdValue
                val fourthBefore = this.fourthValue
                val fifthBefore = this.fifthValue

                this.firstValue++
                this.secondValue++
                this.thirdValue++
                this.fourthValue++
                this.fifthValue++

                this.firstAltValue = Integer.parseInt(firstDigit!!)
                this.secondAltValue = Integer.parseInt(secondDigit!!)
                this.thirdAltValue = Integer.parseInt(thirdDigit!!)
                this.fourthAltValue = Integer.parseInt(fourthDigit!!)
                this.fifthAltValue = Integer.parseInt(fifthDigit!!)
                this.sixthAltValue = Integer.parseInt(sixthDigit!!)

                val secondAltBefore = this.secondAltValue
                val thirdAltBefore = this.thirdAltValue
                val fourthAltBefore = this.fourthAltValue
                val fifthAltBefore = this.fifthAltValue

                // Mirrors the increments above: 654321 gives 5 = 6−1, 4 = 5−1, … and the sixth
                // value, which is not decremented, equals the fifth after its decrement (1 = 2−1),
                // so the descending check matches.
                this.firstAltValue--
                this.secondAltValue--
                this.thirdAltValue--
                this.fourthAltValue--
                this.fifthAltValue--

                // Reject the password already saved in preferences
                this.storedPassword =
                        Hawk.get(AppConstants.passKey, "")

                // An entry identical to the stored value fails with the same message as the
                // pattern checks below.
                if (edpass.getText().toString().equals(this.storedPassword)) {
                    edpass.error = getString(R.string.this_password_invalid).toString()
                    return
                }

                // Validation to check if all digits are the same
                if (firstDigit == secondDigit &&
                    thirdDigit == secondDigit &&
                    thirdDigit == fourthDigit &&
                    thirdDigit == fifthDigit &&
                    thirdDigit == sixthDigit
                ) {

                    edpass.error = getString(R.string.this_password_invalid).toString()
                    return
                }

                // Reject digits that each go up by one
                if (secondBefore == firstValue &&
                    thirdBefore == secondValue &&
                    fourthBefore == thirdValue &&
                    fifthBefore == fourthValue &&
                    sixthValue == fifthValue
                ) {

                    edpass.error = getString(R.string.this_password_invalid).toString()
                    return
                }

                // Reject digits that each go down by one
                if (secondAltBefore == firstAltValue &&
                    thirdAltBefore == secondAltValue &&
                    fourthAltBefore == thirdAltValue &&
                    fifthAltBefore == fourthAltValue &&
                    sixthAltValue == fifthAltValue
                ) {
                    edpass.error = getString(R.string.this_password_invalid).toString()
                    return
                }

                edpass.error = null

                // Only an entry that passes every check reaches this point; it goes to
                // ConfirmPasswordActivity and this screen finishes, so going back will not return
                // here.
                val intent = Intent(this, ConfirmPasswordActivity::class.java)
                intent.putExtra("newpassword",edpass.getText().toString())
                startActivity(intent)
                finish()

            }
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // A first press of the back key (repeat count 0) returns false without calling super, so
        // the base class does not handle that key-down; every other key, and repeats, go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            return false
        }
        Log.d("mylog", "else ")
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // No menu item is handled here; every item, including the home/up arrow, goes to the base
        // class.
        when (item.itemId) {
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
