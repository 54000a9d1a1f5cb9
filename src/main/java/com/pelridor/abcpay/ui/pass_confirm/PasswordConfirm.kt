/*
 * Collects a six-digit password from an on-screen keypad, sends it to the server for confirmation
 * and returns the outcome to the activity that started this one. Digit keys insert into passList
 * at the field's caret position, and refreshPasswordText rebuilds the text from that list and
 * writes it back into edpass, so the list and the field move together. Submit checks that the
 * field holds six characters, posts the password with the value stored under "qwerpo12" as a
 * bearer token, decrypts the reply with Crypt and reads it as a PasswordCheck. On success it sets
 * RESULT_OK with "status" and "value" extras and finishes. Error replies go through
 * showServerError, which either reopens AuthActivity or shows a dialog whose OK closes this
 * screen.
 */
package com.pelridor.abcpay.ui.pass_confirm

import android.app.Activity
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
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.pelridor.abcpay.model.local.DialogMessageModel
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.PasswordCheck
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.AuthActivity
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils
import com.pelridor.abcpay.utils.view.ViewHelper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import lib.network.connectivity.check.NetworkChecker
import com.orhanobut.hawk.Hawk

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

/**
 * The lateinit view fields below are read from onCreate onward, so they must be bound to views
 * from getLayoutId before onCreate reaches them, or they throw on first access.
 */
class PasswordConfirm : BaseActivity()
{
    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.btnSubmit)
    lateinit var submitBtn: AppCompatButton
    @BindView(R.id.btnCancel)
    lateinit var cancelBtn: AppCompatButton
    @BindView(R.id.ed_password)
    lateinit var edpass: AppCompatEditText

    override fun getLayoutId(): Int {
        return R.layout.activity_pass_confirm
    }

    /**
     * The service is only built on first access, which happens on Submit, so no API client is
     * created if the user leaves without submitting.
     */
    private val apiServiceLazy: Lazy<ApiService> = lazy{ ProvideRetrofitGson.provideApiService(this)}

    private val myApiService: ApiService
        get() = apiServiceLazy.value

    private lateinit var progressHelper : ProgressUtils

    /**
     * Holds the text last built by refreshPasswordText. It is null until the first digit is
     * pressed, and deleting digits does not update it; it is only overwritten on the next insert.
     */
    private var passString: String? =null
    /**
     * Holds one single-digit string per character, in display order, and mirrors the text of
     * edpass. The digit handlers keep it at six entries or fewer.
     */
    private val passList = ArrayList<String>()
    private var userType:String? = null
    /**
     * Holds the caret index taken just before an insert, so that refreshPasswordText can put the
     * caret right after the new digit. Example: the text is "12" with the caret at 1 and 5 is
     * pressed; the list becomes 1,5,2 and the caret moves to 2.
     */
    private var cursor=0
    private lateinit var progressDialog: ProgressDialog


    /**
     * Joins the first n entries for list sizes 1 to 9. Sizes above 6 never arrive here because
     * every caller checks the limit first. The field is only rewritten while the size is six or
     * less.
     */
    private fun refreshPasswordText(list: ArrayList<String>) {
        if (list.size == 1) {
            passString = list[0]
        }
        if (list.size == 2) {
            passString = list[0] + list[1]
        }
        if (list.size == 3) {
            passString = list[0] + list[1] + list[2]
        }
        if (list.size == 4) {
            passString = list[0] + list[1] + list[2] + list[3]
        }
        if (list.size == 5) {
            passString = list[0] + list[1] + list[2] + list[3] + list[4]
        }
        if (list.size == 6) {
            passString = list[0] + list[1] + list[2] + list[3] + list[4] +list[5]
        }
        if (list.size == 7) {
            passString = list[0] + list[1] + list[2] + list[3] + list[4] +list[5] + list[6]
        }
        if (list.size == 8) {
            passString = list[0] + list[1] + list[2] + list[3] + list[4] +list[5] + list[6] +list[7]
        }
        if (list.size == 9) {
            passString = list[0] + list[1] + list[2] + list[3] + list[4] +list[5] + list[6] +list[7] + list[8]
        }
        if(passString!!.length<=10){
        }
        // setText replaces the whole text and moves the caret. setSelection then puts the caret
        // back one place past the digit that was just inserted.
        if(list.size<=6) {
            edpass.setText(passString)
            edpass.setSelection(cursor + 1)
        }

    }

    /**
     * setSupportActionBar must run before the supportActionBar checks below, or they would see no
     * action bar and skip the styling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        // The role is read from Hawk under "logininroloe123" with "" as the default. "agent" gets
        // one toolbar color, and any other value, including the default, gets the other.
        userType = Hawk.get("logininroloe123","")
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        if(userType=="agent") {
            if (supportActionBar !=
                null
            ) {
                supportActionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.parseColor(
                            "#F9A602"
                        )
                    )
                )
            }
        }else {
            if (supportActionBar !=
                null
            ) {
                supportActionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.parseColor(
                            "#2FC3FF"
                        )
                    )
                )
            }
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar !=
            null
        ) {
            // The built-in title is blanked, and tvtoolbar shows the heading text instead.
            supportActionBar!!.setTitle("")
        }
        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.verify_ur_paass)
        // Created here so that onResponse can call dismiss; the lateinit field would throw if it
        // were read first.
        progressDialog = ProgressDialog(this)

        DataManager(this)
        progressHelper=ProgressUtils(this)

        ViewHelper.setButtonColor(
            this,
            submitBtn,
            ContextCompat.getColor(this, R.color.lite_blue_color)
        )
        ViewHelper.setButtonColor(
            this,
            cancelBtn,
            ContextCompat.getColor(this, R.color.cpb_red)
        )

        // The system keyboard is closed and the field gets focus, so the caret is visible and
        // marks where the next keypad digit goes.
        hideSoftKeyboard(edpass)
        edpass.requestFocus()
        // Digits come from the on-screen keypad only
        edpass.showSoftInputOnFocus=false
        // Clears any error that Submit set as soon as the text changes, for example after a digit
        // is added or deleted.
        edpass.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                edpass.error=null
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int){}

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    /**
     * Handles every keypad digit, Delete, Submit and Cancel. The digit branches all work alike and
     * differ only in the digit they insert.
     */
    @OnClick(R.id.but_1, R.id.but_2, R.id.but_3, R.id.but_4, R.id.but_5, R.id.but_6, R.id.but_7, R.id.but_8, R.id.but_9, R.id.but_0, R.id.btnDelete, R.id.btnSubmit, R.id.btnCancel)
    fun btnEvent(view: View)
    {
        when(view.id){
            R.id.btnCancel->{
                onBackPressed()
            }
            R.id.but_1 ->{
                // The caret index is used as the list insertion index. If it is larger than
                // passList.size, add throws IndexOutOfBoundsException, which is caught, so the
                // press is dropped with no feedback.
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "1")
                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_2 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "2")
                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_3 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "3")
                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_4 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "4")
                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_5 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "5")
                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_6 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "6")

                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_7 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "7")

                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_8 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "8")

                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_9 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "9")

                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }
            R.id.but_0 ->{
                if(passList.size<6) {
                    cursor= edpass.selectionStart
                    try {
                        passList.add(edpass.selectionStart, "0")

                        refreshPasswordText(passList)
                    }catch(e:IndexOutOfBoundsException){
                    }
                }
            }

            // Removes the character to the left of the caret from both passList and the field,
            // then puts the caret where that character was. Example: with "1234" and the caret at
            // 2, the '2' goes, the text becomes "134" and the caret moves to 1. With the caret at
            // 0 nothing changes.
            R.id.btnDelete->{
                val passLength: String = edpass.text.toString()
                val length=passList.size
                // This local cursor hides the field of the same name, so deleting does not change
                // the value that digit inserts use.
                var cursor= edpass.selectionStart
                if (passLength.isNotEmpty() && cursor > 0) {
                    passList.removeAt(cursor -1)
                    edpass.text = edpass.text!!.delete(cursor -1, cursor)
                    edpass.setSelection(cursor-1)
                }
                // passLength was read before the removal, so this case is deleting the last
                // remaining digit, and it leaves the list empty.
                if (passLength.length == 1 && cursor > 0) {
                    passList.clear()
                }
            }


            // Blank input and input that is not six characters long each put an error on the field
            // and send nothing. Only a six-character value goes on to the network check.
            R.id.btnSubmit->{
                val isFieldNull= TextUtils.isEmpty(edpass.text.toString())
                if(isFieldNull){
                    edpass.requestFocus()
                    edpass.error = "Enter Your Password"
                }else if(edpass.text!!.length!=6){
                    edpass.requestFocus()
                    edpass.error = getString(R.string.valid_length).toString()
                }else{
                    // When NetworkChecker.isOnline() is false, no request is sent and
                    // showError(AppConstants.noneValue) is shown instead.
                    if(NetworkChecker.isOnline()) {

                        // The body is a JSON object with a single "password" member. It is sent
                        // with a text/plain UTF-8 media type.
                        val passRequest=JSONObject()
                        passRequest.put("password",edpass.text.toString())
                        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),passRequest.toString())

                        // The value stored under "qwerpo12" is sent after "Bearer ". enqueue runs
                        // the call asynchronously, and Retrofit on Android delivers the callbacks
                        // on the main thread, so they can touch views and dialogs directly.
                        myApiService.callconfirmpass("Bearer "+Hawk.get("qwerpo12"),body)
                            .enqueue(object : Callback<String>{
                                // A transport failure, such as no connection or a timeout, is
                                // logged and shows the message for AppConstants.eightValue through
                                // showError; pressing OK closes the screen.
                                override fun onFailure(call: Call<String>?, t: Throwable?) {
                                    Log.error("mylog","new error ${t!!.message}")
                                    showError(AppConstants.eightValue)
                                }

                                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                                    progressDialog.dismiss()
                                    // A 2xx body is decrypted with Crypt, parsed as a JSONObject
                                    // and then turned back into a string so that Gson can map it
                                    // onto PasswordCheck.
                                    if(response?.isSuccessful!!) {
                                        val decrypted= Crypt().decrypt(response?.body().toString())
                                        val jsonObjJsonHelper = JSONObject(decrypted)
                                        Log.debug("mylog","json object $jsonObjJsonHelper")

                                        val passCheck = Gson().fromJson(jsonObjJsonHelper.toString(), PasswordCheck::class.java)
                                        // success is compared with true, so a false or missing
                                        // value leaves the screen open with no message.
                                        if (passCheck.success == true) {
                                            // The caller receives "status" as the string "true"
                                            // and "value" as the hashvalue from the response,
                                            // through its activity result.
                                            val returnIntent = Intent()
                                            returnIntent.putExtra("status","true")
                                            returnIntent.putExtra("value",passCheck.hashvalue)
                                            setResult(Activity.RESULT_OK,returnIntent)
                                            finish()
                                        }
                                    }else{
                                        // 404 and 500 show fixed texts. Any other code has its
                                        // error body parsed as ErrorMessage and its error text
                                        // shown. If the body cannot be read or is not valid JSON,
                                        // the exception is caught and no dialog appears.
                                        when(response!!.code()){
                                            404->showServerError("Can't connect to our server.Please try again.")
                                            500->showServerError("Internal Server Error")
                                            else->{
                                                val gson = GsonBuilder().create()
                                                var errorResponse = ErrorMessage()
                                                try {
                                                    errorResponse = gson.fromJson(
                                                        response.errorBody()!!.string(),
                                                        ErrorMessage::class.java
                                                    )
                                                    showServerError(errorResponse.error)
                                                } catch (e: IOException) {
                                                } catch (e: JsonSyntaxException) {
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    }else{
                        showError(AppConstants.noneValue)
                    }
                }
            }


        }
    }

    /**
     * Sets "asdf1234" to "false" and deletes the role and bearer values from Hawk. It then starts
     * AuthActivity with CLEAR_TASK and NEW_TASK, so this screen and the rest of its task are
     * removed and Back cannot return to them.
     */
    private fun openAuthScreen(){
        Hawk.put("asdf1234","false")
        Hawk.delete("logininroloe123")
        Hawk.delete("qwerpo12")
        val intent = Intent(this, AuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Turns the code into text with progressHelper.getMessage, so it needs onCreate to have set
     * progressHelper first. In the dialog, OK finishes this activity and Cancel does nothing.
     */
    private fun showError(value: Int) {
        val errorMessage=progressHelper.getMessage(value)
        DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(
            errorMessage, "Warning", "", "", true
        ), object : DialogHelper.DialogCallback {
            override fun okBtnPressed(str: String) {
                finish()
            }
            override fun cancelBtnPressed(){
            }
        })
    }

    /**
     * Only this exact server text logs the user out through openAuthScreen. Any other text, with
     * null shown as empty, goes into a warning dialog whose OK closes the screen.
     */
    private fun showServerError(errorMessage:String?) {
        if(errorMessage=="The token has been blacklisted"){
            openAuthScreen()
        }else{
            DialogHelper.showAlreadyRegMsgDialog(this, DialogMessageModel(
                errorMessage ?: "", "Warning", "", "", true
            ), object : DialogHelper.DialogCallback {
                override fun okBtnPressed(str: String) {
                    finish()
                }
                override fun cancelBtnPressed(){
                }
            })
        }
    }

    /**
     * Asks InputMethodManager to close any soft keyboard attached to the window that holds the
     * given field.
     */
    private fun hideSoftKeyboard(num_editText: AppCompatEditText) {
        val softKeyboard =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        softKeyboard.hideSoftInputFromWindow(num_editText.windowToken, 1)
    }

    /**
     * The toolbar up arrow acts like the Cancel button. The event is still passed to super
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
