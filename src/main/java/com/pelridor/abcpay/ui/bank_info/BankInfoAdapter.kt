/*
 * Shows bank entries as cards with a Picasso-loaded image and reports taps to the
 * onItemClickListener given in the constructor. setItems fills the backing list,
 * onCreateViewHolder inflates bankinfo_row with views bound by ButterKnife, and onBindViewHolder
 * hands each entry to SVH.bind and attaches a click listener that briefly disables the row before
 * calling back.
 */
package com.pelridor.abcpay.ui.bank_info

import android.os.Handler
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.BankListModel.BankListData
import com.squareup.picasso.Picasso

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect

class BankInfoAdapter(val callback : onItemClickListener): RecyclerView.Adapter<BankInfoAdapter.SVH>() {



    /**
     * Only ever grows, because setItems appends to it and keeps any duplicates.
     */
    private val list = ArrayList<BankListData>()


    override fun onBindViewHolder(holder: SVH, position: Int) {

        val item = list[position]
        holder.bind(item)

        // Reattached on every bind, so a recycled holder reports the entry now at its position
        // rather than an earlier one.
        holder.itemView.setOnClickListener { view ->
        // Block repeated taps for three seconds
        holder.itemView.isEnabled=false
            // The click runs on the main thread, so this Handler re-enables the row there after
            // 3000 ms; taps in between are dropped because the view is disabled.
            Handler().postDelayed({holder.itemView.isEnabled=true},3000)
            callback.itemClick(item)


        }
        }

    override fun getItemCount(): Int {


       return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SVH {


        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bankinfo_row, parent, false)
        return SVH(view)
        }


    /**
     * Appends instead of replacing, then redraws every row; an empty list only triggers the
     * redraw.
     */
    fun setItems(list: List<BankListData>) {


        this.list.addAll(list)
            notifyDataSetChanged()

    }

    inner class SVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv)
        lateinit var tv: AppCompatTextView

        @BindView(R.id.cardimg)
        lateinit var cardimg: CardView

        @BindView(R.id.imgiv)
        lateinit var imgiv: AppCompatImageView


        init {
            ButterKnife.bind(this, itemView)


        }


        fun bind(item: BankListData) {

            cardimg.setBackgroundResource(R.drawable.light_green_rect)
            // With no stored locale the empty default matches neither check, so MDetect is reached
            // only for a locale containing "myanmar" but not "english".
            val localename = Hawk.get(AppConstants.localeName, "")
            if (!localename.contains("english")) {
                if (localename.contains("myanmar")) {
                    MDetect.isUnicode()
                }
            }

            if (item.image != null) {
                Picasso.get().load(item.image)
                    .placeholder(R.drawable.padddy)
                    .into(imgiv)
            } else {
                // Cancelling keeps a recycled row from showing another bank's image when an
                // earlier load into this view finishes late.
                Picasso.get().cancelRequest(imgiv)
                imgiv.setImageDrawable(null)
            }


            }
        }

    interface onItemClickListener{
        fun itemClick(item: BankListData)
    }
}
