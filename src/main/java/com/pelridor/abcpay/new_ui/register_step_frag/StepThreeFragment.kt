/*
 * Shows the last sign-up page. Its button opens PasswordNumberActivity and closes the hosting
 * sign-up activity, so Back from the next screen does not return to the steps.
 */
package com.pelridor.abcpay.new_ui.register_step_frag

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.View
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseFragment

/** Sign-up step 3: the SMS code is on its way; Next opens the code screen. */
class StepThreeFragment : BaseFragment() {
    @JvmField var next_btn: AppCompatButton? = null

    override fun layoutId(): Int = R.layout.fragment_step_three

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        next_btn?.setOnClickListener {
            startActivity(Intent(activity, PasswordNumberActivity::class.java))
            activity?.finish()
        }
    }
}
