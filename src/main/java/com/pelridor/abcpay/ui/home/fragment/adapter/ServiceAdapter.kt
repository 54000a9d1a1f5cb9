/*
 * Shows a list of ServiceModel entries in a RecyclerView, each as an icon and a name, and passes
 * taps on a row to the listener. The row layout depends on itemType compared with
 * AppConstants.layoutType. Both list and itemType are private and start empty.
 */
package com.pelridor.abcpay.ui.home.fragment.adapter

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
import com.pelridor.abcpay.model.local.ServiceModel
import com.squareup.picasso.Picasso

class ServiceAdapter(val itemClickListener: onItemClickListener) : RecyclerView.Adapter<ServiceAdapter.SVH>() {
    private var list = ArrayList<ServiceModel>()
    private var itemType: String = ""

    interface onItemClickListener {
        fun itemClick(item: ServiceModel, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SVH {
        // viewType is ignored: all rows use adapter_service_grid_item when itemType matches,
        // otherwise service_items.
        if (itemType == AppConstants.layoutType) {

                    return SVH(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_service_grid_item,
                            parent,
                            false
                        )
                    )

        } else {
            return SVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.service_items,
                parent,
                false
            ))
        }

    }

    override fun onBindViewHolder(holder: SVH, position: Int) {
        val item = list[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // Every tap is forwarded at once, with no disabling, so rapid taps each call itemClick
            // with the position captured at bind time.
            itemClickListener.itemClick(item, position)
        }
    }

    override fun getItemCount() = list.size

    inner class SVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Either layout must provide imgiv and tv, or ButterKnife.bind fails when the holder is
         * created.
         */
        @BindView(R.id.imgiv)
        lateinit var imgiv: AppCompatImageView

        @BindView(R.id.tv)
        lateinit var tv: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The name is shown unchanged, and the giftdefault placeholder stays until Picasso loads
         * item.icon.
         */
        fun bind(item: ServiceModel) {
            tv.text = item.name
            Picasso.get().load(item.icon)
                .placeholder(R.drawable.giftdefault)
                .into(imgiv)
        }
    }
}
