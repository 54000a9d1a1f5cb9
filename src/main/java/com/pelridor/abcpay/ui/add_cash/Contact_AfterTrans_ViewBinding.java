/*
 * Looks up Contact_AfterTrans's contact list, parent layout, toolbar and toolbar title and stores
 * them in its fields. No clicks are routed. Here the toolbar is a required lookup, so a layout
 * without it makes construction throw. unbind nulls all four fields once and throws on any repeat.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class Contact_AfterTrans_ViewBinding implements Unbinder {
  private Contact_AfterTrans target;

  public Contact_AfterTrans_ViewBinding(Contact_AfterTrans target) {
    this(target, target.getWindow().getDecorView());
  }

  public Contact_AfterTrans_ViewBinding(Contact_AfterTrans target, View source) {
    this.target = target;

    target.rvcontact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvcontact'", RecyclerView.class);
    // view_parent must be a RelativeLayout or a subclass of it, or the typed lookup throws.
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewparent'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    Contact_AfterTrans target = this.target;
    // Clearing target first means a repeated unbind reports an error instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvcontact = null;
    target.viewparent = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
