/*
 * Shows mobile packages in a RecyclerView, one row each, with a language-dependent name line, an
 * image, a struck-through original price beside the discounted price, and a buy button. The inner
 * view holder fills each row. Taps on buy go back through the listener passed to the constructor.
 * Rows appear only after setItems supplies data.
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
import com.pelridor.abcpay.model.local.MaharPackageListModel
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.bumptech.glide.Glide

class MaharPackageAdapter (var context: Context, var callback: onItemClickListener) :
        RecyclerView.Adapter<MaharPackageAdapter.Package_VH>() {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var list: ArrayList<MaharPackageListModel.PackageData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Package_VH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.package_row, parent, false)
        return Package_VH(view)
    }

    override fun onBindViewHolder(holder: Package_VH, position: Int) {
        val data = list[position]
        holder.bind(context, data)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Appends rather than replaces, so passing the same packages twice shows each one twice.
     */
    fun setItems(list: List<MaharPackageListModel.PackageData>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class Package_VH(itemview: View) : RecyclerView.ViewHolder(itemview) {
        @BindView(R.id.mp_txtname)
        lateinit var txtname: TextView
        @BindView(R.id.mp_timetxt)
        lateinit var timetxt: TextView
        @BindView(R.id.ip_img)
        lateinit var imgpkg: ImageView
        @BindView(R.id.mp_originprice)
        lateinit var originprice: TextView
        @BindView(R.id.mp_discountprice)
        lateinit var discountprice: TextView
        @BindView(R.id.mp_btnbuy)
        lateinit var btnbuy: AppCompatButton

        /**
         * Fills the lateinit view fields once when the holder is created; bind reads them, and
         * reading an unfilled field throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(context:Context,item: MaharPackageListModel.PackageData) {

            // The Myanmar setting shows the daily label plus nameMm passed through getMyName;
            // otherwise only name appears in parentheses.
            if (PrefHelper.getInstance().isMmLanguage()){
                val mm = itemView.resources.getString(R.string.mobile_daily)
                timetxt.text = "$mm ( ${MyStringUty.getMyName(item.nameMm.toString())} )"
            }else {
                timetxt.text = "( ${item.name} )"
            }
            // Rows are recycled, so clearing stops a row without an image from keeping the
            // previous row's picture.
            if (item.image != null) {
                Glide.with(context).load(item.image).into(imgpkg)
            } else {
                Glide.with(context).clear(imgpkg)
                imgpkg.setImageDrawable(null)
            }
            val mmk = itemView.resources.getString(R.string.mmk)
            originprice.text = "${item.amount} $mmk"
            discountprice.text = "${item.discount} $mmk"
            // The OR keeps the view's other paint flags, and repeating it on rebind changes
            // nothing.
            originprice.setPaintFlags(originprice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            // Replaced on every bind, so a recycled button reports the item it currently shows.
            btnbuy.setOnClickListener { callback.itemClick(item) }
        }
    }

    interface onItemClickListener {
        fun itemClick(item: MaharPackageListModel.PackageData)
    }
}
