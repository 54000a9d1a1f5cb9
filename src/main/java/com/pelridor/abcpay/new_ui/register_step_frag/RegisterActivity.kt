/*
 * Shows the screen that follows registration, styled by the client type read from PrefHelper. The
 * type is also saved in Hawk under "usertype" as the string "agent" or "user". An AGENT gets a
 * white background, black titles, the agent logo, a white button and a short toast; any other type
 * keeps the accent-colored button. The button opens LoginActivity in a fresh task, replacing
 * everything on the back stack.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.widget.Toast

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.ui.login.LoginActivity
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.other.ClientType
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

class RegisterActivity : BaseActivity() {



    @BindView(R.id.snbtn)
    lateinit var submitBtn: AppCompatButton
    @BindView(R.id.viewparent)
    lateinit var viewparent: ConstraintLayout
    @BindView(R.id.title1tv)
    lateinit var title1tv: AppCompatTextView
    @BindView(R.id.title2tv)
    lateinit var title2tv: AppCompatTextView
    @BindView(R.id.iv)
    lateinit var iv: AppCompatImageView

    private lateinit var clientType: ClientType

    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The accent color is set first, so the AGENT branch below has to override it with white.
        ViewHelper.setButtonColor(this,submitBtn, ContextCompat.getColor(this,R.color.colorAccent))
        // The !! throws if no client type has been saved, so a type must be stored before this
        // screen opens.
        clientType = PrefHelper.getInstance().getClientType()!!
        if (clientType == ClientType.AGENT) {
            Hawk.put("usertype","agent")
            Toast.makeText(this, "agent", Toast.LENGTH_SHORT).show()
            viewparent.setBackgroundColor(Color.parseColor("#ffffff"))
            ViewHelper.setButtonColor(this,submitBtn, ContextCompat.getColor(this,R.color.white))
            title1tv.setTextColor(ContextCompat.getColor(this,R.color.black))
            title2tv.setTextColor(ContextCompat.getColor(this,R.color.black))
            iv.setImageResource(R.drawable.agent_logo)

        }else{
            Hawk.put("usertype","user")
            ViewHelper.setButtonColor(this,submitBtn, ContextCompat.getColor(this,R.color.colorAccent))

        }
        submitBtn.setOnClickListener {
            val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Together they empty the task, so pressing back from login leaves the app instead of
            // returning to the registration screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this@RegisterActivity.startActivity(intent)
        }

    }
}
