/*
 * Runs an on-screen number keypad that fills the edpass field one digit at a time, with the system
 * keyboard kept from opening. Each digit press appends a one-character string to passlist.
 * updatePassword then rebuilds password from that list and writes it into the field. The back key
 * trims passlist and the field's text separately. Submit only checks that the field is non-empty
 * before moving to NewPasswordActivity. The @BindView fields are lateinit, so they must be bound
 * before onCreate reads them.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.utils.view.ViewHelper

class CreatePasswordActivity : BaseActivity() {

    @BindView(R.id.submitBtn)
    lateinit var submitBtn: AppCompatButton
    @BindView(R.id.cancelBtn)
    lateinit var cancelBtn: AppCompatButton
    @BindView(R.id.edPass)
    lateinit var edpass: AppCompatEditText
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    private var password: String? = null
    /**
     * Holds one entry per digit pressed, oldest first, and is the only source updatePassword
     * builds password from; btnEvent adds to it and removes from it, and updatePassword caps it at
     * nine entries.
     */
    val passlist = ArrayList<String>()


    /**
     * Length of the last text written by updatePassword, kept only to place the cursor.
     */
    private var position: Int? = 0


    override fun layoutId(): Int {
    return R.layout.activity_create_password
    }


    private fun hideSoftKeyboard(text: AppCompatEditText) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly.
        imm.hideSoftInputFromWindow(text.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }


    /**
     * One handler serves all ten digit keys, the back key and submit; cancelBtn is not in this
     * list, so this handler never sees it.
     */
    @OnClick(R.id.btnOne,R.id.btnTwo,R.id.btnThree,R.id.btnFour,R.id.btnFive,R.id.btnSix,R.id.btnSeven,R.id.btnEight,R.id.btnNine,R.id.btnZero,R.id.btnback,R.id.submitBtn)
    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnOne -> {
                passlist.add("1")
                updatePassword(passlist)
            } R.id.btnTwo  -> {
            passlist.add("2")
            updatePassword(passlist)
        } R.id.btnThree -> {
            passlist.add("3")
            updatePassword(passlist)
        } R.id.btnFour -> {
            passlist.add("4")
            updatePassword(passlist)
        } R.id.btnFive -> {
            passlist.add("5")
            updatePassword(passlist)
        }
                R.id.btnSix -> {
            passlist.add("6")
            updatePassword(passlist)
        } R.id.btnSeven -> {
            passlist.add("7")
            updatePassword(passlist)
        } R.id.btnEight -> {
            passlist.add("8")
            updatePassword(passlist)
        } R.id.btnNine -> {
            passlist.add("9")
            updatePassword(passlist)
        }
                R.id.btnZero -> {
            passlist.add("0")
            updatePassword(passlist)
        }
                R.id.submitBtn -> {

                    // The check reads the field's text, not passlist or password, so any text in
                    // the field lets submit pass.
                    if(edpass.text.toString().length==0){
                        edpass.error = "Please input your otp code"
                    }else{
                        // Calling finish after the start takes this screen off the back stack, so
                        // pressing back from NewPasswordActivity does not return here.
                        startActivity(Intent(this,NewPasswordActivity::class.java))
                        finish()


             }   }


                R.id.btnback -> {
                    // Backspace works on two copies of the entry. With passlist ["4","0","7"] and
                    // the field "407", one press leaves ["4","0"] and "40". password keeps "407"
                    // until the next digit press rebuilds it.
                    val txt = edpass.text.toString()
                    //remove last digit
                    val size = passlist.size
                    if (size > 0) {
                        passlist.removeAt(size - 1)
                    }
                    //end remove last digit
                    if (txt.isNotEmpty()) {
                        edpass.setText(txt.substring(0, txt.length - 1))
                        // After setText the cursor would not follow the shortened text, so it is
                        // moved to the end explicitly.
                        val getLen = edpass.text!!.length
                        edpass.setSelection(getLen)
                    }
                }
        }
    }

    /**
     * Joins the first ci.size entries into password, so ["4","0","7"] gives "407". Callers always
     * add before calling, so size is at least 1 and password is set before the !! below. A tenth
     * entry is dropped from the list, so password keeps its previous value.
     */
    private fun updatePassword(ci: ArrayList<String>) {
        // Caps the entry at nine digits: a tenth press makes size 10, and the newest entry is
        // removed, so size is back to 9.
        if (ci.size > 9) {
            ci.removeAt(ci.size - 1)
        }
        if (ci.size == 1) {
            password = ci[0]
        }
        if (ci.size == 2) {
            password = ci[0] + ci[1]
        }
        if (ci.size == 3) {
            password = ci[0] + ci[1] + ci[2]
        }
        if (ci.size == 4) {
            password = ci[0] + ci[1] + ci[2] + ci[3]
        }
        if (ci.size == 5) {
            password = ci[0] + ci[1] + ci[2] + ci[3] + ci[4]
        }
        if (ci.size == 6) {
            password = ci[0] + ci[1] + ci[2] + ci[3] + ci[4] + ci[5]
        }
        if (ci.size == 7) {
            password = ci[0] + ci[1] + ci[2] + ci[3] + ci[4] + ci[5] + ci[6]
        }
        if (ci.size == 8) {
            password = ci[0] + ci[1] + ci[2] + ci[3] + ci[4] + ci[5] + ci[6] + ci[7]
        }
        if (ci.size == 9) {
            password = ci[0] + ci[1] + ci[2] + ci[3] + ci[4] + ci[5] + ci[6] + ci[7] + ci[8]
        }
        position = password!!.length
        edpass.setText(password)
        // The cursor is moved to the end only for lengths 0 to 6; for 7 to 9 digits it is left
        // wherever setText put it.
        if (position!! <= 6) {
            edpass.setSelection(position!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Registration"
        ViewHelper.setButtonColor(this,submitBtn,ContextCompat.getColor(this,R.color.colorAccent))
        ViewHelper.setButtonColor(this,cancelBtn,ContextCompat.getColor(this,R.color.colorPrimary))
        // Hiding the keyboard, then focusing, then turning off showSoftInputOnFocus lets the field
        // show a cursor while input comes only from the keypad.
        hideSoftKeyboard(edpass)
        edpass.requestFocus()
        edpass.showSoftInputOnFocus = false
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled as a back press; the call to super still runs
        // afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
