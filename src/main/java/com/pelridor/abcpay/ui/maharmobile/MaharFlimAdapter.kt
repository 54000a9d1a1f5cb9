/*
 * Shows films in a RecyclerView, one flim_row per item, and reports taps to the
 * onItemClickListener passed in. setItems appends to the backing list and redraws all rows. Each
 * Flim_VH binds its views with ButterKnife, then bind fills in the name, image and prices and sets
 * click handlers. The callback receives the film plus a code for the tapped view: 0 for the image,
 * 1 for abcpaybtn and 2 for maharbtn.
 */
package com.pelridor.abcpay.ui.maharmobile

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.FlimListModel.FlimData
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.bumptech.glide.Glide

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class MaharFlimAdapter(private val context: Context, val callback: onItemClickListener) : RecyclerView.Adapter<MaharFlimAdapter.Flim_VH>() {
    /**
     * The backing list is owned by the adapter; only setItems adds to it, and nothing removes
     * entries.
     */
    private val list: ArrayList<FlimData> = ArrayList()


    override fun onBindViewHolder(holder: Flim_VH, position: Int) {
        val model = list[position]
        holder.bind(context,model)

    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): Flim_VH {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.flim_row, parent, false)
        return Flim_VH(view)

    }

    interface onItemClickListener {
        fun itemClick(flimData: FlimData, i: Int)

    }


    /**
     * Appends rather than replaces, so calling it twice with the same films shows duplicates.
     */
    fun  setItems(moviedata:List<FlimData>){

        list.addAll(moviedata)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
      return list.size
    }
    // ViewHolder ==============



    inner class Flim_VH(itemview:View)

        : RecyclerView.ViewHolder(itemview){

        @BindView(R.id.abcpaybtn)
        lateinit var abcpaybtn: AppCompatButton

        @BindView(R.id.maharbtn)
        lateinit var maharbtn: AppCompatButton

        @BindView(R.id.originprice)
        lateinit var originprice: TextView

        @BindView(R.id.discountprice)
        lateinit var discountprice: TextView

        @BindView(R.id.imgflim)
        lateinit var imgflim: ImageView

        @BindView(R.id.txtname)
        lateinit var txtname: TextView



        init {
            ButterKnife.bind(this,itemView)
        }

        fun bind(context: Context, model: FlimData) {
            // movieNameMm is run through MyStringUty.convert before display; movieName is shown as
            // is.
            if (PrefHelper.getInstance().isMmLanguage()) {
                txtname!!.text = MyStringUty.convert(model.movieNameMm.toString())

            } else {
                txtname!!.text = model.movieName

            }


            // The null case still goes through Glide, so a recycled ImageView does not keep the
            // previous row's picture.
            if (model.movieImage != null) {
                Glide.with(context).load(model.movieImage).into(imgflim!!)

            } else {
                Glide.with(context).load(null as String?).into(imgflim!!)

            }

            val countryCurrencyCode = itemView.resources.getString(R.string.mmk)
            // Locale.US groups thousands with commas, e.g. a price of 2500 is shown as "2,500"
            // followed by the R.string.mmk text.
            val format_ori = NumberFormat.getNumberInstance(Locale.US).format(model.moviePrice)
            originprice!!.text = format_ori + " " + countryCurrencyCode

            val format_dis = NumberFormat.getNumberInstance(Locale.US).format(model.moviedis)
            discountprice!!.text = format_dis + " " + countryCurrencyCode


            // The strike-through flag is ORed into the existing flags so other paint flags stay
            // set, and the original price appears crossed out beside the discounted one.
            originprice!!.paintFlags = originprice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Listeners are set again on each bind, so a recycled holder reports the film it
            // currently shows, not an earlier one.
            abcpaybtn!!.setOnClickListener {
                callback.itemClick(model, 1)

            }

            maharbtn!!.setOnClickListener {
                callback.itemClick(model, 2)

            }

            imgflim!!.setOnClickListener {
                callback.itemClick(model, 0)

            }


        }
    }


}
