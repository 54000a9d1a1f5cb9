/*
 * Looks up six views in the given root view and stores each one in a field of the search-service
 * dialog fragment; no click listeners are attached. unbind sets those fields back to null. The
 * constructor needs a view tree that already holds every view, and unbind may only run once.
 */
package com.pelridor.abcpay.ui.fragment.search_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;
import com.airbnb.lottie.LottieAnimationView;

public final class SearchServiceDialogFragment_ViewBinding implements Unbinder {
  private SearchServiceDialogFragment target;

  public SearchServiceDialogFragment_ViewBinding(SearchServiceDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the view is missing or is not of the
    // given class, and the quoted field name goes into the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // This id is a bare integer literal, not an R.id constant, but the same rule applies: the view
    // must exist in source and must be an EditText.
    target.searchEd = Utils.findRequiredViewAsType(source, 2131297122, "field 'searchEd'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchServiceDialogFragment target = this.target;
    // Since the stored target is nulled just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.searchEd = null;
  }
}
