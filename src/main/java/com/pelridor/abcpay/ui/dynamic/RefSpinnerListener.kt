/*
 * Rebuilds the dependent views when the spinner changes. For a position inside refValueArray, it
 * stores the chosen entry's id, name and expire on the activity and refills the shared labels list
 * with pack names. It then either shows an expiry row or, when selectType() is "true", fills the
 * amount field from the invoice. A position past the end of the array only does the invoice fill.
 * The expiry, amount and input views live in Ref.ObjectRef boxes, so a view replaced here is seen
 * by every other holder of the same box.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.ServiceDetailProcressModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import app.spinner.ViewFactory

import kotlin.jvm.internal.Ref

import java.text.NumberFormat
import java.util.Locale

class RefSpinnerListener(
   private val container: LinearLayoutCompat,
   private val expiryLabel: Ref.ObjectRef<AppCompatTextView?>,
   private val expiryValue: Ref.ObjectRef<AppCompatTextView?>,
   private val refCollection: ServiceDetailProcressModel.RefCollection?,
   private val labels: ArrayList<String>,
   private val activity: NewServiceDetailActivity,
   private val spinner: Ref.ObjectRef<Spinner>,
   private val amountLabel: Ref.ObjectRef<AppCompatTextView?>,
   private val amountInput: Ref.ObjectRef<EditText?>
) : AdapterView.OnItemSelectedListener {

   override fun onItemSelected(
      parent: AdapterView<*>?,
      view: View?,
      position: Int,
      id: Long
   ) {
      Log.log("mylog", "spinner selected")
      // Earlier expiry views are dropped on each selection so that repeated selections do not
      // stack them.
      container.removeView(expiryLabel.element)
      container.removeView(expiryValue.element)
      // A refValueArray of size 3 sends positions 0 to 2 here and position 3 to the else branch.
      if (position < refCollection?.refValueArray!!.size) {
         labels.clear()
         // The first label is always taken from entry 0's first pack, whichever position was
         // chosen. The pack names that follow therefore start at index 1.
         if (refCollection?.refValueArray!![0]?.refCollection!!.isNotEmpty())
            labels.add(MyStringUty.translate(refCollection?.refValueArray!![0]?.refCollection!![0]!!.refLabel!!))
         ViewFactory.spinnerAdapter()?.notifyDataSetChanged()
         refCollection?.refValueArray
         // The id, name and expire come from the spinner's selectedItemPosition, while the pack
         // names below use the callback's position.
         activity.setSpinnerPosition(spinner.element.selectedItemPosition)
         activity.setRefId(refCollection?.refValueArray?.get(spinner.element.selectedItemPosition)?.id.toString())
         activity.setRefName(refCollection?.refValueArray?.get(spinner.element.selectedItemPosition)?.name.toString())
         activity.setExpire(refCollection?.refValueArray?.get(spinner.element.selectedItemPosition)?.expire.toString())
         Log.log("mylog","Exp val "+activity.expire())
         Log.log("mylog","invoic val "+activity.invoice())
         Log.log("mylog","select val "+activity.selectType())
         if (activity.selectType()!="true") {
            // An empty expire string hides the expiry row entirely.
            if (activity.expire() != "") {
               Log.log("mylog", "id check>>> " + id)
               expiryLabel.element = ViewFactory.createTextView(
                  activity,
                  ViewFactory.layoutParams(), MyStringUty.translate("Expiry"), textColor = R.color.black_color, paddingTop = 8f
               )
               expiryLabel.element!!.gravity = Gravity.LEFT
               container.addView(expiryLabel.element)
               expiryValue.element = ViewFactory.createTextView(
                  activity,
                  ViewFactory.layoutParams(),
                  MyStringUty.translate(activity.expire().toString()),
                  textColor = R.color.black_color,
                  paddingTop = 8f
               )
               expiryValue.element!!.gravity = Gravity.RIGHT
               container.addView(expiryValue.element)
            }
         }else{
            // In invoice mode the amount label text is replaced even when there is no invoice.
            amountLabel.element?.text = activity.invoiceLabel()
            if (activity.invoice() != null) {
               // US number grouping turns an invoice of 25000 into "25,000", which is then
               // followed by a space and the mmk string.
               val amount = NumberFormat.getNumberInstance(Locale.US).format(activity.invoice()?.toInt())
               amountInput.element?.setText(amount + " " + activity.getString(R.string.mmk))
            }
         }
         // Each value of each pack under the chosen entry adds its translated name after the
         // heading label, in pack order.
         refCollection?.refValueArray!![position]!!.refCollection!!.forEach { pack ->
            pack?.refValueArray!!.forEach { packValue ->
               Log.log("mylog","name "+packValue?.name)
               labels.add(MyStringUty.translate(packValue?.name.toString()))
            }
         }
      }
      else
      {
         // Out-of-range positions skip the ref and pack updates and only refresh the amount in
         // invoice mode.
         if(activity.selectType()=="true"){
            amountLabel.element?.text = activity.invoiceLabel()
            if(activity.invoice()!=null) {
               val amount = NumberFormat.getNumberInstance(Locale.US).format(activity.invoice()?.toInt())
               amountInput.element!!.setText(amount + " " + activity.getString(R.string.mmk))
            }
         }
      }
   }

   override fun onNothingSelected(parent: AdapterView<*>?) {

   }
}
