/*
 * Links the township search dialog fragment to its views through five required lookups and one
 * optional list lookup. It also attaches a cancel button whose clicks go to the fragment's
 * btnEvent. unbind undoes all of this: it clears the fields, detaches the listener, and throws if
 * it runs a second time.
 */
package com.pelridor.abcpay.ui.fragment.search_township;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SearchTownshipDialogFragment_ViewBinding implements Unbinder {
  private SearchTownshipDialogFragment target;

  /**
   * The cancel button is held only so that unbind can remove its click listener.
   */
  private View btnEventView;

  public SearchTownshipDialogFragment_ViewBinding(
      final SearchTownshipDialogFragment target, View source) {
    this.target = target;

    View view;
    // This lookup is optional. If the layout has no rv view, the field stays null instead of the
    // constructor throwing, so fragment code that uses rv must check it for null.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnEvent'");
    btnEventView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so several
    // rapid taps normally reach btnEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTownshipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.searchEd = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // button no longer keeps the fragment reachable.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
