/*
 * Runs agent sign-up as four pages in a pager. goToStep, or its alias showStep, moves between
 * pages. Any index but the last just switches the page. The last first posts the three stored step
 * models to the server, and switches only after a success reply, storing the business phone under
 * passKeyA. Server or network errors show in an alert and leave the user on the current page.
 */
package com.pelridor.abcpay.ui.register

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.NonSwipableViewpager
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.Checkphnumber
import com.pelridor.abcpay.model.local.ErrorMessage
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The agent sign-up steps: who (1), where (2), the business (3), then the SMS code is sent (the
 * success step). Moving on to the success step registers the agent (POST agent/register) from the
 * three steps' models in Hawk ("asdfj2" .. "asdfj4"); the SMS code goes to the business phone.
 */
class AgentRegisterStepActivity : BaseActivity() {
    lateinit var dotsIndicator: SpringDotsIndicator
    lateinit var viewPager: NonSwipableViewpager
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView

    /**
     * The four page fragments, made once per activity instance. The last one is the success page,
     * which goToStep guards.
     */
    private val steps: List<Fragment> = listOf(AgentStepOneFragment(), AgentStepTwoFragment(), AgentStepThreeFragment(), AgentStepFiveFragment())

    override fun layoutId(): Int = R.layout.activity_register_step

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dotsIndicator = findViewById(R.id.dots_indicator)
        viewPager = findViewById(R.id.view_pager)
        toolbar = findViewById(R.id.toolbar)
        tvtoolbar = findViewById(R.id.tvtoolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.create_account)
        // Keeps all four pages alive, so earlier pages keep their views and input when the user
        // moves on.
        viewPager.offscreenPageLimit = steps.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = steps[position]
            override fun getCount(): Int = steps.size
        }
        dotsIndicator.setViewPager(viewPager)
    }

    /** Shows step [index] (0-based); the last (success) step only once the server has the agent. */
    fun goToStep(index: Int) {
        // Example: goToStep(3) registers first and moves only on success, while goToStep(2) just
        // shows the business page.
        if (index == steps.size - 1) register() else viewPager.currentItem = index
    }

    fun showStep(index: Int) = goToStep(index)

    private fun register() {
        // Hawk.get returns null for a missing key, and the reads below then throw. All three steps
        // must have saved their models before the last step is asked for.
        val one = Hawk.get<RegisterAgentModel.RegisterAgentFirstStepModel>("asdfj2")
        val two = Hawk.get<RegisterAgentModel.RegisterAgentSecondStepModel>("asdfj3")
        val three = Hawk.get<RegisterAgentModel.RegisterAgentThirdStepModel>("asdfj4")
        // One flat JSON object. The personal address keys are unprefixed, and the business address
        // and contact keys carry the business_ prefix or come from step three.
        val json = JSONObject()
            .put("name", one.name).put("dob", one.dob).put("gender", one.gender).put("nrc", one.nrc)
            .put("personal_phone", one.phone)
            .put("division", two.division).put("township_id", two.townshipId).put("ward", two.ward).put("street", two.street)
            .put("nrc_front", two.frontImage).put("nrc_back", two.backImage).put("photo", two.photo)
            .put("phone", three.phone).put("business_name", three.businessName).put("business_type_id", three.businessTypeId)
            .put("email", three.email).put("business_division", three.divisionId).put("business_township_id", three.townshipId)
            .put("business_ward", three.wardId).put("business_street", three.street)
        // The JSON text is sent as the raw body with a text/plain type.
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), json.toString())
        ProvideRetrofitGson.provideApiService(this).callagentregister(requestBody = body).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A reply that arrives after the activity started finishing is dropped, so a
                // closing screen gets no dialog or page change.
                if (isFinishing) return
                val message = if (response.isSuccessful) {
                    // The success body is encrypted; it is decrypted, then read as Checkphnumber,
                    // whose success flag decides the outcome.
                    val data = Gson().fromJson(Crypt().decrypt(response.body().toString()), Checkphnumber::class.java)
                    if (data.success == true) {
                        Hawk.put(AppConstants.passKeyA, three.phone)
                        // Only a true success moves to the last page, and the early return skips
                        // the message dialog.
                        viewPager.currentItem = steps.size - 1
                        return
                    }
                    // If success is false or missing, the server's message is shown, or
                    // server_error when that message is null.
                    data.message
                } else {
                    try {
                        // An unreadable or missing error body falls to null, and then to
                        // server_error.
                        GsonBuilder().create().fromJson(response.errorBody()!!.string(), ErrorMessage::class.java).error
                    } catch (e: Exception) {
                        null
                    }
                }
                showMessage(message ?: getString(R.string.server_error))
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // A network failure is logged with its message and shown to the user as
                // server_error.
                Log.e("mylog", "agent register error " + t.message)
                showMessage(getString(R.string.server_error))
            }
        })
    }

    private fun showMessage(message: String) {
        // A plain alert whose OK only dismisses it.
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).show()
    }

    /** Up and back go one step back, and leave from the first step. */
    override fun onBackPressed() {
        val current = viewPager.currentItem
        // Back on indices 1 and 2 goes one page back. On the first page and on the success page it
        // leaves the activity. Example: with currentItem 3 and steps.size 4, 3 is outside 1 until
        // 3, so back closes the screen.
        if (current in 1 until steps.size - 1) viewPager.currentItem = current - 1 else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is handled here and returns true, so super never sees it.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
