/*
 * Shows a mixed list of HomeServiceModel.HomeServiceData and HomeServiceModel.GroupTwo items in a
 * RecyclerView, each as an icon and a text label. addItems appends data and redraws the list,
 * while setItemType picks one of two row layouts for every holder created afterwards. On bind, the
 * label is taken from namemm (run through MyStringUty) when PrefHelper reports the Mm language,
 * and from name otherwise. The icon is loaded by Picasso. A tap on either kind of item disables
 * that row for three seconds and then passes the item and its position to the listener.
 */
package com.pelridor.abcpay.ui.home.fragment.adapter

import android.os.Handler
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.HomeServiceModel
import com.pelridor.abcpay.utils.PrefHelper
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso

import com.orhanobut.hawk.Hawk

class HomeServiceAdapter(val itemClickListener: onItemClickListener) : RecyclerView.Adapter<HomeServiceAdapter.HomeServiceVH>() {

    /**
     * Items are held as Any, and only the two HomeServiceModel types are filled in by bind or
     * react to clicks.
     */
    private val list = ArrayList<Any>()
    private var itemType: String = ""

    /**
     * Appends and never clears, so adding the same list twice shows each entry twice, and
     * notifyDataSetChanged redraws every row.
     */
    fun addItems(list: List<Any>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so holders that already exist keep their layout; call it before the list is
     * first laid out.
     */
    fun setItemType(type: String) {
        this.itemType = type
    }

    interface onItemClickListener {
        fun itemClick(item: Any, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeServiceVH {
        // viewType is ignored: every row uses the same layout, homesevie_item when itemType equals
        // AppConstants.layoutType, otherwise service_items.
        if (itemType == AppConstants.layoutType) {

            val role = Hawk.get("logininroloe123", "")
            return HomeServiceVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.homesevie_item,
                    parent,
                    false
                )
            )
        } else {
            return HomeServiceVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.service_items,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: HomeServiceVH, position: Int) {
        val item = list[position]
        holder.bind(item)
        // position is captured at bind time, so it is the index the row had when it was last
        // bound.
        holder.itemView.setOnClickListener {

            //Text + image data
            if (item is HomeServiceModel.HomeServiceData) {
                // Disabling the row blocks repeat taps until the posted runnable re-enables it
                // 3000 ms later, so a double tap 200 ms apart calls itemClick once.
                it.isEnabled = false
                Handler().postDelayed({
                    it.isEnabled = true
                }, 3000)
                itemClickListener.itemClick(item, position)
            }

            //Group Item
            if (item is HomeServiceModel.GroupTwo) {
                it.isEnabled = false
                //Make the item clickable again
                Handler().postDelayed({
                    it.isEnabled = true
                }, 3000)
                itemClickListener.itemClick(item, position)
            }
        }
    }

    override fun getItemCount() = list.size

    inner class HomeServiceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both layouts need views with ids imgiv and tv, because ButterKnife.bind fails for a
         * required binding that is not found.
         */
        @BindView(R.id.imgiv)
        lateinit var imgiv: AppCompatImageView

        @BindView(R.id.tv)
        lateinit var tv: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(item: Any) {

            if (item is HomeServiceModel.HomeServiceData) {

                val localeName = Hawk.get(AppConstants.localeName, "")
                if (PrefHelper.getInstance().isMmLanguage()) {
                    tv.text = MyStringUty.mInstance.convert(item.namemm.toString())
                } else {
                    tv.text = item.name
                }

                // The giftdefault placeholder shows until Picasso finishes loading item.icon into
                // imgiv.
                Picasso.get().load(item.icon)
                    .placeholder(R.drawable.giftdefault)
                    .into(imgiv)
            }

            if (item is HomeServiceModel.GroupTwo) {

                val localeName = Hawk.get(AppConstants.localeName, "")
                if (PrefHelper.getInstance().isMmLanguage()) {
                    tv.text = MyStringUty.mInstance.convert(item.namemm.toString())
                } else {
                    tv.text = item.name
                }

                Picasso.get().load(item.icon)
                    .placeholder(R.drawable.giftdefault)
                    .into(imgiv)
            }
        }
    }
}
