/*
 * Binds MPUActivity's web view, toolbar and toolbar title into its fields, with no click handling.
 * The web view and title are required, while a missing toolbar leaves that field null. unbind
 * clears the three fields and throws on a second call.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MPUActivity_ViewBinding implements Unbinder {
  private MPUActivity target;

  public MPUActivity_ViewBinding(MPUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MPUActivity_ViewBinding(MPUActivity target, View source) {
    this.target = target;

    // The web view is found by a numeric resource ID instead of a named R.id constant.
    target.webview = Utils.findRequiredViewAsType(source, 2131296433, "field 'webview'", WebView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    MPUActivity target = this.target;
    // A repeated call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
