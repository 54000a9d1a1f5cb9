/*
 * Binds an activity's web view, toolbar text view and a button, routing button clicks to the
 * activity's btnEvent with the clicked view. unbind clears those fields and detaches the button
 * listener, and it works only once.
 */
package com.pelridor.abcpay.ui.webview;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View nextbtnView;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    View view;
    // The web view is optional: if the layout lacks this id, the field stays null and the activity
    // must check for it.
    target.webview = Utils.findOptionalViewAsType(source, 2131297428, "field 'webview'", WebView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    view = Utils.findRequiredView(source, 2131296837, "field 'nextbtn' and method 'btnEvent'");
    target.nextbtn = Utils.castView(view, 2131296837, "field 'nextbtn'", AppCompatButton.class);
    nextbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tvtoolbar = null;
    target.nextbtn = null;

    // The listener captured the activity directly, so it is detached here to stop clicks reaching
    // the activity after unbinding.
    nextbtnView.setOnClickListener(null);
    nextbtnView = null;
  }
}
