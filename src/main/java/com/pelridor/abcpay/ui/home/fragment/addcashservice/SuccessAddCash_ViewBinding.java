/*
 * Binds five text views to fields of SuccessAddCash and routes clicks on one more view to its
 * btnEvent method. The constructor finds the views and attaches a debounced listener. unbind nulls
 * the fields and detaches that listener; btnEventView is kept only so that unbind can reach the
 * view.
 */
package com.pelridor.abcpay.ui.home.fragment.addcashservice;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SuccessAddCash_ViewBinding implements Unbinder {
  private SuccessAddCash target;

  private View btnEventView;

  public SuccessAddCash_ViewBinding(SuccessAddCash target) {
    // Uses the target's window decor view as the root, so it must run after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessAddCash_ViewBinding(final SuccessAddCash target, View source) {
    this.target = target;

    View view;
    target.servicetype = Utils.findRequiredViewAsType(source, 2131297387, "field 'servicetype'", AppCompatTextView.class);
    target.s_walletid = Utils.findRequiredViewAsType(source, 2131297422, "field 's_walletid'", AppCompatTextView.class);
    target.s_cardco = Utils.findRequiredViewAsType(source, 2131296414, "field 's_cardco'", AppCompatTextView.class);
    target.s_cardamt = Utils.findRequiredViewAsType(source, 2131296317, "field 's_cardamt'", AppCompatTextView.class);
    target.totalamt = Utils.findRequiredViewAsType(source, 2131297044, "field 'totalamt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131296871, "method 'btnEvent'");
    btnEventView = view;
    // The debounced listener drops further debounced clicks until a task posted to the view
    // re-enables them, so a quick double tap calls btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessAddCash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicetype = null;
    target.s_walletid = null;
    target.s_cardco = null;
    target.s_cardamt = null;
    target.totalamt = null;

    // The anonymous listener captures target, so it is detached before the view reference is
    // dropped.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
