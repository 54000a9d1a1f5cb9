/*
 * Binds the PaywithPhone screen's views to its fields and wires its two buttons to one click
 * handler, using Butter Knife's helpers. The constructor looks up each view by id under a root
 * view and stores it in the target's field. It also keeps the two button views so unbind can
 * detach their listeners later. unbind clears the target reference first and then nulls every
 * bound field and removes both listeners, so a second call throws instead of touching views that
 * are no longer bound.
 */
package com.pelridor.abcpay.ui.transfer;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class PaywithPhone_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, and unbind relies on that to reject a second
   * call.
   */
  private PaywithPhone target;

  /**
   * Kept only so unbind can remove the click listener set on the buy_pay view.
   */
  private View buyPayView;

  private View confirmView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public PaywithPhone_ViewBinding(PaywithPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaywithPhone_ViewBinding(final PaywithPhone target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing
    // under source or the view is not of the given class, so the layout must contain all eleven of
    // these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.txtcharge = Utils.findRequiredViewAsType(source, R.id.txtcharge, "field 'txtcharge'", AppCompatTextView.class);
    // The field tamt is filled from the txtamount id.
    target.tamt = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'tamt'", AppCompatTextView.class);
    target.edamt = Utils.findRequiredViewAsType(source, R.id.edamt, "field 'edamt'", AppCompatEditText.class);
    target.edph = Utils.findRequiredViewAsType(source, R.id.edph, "field 'edph'", AppCompatEditText.class);
    target.phtxt = Utils.findRequiredViewAsType(source, R.id.phtxt, "field 'phtxt'", AppCompatTextView.class);
    target.userwallet = Utils.findRequiredViewAsType(source, R.id.userwallet, "field 'userwallet'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ednote = Utils.findRequiredViewAsType(source, R.id.ednote, "field 'ednote'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.buy_pay, "method 'btnEvent'");
    buyPayView = view;
    // Both buttons call the same btnEvent, so the handler has to tell them apart by the clicked
    // view, and the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnEvent'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaywithPhone target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that runs later and reads them
    // gets null.
    target.toolbar = null;
    target.tvtoolbar = null;
    target.webView = null;
    target.txtcharge = null;
    target.tamt = null;
    target.edamt = null;
    target.edph = null;
    target.phtxt = null;
    target.userwallet = null;
    target.progressBar = null;
    target.ednote = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so the button
    // views stop calling into the unbound activity.
    buyPayView.setOnClickListener(null);
    buyPayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
