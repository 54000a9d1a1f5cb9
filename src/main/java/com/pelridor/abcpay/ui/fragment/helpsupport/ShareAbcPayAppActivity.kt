/*
 * Builds two three-column grids of share targets from ConstantDataHelper and, meanwhile, fetches
 * the user's invitation with the stored bearer token. A tap on any tile goes to share, which does
 * nothing until the invitation has arrived, then sends the message and link by the route the
 * tile's id picks. The fetched invitation is the one piece of state the network callback and the
 * tiles share.
 */
package com.pelridor.abcpay.ui.fragment.helpsupport

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelridor.abcpay.Crypt
import com.pelridor.abcpay.R
import com.pelridor.abcpay.base.base_ui.BaseActivity
import com.pelridor.abcpay.model.local.ServiceModel
import com.pelridor.abcpay.model.local.ShareAppModel
import com.pelridor.abcpay.network.ProvideRetrofitGson
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.constants.ConstantDataHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Invites a friend to ABC Pay: the signed-in user's invitation (message and link, from the server's
 * share-app) goes out through an app of the first grid, or is copied or handed to any app (second grid).
 */
class ShareAbcPayAppActivity : BaseActivity() {
    lateinit var rvcontact: RecyclerView
    /**
     * Nullable, unlike the other views; the ?. calls below skip the second grid when it is null.
     */
    @JvmField var rvvisit: RecyclerView? = null
    lateinit var viewparent: ConstraintLayout
    lateinit var c_row: View
    lateinit var title1: AppCompatTextView
    lateinit var title2: AppCompatTextView
    lateinit var toolbar: Toolbar
    lateinit var tvtoolbar: TextView

    /**
     * Null until share-app succeeds; share returns at once while it is null, so taps before the
     * reply, or after a failed one, do nothing.
     */
    private var invitation: ShareAppModel.ShareAppData? = null

    override fun layoutId(): Int = R.layout.activity_share_app

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        tvtoolbar.text = getString(R.string.share_app)
        rvcontact.layoutManager = GridLayoutManager(this, 3)
        rvcontact.adapter = ShareAdapter(ConstantDataHelper.share_ImageList(this))
        rvvisit?.layoutManager = GridLayoutManager(this, 3)
        rvvisit?.adapter = ShareAdapter(ConstantDataHelper.shareMore_ImageList(this))
        // The token comes from Hawk, an empty string when nothing is stored, and goes as a Bearer
        // header.
        ProvideRetrofitGson.provideApiService(this).ShareApp("Bearer " + Hawk.get("qwerpo12", "")).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A non-2xx reply leaves invitation null and shows nothing.
                if (!response.isSuccessful) return
                // The body is decrypted before parsing; only its data part is kept.
                invitation = Gson().fromJson(Crypt().decrypt(response.body().toString()), ShareAppModel::class.java).data
            }

            // A network failure is logged and toasted; invitation stays null.
            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("mylog", "share app error " + t.message)
                Toast.makeText(this@ShareAbcPayAppActivity, R.string.unknown_error_msg_eng, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Ids as ConstantDataHelper gives them: 0 SMS, 1 Viber, 2 Messenger, 3 WhatsApp, 4 email; 10 copy link, 11 other apps. */
    private fun share(model: ServiceModel) {
        val invite = invitation ?: return
        // Every route but copy sends the message, a space, then the link.
        val text = invite.message + " " + invite.link
        // Shared by the single-app ids, each pinning it with setPackage, and by the chooser.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        try {
            // An id with no branch here does nothing.
            when (model.id) {
                // SENDTO with a bare smsto: or mailto: lets only messaging or mail apps answer,
                // and the user picks the recipient there.
                0 -> startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text))
                // setPackage limits the send to that one app; if it is not installed startActivity
                // throws ActivityNotFoundException, caught below.
                1 -> startActivity(send.setPackage("com.viber.voip"))
                2 -> startActivity(send.setPackage("com.facebook.orca"))
                3 -> startActivity(send.setPackage("com.whatsapp"))
                4 -> startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app)).putExtra(Intent.EXTRA_TEXT, text))
                10 -> {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip = ClipData.newPlainText("ABC Pay", invite.link)
                    Toast.makeText(this, R.string.share_link_copied, Toast.LENGTH_SHORT).show()
                }
                // The chooser offers every app that takes text/plain.
                11 -> startActivity(Intent.createChooser(send, getString(R.string.share_app)))
            }
        } catch (e: ActivityNotFoundException) {
            // Any target app that is absent ends here with a toast.
            Toast.makeText(this, R.string.share_app_missing, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * One adapter serves both grids; inner so a tap can reach share with the tile's ServiceModel.
     */
    private inner class ShareAdapter(private val items: List<ServiceModel>) : RecyclerView.Adapter<ShareAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.service_grid_item, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val model = items[position]
            // VH keeps no views, so each bind looks them up in the row again.
            holder.itemView.findViewById<View>(R.id.cardimg).setBackgroundResource(R.drawable.oval_bg_service_pay)
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv).setImageResource(model.icon)
            holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = model.name
            holder.itemView.setOnClickListener { share(model) }
        }

        inner class VH(view: View) : RecyclerView.ViewHolder(view)
    }
}
