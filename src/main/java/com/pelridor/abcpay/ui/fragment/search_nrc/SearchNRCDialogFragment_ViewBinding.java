/*
 * Binds the NRC search dialog's list, loading animation, error views and search field into the
 * fragment, and routes taps on the back icon to btnEvent. The ids mix styles: R.id.progressBar and
 * R.id.searchEd are camelCase, while the error views and back_iv are snake_case. unbind clears the
 * fields and the listener and is allowed once.
 */
package com.pelridor.abcpay.ui.fragment.search_nrc;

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

public final class SearchNRCDialogFragment_ViewBinding implements Unbinder {
  private SearchNRCDialogFragment target;

  private View btnEventView;

  public SearchNRCDialogFragment_ViewBinding(final SearchNRCDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // rv is optional and stays null when R.id.rv is absent. The remaining lookups are required,
    // and a missing view throws with the quoted field or method name in the message.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.searchEd, "field 'searchEd'", EditText.class);
    // The back icon is bound for the btnEvent method rather than for a field, so the fragment
    // keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'btnEvent'");
    btnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchNRCDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws here, because target was set to null by the first call.
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.searchEd = null;

    // Detaching the listener first ensures that taps after unbind no longer reach btnEvent on the
    // fragment.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
