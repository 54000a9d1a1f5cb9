/*
 * Binds the business search dialog's list, loading animation, error views and search field into
 * the fragment, and sends taps on the close icon to btnEvent. Lookups use this layout's camelCase
 * ids, such as R.id.progressBar and R.id.sEd. unbind clears every bound field, removes the close
 * listener, and throws if it runs a second time.
 */
package com.pelridor.abcpay.ui.fragment.search_business;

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

public final class SearchBusinessDialogFragment_ViewBinding implements Unbinder {
  private SearchBusinessDialogFragment target;

  private View btnEventView;

  public SearchBusinessDialogFragment_ViewBinding(final SearchBusinessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // rv is optional and may be null when the layout lacks R.id.rv. Every other lookup is
    // required, and a missing view throws here with the quoted name in the message.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.sEd, "field 'searchEd'", EditText.class);
    // The description names the method rather than a field, so a missing close icon is reported
    // against btnEvent.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'btnEvent'");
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
    SearchBusinessDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.searchEd = null;

    // Removing the listener before dropping the reference stops the detached view from calling
    // back into the fragment after unbind.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
