/*
 * Looks up the help screen's views by resource id, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's content view is set. The two-argument constructor
 * searches any root it is given. unbind may run only once, because it nulls target and a second
 * call throws.
 */
package com.pelridor.abcpay.ui.fragment.helpsupport;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class HelpSupportActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null means the bindings are already cleared.
   */
  private HelpSupportActivity target;

  public HelpSupportActivity_ViewBinding(HelpSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpSupportActivity_ViewBinding(HelpSupportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view has the wrong
    // type, and the quoted field name appears in the message. rvvisit is the only optional lookup
    // and stays null when its id is absent.
    target.rvcontact = Utils.findRequiredViewAsType(source, R.id.rvcontact, "field 'rvcontact'", RecyclerView.class);
    target.rvvisit = Utils.findOptionalViewAsType(source, R.id.rvvisit, "field 'rvvisit'", RecyclerView.class);
    target.rvguide = Utils.findRequiredViewAsType(source, R.id.rvguide, "field 'rvguide'", RecyclerView.class);
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewparent'", RelativeLayout.class);
    // c_row and v_row are kept as plain View, so no type check is made for them.
    target.c_row = Utils.findRequiredView(source, R.id.c_row, "field 'c_row'");
    target.v_row = Utils.findRequiredView(source, R.id.v_row, "field 'v_row'");
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", AppCompatTextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", AppCompatTextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HelpSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of running the
    // clearing again.
    this.target = null;

    target.rvcontact = null;
    target.rvvisit = null;
    target.rvguide = null;
    target.viewparent = null;
    target.c_row = null;
    target.v_row = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.scroll = null;
  }
}
