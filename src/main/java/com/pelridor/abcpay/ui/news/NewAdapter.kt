/*
 * Shows news items in a RecyclerView, one row per item with a title, a message and a date. The
 * caller passes rows in with setData and a tap handler with setCallback. Each holder binds its
 * views once, then onBind fills them from the locale saved in Hawk, picking Myanmar or English
 * text.
 */
package com.pelridor.abcpay.ui.news

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.NewsModel

import com.orhanobut.hawk.Hawk

import me.myatminsoe.mdetect.MDetect
import me.myatminsoe.mdetect.Rabbit

import java.util.ArrayList

class NewAdapter : RecyclerView.Adapter<NewAdapter.NEWVH>() {

    /**
     * Must be set through setCallback before any row is tapped, or reading this lateinit field
     * throws.
     */
    private lateinit var mCallback: callback
    private val items = ArrayList<NewsModel.NewsData>()

    override fun onBindViewHolder(holder: NEWVH, position: Int) {
        holder.onBind(items[position])
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): NewAdapter.NEWVH {
        // attachToRoot is false because RecyclerView adds the row itself, but p0 still resolves
        // the layout params.
        val view: View = LayoutInflater.from(p0.context).inflate(R.layout.new_row, p0, false)
        return NEWVH(view)
    }

    fun setCallback(callback: callback) {
        mCallback = callback
    }

    fun setData(list: List<NewsModel.NewsData>) {
        // Appends instead of replacing, so calling this twice with the same two items shows four
        // rows.
        items.addAll(list)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    inner class NEWVH(itemView: View) : RecyclerView.ViewHolder(itemView) {


        @BindView(R.id.txt_title)
        lateinit var txttitle: TextView

        @BindView(R.id.txt_message)
        lateinit var txtmessage: TextView

        @BindView(R.id.date_noti)
        lateinit var datenoti: TextView

        init {
            // Fills the lateinit views once per holder, before any onBind uses them.
            ButterKnife.bind(this, itemView)
        }

        fun onBind(data: NewsModel.NewsData) {


            val language = Hawk.get(AppConstants.localeName, "")

            if (language.contains("myanmar")) {

                // Myanmar text is shown as stored on Unicode devices and converted otherwise
                if (MDetect.isUnicode()) {
                    txttitle.text = data.titleMm

                    txtmessage.text = data.messageMm

                } else {
                    // uni2zg turns the stored Unicode text into Zawgyi encoding.
                    txttitle.text = Rabbit.uni2zg(data.titleMm)
                    txtmessage.text = Rabbit.uni2zg(data.messageMm)
                }


            } else {
                txttitle.text = data.titleEn
                txtmessage.text = data.messageEn

            }

            datenoti.text = data.datetime

            // Set again on each bind because holders are recycled, so a tap reports this row's
            // data.
            itemView.setOnClickListener {

                mCallback.itemClick(data)
            }
        }
    }

    interface callback {

        fun itemClick(item: NewsModel.NewsData)
    }


}
