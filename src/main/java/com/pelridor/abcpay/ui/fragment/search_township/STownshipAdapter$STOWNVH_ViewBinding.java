/*
 * Butter Knife binding for the township row holder: the constructor looks up three views in the
 * row and stores them in the holder's fields, and unbind later sets those fields to null.
 */
package com.pelridor.abcpay.ui.fragment.search_township;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class STownshipAdapter$STOWNVH_ViewBinding implements Unbinder {
  private STownshipAdapter.STOWNVH target;

  public STownshipAdapter$STOWNVH_ViewBinding(STownshipAdapter.STOWNVH target, View source) {
    this.target = target;

    // This lookup is optional, so nameTv becomes null when the row has no txtNum view; the two
    // required lookups below throw instead.
    target.nameTv = Utils.findOptionalViewAsType(source, R.id.txtNum, "field 'nameTv'", TextView.class);
    target.NametownshipTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'NametownshipTv'", TextView.class);
    target.rowLine = Utils.findRequiredView(source, R.id.divider, "field 'rowLine'");
  }

  @Override
  public void unbind() {
    STownshipAdapter.STOWNVH target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.NametownshipTv = null;
    target.rowLine = null;
  }
}
