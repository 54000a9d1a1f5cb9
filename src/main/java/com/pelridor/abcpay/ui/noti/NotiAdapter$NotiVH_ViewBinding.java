/*
 * Wires a NotiVH row's view fields to the views found by id under the row's root, and clears them
 * again. The constructor looks up each id and casts it to the field's type. A missing required
 * view throws, with the quoted text naming the field. unbind drops the holder reference before
 * nulling the fields, so a second unbind throws.
 */
package com.pelridor.abcpay.ui.noti;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** Binding for NotiAdapter's rows (NotiVH): date, title, message, unread dot, icon and the row. */
public final class NotiAdapter$NotiVH_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private NotiAdapter.NotiVH target;

  public NotiAdapter$NotiVH_ViewBinding(NotiAdapter.NotiVH target, View source) {
    this.target = target;

    target.txtnotidate = Utils.findRequiredViewAsType(source, R.id.txtnotidate, "field 'txtnotidate'", TextView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txttitle, "field 'txttitle'", TextView.class);
    // This is the one optional lookup. A row layout without txtmessage leaves the field null
    // instead of failing, so code that reads txtmessage must allow for null.
    target.txtmessage = Utils.findOptionalViewAsType(source, R.id.txtmessage, "field 'txtmessage'", TextView.class);
    target.imgdot = Utils.findRequiredViewAsType(source, R.id.imgdot, "field 'imgdot'", AppCompatImageView.class);
    // The field name and the id differ here: notiimag is filled from R.id.imageNoti.
    target.notiimag = Utils.findRequiredViewAsType(source, R.id.imageNoti, "field 'notiimag'", AppCompatImageView.class);
    target.vwhole = Utils.findRequiredViewAsType(source, R.id.vwhole, "field 'vwhole'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NotiAdapter.NotiVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtnotidate = null;
    target.txttitle = null;
    target.txtmessage = null;
    target.imgdot = null;
    target.notiimag = null;
    target.vwhole = null;
  }
}
