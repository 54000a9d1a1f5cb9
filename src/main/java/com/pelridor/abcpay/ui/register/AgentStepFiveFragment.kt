/*
 * Styles a registration step screen and, when its button is tapped, opens PasswordNumberActivity.
 * The host activity is saved in onAttach and then used as the Context for the button tint and the
 * launch Intent. This relies on Android calling onAttach before onViewCreated. All colors and the
 * button label are set in code when the view is created, so they replace whatever the layout
 * declares.
 */
package com.pelridor.abcpay.ui.register

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.BindView

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseFragment
import com.pelridor.abcpay.new_ui.register_step_frag.PasswordNumberActivity
import com.pelridor.abcpay.utils.view.ViewHelper

class AgentStepFiveFragment : BaseFragment() {


    @BindView(R.id.parent)
    lateinit var parent: ConstraintLayout

    @BindView(R.id.img)
    lateinit var img: AppCompatImageView


    @BindView(R.id.successtxt)
    lateinit var successtxt: AppCompatTextView


    @BindView(R.id.msgtv)
    lateinit var msgtv: AppCompatTextView


    @BindView(R.id.next_btn)
    lateinit var next_btn: AppCompatButton


    /**
     * Set once in onAttach by casting the Context. A host that is not a FragmentActivity makes
     * that cast throw ClassCastException when the fragment attaches.
     */
    private lateinit var fragmentActivity: FragmentActivity

    override fun layoutId(): Int {
        return R.layout.fragment_agent_step_five
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        fragmentActivity = context as FragmentActivity
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewHelper.setButtonColor(fragmentActivity, next_btn, ContextCompat.getColor(fragmentActivity, R.color.colorPrimaryDark))
        // context!! throws if the fragment is detached, but onViewCreated only runs while it is
        // attached.
        img.setColorFilter(context!!.resources.getColor(R.color.colorPrimaryDark))
        parent.setBackgroundColor(Color.parseColor("#ffffff"))
        successtxt.setTextColor(ContextCompat.getColor(context!!, R.color.stepTextColorBlack))
        msgtv.setTextColor(ContextCompat.getColor(context!!, R.color.stepTextColorBlack))
        // The label is a fixed string set in code, so it replaces any text given in the layout or
        // string resources.
        next_btn.text = "Next"

        next_btn.setOnClickListener {
            openPasswordNumber(it)
        }

    }


    /**
     * Launches from the saved host activity without finishing it, so Back returns to this screen.
     */
    private fun openPasswordNumber(view: View) {

        startActivity(Intent(fragmentActivity, PasswordNumberActivity::class.java))


    }
}
