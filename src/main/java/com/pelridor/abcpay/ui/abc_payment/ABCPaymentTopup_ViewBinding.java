/*
 * Binds seven views of ABCPaymentTopup into its fields and nulls them in unbind: a web view, a
 * toolbar with its title, two relative layouts, and a progress bar with a percent text view.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABCPaymentTopup_ViewBinding implements Unbinder {
  private ABCPaymentTopup target;

  public ABCPaymentTopup_ViewBinding(ABCPaymentTopup target) {
    // Lookups go through the window decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public ABCPaymentTopup_ViewBinding(ABCPaymentTopup target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Only the toolbar is optional; without R.id.toolbar the field is null, and code using it must
    // check for that.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    // The remaining lookups are required and throw on a missing id or a view of another class.
    target.pframe = Utils.findRequiredViewAsType(source, R.id.pframe, "field 'pframe'", RelativeLayout.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percentTv, "field 'percentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ABCPaymentTopup target = this.target;
    // A binding can be released once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.pframe = null;
    target.parentview = null;
    target.pb = null;
    target.percentTv = null;
  }
}
