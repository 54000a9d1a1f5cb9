/*
 * Binds the BankListDialogFragmet's list, loading animation and error views to views under a given
 * root, and wires a close control to its btnEvent method. unbind, callable once, nulls those
 * fields and detaches the close listener.
 */
package com.pelridor.abcpay.ui.bank_info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public final class BankListDialogFragmet_ViewBinding implements Unbinder {
  private BankListDialogFragmet target;

  private View view7f0900ca;

  /**
   * Takes the root view explicitly; this class has no single-argument form, so the caller must
   * supply the inflated view.
   */
  public BankListDialogFragmet_ViewBinding(final BankListDialogFragmet target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.banklistRv, "field 'rv'", RecyclerView.class);
    // progressBar is an animation view, not a ProgressBar, so the fragment's code must use the
    // animation view's API.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.banklist_progress_bar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.editHis_error, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.editHis_error_message, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.eidth_translation_error_iv, "field 'errorIv'", ImageView.class);
    // All lookups here are required, so a missing close view fails the binding.
    view = Utils.findRequiredView(source, R.id.closedialog, "method 'btnEvent'");
    view7f0900ca = view;
    // The debouncing listener filters rapid repeated taps before they reach btnEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BankListDialogFragmet target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;

    // Removes the listener so the close view no longer refers to the fragment.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
