/*
 * Binds a TransferTransDialog to views found under a caller-given root: a list, a progress
 * animation, an error layout with its text and image, an empty-state text, and a close view whose
 * clicks go to target.btnEvent. unbind clears those six fields and the listener, and it throws if
 * called again.
 */
package com.pelridor.abcpay.ui.abctransfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import com.pelridor.abcpay.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public final class TransferTransDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is spent.
   */
  private TransferTransDialog target;

  /**
   * Held so unbind can detach the close view's click listener.
   */
  private View view7f0900ca;

  /**
   * This is the only constructor, so the caller must pass a root View that already holds every
   * bound id, because each lookup here is required.
   */
  public TransferTransDialog_ViewBinding(final TransferTransDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The progressBar field is typed as LottieAnimationView; the view with this id must be of that
    // type or construction throws IllegalStateException.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.txtempty = Utils.findRequiredViewAsType(source, R.id.txtempty, "field 'txtempty'", TextView.class);
    // Clicks on imgClose go to btnEvent through a debouncing listener, so quick repeat taps call
    // it once.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'btnEvent'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransferTransDialog target = this.target;
    // Fails on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.txtempty = null;

    // Detaching the listener drops the view's reference to the captured target before the field is
    // cleared.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
