/*
 * Shows a help screen with three grids of tappable service icons (contact, visit and guide) and
 * turns each tap into an external intent, a screen or a dialog. onCreate colours the toolbar by a
 * role read from Hawk, then gives each RecyclerView a three-column grid and an adapter fed by a
 * ConstantDataHelper list and a click lambda that routes to contactusItemClick, visitItemClick or
 * guideItemClick. Some contact taps open a HotlineDialogFragment with a type string, and
 * onPhoneChosen acts on the number handed back for that type. Several launches fall back to a web
 * page, a store link or a toast when the first intent has no handler. The three adapters bind the
 * same item layout and disable a tapped item for two seconds before calling their listener.
 */
package com.pelridor.abcpay.ui.fragment.helpsupport

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ServiceModel
import com.pelridor.abcpay.ui.fragment.hotline.HotlineDialogFragment
import com.pelridor.abcpay.ui.usermanual.User_Manual
import com.pelridor.abcpay.utils.constants.ConstantDataHelper
import com.pelridor.abcpay.utils.view.ViewHelper

import com.orhanobut.hawk.Hawk

/**
 * Implements chooseCallback so that contactusItemClick can register this activity on each
 * HotlineDialogFragment through setCallback and receive the chosen number in onPhoneChosen.
 */
class HelpSupportActivity : BaseActivity(), HotlineDialogFragment.chooseCallback {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar)
    lateinit var tvtoolbar: TextView

    @BindView(R.id.scroll)
    lateinit var scroll: ScrollView

    @BindView(R.id.title1)
    lateinit var title1: AppCompatTextView
    @BindView(R.id.rvcontact)
    lateinit var rvcontact: RecyclerView

    @BindView(R.id.title2)
    lateinit var title2: AppCompatTextView
    @BindView(R.id.rvvisit)
    lateinit var rvvisit: RecyclerView

    @BindView(R.id.title3)
    lateinit var title3: AppCompatTextView
    @BindView(R.id.rvguide)
    lateinit var rvguide: RecyclerView

    @BindView(R.id.view_parent)
    lateinit var viewparent: RelativeLayout

    @BindView(R.id.v_row)
    lateinit var v_row: View

    @BindView(R.id.c_row)
    lateinit var c_row: View
    /**
     * Login role, read once in onCreate; only the exact value "agent" selects the first toolbar
     * colour, and anything else, including the "" default, selects the second.
     */
    private var role = ""

    override fun layoutId(): Int = R.layout.helpsuport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // toolbar and the other @BindView fields are read right after super.onCreate, so they must
        // already be bound by then; reading a lateinit field before that throws.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeButtonEnabled(true)

        tvtoolbar.setTextColor(Color.parseColor("#ffffff"))
        tvtoolbar.text = getString(R.string.help)
        tvtoolbar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

        // Hawk.get with a "" default means a missing key takes the non-agent branch rather than
        // failing.
        role = Hawk.get("logininroloe123", "")
        if (role == "agent") {

            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F9A602")))

        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#2FC3FF")))

        }

        scroll.isSmoothScrollingEnabled = true

        //region contact_us_data
        rvcontact.layoutManager = GridLayoutManager(this, 3, LinearLayout.VERTICAL, false)
        // isNestedScrollingEnabled = false on all three grids leaves scrolling to the enclosing
        // ScrollView, so the grids move with the rest of the page.
        rvcontact.setHasFixedSize(true)
        rvcontact.isNestedScrollingEnabled = false
        // Each adapter gets its item list once here and never receives a new one, so
        // setHasFixedSize matches how the lists are used.
        rvcontact.adapter = CircleAdapter(ConstantDataHelper.contact_ImageList(this), this) { itemdata ->
            contactusItemClick(itemdata)
        }
        //endregion

        //region visit_us_data
        rvvisit.layoutManager = GridLayoutManager(this, 3, LinearLayout.VERTICAL, false)
        // Only the visit and guide grids get an ItemOffsetDecoration, built with 3 and 1
        // respectively; the contact grid has none.
        rvvisit.addItemDecoration(ViewHelper.ItemOffsetDecoration(3))
        rvvisit.isNestedScrollingEnabled = false
        rvvisit.setHasFixedSize(true)
        rvvisit.adapter = VCircleAdapter(ConstantDataHelper.visit_ImageList(this), this) { itemdata ->
            visitItemClick(itemdata)
        }
        //endregion

        //region guide_data
        rvguide.layoutManager = GridLayoutManager(this, 3, LinearLayout.VERTICAL, false)
        rvguide.addItemDecoration(ViewHelper.ItemOffsetDecoration(1))
        rvguide.isNestedScrollingEnabled = false
        rvguide.setHasFixedSize(true)
        rvguide.adapter = UCircleAdapter(ConstantDataHelper.guide_ImageList(this), this) { itemdata ->
            guideItemClick(itemdata)
        }
        //endregion
    }

    /**
     * The home arrow triggers onBackPressed, and the method still returns whatever
     * super.onOptionsItemSelected returns for every item, including home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this@HelpSupportActivity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    //region contact callbacks
    private fun contactusItemClick(model: ServiceModel) {
        // Chooses the action by the item's numeric id, so the order of
        // ConstantDataHelper.contact_ImageList decides which icon does what; any id outside 0 to 5
        // does nothing.
        when (model.id) {

            0 -> {
                // The type literals passed here ("Phone", "SMS", "viber", "whatapp") are the ones
                // onPhoneChosen branches on; any other type falls into its SMS else-branch. All
                // three dialogs use the same fragment tag.
                val dialog = HotlineDialogFragment("Phone")
                dialog.setCallback(this@HelpSupportActivity)
                dialog.show(supportFragmentManager, "search__dialog_fragment")
            }
            1 -> {
                val dialog = HotlineDialogFragment("SMS")
                dialog.setCallback(this@HelpSupportActivity)
                dialog.show(supportFragmentManager, "search__dialog_fragment")
            }
            2 -> {
                // First tries a send intent limited to one mail app's package; resolveActivity
                // returns null when that app is missing, which selects the mailto fallback below.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent.setPackage("com.google.android.gm")
                if (emailIntent.resolveActivity(packageManager) != null)
                    startActivity(emailIntent)
                else {
                    val intentmail = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:support@helpdesk.example")
                    )
                    intentmail.putExtra(Intent.EXTRA_SUBJECT, "")
                    intentmail.putExtra(Intent.EXTRA_TEXT, "")
                    // The mailto fallback can still find no handler, so ActivityNotFoundException
                    // is turned into a short toast instead of a crash.
                    try {
                        startActivity(intentmail)
                    } catch (ex: android.content.ActivityNotFoundException) {
                        Toast.makeText(
                            this@HelpSupportActivity,
                            "Mail account not configured", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            3 -> {
                val dialog = HotlineDialogFragment("viber")
                dialog.setCallback(this@HelpSupportActivity)
                dialog.show(supportFragmentManager, "search__dialog_fragment")
            }
            4 -> {
                val Massenger = "com.facebook.orca"
                // withAppendedId adds the parsed numeric id as the last path segment of the base
                // URI; toLong succeeds only because the literal is all digits.
                val uri = ContentUris.withAppendedId(
                    Uri.parse("fb-messenger://user/"),
                    "123456789012345".toLong()
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(Massenger)
                // Any Exception from the package-restricted launch, not only
                // ActivityNotFoundException, switches to opening the store page in a browser; that
                // second startActivity is not wrapped in a try.
                try {
                    startActivity(intent)
                } catch (ex: Exception) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=com.facebook.orca&hl=en"
                            )
                        )
                    )
                }
            }

            5 -> {
                val dialog = HotlineDialogFragment("whatapp")
                dialog.setCallback(this@HelpSupportActivity)
                dialog.show(supportFragmentManager, "search__dialog_fragment")
            }

        }
    }

    /**
     * Receives the type and number from a HotlineDialogFragment; type selects the branch, and the
     * same number is used as a dial or sms URI or reshaped for the chat apps.
     */
    override fun onPhoneChosen(type: String, ph: String) {

        when (type) {
            "Phone" -> startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$ph")
                )
            )
            "SMS" -> {
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                // FLAG_ACTIVITY_NEW_TASK starts the messaging app in its own task.
                smsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                smsIntent.data = Uri.parse("smsto:" + ph)
                smsIntent.putExtra("sms_body", "")
                startActivity(smsIntent)
            }
            "whatapp" -> {
                val other_person_mobile_no = ph
                // ph must have at least one character, because substring(1, length) drops the
                // first one; for example "0912345" becomes "912345", and ab becomes "95912345".
                // This runs before the try, so an exception here is not caught by it.
                val a1 = other_person_mobile_no.substring(1, other_person_mobile_no.length)
                val ab = "95" + "" + a1
                try {
                    val sendIntent = Intent("android.intent.action.MAIN")
                    // The component is set first and the action is then replaced with ACTION_SEND;
                    // the number reaches the app only through the "jid" extra, as ab plus the
                    // domain suffix.
                    sendIntent.component = ComponentName(
                        "com.whatsapp",
                        "com.whatsapp.Conversation"
                    )
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "")
                    sendIntent.putExtra("jid", "$ab@s.whatsapp.net") //phone number without "+" prefix
                    sendIntent.setPackage("com.whatsapp")
                    startActivity(sendIntent)
                } catch (e: Exception) {
                    // Any failure, such as the app not being installed, is shown as a toast that
                    // contains the exception text.
                    Toast.makeText(this@HelpSupportActivity, "Error/n$e", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            "viber" -> {
                val other_person_mobile_no = ph
                val a1 = other_person_mobile_no.substring(1, other_person_mobile_no.length)
                val ab = "95" + "" + a1
                // Falls back in three steps: the app's own URI, then the store app's market URI,
                // then the store web page; each step runs only when the one before throws
                // ActivityNotFoundException.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "viber://add?number="
                                        + ab
                            )
                        )
                    )

                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id="
                                            + "com.viber.voip"
                                )
                            )
                        )
                    } catch (a: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + "com.viber.voip"
                                )
                            )
                        )
                    }
                }

            }
            else -> {
                // Does the same as the "SMS" branch, so an unknown type still opens a text message
                // to ph.
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                smsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                smsIntent.data = Uri.parse("smsto:" + ph)
                smsIntent.putExtra("sms_body", "")
                startActivity(smsIntent)
            }
        }

    }
    //endregion

    //region visit callbacks
    private fun visitItemClick(model: ServiceModel) {

        // The three checks are separate ifs on the exact, case-sensitive name, so a name that
        // matches none of them does nothing.
        if (model.name == "Facebook") {

            val FACEBOOK_URL = "https://www.facebook.com/123456789012345"

            // getPackageInfo throws NameNotFoundException when the named package is not installed,
            // which sends the tap to the web URL instead of the app page URI.
            try {
                // throws NameNotFoundException when the Facebook app is not installed
                val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                val uri = Uri.parse("fb://page/123456789012345")
                val facebookIntent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(facebookIntent)

            } catch (e: PackageManager.NameNotFoundException) {
                val uri = Uri.parse(FACEBOOK_URL)
                val facebookIntent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(facebookIntent)
            }

        }
        if (model.name == "Website") {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")))
        }
        if (model.name == "Youtube") {
            val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "YOUTUBE_VIDEO_ID"))
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + "YOUTUBE_VIDEO_ID")
            )
            // Tries the app URI scheme first and opens the same video ID in a browser only on
            // ActivityNotFoundException.
            try {
                startActivity(appIntent)
            } catch (ex: ActivityNotFoundException) {
                startActivity(webIntent)
            }
        }
    }
    //endregion

    //region guide callback
    private fun guideItemClick(model: ServiceModel) {
        // Accepts the English label or either of the two escaped Unicode labels, so the manual
        // opens whichever of these labels guide_ImageList supplies.
        if (model.name == "User Manual"
            || model.name == "\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u100a\u103a\u1038"
            || model.name == "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1014\u100a\u1039\u1038"
        ) {
            startActivity(Intent(this, User_Manual::class.java))
        }

    }
    //endregion

    //region contact_adapter
    inner class CircleAdapter(
        private var items: List<ServiceModel>,
        context: Context,
        private val listener: (ServiceModel) -> Unit
    ) : RecyclerView.Adapter<CircleAdapter.CVH>() {
        /**
         * Adapter for the contact grid; it is inner, so it holds a reference to this activity, and
         * it passes the same listener to every holder it binds.
         */
        override fun onBindViewHolder(holder: CVH, position: Int) {
            holder.bind(items[position], listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.service_grid_item, parent, false)
            return CVH(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Holds the views of one service_grid_item row; fields are filled by ButterKnife in init
         * before any bind call.
         */
        inner class CVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.cardimg)
            lateinit var cardimg: CardView

            @BindView(R.id.iv)
            lateinit var iv: AppCompatImageView

            @BindView(R.id.title)
            lateinit var title: AppCompatTextView
            /**
             * with(itemView) makes setOnClickListener apply to the whole row, so a tap anywhere on
             * the item triggers the listener.
             */
            fun bind(model: ServiceModel, listener: (ServiceModel) -> Unit) = with(itemView) {
                cardimg.setBackgroundResource(R.drawable.oval_bg_service_pay)
                iv.setImageResource(model.icon)
                title.text = model.name
                setOnClickListener {
                    // Disabling the row first means further taps are ignored until the Handler
                    // re-enables it 2000 ms later, which prevents a quick double tap from opening
                    // two dialogs or apps.
                    itemView.isEnabled = false
                    Handler().postDelayed({ itemView.isEnabled = true }, 2000)
                    listener(model)
                }
            }

            /**
             * Binding in init runs at construction, so onCreateViewHolder returns a holder whose
             * lateinit views are already set.
             */
            init {
                ButterKnife.bind(this, itemView)
            }
        }

    }
    //endregion

    //region visit_adapter
    inner class VCircleAdapter(
        private var visits: List<ServiceModel>,
        context: Context,
        private val listener: (ServiceModel) -> Unit
    ) : RecyclerView.Adapter<VCircleAdapter.VVH>() {
        /**
         * Visit-grid adapter; it binds and handles clicks exactly like CircleAdapter but over the
         * visits list.
         */
        override fun onBindViewHolder(holder: VVH, position: Int) {
            holder.bind(visits[position], listener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.service_grid_item, parent, false)
            return VVH(view)
        }

        override fun getItemCount(): Int {
            return visits.size
        }

        inner class VVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.cardimg)
            lateinit var cardimg: CardView

            @BindView(R.id.iv)
            lateinit var iv: AppCompatImageView

            @BindView(R.id.title)
            lateinit var title: AppCompatTextView

            /**
             * Same row binding and two-second tap lockout as CircleAdapter.CVH.bind.
             */
            fun bind(model: ServiceModel, listener: (ServiceModel) -> Unit) = with(itemView) {
                cardimg.setBackgroundResource(R.drawable.oval_bg_service_pay)
                iv.setImageResource(model.icon)
                title.text = model.name
                setOnClickListener {
                    itemView.isEnabled = false
                    Handler().postDelayed({ itemView.isEnabled = true }, 2000)
                    listener(model)
                }
            }

            init {
                ButterKnife.bind(this, itemView)
            }
        }

    }
    //endregion

    inner class UCircleAdapter(
        private var guides: List<ServiceModel>,
        context: Context,
        private val listener: (ServiceModel) -> Unit
    ) : RecyclerView.Adapter<UCircleAdapter.UVH>() {
        /**
         * Guide-grid adapter; same layout and click handling as the other two, over the guides
         * list.
         */
        override fun onBindViewHolder(holder: UVH, position: Int) {
            holder.bind(guides[position], listener)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): UVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.service_grid_item, parent, false)
            return UVH(view)
        }

        override fun getItemCount(): Int {
            return guides.size
        }

        inner class UVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.cardimg)
            lateinit var cardimg: CardView

            @BindView(R.id.iv)
            lateinit var iv: AppCompatImageView

            @BindView(R.id.title)
            lateinit var title: AppCompatTextView

            fun bind(model: ServiceModel, listener: (ServiceModel) -> Unit) = with(itemView) {
                cardimg.setBackgroundResource(R.drawable.oval_bg_service_pay)
                iv.setImageResource(model.icon)
                title.text = model.name
                setOnClickListener {
                    itemView.isEnabled = false
                    // While this re-enable is pending, the row stays disabled even if it is
                    // rebound to another position.
                    Handler().postDelayed({ itemView.isEnabled = true }, 2000)
                    listener(model)
                }
            }

            /**
             * Runs ButterKnife binding once per holder, as CVH and VVH do.
             */
            init {
                ButterKnife.bind(this, itemView)
            }
        }

    }


}
