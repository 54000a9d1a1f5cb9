/*
 * Copies six views of an inflated film row into the Flim_VH fields by id: two buttons, the
 * original and discount price labels, the poster image and the name label. Every lookup is
 * required, so a row layout missing any of these ids, or holding a view of another type there,
 * fails when the binding is constructed. unbind nulls the same six fields and drops the holder,
 * after which a second unbind throws.
 */
package com.pelridor.abcpay.ui.maharmobile;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for MaharFlimAdapter's film rows (Flim_VH): the two buy buttons, the prices, the poster and the name.
 */
public final class MaharFlimAdapter$Flim_VH_ViewBinding implements Unbinder {
  private MaharFlimAdapter.Flim_VH target;

  public MaharFlimAdapter$Flim_VH_ViewBinding(MaharFlimAdapter.Flim_VH target, View source) {
    this.target = target;

    target.abcpaybtn = Utils.findRequiredViewAsType(source, R.id.abcpaybtn, "field 'abcpaybtn'", AppCompatButton.class);
    target.maharbtn = Utils.findRequiredViewAsType(source, R.id.maharbtn, "field 'maharbtn'", AppCompatButton.class);
    target.originprice = Utils.findRequiredViewAsType(source, R.id.originprice, "field 'originprice'", TextView.class);
    target.discountprice = Utils.findRequiredViewAsType(source, R.id.discountprice, "field 'discountprice'", TextView.class);
    target.imgflim = Utils.findRequiredViewAsType(source, R.id.imgflim, "field 'imgflim'", ImageView.class);
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", TextView.class);
  }

  @Override
  public void unbind() {
    MaharFlimAdapter.Flim_VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.abcpaybtn = null;
    target.maharbtn = null;
    target.originprice = null;
    target.discountprice = null;
    target.imgflim = null;
    target.txtname = null;
  }
}
