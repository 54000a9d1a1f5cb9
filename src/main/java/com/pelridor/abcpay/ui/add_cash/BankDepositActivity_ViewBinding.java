/*
 * Attaches one debounced click listener to the view with ID linearLayout5, which calls
 * BankDepositActivity's btnEvent with that view. No activity fields are set, so unbind only
 * removes that listener, and it throws if called again.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.view.View;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BankDepositActivity_ViewBinding implements Unbinder {
  private BankDepositActivity target;

  /**
   * This field has the same name as the constructor's local variable, so the constructor assigns
   * it through this.view.
   */
  private View view;

  public BankDepositActivity_ViewBinding(BankDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankDepositActivity_ViewBinding(final BankDepositActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks linearLayout5, so the activity cannot start with that
    // tap target missing.
    view = Utils.findRequiredView(source, R.id.linearLayout5, "method 'btnEvent'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
