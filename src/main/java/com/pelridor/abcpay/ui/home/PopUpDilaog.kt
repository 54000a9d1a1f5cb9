/*
 * Shows a dialog with an image from a PopUpModel and, when its sign-in button is tapped, opens a
 * screen chosen by the model's home id. setView must be called before the view is created, because
 * onViewCreated reads that data to load the image and store homeId. onAttach keeps the host
 * activity, which Glide and every navigation intent use. Close buttons only dismiss, while the
 * sign-in button dismisses first and then navigates through handleIntent.
 */
package com.pelridor.abcpay.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.PopUpModel
import com.pelridor.abcpay.ui.ABC_Store
import com.pelridor.abcpay.ui.abc_cashout.CashOutAbc
import com.pelridor.abcpay.ui.abc_payment.ABCPayment
import com.pelridor.abcpay.ui.add_cash.AddCashServiceActivity
import com.pelridor.abcpay.ui.dynamic.MobileTopUpDynamicActivity
import com.pelridor.abcpay.ui.dynamic.ServiceListActivity
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk

class PopUpDilaog : DialogFragment()
{

    /**
     * Set only through setView; if it is still null when the view is created, no image loads and
     * homeId stays null, so the sign-in button only dismisses.
     */
    private var data: PopUpModel? = null
    private var homeId: Int? = null
    private var fragmentActivity: FragmentActivity? = null

    @BindView(R.id.popupiv)
    lateinit var popupiv: ImageView

    fun setView(models: PopUpModel) {
        data = models
    }

    private fun initComponents() {
        showImageView()
    }

    private fun showImageView() {
        if (data != null) {
            // The forced non-null access depends on onAttach having run, which the fragment
            // lifecycle guarantees before onViewCreated.
            Glide.with(fragmentActivity!!).load(data?.data?.image).into(popupiv)
            homeId = data?.data?.homeId

        }
    }

    @OnClick(R.id.closebtn, R.id.btn_close, R.id.signin_btn)
    fun btnEvent(v: View) {
        when (v.id) {
            R.id.closebtn ,R.id.btn_close -> this.dismiss()
            R.id.signin_btn -> {
                this.dismiss()
                // A home id of 0 means the popup has no target screen
                if (homeId != null && homeId != 0) {
                    handleIntent(homeId)
                }

            }
        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The cast throws if the host is not a FragmentActivity.
        fragmentActivity = activity as FragmentActivity;
    }

    private fun handleIntent(id : Int?){


        // Fixed ids go to dedicated screens: 1 add cash, 2 top-up, 12 payment, 4 cash-out and 21
        // store. Any other id, for example 7, opens ServiceListActivity with the extra
        // "service_id" set to the string "7".
        when {
            id == 1 -> {
                var intent = Intent(fragmentActivity, AddCashServiceActivity::class.java)
                startActivity(intent)
            }

            id == 2 -> {
                // The stored phDataKey entry is removed before the top-up screen opens.
                if (Hawk.contains(AppConstants.phDataKey))
                    Hawk.delete(AppConstants.phDataKey)
                var intent = Intent(fragmentActivity, MobileTopUpDynamicActivity::class.java)
                startActivity(intent)
            }

            id == 12 -> {
                startActivity(Intent(fragmentActivity, ABCPayment::class.java))
            }

            id == 4 -> {
                startActivity(
                    Intent(
                        fragmentActivity,
                        CashOutAbc::class.java
                    )
                )
            }

            id == 21 -> {
                startActivity(Intent(fragmentActivity, ABC_Store::class.java))
            }

            else -> {
                var intent = Intent(fragmentActivity, ServiceListActivity::class.java)
                intent.putExtra("service_id", "$id")
                // This branch starts the activity from the host activity, while the others use the
                // fragment's startActivity.
                fragmentActivity?.startActivity(intent)
            }

        }
        // Runs after every branch, so each navigation uses the same open and close animations.
        fragmentActivity?.overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogCustomTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.popup_dilaog, container, false)
        // Binds popupiv and the @OnClick handler, which must happen before onViewCreated uses
        // popupiv.
        ButterKnife.bind(this, view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponents()
    }

}
