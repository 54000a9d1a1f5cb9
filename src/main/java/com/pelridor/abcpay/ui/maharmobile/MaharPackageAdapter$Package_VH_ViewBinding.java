/*
 * Copies an inflated package row's name, period, picture, two price labels and buy button into the
 * Package_VH fields, and nulls all six on unbind. Every lookup is required, so a row layout
 * missing one of these ids, or holding a view of another type there, fails when the binding is
 * made. After the first unbind, target is null and a second call throws.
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
 * Binding for MaharPackageAdapter's package rows (Package_VH): name, period, picture, prices and the buy button.
 */
public final class MaharPackageAdapter$Package_VH_ViewBinding implements Unbinder {
  private MaharPackageAdapter.Package_VH target;

  public MaharPackageAdapter$Package_VH_ViewBinding(MaharPackageAdapter.Package_VH target, View source) {
    this.target = target;

    target.txtname = Utils.findRequiredViewAsType(source, R.id.mp_txtname, "field 'txtname'", TextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.mp_timetxt, "field 'timetxt'", TextView.class);
    // The picture is looked up by ip_img while the other five views use mp_ ids, so the row layout
    // must supply exactly these ids.
    target.imgpkg = Utils.findRequiredViewAsType(source, R.id.ip_img, "field 'imgpkg'", ImageView.class);
    target.originprice = Utils.findRequiredViewAsType(source, R.id.mp_originprice, "field 'originprice'", TextView.class);
    target.discountprice = Utils.findRequiredViewAsType(source, R.id.mp_discountprice, "field 'discountprice'", TextView.class);
    target.btnbuy = Utils.findRequiredViewAsType(source, R.id.mp_btnbuy, "field 'btnbuy'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    MaharPackageAdapter.Package_VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
    target.timetxt = null;
    target.imgpkg = null;
    target.originprice = null;
    target.discountprice = null;
    target.btnbuy = null;
  }
}
