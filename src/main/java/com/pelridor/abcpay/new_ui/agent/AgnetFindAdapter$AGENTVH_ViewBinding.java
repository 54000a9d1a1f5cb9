/*
 * Connects the view fields of one AGENTVH row to the views of its layout and later clears them.
 * The constructor looks up each view in source by id and casts it to the field's type. unbind
 * releases the row's views and may be called once.
 */
package com.pelridor.abcpay.new_ui.agent;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for AGENTVH rows of the agent list: callph may be missing (it is @Nullable); the other
 * views must be in the row layout.
 */
public final class AgnetFindAdapter$AGENTVH_ViewBinding implements Unbinder {
  private AgnetFindAdapter.AGENTVH target;

  public AgnetFindAdapter$AGENTVH_ViewBinding(AgnetFindAdapter.AGENTVH target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the row
    // or has another type; callph below uses the optional lookup and is left null instead.
    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtagent_name_enmm, "field 'txtname'", AppCompatTextView.class);
    target.txtaddnote = Utils.findRequiredViewAsType(source, R.id.txtaddnote, "field 'txtaddnote'", AppCompatTextView.class);
    target.txtaddress = Utils.findRequiredViewAsType(source, R.id.txtadress_enmm, "field 'txtaddress'", AppCompatTextView.class);
    target.gomap = Utils.findRequiredViewAsType(source, R.id.map, "field 'gomap'", AppCompatTextView.class);
    target.txtkm = Utils.findRequiredViewAsType(source, R.id.txtkm, "field 'txtkm'", AppCompatTextView.class);
    target.callph = Utils.findOptionalViewAsType(source, R.id.callph, "field 'callph'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AgnetFindAdapter.AGENTVH target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
    target.txtaddnote = null;
    target.txtaddress = null;
    target.gomap = null;
    target.txtkm = null;
    target.callph = null;
  }
}
