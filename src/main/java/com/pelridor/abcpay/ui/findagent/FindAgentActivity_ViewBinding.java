/*
 * Looks up FindAgentActivity's progress animation, bottom sheet container, the bottom sheet's
 * name, phone, location and call text views, and its toolbar by ID under a root view, and nulls
 * them in unbind. Every lookup is done once, at construction.
 */
package com.pelridor.abcpay.ui.findagent;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FindAgentActivity_ViewBinding implements Unbinder {
  private FindAgentActivity target;

  public FindAgentActivity_ViewBinding(FindAgentActivity target) {
    // The root is the activity window's decor view, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FindAgentActivity_ViewBinding(FindAgentActivity target, View source) {
    this.target = target;

    // Unlike the fees screen's binding, progressBar is required here. Like every other lookup in
    // this constructor, it throws if the ID is missing or the view is not of the stated type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetView'", ViewGroup.class);
    target.bottomSheetNameTv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_name_tv, "field 'bottomSheetNameTv'", TextView.class);
    target.bottomSheetPhoneTv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_phone_tv, "field 'bottomSheetPhoneTv'", TextView.class);
    target.bottomSheetLocationTv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_location_tv, "field 'bottomSheetLocationTv'", TextView.class);
    // bottomsheetcall is bound as a TextView, so the view with ID bottom_sheet_call must be a
    // TextView or a subclass of it.
    target.bottomsheetcall = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_call, "field 'bottomsheetcall'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FindAgentActivity target = this.target;
    // Nulling target right after the check makes any later unbind fail at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.bottomSheetView = null;
    target.bottomSheetNameTv = null;
    target.bottomSheetPhoneTv = null;
    target.bottomSheetLocationTv = null;
    target.bottomsheetcall = null;
    target.toolbar = null;
  }
}
