/*
 * Binds an activity's web view and toolbar title text view, both required, from its window's decor
 * view, and nulls them in unbind. A second unbind throws.
 */
package com.pelridor.abcpay.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LinkWebviewActivity_ViewBinding implements Unbinder {
  private LinkWebviewActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public LinkWebviewActivity_ViewBinding(LinkWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkWebviewActivity_ViewBinding(LinkWebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, 2131297428, "field 'webview'", WebView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tvtoolbar = null;
  }
}
