/*
 * Fills the three view fields of a BankInfoAdapter.SVH from a row view and clears them again on
 * unbind. A missing or wrongly typed view makes the constructor throw, naming the field.
 */
package com.pelridor.abcpay.ui.bank_info;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for SVH rows of the bank grid: all three views must be in the row layout.
 */
public final class BankInfoAdapter$SVH_ViewBinding implements Unbinder {
  private BankInfoAdapter.SVH target;

  public BankInfoAdapter$SVH_ViewBinding(BankInfoAdapter.SVH target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.cardimg = Utils.findRequiredViewAsType(source, R.id.cardimg, "field 'cardimg'", CardView.class);
    target.imgiv = Utils.findRequiredViewAsType(source, R.id.imgiv, "field 'imgiv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BankInfoAdapter.SVH target = this.target;
    // unbind works once: a second call throws, because the target reference is cleared right after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.cardimg = null;
    target.imgiv = null;
  }
}
