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

/**
 * Binds the list screen's views into OnlinenetBanking. No click handlers are set here, so
 * btnretry's behaviour belongs to the activity.
 */
public final class OnlinenetBanking_ViewBinding implements Unbinder {
  private OnlinenetBanking target;

  /**
   * Uses the window's decor view as root, so setContentView must run first or the required lookups
   * throw.
   */
  public OnlinenetBanking_ViewBinding(OnlinenetBanking target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlinenetBanking_ViewBinding(OnlinenetBanking target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Only the toolbar may be absent. Any other view missing from the layout makes binding fail.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.btnretry = Utils.findRequiredViewAsType(source, R.id.btnretry, "field 'btnretry'", Button.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlinenetBanking target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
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
