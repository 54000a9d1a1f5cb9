/*
 * Binds the share screen's views into fields of the activity and releases them on unbind. It
 * follows the same pattern as the help screen binding, but its parent is a ConstraintLayout and it
 * has no guide list, third title, second row or scroll view.
 */
package com.pelridor.abcpay.ui.fragment.helpsupport;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ShareAbcPayAppActivity_ViewBinding implements Unbinder {
  private ShareAbcPayAppActivity target;

  public ShareAbcPayAppActivity_ViewBinding(ShareAbcPayAppActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAbcPayAppActivity_ViewBinding(ShareAbcPayAppActivity target, View source) {
    this.target = target;

    target.rvcontact = Utils.findRequiredViewAsType(source, R.id.rvcontact, "field 'rvcontact'", RecyclerView.class);
    // Optional lookup: it returns null instead of throwing when the layout has no rvvisit, so code
    // that uses this field must handle null.
    target.rvvisit = Utils.findOptionalViewAsType(source, R.id.rvvisit, "field 'rvvisit'", RecyclerView.class);
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewparent'", ConstraintLayout.class);
    target.c_row = Utils.findRequiredView(source, R.id.c_row, "field 'c_row'");
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", AppCompatTextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The toolbar text is found by R.id.tvtoolbar rather than R.id.tv_toolbar, so the layout must
    // declare that exact id.
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareAbcPayAppActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvcontact = null;
    target.rvvisit = null;
    target.viewparent = null;
    target.c_row = null;
    target.title1 = null;
    target.title2 = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
