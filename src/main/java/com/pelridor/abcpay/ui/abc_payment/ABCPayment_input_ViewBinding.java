/*
 * Connects an ABCPayment_input screen to its views. The constructor looks up each view under a
 * root View, stores it in a field of the target, and routes clicks on one view to target.btnEvent.
 * unbind reverses this by clearing those fields and the listener, and it can succeed only once per
 * binding.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ABCPayment_input_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks this binding as already cleared.
   */
  private ABCPayment_input target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View view7f090085;

  /**
   * Searches the window's decor view, so it must run after the content view is set; otherwise the
   * required lookups below throw.
   */
  public ABCPayment_input_ViewBinding(ABCPayment_input target) {
    this(target, target.getWindow().getDecorView());
  }

  public ABCPayment_input_ViewBinding(final ABCPayment_input target, View source) {
    this.target = target;

    View view;
    // This is an optional lookup: if the layout lacks this view, toolbar is left null instead of
    // failing. Each later lookup is required and throws IllegalStateException naming the quoted
    // field.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.edprice = Utils.findRequiredViewAsType(source, 2131296994, "field 'edprice'", AppCompatEditText.class);
    target.acctxt = Utils.findRequiredViewAsType(source, 2131297311, "field 'acctxt'", AppCompatTextView.class);
    target.availabletxt = Utils.findRequiredViewAsType(source, 2131297321, "field 'availabletxt'", AppCompatTextView.class);
    target.txt_amtview = Utils.findRequiredViewAsType(source, 2131296328, "field 'txt_amtview'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131296389, "method 'btnEvent'");
    view7f090085 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // double tap reaches btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    ABCPayment_input target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.edprice = null;
    target.acctxt = null;
    target.availabletxt = null;
    target.txt_amtview = null;

    // The anonymous listener captures target, so leaving it attached would keep the screen
    // reachable from this view.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
