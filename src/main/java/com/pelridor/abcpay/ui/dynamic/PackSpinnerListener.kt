/*
 * Handles a selection in the pack spinner by recording the position on the activity and redrawing
 * a right-aligned value label inside the container. The label, the chosen type and the spinner are
 * held in Ref.ObjectRef boxes, so replacing their contents here is visible to anything else
 * holding the same boxes. Position 0 shows the current selectedType again. Any other position
 * looks up the packs under the entry chosen in the spinner held in `spinner`, and takes from each
 * pack the value at the position of the spinner returned by findSpinner. When the activity's
 * selectType() is the string "true", no label is drawn and only selectedType changes.
 */
package com.pelridor.abcpay.ui.dynamic

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import com.pelridor.abcpay.R
import com.pelridor.abcpay.model.dynamic.ServiceDetailProcressModel
import com.pelridor.abcpay.utils.Log
import com.pelridor.abcpay.utils.dynamic.MyStringUty

import app.spinner.ViewFactory

import kotlin.jvm.internal.Ref

class PackSpinnerListener(
   private val activity: NewServiceDetailActivity,
   private val container: LinearLayoutCompat,
   private val valueLabel: Ref.ObjectRef<AppCompatTextView?>,
   private val selectedType: Ref.ObjectRef<String>,
   private val refCollection: ServiceDetailProcressModel.RefCollection?,
   private val spinner: Ref.ObjectRef<Spinner>
) : AdapterView.OnItemSelectedListener {

   override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long
   ) {
      Log.log("mylog", "spinner1 selected")
      // The position is stored before any view work, so the activity has it even if a later lookup
      // throws.
      activity.setSelectedPosition(position)
      Log.log("mylog", "posis " + position)
      // Removing the old label first leaves at most one label from this listener in the container.
      container.removeView(valueLabel.element)
      if (position == 0&&activity.selectType()!="true") {
         Log.log("myLog", "selet type>> " + selectedType.element)
         valueLabel.element = ViewFactory.createTextView(
            activity,
            ViewFactory.layoutParams(), MyStringUty.translate(selectedType.element.toString()), textColor = R.color.black_color, paddingTop = 8f
         )
         valueLabel.element!!.gravity = Gravity.RIGHT
         container.addView(valueLabel.element)
      }
      if (position != 0) {
         // The packs come from the refValueArray entry at the position of the spinner held in
         // `spinner`, not at this listener's position. Every `!!` in the chain throws if that
         // entry or its refCollection is null.
         val packs = refCollection?.refValueArray!![spinner.element.selectedItemPosition]!!.refCollection!!
         // This requires the first pack to hold at least one value, even though the value is only
         // logged.
         val packValue = packs.get(0)!!.refValueArray!!.get(0)!!
         Log.log("mylog", "packvalue " + packValue.name)
         packs.forEach { pack ->
            // the spinner's first entry is not a pack value, so its positions are offset by one
            selectedType.element =
               pack?.refValueArray?.get(NewServiceDetailActivity.findSpinner(
                  activity
               )!!
                  .selectedItemPosition - 1)?.id.toString()
            // selectedType is updated even when no label is shown. Each pack's label replaces the one before it.
            if(activity.selectType()!="true") {
               Log.log("myLog", "selet type123>> " + selectedType.element)
               // A decimal tail is cut off for display, so "1500.0" becomes "1500".
               if(selectedType.element.toString().contains(".")){
               selectedType.element = selectedType.element.substring(0,selectedType.element.indexOf("."))
                  Log.log("mylog","my change amt "+selectedType.element)
               }
               container.removeView(valueLabel.element)
               valueLabel.element = ViewFactory.createTextView(
                  activity,
                  ViewFactory.layoutParams(),
                  MyStringUty.translate(selectedType.element.toString()),
                  textColor = R.color.black_color,
                  paddingTop = 8f
               )
               valueLabel.element!!.gravity = Gravity.RIGHT
               container.addView(valueLabel.element)
            }
         }
      }
   }

   override fun onNothingSelected(parent: AdapterView<*>?) {

   }
}
