/*
 * Turns a list of transaction-history records into RecyclerView rows that show a name, a date, a
 * signed MMK amount, a points figure and a direction icon. setData adds records to the list;
 * onCreateViewHolder inflates a row layout into a TRANSVH, which binds its five views through
 * ButterKnife; and onBindViewHolder hands the record at each position to TRANSVH.onBind. Clicking
 * a row passes its record to the callback stored by setCallback. setCallback must therefore run
 * before the first click, or reading the lateinit field throws.
 */
package com.pelridor.abcpay.ui.transaction

import android.annotation.SuppressLint
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.local.TransactionHistroryModel.HistoryData
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.TRANSVH>() {
    /**
     * Records in display order; getItemCount and onBindViewHolder both read this one list by
     * position.
     */
    private var list: ArrayList<HistoryData>

    /**
     * Set by setCallback before any row is clicked; the click listener reads it.
     */
    private lateinit var mCallback: TransactionAdapter.callback


    init {

        list = ArrayList()

    }

    override fun onBindViewHolder(holder: TRANSVH, position: Int) {
        val data = list.get(position)
        holder.onBind(data)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionAdapter.TRANSVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.transaction_historyrow, parent, false)
        return TRANSVH(view)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    fun setCallback(callback: callback) {
        this.mCallback = callback
    }

    /**
     * Appends to the existing rows instead of replacing them, so two calls with 10 records each
     * leave 20 rows.
     */
    fun setData(list: List<HistoryData>) {
        this.list.addAll(list)
        // Redraws every row, not only the newly added range.
        notifyDataSetChanged()
    }

    /**
     * Holds the views of one row; they are nullable vars so that binding can set them and
     * unbinding can clear them.
     */
    inner class TRANSVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.transiv)
        var transiv: AppCompatImageView? = null
        @BindView(R.id.txtname)
        var txtname: AppCompatTextView? = null
        @BindView(R.id.txtdate)
        var txtdate: AppCompatTextView? = null
        @BindView(R.id.txtamt)
        var txtamt: AppCompatTextView? = null
        @BindView(R.id.txtbonus)
        var txtbonus: AppCompatTextView? = null

        // Binding runs after the property initializers so the bound views are kept
        init {
            ButterKnife.bind(this, itemView)
        }


        @SuppressLint("SetTextI18n")
        fun onBind(data: HistoryData) {
            // Every non-null path sets txtname from MyStringUty.convert of typename; a null
            // typename clears the text so a recycled row keeps no old name.
            if (data.typename != null) {
                if (data.typename!!.contains("(")) {
                    if (data.serviceType == "Eload Mobile Topup" || data.serviceType == "Mobile Topup") {
                        txtname!!.setText(MyStringUty.convert(data.typename.toString()))
                    } else {
                        txtname!!.setText(MyStringUty.convert(data.typename!!.toString()))
                    }
                } else {
                    txtname!!.setText(MyStringUty.convert(data.typename.toString()))
                }
            } else {
                txtname!!.text = ""
            }

            // A null date is cleared for the same reason: the row view is reused across positions.
            if (data.date != null) {
                txtdate!!.text = data.date
            } else {
                txtdate!!.text = ""
            }


            // Exchange and promotion entries show exchanged points, all others show bonus points
            if (data.typename == "Point Exchange" || data.typename == "Promotion"
                || data.typename == "\u1000\u1030\u1015\u103d\u1014\u103a\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f"
                || data.typename == "\u1000\u1030\u1015\u103c\u1014\u1039\u101c\u1032\u101c\u103d\u101a\u1039\u1019\u1088"
                || data.typename == "\u1015\u103d\u102d\u102f\u1004\u103a\u1037\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f"
                || data.typename == "\u1015\u103c\u102d\u1033\u1004\u1039\u1037\u101c\u1032\u101c\u103d\u101a\u1039\u1019\u1088"
                || data.typename == "\u1015\u103d\u102d\u102f\u1004\u1037\u103a \u1014\u103e\u1004\u1037\u103a \u1004\u103d\u1031\u101e\u102c\u1038\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f"
                || data.typename == "\u1015\u103d\u102d\u102f\u1004\u1037\u103a \u1014\u103e\u1004\u1037\u103a \u1019\u101f\u102c\u1000\u1030\u1015\u103d\u1014\u103a \u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f"
                || data.typename == " Point Exchange with Mahar Coupon" ||
                data.typename == " Point Exchange with eMoney"
            ) {
                // A non-null, nonzero exchangepoint gets US digit grouping and a unit, so 1500
                // shows as "1,500" plus R.string.points. Zero or null skips to the else branch and
                // prints the raw value, which is "null" when it is null.
                if (data.exchangepoint != null && !data.exchangepoint!!.equals(0)) {

                    // Only values above 1 take the plural string; 1 and anything below take the
                    // singular.
                    val confirmlast = if (data.exchangepoint!! > 1) {
                        itemView.resources.getString(R.string.points)
                    } else {
                        itemView.resources.getString(R.string.point)
                    }
                    val format = NumberFormat.getNumberInstance(Locale.US)
                    val pl = format.format(data.exchangepoint!!)

                    txtbonus!!.text = pl + " " + confirmlast
                } else {
                    txtbonus!!.text =
                        data.exchangepoint.toString() + " " + itemView.resources.getString(R.string.point)
                }
            } else {
                // Same rule as above for bonusPoint, with a "+" in front, so 20 shows as "+20"
                // plus R.string.points.
                if (data.bonusPoint != null && !data.bonusPoint!!.equals(0)) {

                    val confirmlast = if (data.bonusPoint!! > 1) {
                        itemView.resources.getString(R.string.points)
                    } else {
                        itemView.resources.getString(R.string.point)
                    }
                    val format = NumberFormat.getNumberInstance(Locale.US)
                    val pl = format.format(data.bonusPoint!!)

                    txtbonus!!.text = "+${pl + " " + confirmlast}"
                } else {
                    txtbonus!!.text =
                        data.bonusPoint.toString() + " " + itemView.resources.getString(R.string.point)
                }
            }
            // plusMinusHistory 1 loads the download icon and 0 loads the upload icon.
            if (data.plusMinusHistory != null && data.plusMinusHistory == 1) {
                Picasso.get().load(R.drawable.download).into(transiv!!)
            }
            if (data.plusMinusHistory != null && data.plusMinusHistory == 0) {
                Picasso.get().load(R.drawable.icon_upload).into(transiv!!)
            }
            // Any other value, null included, cancels a pending Picasso load into this reused view
            // and clears the image, so the previous row's icon does not appear.
            if (data.plusMinusHistory != 1 && data.plusMinusHistory != 0) {
                Picasso.get().cancelRequest(transiv!!)
                transiv!!.setImageDrawable(null)
            }

            if (data.exchangeAmount != null) {

                var exchange = data.exchangeAmount

                val format =
                    NumberFormat.getInstance().format(NumberFormat.getInstance().parse(exchange.toString()).toInt()).toString()
                val format2 = NumberFormat.getNumberInstance(Locale.US)
                // US grouping, so 25000 becomes "25,000".
                val pl = format2.format(exchange)

                var check = itemView.resources.getString(R.string.mmk)

                // Nonzero amounts get a sign. plusMinusHistory 1 adds "+". Otherwise "-" is added
                // unless the formatted text already has one, so 25000 with plusMinusHistory 0
                // shows "-25,000" plus R.string.mmk.
                if (pl != "0") {
                    if (data.plusMinusHistory != null && data.plusMinusHistory == 1) {
                        txtamt!!.text = "+" + pl + " " + check
                    } else {
                        if (pl.contains("-")) {
                            txtamt!!.text = pl + " " + check
                        } else {
                            txtamt!!.text = "-" + pl + " " + check
                        }
                    }
                } else {
                    // Zero shows with no sign.
                    txtamt!!.text = pl + " " + check
                }


            } else {
                txtamt!!.text = ""
            }



            // The listener is set again on each bind, so a reused row reports its current record.
            itemView.setOnClickListener {
                    mCallback.itemClick(data)
            }
        }
    }


    /**
     * Implemented by the screen hosting the list to receive the record of a clicked row.
     */
    interface callback{
       fun itemClick(item: HistoryData)
    }


}
