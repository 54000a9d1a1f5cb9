/*
 * Binds an SBUSINESSVH row's views into the holder's fields when it is constructed, and clears
 * them on unbind. The stored target is its only state.
 */
package com.pelridor.abcpay.ui.fragment.search_business;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** Binding for SBUSINESSVH rows (business_row): nameTv and rowLine. */
public final class SBusinessAdapter$SBUSINESSVH_ViewBinding implements Unbinder {
  private SBusinessAdapter.SBUSINESSVH target;

  public SBusinessAdapter$SBUSINESSVH_ViewBinding(SBusinessAdapter.SBUSINESSVH target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.rowLine = Utils.findRequiredView(source, R.id.rowLine, "field 'rowLine'");
  }

  @Override
  public void unbind() {
    SBusinessAdapter.SBUSINESSVH target = this.target;
    // Nulling target before clearing makes unbind one-shot: any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.rowLine = null;
  }
}
