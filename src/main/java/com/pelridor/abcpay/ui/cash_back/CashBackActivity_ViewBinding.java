/*
 * Binds views of a CashBackActivity layout into the activity's fields, and later clears them. A
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. unbind then nulls each of those fields and the stored target, so it can run only once per
 * binding.
 */
package com.pelridor.abcpay.ui.cash_back;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class CashBackActivity_ViewBinding implements Unbinder {
  private CashBackActivity target;

  @UiThread
  public CashBackActivity_ViewBinding(CashBackActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackActivity_ViewBinding(CashBackActivity target, View source) {
    this.target = target;

    // The progress bar is optional: if its id is absent the field stays null. Each required lookup
    // below fails instead, naming the quoted field.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvtoolbar'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashBackActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.rv = null;
  }
}
