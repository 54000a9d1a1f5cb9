/*
 * Connects ABCPayment to its toolbar, toolbar title, payment list and description web view,
 * storing each in a field and clearing them in unbind.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABCPayment_ViewBinding implements Unbinder {
  private ABCPayment target;

  public ABCPayment_ViewBinding(ABCPayment target) {
    // Searches the window decor view, which holds these views only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ABCPayment_ViewBinding(ABCPayment target, View source) {
    this.target = target;

    // Optional: toolbar becomes null if the layout lacks R.id.toolbar.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The other three lookups are required; a missing or wrongly typed view throws at bind time.
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.rvpayment = Utils.findRequiredViewAsType(source, R.id.rvpayment, "field 'rvpayment'", RecyclerView.class);
    target.descriptionview = Utils.findRequiredViewAsType(source, R.id.descriptionview, "field 'descriptionview'", WebView.class);
  }

  @Override
  public void unbind() {
    ABCPayment target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.rvpayment = null;
    target.descriptionview = null;
  }
}
