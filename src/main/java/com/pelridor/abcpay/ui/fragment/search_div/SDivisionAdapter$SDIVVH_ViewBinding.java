package com.pelridor.abcpay.ui.fragment.search_div;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for SDIVVH rows of the division picker: text2 and row_line must be in the layout; text1
 * may be missing (it is @Nullable).
 */
public final class SDivisionAdapter$SDIVVH_ViewBinding implements Unbinder {
  private SDivisionAdapter.SDIVVH target;

  public SDivisionAdapter$SDIVVH_ViewBinding(SDivisionAdapter.SDIVVH target, View source) {
    this.target = target;

    target.divtv = Utils.findOptionalViewAsType(source, R.id.text1, "field 'divtv'", TextView.class);
    target.divtvmm = Utils.findRequiredViewAsType(source, R.id.text2, "field 'divtvmm'", TextView.class);
    target.rowLine = Utils.findRequiredView(source, R.id.row_line, "field 'rowLine'");
  }

  @Override
  public void unbind() {
    SDivisionAdapter.SDIVVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divtv = null;
    target.divtvmm = null;
    target.rowLine = null;
  }
}
