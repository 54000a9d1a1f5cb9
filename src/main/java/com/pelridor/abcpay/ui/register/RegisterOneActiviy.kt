/*
 * Lets the person pick either a user or an agent account type, then stores that choice and opens
 * the matching terms screen. Tapping an image sets typecheck and type, swaps the selected and
 * unselected backgrounds, and turns the Next button white. Next proceeds only once typecheck is
 * non-null. A second image tap within mDoubleClickInterval ms of the last counted tap proceeds at
 * once. goToNext writes the type to PrefHelper and a one-step model to Hawk under a key that
 * differs per type. It then starts the terms activity and finishes this one.
 */
package com.pelridor.abcpay.ui.register

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.RegisterAgentModel
import com.pelridor.abcpay.model.local.RegisterModel
import com.pelridor.abcpay.new_ui.AgentTermConditionActivity
import com.pelridor.abcpay.new_ui.TermConditionActivity
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.other.ClientType
import com.pelridor.abcpay.utils.other.ClientType.AGENT
import com.pelridor.abcpay.utils.other.ClientType.USER
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

class RegisterOneActiviy : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvtoolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.user_iv)
    lateinit var userIv: AppCompatImageView

    @BindView(R.id.agentFrame)
    lateinit var agentFrame: AppCompatImageView

    /**
     * Defaults to USER, but this default alone never reaches goToNext. Next stays blocked until a
     * tap sets typecheck, and every tap also sets type.
     */
    private var type = USER

    @BindView(R.id.next_btn)
    lateinit var nextbtn: AppCompatButton
     /**
      * Null until an image is tapped. The shown code only tests it for null and never reads its
      * string value.
      */
     var typecheck: String? = null

    /**
     * Time of the last tap that opened a double-tap window. Both images share it, so tapping user
     * and then agent within the interval also proceeds, using the agent type.
     */
    private var LAST_CLICK_TIME: Long = 0
    private var mDoubleClickInterval = 400

    private fun changeType(type: ClientType) {
        this.type = type



        // Only the two images' backgrounds change. Tapping the same image twice redraws the same
        // state.
        if (type == USER) {
            changeView(userIv, R.drawable.bg_type_selected)
            changeView(agentFrame, R.drawable.bg_type_unselected)
        } else {
            changeView(userIv, R.drawable.bg_type_unselected)
            changeView(agentFrame, R.drawable.bg_type_selected)
        }
    }

    private fun changeView(view: View, id: Int) {
        view.background = ContextCompat.getDrawable(this, id)
    }

    @OnClick(R.id.user_iv,R.id.agentFrame, R.id.next_btn)
    fun btnEvent(view: View) {

        when (view.id) {
            R.id.next_btn -> {
                if(typecheck != null)
                {

                   goToNext()
                }
                else if (typecheck==null)
                {
                    Toast.makeText(this, getString(R.string.select_option), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.agentFrame -> {
                typecheck = "agnet"
                changeType(AGENT)
                ViewHelper.setButtonColor(this, nextbtn, ContextCompat.getColor(this, R.color.stepTextColorWhite))
             // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
             nextbtn.setTextColor(-0x1)

                // a second tap within the interval moves on directly
                var clickTime: Long = System.currentTimeMillis()
                // Example: LAST_CLICK_TIME is 0 and a tap comes at 1000 ms. The gap 1000 is > 400,
                // so 1000 is stored. A tap at 1300 gives a gap of 300, which is not > 400, so
                // goToNext runs and the stored time is not updated. A gap of exactly 400 also
                // counts as a double tap.
                if (clickTime - LAST_CLICK_TIME > mDoubleClickInterval) {
                    LAST_CLICK_TIME = clickTime
                } else {
                    goToNext()

                }

            }
            R.id.user_iv -> {
                typecheck = "user"
                changeType(USER)
                ViewHelper.setButtonColor(this, nextbtn, ContextCompat.getColor(this, R.color.stepTextColorWhite))
                nextbtn.setTextColor(-0x1)

                var clickTime: Long = System.currentTimeMillis()
                if (clickTime - LAST_CLICK_TIME > mDoubleClickInterval) {
                    LAST_CLICK_TIME = clickTime
                } else {
                    goToNext()
                }

            }
        }
    }

    private fun goToNext() {

        // Written before the branch, so both account types store the choice in preferences.
        PrefHelper.getInstance().setClientType(type.toString())
        // Each branch finishes this activity after starting the next one, so Back from the terms
        // screen skips the type picker.
        when (type) {
            USER -> {
                Hawk.put("asdf1", RegisterModel.RegisterOneModel(type))
                startActivity(Intent(this@RegisterOneActiviy, TermConditionActivity::class.java))
                finish()
            }
            AGENT -> {
                Hawk.put("asdfj1", RegisterAgentModel.RegisterAgentOneModel(type))
                startActivity(Intent(this@RegisterOneActiviy, AgentTermConditionActivity::class.java))
                finish()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_register_one

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        // The up button is enabled here and handled in onOptionsItemSelected. The title is cleared
        // because tvtoolbar shows the heading instead.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setTitle("")
        }

        tvtoolbar.text = getString(R.string.create_account)
        ViewHelper.setButtonColor(this, nextbtn, ContextCompat.getColor(this, R.color.colorPrimary))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // The Up arrow acts like Back. The method still returns whatever super reports.
        if (id == android.R.id.home) {
            onBackPressed()
        }


        return super.onOptionsItemSelected(item)
    }
}
