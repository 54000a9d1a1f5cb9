/*
 * Lists AddCashData entries as cards with a name in the saved language and an optional image, and
 * reports taps to the supplied callback. setItems appends entries and refreshes the whole list.
 * Each bind reads the locale from Hawk again, so a changed language shows on the next bind. A tap
 * disables its row for three seconds through a Handler before the callback runs, which blocks
 * repeated taps.
 */
package com.pelridor.abcpay.ui.home.fragment.adapter

import android.content.Context
import android.os.Handler
import android.support.annotation.Nullable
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
import me.myatminsoe.mdetect.Rabbit
import com.pelridor.abcpay.model.local.AddCashData
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import me.myatminsoe.mdetect.MDetect

 class AddCashServiceAdapter(var context: Context, val callback: onItemClickListener):
    RecyclerView.Adapter<AddCashServiceAdapter.SVH>(){
    private val list = ArrayList<AddCashData>()
    private fun handleItemClick(holder: SVH?, adapter: AddCashServiceAdapter?, data: AddCashData?, position: Int, view: View?) {
        // Block repeated taps for three seconds
        holder?.itemView!!.isEnabled = false
        // Handler() uses the current thread's looper; click listeners run on the main thread, so
        // re-enabling happens there after 3000 ms.
        Handler().postDelayed(Runnable { reenableItem(holder) }, 3000)
        // The position passed is the one captured at bind time, not re-read when the tap happens.
        callback.itemClick(data!!, position)
    }

    private fun reenableItem(holder: SVH?) {
        holder?.itemView!!.isEnabled = true
    }

    override fun onBindViewHolder(holder: SVH, position: Int) {
        val data = list[position]
        holder.bind(context, data)
        // The listener is replaced on every bind so it always refers to the data and position
        // currently shown.
        holder.itemView.setOnClickListener{handleItemClick(holder,this@AddCashServiceAdapter,data,position,it)}
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SVH(LayoutInflater.from(parent.context).inflate(R.layout.item_servicelist,parent,false))


    fun setItems(mlist: List<AddCashData>){
        // Entries are appended and never cleared, so passing the same list twice shows each entry
        // twice.
        list.addAll(mlist)
        notifyDataSetChanged()
    }

    fun setType(data: String) {

    }

    inner class SVH(itemView: View): RecyclerView.ViewHolder(itemView){
        @BindView(R.id.tv)
        @Nullable
        lateinit var tv: AppCompatTextView
        @BindView(R.id.imgiv)
        lateinit var imgiv: AppCompatImageView
        @BindView(R.id.cardimg)
        lateinit var cardimg: CardView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(context: Context,item: AddCashData){
           var langs = Hawk.get(AppConstants.localeName,"")
            // Both checks are substring matches on the stored locale value; any value matching
            // neither shows the default name.
            if (langs!!.contains("english")) {
                tv.text = item.name
            }
            else if (langs!!.contains("myanmar")) {
                // Devices without Unicode font support get converted text
                if (MDetect.isUnicode()) {
                    tv.text = item.namemm
                } else {

                    // The mdetect Rabbit converter turns the Unicode name into Zawgyi text for
                    // devices that cannot render Unicode Myanmar.
                    tv.text = Rabbit.uni2zg(item.namemm.toString())
                }
            }
            else { tv.text = item.name }

            // The background is set on every bind, so recycled cards look the same.
            cardimg.setBackgroundResource(R.drawable.img_bg)
            // With a null path, Glide is skipped and imgiv is cleared.
            if (item.imagepath != null)
                Glide.with(context).load(item.imagepath).into(imgiv);
            else
                imgiv.setImageDrawable(null)


        }
    }

     /**
      * Implemented by the owner to receive the tapped entry and its position.
      */
     interface onItemClickListener{
        fun itemClick(add: AddCashData,position: Int)
    }

}
