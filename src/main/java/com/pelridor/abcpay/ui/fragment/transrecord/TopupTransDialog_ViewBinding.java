/*
 * Puts the top-up transaction dialog's list, loading animation, error views and empty-state text
 * into its fields, and sends clicks on one button to btnEvent. The constructor throws if any of
 * these views is missing or has another type. unbind clears every field and the listener, and it
 * may only run once.
 */
package com.pelridor.abcpay.ui.fragment.transrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;
import com.airbnb.lottie.LottieAnimationView;

public final class TopupTransDialog_ViewBinding implements Unbinder {
  private TopupTransDialog target;

  private View btnEventView;

  public TopupTransDialog_ViewBinding(final TopupTransDialog target, View source) {
    this.target = target;

    View view;
    // The list id is a bare integer literal. It must still resolve to a RecyclerView in source, or
    // the constructor throws.
    target.rv = Utils.findRequiredViewAsType(source, 2131297037, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.txtempty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtempty'", TextView.class);
    // The button id is also a bare integer. Its view is kept in btnEventView so that unbind can
    // remove the listener later.
    view = Utils.findRequiredView(source, 2131296458, "method 'btnEvent'");
    btnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnEvent receives the clicked view itself.
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopupTransDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled first so that any second unbind call hits the exception above.
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.txtempty = null;

    // Detaching the listener breaks the link from the button back to the dialog through the
    // anonymous listener.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
