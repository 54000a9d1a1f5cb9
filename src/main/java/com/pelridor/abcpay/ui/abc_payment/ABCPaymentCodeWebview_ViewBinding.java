/*
 * Finds the web view, toolbar and toolbar title of ABCPaymentCodeWebview and assigns them to its
 * fields; unbind nulls all three.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABCPaymentCodeWebview_ViewBinding implements Unbinder {
  private ABCPaymentCodeWebview target;

  public ABCPaymentCodeWebview_ViewBinding(ABCPaymentCodeWebview target) {
    // Convenience path for an activity whose content view is already set; lookups run against its
    // window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ABCPaymentCodeWebview_ViewBinding(ABCPaymentCodeWebview target, View source) {
    this.target = target;

    // All three lookups are required and throw if the id is absent or the view has another class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ABCPaymentCodeWebview target = this.target;
    // Nulling target first means any further unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
