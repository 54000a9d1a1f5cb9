/*
 * Binds an SDVH row of the service search into the holder: its icon, its name and type texts, and
 * its divider. They are released again on unbind.
 */
package com.pelridor.abcpay.ui.fragment.search_service;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for SDVH rows of the service search: img_search, tv_name_list, rowLine and tv_type_list
 * must be in the row layout.
 */
public final class SearchServiceAdapter$SDVH_ViewBinding implements Unbinder {
  private SearchServiceAdapter.SDVH target;

  public SearchServiceAdapter$SDVH_ViewBinding(SearchServiceAdapter.SDVH target, View source) {
    this.target = target;

    // img must be an AppCompatImageView, and nameTv and type must be TextViews.
    // findRequiredViewAsType throws, naming the field, when a view is missing or of another type,
    // so the row layout has to keep all four ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_list, "field 'nameTv'", TextView.class);
    target.rowLine = Utils.findRequiredView(source, R.id.rowLine, "field 'rowLine'");
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type_list, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchServiceAdapter.SDVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.nameTv = null;
    target.rowLine = null;
    target.type = null;
  }
}
