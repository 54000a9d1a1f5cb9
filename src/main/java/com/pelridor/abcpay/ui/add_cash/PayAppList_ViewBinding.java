/*
 * Binds a PayAppList screen's list, toolbar, progress and error-state views onto its fields and
 * clears them in unbind(). No click handling is attached here, so the retry button's behaviour
 * must be set elsewhere.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class PayAppList_ViewBinding implements Unbinder {
  private PayAppList target;

  public PayAppList_ViewBinding(PayAppList target) {
    // The content view must already be set, because lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayAppList_ViewBinding(PayAppList target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These ids use underscored names (progress_bar, error_layout, error_tv, error_iv, btn_retry),
    // which the layout must provide exactly, or binding throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.btnretry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnretry'", Button.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    PayAppList target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toolbar = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.btnretry = null;
    target.tvtoolbar = null;
  }
}
