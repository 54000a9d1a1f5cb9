/*
 * Binds a MaharTransDialog to a list, a Lottie animation stored in the field progressBar, and an
 * error layout with its text and image, and routes the close icon's clicks to btnEvent. Lookups
 * use named resource ids under a root view the caller passes in, and unbind reverses everything
 * exactly once.
 */
package com.pelridor.abcpay.ui.maharmobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelridor.abcpay.R;

public final class MaharTransDialog_ViewBinding implements Unbinder {
  private MaharTransDialog target;

  /**
   * Remembered so unbind can remove the close icon's listener.
   */
  private View btnEventView;

  public MaharTransDialog_ViewBinding(final MaharTransDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException here, naming the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rl_trans_list, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);

    // btnEvent gets the clicked view; the debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnEvent'");
    btnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MaharTransDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;

    // Detaching the listener drops the closure's reference to the dialog.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
