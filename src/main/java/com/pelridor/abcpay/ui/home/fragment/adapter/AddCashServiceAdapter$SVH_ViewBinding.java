package com.pelridor.abcpay.ui.home.fragment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for SVH rows of the add-cash grid: imgiv and cardimg must be in the row layout; tv may be
 * missing (it is @Nullable).
 */
public final class AddCashServiceAdapter$SVH_ViewBinding implements Unbinder {
  private AddCashServiceAdapter.SVH target;

  public AddCashServiceAdapter$SVH_ViewBinding(AddCashServiceAdapter.SVH target, View source) {
    this.target = target;

    target.tv = Utils.findOptionalViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.imgiv = Utils.findRequiredViewAsType(source, R.id.imgiv, "field 'imgiv'", AppCompatImageView.class);
    target.cardimg = Utils.findRequiredViewAsType(source, R.id.cardimg, "field 'cardimg'", CardView.class);
  }

  @Override
  public void unbind() {
    AddCashServiceAdapter.SVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.imgiv = null;
    target.cardimg = null;
  }
}
