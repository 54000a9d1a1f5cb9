/*
 * Fills AddCashServiceActivity's list, loading indicator, error panel parts, retry button, toolbar
 * and toolbar title from its layout. No click listener is attached here, so the retry button gets
 * its behaviour from somewhere else. Only the toolbar lookup tolerates a missing view. Every other
 * lookup throws if the ID is absent or the view has the wrong class. unbind nulls each field once
 * and throws on a repeated call.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AddCashServiceActivity_ViewBinding implements Unbinder {
  private AddCashServiceActivity target;

    public AddCashServiceActivity_ViewBinding(AddCashServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCashServiceActivity_ViewBinding(AddCashServiceActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // errorLayout is typed as a plain ViewGroup, so any container class under that ID passes
        // the type check.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.btnretry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnretry'", Button.class);
        // A layout without this ID leaves toolbar null rather than failing construction.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
    }

    @Override
  public void unbind() {
    AddCashServiceActivity target = this.target;
    // Clearing target before the fields makes the first unbind the only one that succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.btnretry = null;
    target.toolbar = null;
    target.tvtoolbar = null;

  }
}
