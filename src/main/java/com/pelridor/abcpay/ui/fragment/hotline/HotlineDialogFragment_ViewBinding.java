/*
 * Binds the hotline dialog's list, loading animation and error views into the fragment, and routes
 * clicks on the close icon to the fragment's btnEvent. The only constructor takes an explicit root
 * view to search. unbind nulls the fields, detaches the click listener and may be called once.
 */
package com.pelridor.abcpay.ui.fragment.hotline;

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

public final class HotlineDialogFragment_ViewBinding implements Unbinder {
  private HotlineDialogFragment target;

  /**
   * Kept so that unbind can remove the listener set below; otherwise the view would keep holding
   * the fragment through that listener.
   */
  private View btnEventView;

  public HotlineDialogFragment_ViewBinding(final HotlineDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_hotline, "field 'rv'", RecyclerView.class);
    // progressBar is optional and stays null when the layout lacks progress_bar.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'btnEvent'");
    btnEventView = view;
    // The debouncing listener drops clicks on any debounced view until its posted reset runs on
    // the main thread, so a rapid double tap calls btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HotlineDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;

    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
