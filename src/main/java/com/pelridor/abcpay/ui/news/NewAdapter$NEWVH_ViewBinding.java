/*
 * Copies a news row's title, message and date labels into the NEWVH fields by id, and nulls them
 * on unbind. Each lookup is required, so a row layout missing txt_title, txt_message or date_noti
 * fails when the binding is made.
 */
package com.pelridor.abcpay.ui.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** Binding for NewAdapter's rows (NEWVH): title, message and date. */
public final class NewAdapter$NEWVH_ViewBinding implements Unbinder {
  private NewAdapter.NEWVH target;

  public NewAdapter$NEWVH_ViewBinding(NewAdapter.NEWVH target, View source) {
    this.target = target;

    target.txttitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txttitle'", TextView.class);
    target.txtmessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtmessage'", TextView.class);
    target.datenoti = Utils.findRequiredViewAsType(source, R.id.date_noti, "field 'datenoti'", TextView.class);
  }

  @Override
  public void unbind() {
    NewAdapter.NEWVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, calling unbind a second time throws rather than clearing fields again.
    this.target = null;

    target.txttitle = null;
    target.txtmessage = null;
    target.datenoti = null;
  }
}
