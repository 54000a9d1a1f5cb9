/*
 * Shows search results as RecyclerView rows, at most five at a time. setData appends items to an
 * internal list and clear empties it, and both refresh the view. Each row shows the result's name,
 * its image loaded by Picasso with a placeholder, and its category formatted according to the
 * locale stored in Hawk. A row tap is passed to the callback registered with setCallback.
 */
package com.pelridor.abcpay.ui.fragment.search_service

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.App.AppConstants
import com.pelridor.abcpay.model.local.SearchServiceModel
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso

import com.orhanobut.hawk.Hawk

class SearchServiceAdapter : RecyclerView.Adapter<SearchServiceAdapter.SDVH>() {

    private val list = arrayListOf<SearchServiceModel.SearchData>()

    /**
     * Must be set through setCallback before any row is tapped, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: SearchServiceAdapter.callback

    fun clear() {
        // Only notifies when something was actually removed, so clearing an empty adapter causes
        // no redraw.
        if (list.isNotEmpty()) {
            list.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SDVH, position: Int) {
        val o = list[position]
        holder.onBind(o)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SDVH {
        return SDVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_row, parent, false)
        )
    }

    fun setCallback(callback: SearchServiceAdapter.callback) {
        mCallback = callback
    }

    /**
     * Appends rather than replaces, so call clear first to show a fresh result set; two calls with
     * 4 and 3 items hold 7 but still show 5.
     */
    fun setData(list: List<SearchServiceModel.SearchData>) {

        this.list.addAll(list)
        notifyDataSetChanged()

    }

    interface callback {
        fun itemClick(item: SearchServiceModel.SearchData)
    }

    // At most five results are shown
    override fun getItemCount(): Int {
        if (list.size > 5)
            return 5
        else
          return  list.size
    }

    inner class SDVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.img_search)
        lateinit var img: AppCompatImageView

        @BindView(R.id.tv_name_list)
        lateinit var nameTv: TextView

        @BindView(R.id.rowLine)
        lateinit var rowLine: View

        init {
            ButterKnife.bind(this, itemView)
        }

        private fun handleItemClick(
            adapter: SearchServiceAdapter,
            data: SearchServiceModel.SearchData,
            view: View?
        ) {
            adapter.mCallback.itemClick(data)

        }

        @BindView(R.id.tv_type_list)
        lateinit var type: TextView

        fun onBind(data: SearchServiceModel.SearchData) {
            // The name must not be null, or the !! throws NullPointerException during binding.
            nameTv.text = MyStringUty.convert(data.name!!).toString()

            Picasso.get()
                .load(data.imagePath)
                .placeholder(R.drawable.placeholder)
                .into(img)

            // With no stored locale the default "" matches neither check, so the category falls to
            // the parenthesised else branch.
            val lan = Hawk.get(AppConstants.localeName, "")
            // Only the "myanmar" branch converts the category through MyStringUty and drops the
            // parentheses.
            if (lan!!.contains("english"))
                type.text = "( " + data.categorypay +" )"
            else if (lan!!.contains("myanmar"))
                type.text = MyStringUty.convert(data.categorypay!!).toString()
            else
                type.text = "( " + data.categorypay +" )"

            // The listener is reassigned on every bind, so a recycled row reports its current data
            // rather than the item it showed before.
            itemView.setOnClickListener(View.OnClickListener { view ->
                handleItemClick(
                    this@SearchServiceAdapter,
                    data,
                    view
                )
            })
        }
    }
}
