/*
 * Wires the ABCPaymentSuccess screen: thirteen views, mostly text views, are stored in its fields,
 * and the R.id.btnok view sends clicks to target.btnEvent through a debounced listener. unbind
 * nulls the thirteen fields and then removes that listener, using the view kept in btnEventView.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABCPaymentSuccess_ViewBinding implements Unbinder {
  private ABCPaymentSuccess target;

  /**
   * Holds the R.id.btnok view only so unbind can clear its listener.
   */
  private View btnEventView;

  public ABCPaymentSuccess_ViewBinding(ABCPaymentSuccess target) {
    // The content view must be set first, because the lookups search the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ABCPaymentSuccess_ViewBinding(final ABCPaymentSuccess target, View source) {
    this.target = target;

    View view;
    // All thirteen lookups are required; the first missing or mistyped view throws and leaves the
    // remaining fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtaccno = Utils.findRequiredViewAsType(source, R.id.txtaccno, "field 'txtaccno'", AppCompatTextView.class);
    target.txtamount = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'txtamount'", AppCompatTextView.class);
    target.transaid = Utils.findRequiredViewAsType(source, R.id.transaid, "field 'transaid'", AppCompatTextView.class);
    target.txtfee = Utils.findRequiredViewAsType(source, R.id.txtfee, "field 'txtfee'", AppCompatTextView.class);
    target.cashbacktxt = Utils.findRequiredViewAsType(source, R.id.cashbacktxt, "field 'cashbacktxt'", AppCompatTextView.class);
    target.remaintxt = Utils.findRequiredViewAsType(source, R.id.remaintxt, "field 'remaintxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    target.typeservice = Utils.findRequiredViewAsType(source, R.id.typeservice, "field 'typeservice'", AppCompatTextView.class);
    // txttitle is bound from R.id.title, and progressBar below from R.id.progressBar, not the
    // R.id.progress_bar used by the other screens here.
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txttitle'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.servicefeetxt = Utils.findRequiredViewAsType(source, R.id.servicefeetxt, "field 'servicefeetxt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnok, "method 'btnEvent'");
    btnEventView = view;
    // Taps that arrive before the first click is released are dropped, so btnEvent runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ABCPaymentSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with a clear IllegalStateException
    // instead of a NullPointerException on the already nulled btnEventView.
    this.target = null;

    target.toolbar = null;
    target.txtaccno = null;
    target.txtamount = null;
    target.transaid = null;
    target.txtfee = null;
    target.cashbacktxt = null;
    target.remaintxt = null;
    target.timetxt = null;
    target.typeservice = null;
    target.txttitle = null;
    target.progressBar = null;
    target.tvtoolbar = null;
    target.servicefeetxt = null;

    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
