/*
 * Shows a list of notification rows, each with a date, a localized title and message, and a read
 * or unread look. setData appends items to the adapter's own list and redraws every row. Each
 * NotiVH binds one item in onBind: it picks the English or Myanmar texts from the locale stored in
 * Hawk, and picks the icon and background from readStatus. A row click switches the row to the
 * read look and passes the item to the callback given through setCallback.
 */
package com.pelridor.abcpay.ui.noti

import android.graphics.Color
import android.support.annotation.Nullable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.NotiModel
import com.squareup.picasso.Picasso
import com.orhanobut.hawk.Hawk
import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class NotiAdapter() : RecyclerView.Adapter<NotiAdapter.NotiVH>() {
    /**
     * The adapter owns this list, and only setData adds to it.
     */
    private val list: ArrayList<NotiModel.NotiListData> = ArrayList()

    /**
     * setCallback must be called before any row is clicked, or reading this lateinit property in
     * the click handler throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: callback

    interface callback {
        fun itemClick(item: NotiModel.NotiListData)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotiVH {
        return NotiVH(
            LayoutInflater.from(parent.context).inflate(R.layout.noti_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: NotiVH, position: Int) {
        holder.onBind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Items are appended, not replaced, so passing the same items twice shows them twice.
     */
    fun setData(list: List<NotiModel.NotiListData>) {
        this.list.addAll(list)
        notifyDataSetChanged()

    }

    fun setCallback(callback: callback) {
        this.mCallback = callback
    }

    /**
     * The holder is inner so that its click listener can reach the adapter's mCallback.
     */
    inner class NotiVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.txtnotidate)
        lateinit var txtnotidate: TextView

        @BindView(R.id.txttitle)
        lateinit var txttitle: TextView

        // optional in the row layout
        @Nullable
        @BindView(R.id.txtmessage)
        lateinit var txtmessage: TextView

        @BindView(R.id.imgdot)
        lateinit var imgdot: AppCompatImageView

        @BindView(R.id.imageNoti)
        lateinit var notiimag: AppCompatImageView

        @BindView(R.id.vwhole)
        lateinit var vwhole: ConstraintLayout

        /**
         * Holds the readStatus of the item bound last, because the holder is reused across
         * positions.
         */
        var check = 0

        init {
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: NotiModel.NotiListData) {
            // When no locale has been stored, the default does not contain "myanmar", so the
            // English texts are shown.
            val language = Hawk.get(AppConstants.localeName, "")
            txtnotidate.text = data.datetime

            val dateStrStart = data.datetime
            // The pattern reads text such as "05-03-2021 02:30 PM". A failed parse only prints the
            // stack trace and leaves date null, and binding carries on.
            val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm aa")
            var date: Date? = null
            try {
                date = sdf.parse(dateStrStart)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Formatting now and parsing it back drops seconds and milliseconds, leaving minute
            // precision.
            val currentDate: String = sdf.format(Date())
            var date2: Date? = null
            try {
                date2 = sdf.parse(currentDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // This is a substring match on the stored locale. Myanmar texts are shown as they are
            // on Unicode devices and converted to Zawgyi with Rabbit.uni2zg otherwise.
            if (language.contains("myanmar")) {
                if (MDetect.isUnicode()) {
                    txttitle.text = data.titleMm
                    txtmessage.text = data.messageMm
                } else {
                    txttitle.text = Rabbit.uni2zg(data.titleMm)
                    txtmessage.text = Rabbit.uni2zg(data.messageMm)
                }
            } else {
                txttitle.text = data.titleEn
                txtmessage.text = data.messageEn
            }

            // The !! throws if readStatus is null. A value other than 0 or 1 matches neither
            // branch, so the reused row keeps the dot, icon and background from its previous item.
            check = data.readStatus!!
            if (check == 1) {
                imgdot.visibility = View.GONE
                Picasso.get().load(R.drawable.notiread).placeholder(R.drawable.progress_animation)
                    .into(notiimag)
                vwhole.setBackgroundColor(Color.parseColor("#ffffff"))
            }
            if (check == 0) {
                imgdot.visibility = View.VISIBLE
                Picasso.get().load(R.drawable.notiunread).placeholder(R.drawable.progress_animation)
                    .into(notiimag)
                vwhole.setBackgroundColor(Color.parseColor("#F5F5F5"))
            }


            // The click changes only the view; data.readStatus is left as it is, so rebinding this
            // item shows it as unread again.
            itemView.setOnClickListener {
                imgdot.visibility = View.GONE
                Picasso.get().load(R.drawable.notiread).placeholder(R.drawable.progress_animation)
                    .into(notiimag)
                vwhole.setBackgroundColor(Color.parseColor("#ffffff"))
                mCallback.itemClick(data)
            }
        }
    }


}
