/*
 * Binds the PaywithQR screen's views to its fields and routes four clickable views to the target's
 * single btnEvent method. The constructor searches under a root view. The confirm button is both
 * stored in a field and given a listener. Each clickable view is also kept here so unbind can
 * detach it. unbind clears the target first, so it may run only once, then nulls all fourteen
 * bound fields and removes the four listeners.
 */
package com.pelridor.abcpay.ui.transfer;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class PaywithQR_ViewBinding implements Unbinder {
  private PaywithQR target;

  /**
   * These four views are held only to detach their listeners in unbind; payToPhoneView is the view
   * found by the literal integer id below.
   */
  private View confirmView;

  private View payToPhoneView;

  private View buyPayView;

  private View qrCodeDemoView;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public PaywithQR_ViewBinding(PaywithQR target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaywithQR_ViewBinding(final PaywithQR target, View source) {
    this.target = target;

    View view;
    // The toolbar is optional here: if the layout lacks it the field is set to null rather than
    // throwing, so the target must check it before use.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtcharge = Utils.findRequiredViewAsType(source, R.id.txtcharge, "field 'txtcharge'", AppCompatTextView.class);
    // tamt reads the txtamount id.
    target.tamt = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'tamt'", AppCompatTextView.class);
    target.edamt = Utils.findRequiredViewAsType(source, R.id.edamt, "field 'edamt'", AppCompatEditText.class);
    target.phtxt = Utils.findRequiredViewAsType(source, R.id.phtxt, "field 'phtxt'", AppCompatTextView.class);
    target.userwallet = Utils.findRequiredViewAsType(source, R.id.userwallet, "field 'userwallet'", AppCompatTextView.class);
    target.paytoph = Utils.findRequiredViewAsType(source, R.id.paytoph, "field 'paytoph'", AppCompatTextView.class);
    target.txtpaytoph = Utils.findRequiredViewAsType(source, R.id.txtpaytoph, "field 'txtpaytoph'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The button is looked up once and used for both the confirmbtn field and the click listener;
    // castView throws if it is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmbtn' and method 'btnEvent'");
    target.confirmbtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmbtn'", AppCompatButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.ednote = Utils.findRequiredViewAsType(source, R.id.ednote, "field 'ednote'", AppCompatEditText.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", CardView.class);
    // This view is looked up by a literal integer id rather than through R.id, and the lookup is
    // required, so it throws if no view under source has that id.
    view = Utils.findRequiredView(source, 2131296933, "method 'btnEvent'");
    payToPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_pay, "method 'btnEvent'");
    buyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // All four listeners call btnEvent, which must branch on the clicked view to know which action
    // was taken.
    view = Utils.findRequiredView(source, R.id.qrcodedemo, "method 'btnEvent'");
    qrCodeDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaywithQR target = this.target;
    // Throws on a second unbind because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.webView = null;
    target.txtcharge = null;
    target.tamt = null;
    target.edamt = null;
    target.phtxt = null;
    target.userwallet = null;
    target.paytoph = null;
    target.txtpaytoph = null;
    target.progressBar = null;
    target.confirmbtn = null;
    target.ednote = null;
    target.frame = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // unbound target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    payToPhoneView.setOnClickListener(null);
    payToPhoneView = null;
    buyPayView.setOnClickListener(null);
    buyPayView = null;
    qrCodeDemoView.setOnClickListener(null);
    qrCodeDemoView = null;
  }
}
