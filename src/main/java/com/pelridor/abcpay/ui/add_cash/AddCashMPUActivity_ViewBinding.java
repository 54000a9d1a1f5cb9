/*
 * Wires AddCashMPUActivity's toolbar, toolbar title, amount entry, charge and total text views and
 * web view into its fields. Clicks on the submit and cancel buttons go to btnEvent with the
 * clicked view. Only the toolbar lookup tolerates absence and may leave the field null; any other
 * missing or mistyped view throws during construction. unbind clears the six fields and both
 * listeners, and a repeated call throws.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddCashMPUActivity_ViewBinding implements Unbinder {
  private AddCashMPUActivity target;

  /**
   * viewBtnconfirm holds the btnSubmit view and viewBtnBack holds the btnCancel view. Neither view
   * is stored on the activity, so unbind reaches them only through these references.
   */
  private View viewBtnconfirm, viewBtnBack;

  public AddCashMPUActivity_ViewBinding(AddCashMPUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCashMPUActivity_ViewBinding(final AddCashMPUActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no toolbar, the field is null and code that uses it must check first.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.edamt = Utils.findRequiredViewAsType(source, R.id.edamt, "field 'edamt'", AppCompatEditText.class);
    // The view found must be a WebView or the lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtcharge = Utils.findRequiredViewAsType(source, R.id.txtcharge, "field 'txtcharge'", AppCompatTextView.class);
    target.tamt = Utils.findRequiredViewAsType(source, R.id.tamt, "field 'tamt'", AppCompatTextView.class);
    // The submit button has no activity field, so only the listener and the reference kept here
    // tie it to the activity.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'btnEvent'");
    viewBtnconfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnEvent'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCashMPUActivity target = this.target;
    // A null target means unbind has already run, and the view references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.edamt = null;
    target.webView = null;
    target.txtcharge = null;
    target.tamt = null;

    viewBtnconfirm.setOnClickListener(null);
    viewBtnconfirm = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
