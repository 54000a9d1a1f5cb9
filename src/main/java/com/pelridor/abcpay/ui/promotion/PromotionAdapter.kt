/*
 * Shows promotion rows in a RecyclerView, each holder binding one PromoData to views that
 * ButterKnife finds. setData appends to the internal list and redraws every row, so repeated calls
 * add rows rather than replace them. onBind builds the duration text from the locale stored in
 * Hawk, formats the points and cash with US digit grouping, and loads the image with Picasso. A
 * row click is passed to the callback given to setCallback, which must be set before any row is
 * tapped.
 */
package com.pelridor.abcpay.ui.promotion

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
import com.pelridor.abcpay.model.local.PromoPointModel
import com.pelridor.abcpay.utils.dynamic.MyStringUty
import com.squareup.picasso.Picasso
import com.orhanobut.hawk.Hawk
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class PromotionAdapter : RecyclerView.Adapter<PromotionAdapter.PROMOVH>() {
    private val  list = ArrayList<PromoPointModel.PromoData>();
    /**
     * Set only through setCallback, and a row tapped before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  mCallback: callback;

    interface callback{
        fun itemClick( item : PromoPointModel.PromoData);
    }
    override fun onBindViewHolder(holder: PROMOVH, position: Int) {
        val item = list.get(position);
        holder.onBind(item);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PROMOVH {
        return PROMOVH(LayoutInflater.from(parent.context).inflate(R.layout.promo_row,parent,false));
    }

    fun setCallback(callback: callback) {
        mCallback = callback;
    }

    /**
     * Appends instead of replacing: with 3 rows shown, passing 2 more makes getItemCount return 5.
     */
    fun setData(list1 : List<PromoPointModel.PromoData>){
        list.addAll(list1);
        notifyDataSetChanged();
    }
    override fun getItemCount(): Int {
        return  list.size;
    }

     inner class PROMOVH(itemView: View) : RecyclerView.ViewHolder(itemView){
         @BindView(R.id.img)
         lateinit var img : AppCompatImageView;
         @BindView(R.id.tvtitle)
         lateinit var tvtitle : AppCompatTextView;
         @BindView(R.id.time)
         lateinit var timetv : AppCompatTextView;
         @BindView(R.id.point)
         lateinit var  pointtv : AppCompatTextView;
         @BindView(R.id.left)
         lateinit var lefttv : AppCompatTextView;
         @BindView(R.id.tv_ptleft)
         lateinit var tvptleft : AppCompatTextView;
         @BindView(R.id.cash)
         lateinit var cashtv : AppCompatTextView;

         init {
             // Binds the annotated fields to children of itemView once per holder, so onBind only
             // has to set their contents.
             ButterKnife.bind(this, itemView);
         }

         fun onBind(data : PromoPointModel.PromoData){
             // The default is an empty string, so an unset locale falls through to the else branch
             // and gets the English wording.
             val language = Hawk.get(AppConstants.localeName, "");


             val timestr: String
             if (language.contains("english")) {
                 timestr = "Duration from "+data.start+" to "+data.end;
             } else if (language.contains("myanmar")) {
                 // The Myanmar wording places the from, to and date string resources around the
                 // two dates.
                 timestr = itemView.resources.getString(R.string.from)+"  "+data.start+" "+itemView.resources.getString(R.string.to) + " "+ data.end+" "+itemView.resources.getString(R.string.date)+" ";
             } else {
                 timestr = "Duration from "+data.start+" to "+data.end;
             }

             // The text is built even when start or end is null, but it is shown only when both
             // are present.
             if (data.start!=null && data.end!=null){
                 timetv.visibility = View.VISIBLE;
                 timetv.text =  timestr;
             }else{
                 timetv.visibility = View.GONE;
             }

             // A null, 0 or 1 expire gives the singular, so 1 shows "1 Day" and 5 shows "5 Days".
             val str = if ((data.expire ?: 0) < 2) "Day" else "Days"
             // pointleft must be non-null or !! throws. A value of 1 or less uses the singular
             // point string and 2 or more the plural.
             val texts =  if(data.pointleft!!  > 1) itemView.resources.getString(R.string.points) else itemView.resources.getString(R.string.point)
             if(data.expire!=null) {
                 lefttv.visibility = View.VISIBLE
                 lefttv.text ="${data.expire.toString()} $str"
             }else{
                 lefttv.visibility = View.GONE;
             }
             // Locale.US grouping puts in commas, so 12500 shows as "12,500".
             tvptleft.text = "${NumberFormat.getNumberInstance(Locale.US).format(data.pointleft)} $texts"
             cashtv.text = "${NumberFormat.getNumberInstance(Locale.US).format(data.amount)} ${itemView.resources.getString(R.string.mmk)}"
             pointtv.text = "${data.point.toString()} ${itemView.resources.getString(R.string.points)}"
             // A null title gives empty text, so a recycled row does not keep the previous title.
             tvtitle.text = data.title?.let { MyStringUty.toZg(it) } ?: ""

             Picasso.get().load(data.image).placeholder(R.drawable.default_img).into(img)

             // The listener is set again on each bind, so a recycled row reports the item it now
             // shows.
             itemView.setOnClickListener {
               mCallback.itemClick(data);
             }
         }
     }
}
