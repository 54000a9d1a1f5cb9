/*
 * Collects the second sign-up step and sends the whole sign-up. Up to three photos are taken with
 * the camera and kept as Base64 JPEG strings, and the division and township come from search
 * dialogs that call back into itemChoose and townitemChoose. submit requires ward and street,
 * reads step one's fields saved under asdf2, and posts everything to the register call. On success
 * it asks RegisterStepActivity for the final page; errors appear in a warning dialog.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.util.Base64
import android.view.View
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.RegisterModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.new_ui.RegisterStepActivity
import com.pelridor.abcpay.ui.fragment.search_div.SearchDivisonDialogFragment
import com.pelridor.abcpay.ui.fragment.search_township.SearchTownshipDialogFragment
import com.pelridor.abcpay.utils.dialoghelper.DialogHelper
import com.pelridor.abcpay.model.local.DialogMessageModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream

/**
 * Sign-up step 2: ID photos (optional), division, township, ward and street; Submit sends the whole
 * sign-up (user/register) and the server texts an SMS code to the phone.
 */
class StepTwoFragment : BaseFragment(), SearchDivisonDialogFragment.chooseCallback, SearchTownshipDialogFragment.chooseCallback {
    lateinit var submitBtn: AppCompatButton
    lateinit var frontiv: AppCompatImageView
    lateinit var backiv: AppCompatImageView
    lateinit var photoiv: AppCompatImageView
    lateinit var divtv: AppCompatTextView
    lateinit var townshiptv: AppCompatTextView
    lateinit var edwrap: AppCompatEditText
    lateinit var edstreet: AppCompatEditText

    /**
     * Set by itemChoose; the township picker refuses to open until it is set.
     */
    private var division: String? = null
    /**
     * Cleared whenever the division changes, so a township chosen under another division is not
     * sent.
     */
    private var townshipId: Int? = null
    /**
     * Index 0 is the front, 1 the back and 2 the photo, matching the request code that capture
     * uses; a photo not taken stays null.
     */
    private val photos = arrayOfNulls<String>(3)

    override fun layoutId(): Int = R.layout.fragment_step_two

    private val host: AppCompatActivity get() = activity as AppCompatActivity

    fun btnEvent(view: View) {
        when (view.id) {
            R.id.btnCapture1 -> capture(0)
            R.id.btnCapture2 -> capture(1)
            R.id.ic_detect -> capture(2)
            R.id.layout_div -> SearchDivisonDialogFragment().also { it.setCallback(this) }.show(host.supportFragmentManager, "division")
            R.id.layout_township -> {
                if (division == null) {
                    divtv.error = getString(R.string.choose_division)
                    return
                }
                // The township search gets the chosen division and this fragment as its target;
                // the user's pick returns through townitemChoose.
                SearchTownshipDialogFragment(division!!).also { it.setCallback(this); it.setTargetFragment(this, 0) }.show(host.supportFragmentManager, "township")
            }
            R.id.btnSubmit -> submit()
        }
    }

    private fun capture(which: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Starts only when some camera app can handle the request, and otherwise the tap does
        // nothing; the index doubles as the request code.
        if (intent.resolveActivity(host.packageManager) != null) startActivityForResult(intent, which)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no output file set, the camera returns a small bitmap in the data extra; a
        // cancelled capture gives none.
        val bitmap = data?.extras?.get("data") as? Bitmap
        // Request codes outside 0..2 belong to other callers and are ignored.
        if (resultCode != Activity.RESULT_OK || bitmap == null || requestCode !in 0..2) return
        listOf(frontiv, backiv, photoiv)[requestCode].setImageBitmap(bitmap)
        val out = ByteArrayOutputStream()
        // JPEG at quality 80, then Base64 without line breaks, so the string sits in the JSON as
        // one value.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        photos[requestCode] = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    override fun itemChoose(choose: String, choosemm: String) {
        division = choose
        divtv.text = choose
        divtv.error = null
        // A new division clears the township chosen under the old one.
        townshipId = null
        townshiptv.text = ""
    }

    override fun townitemChoose(choose: String, choosemm: String, townid: Int) {
        townshipId = townid
        townshiptv.text = choose
    }

    private fun submit() {
        val ward = edwrap.text.toString().trim()
        val street = edstreet.text.toString().trim()
        if (ward.isEmpty()) {
            edwrap.error = getString(R.string.required_field)
            return
        }
        if (street.isEmpty()) {
            edstreet.error = getString(R.string.required_field)
            return
        }
        // Step one's fields, saved under asdf2 before it moved to this page.
        val first = Hawk.get<RegisterModel.RegisterFirstStepModel>("asdf2")
        // This step's fields are kept under asdf3 beside the first step's.
        Hawk.put("asdf3", RegisterModel.RegisterSecondStepModel(division, townshipId, ward, street))
        // The put of org.json drops a key whose value is null, so an unchosen division or
        // township, or a photo not taken, is left out of the request rather than sent as null.
        val json = JSONObject()
            .put("name", first.name).put("dob", first.dob).put("gender", first.gender).put("nrc", first.nrc)
            .put("phone", first.phone).put("division", division).put("township_id", townshipId)
            .put("ward", ward).put("street", street)
            .put("nrc_front", photos[0]).put("nrc_back", photos[1]).put("photo", photos[2])
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())
        // Disabled until the reply arrives, so Submit cannot send the sign-up twice at once; both
        // callbacks turn it back on.
        submitBtn.isEnabled = false
        ProvideRetrofitGson.provideApiService(host).callregister(requestBody = body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!isAdded) return
                submitBtn.isEnabled = true
                // A 2xx reply moves to the last page, index 2.
                if (response.isSuccessful) {
                    (activity as RegisterStepActivity).goToStep(2)
                } else {
                    val error = try {
                        // Reads the error body as ErrorMessage; any failure to read it falls back
                        // to the generic server error.
                        GsonBuilder().create().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java).error
                    } catch (e: Exception) {
                        null
                    }
                    showError(error ?: getString(R.string.server_error))
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                if (!isAdded) return
                submitBtn.isEnabled = true
                showError(getString(R.string.server_error))
            }
        })
    }

    private fun showError(message: String) {
        // Both callbacks are empty, so the user stays on this step to correct the entries.
        DialogHelper.showAlreadyRegMsgDialog(host, DialogMessageModel(message, "Warning", "", "", true), object : DialogHelper.DialogCallback {
            override fun okBtnPressed(data: String) {}
            override fun cancelBtnPressed() {}
        })
    }
}
