/*
 * Fills four view fields of a Promotion_Activity from a root view and clears them again in unbind,
 * with no click handling; a second unbind throws IllegalStateException.
 */
package com.pelridor.abcpay.ui.promotion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class Promotion_Activity_ViewBinding implements Unbinder {
  private Promotion_Activity target;

  public Promotion_Activity_ViewBinding(Promotion_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Promotion_Activity_ViewBinding(Promotion_Activity target, View source) {
    this.target = target;

    // Only the toolbar is optional: if the layout lacks this id, the field is set to null instead
    // of throwing, so the activity must cope with a null toolbar.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.promotionrv = Utils.findRequiredViewAsType(source, 2131297007, "field 'promotionrv'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, 2131297000, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Promotion_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.promotionrv = null;
    target.progressbar = null;
  }
}
