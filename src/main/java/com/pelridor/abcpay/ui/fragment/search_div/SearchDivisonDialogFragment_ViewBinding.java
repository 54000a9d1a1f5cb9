/*
 * Binds the division search dialog's list, loading animation, error views and search field into
 * the fragment, and forwards taps on the back button to btnEvent. The ids here are snake_case,
 * such as R.id.progress_bar and R.id.search_ed. unbind must follow exactly one construction: it
 * nulls the fields and the back button's listener, and throws on a repeat call.
 */
package com.pelridor.abcpay.ui.fragment.search_div;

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

public final class SearchDivisonDialogFragment_ViewBinding implements Unbinder {
  private SearchDivisonDialogFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  private View btnEventView;

  public SearchDivisonDialogFragment_ViewBinding(final SearchDivisonDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Only rv may come back null. A missing progress_bar, error view, search_ed or back_btn throws
    // an IllegalStateException during construction.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'btnEvent'");
    btnEventView = view;
    // Clicks pass through the debouncing listener, which ignores further debounced clicks until
    // its reset is posted back on the main thread, before reaching btnEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDivisonDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into an IllegalStateException instead of a
    // second clearing.
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.searchEd = null;

    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
