/*
 * Binds an SNRCVH row's name text, township text and divider into the holder, and clears them on
 * unbind. The holder is kept as its only state until then.
 */
package com.pelridor.abcpay.ui.fragment.search_nrc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** Binding for SNRCVH rows (snrc_row): tv_batial, text2 and row_line. */
public final class SNRCAdapter$SNRCVH_ViewBinding implements Unbinder {
  private SNRCAdapter.SNRCVH target;

  public SNRCAdapter$SNRCVH_ViewBinding(SNRCAdapter.SNRCVH target, View source) {
    this.target = target;

    // The holder's nameTv comes from the tv_batial id and NametownshipTv from text2. Each required
    // lookup throws, naming the field, if the view is missing or of the wrong type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_batial, "field 'nameTv'", TextView.class);
    target.NametownshipTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'NametownshipTv'", TextView.class);
    target.rowLine = Utils.findRequiredView(source, R.id.row_line, "field 'rowLine'");
  }

  @Override
  public void unbind() {
    SNRCAdapter.SNRCVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.NametownshipTv = null;
    target.rowLine = null;
  }
}
