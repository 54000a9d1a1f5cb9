package com.pelridor.abcpay.utils

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.pelridor.abcpay.R

/**
 * Single-choice list of texts: the tapped item becomes the checked one and goes to the listener.
 * The first item starts checked, as the dialogs' starting value is their list's first item.
 */
class NFrameAdapter(private val items: List<String>, private val listener: (String) -> Unit) :
    RecyclerView.Adapter<NFrameAdapter.ViewHolder>() {
    private var checked = 0

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_select_item, parent, false) as RadioButton)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.button.text = items[position]
        holder.button.isChecked = position == checked
        holder.button.setOnClickListener {
            checked = holder.adapterPosition
            notifyDataSetChanged()
            listener(items[checked])
        }
    }
}

/** The NRC state-code list is the same single-choice list. */
typealias NCodeAdapter = NFrameAdapter
