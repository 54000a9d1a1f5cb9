/*
 * Wires a HomeServiceVH row's image and text views into the holder's fields, and clears them again
 * on unbind. Both lookups are required, so a row layout that lacks either id, or has a view of
 * another type there, fails when the binding is made.
 */
package com.pelridor.abcpay.ui.home.fragment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for HomeServiceVH rows of the home service grid: imgiv and tv must be in the row layout.
 */
public final class HomeServiceAdapter$HomeServiceVH_ViewBinding implements Unbinder {
  private HomeServiceAdapter.HomeServiceVH target;

  public HomeServiceAdapter$HomeServiceVH_ViewBinding(HomeServiceAdapter.HomeServiceVH target, View source) {
    this.target = target;

    target.imgiv = Utils.findRequiredViewAsType(source, R.id.imgiv, "field 'imgiv'", AppCompatImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceAdapter.HomeServiceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing its fields makes any later unbind call fail at
    // the check above.
    this.target = null;

    target.imgiv = null;
    target.tv = null;
  }
}
