/*
 * Looks up nine views of the ABC_Store screen in its view tree, stores each in a field of the
 * screen, and nulls those fields again in unbind. The constructors do all the lookups once. unbind
 * is the only way back and may run only once per binding.
 */
package com.pelridor.abcpay.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABC_Store_ViewBinding implements Unbinder {
  private ABC_Store target;

  /**
   * Binds against the window's decor view, so the content layout must already be set or each
   * required lookup throws.
   */
  public ABC_Store_ViewBinding(ABC_Store target) {
    this(target, target.getWindow().getDecorView());
  }

  public ABC_Store_ViewBinding(ABC_Store target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.btnretry = Utils.findRequiredViewAsType(source, R.id.btnretry, "field 'btnretry'", Button.class);
    // toolbar is the only optional lookup here: a layout without R.id.toolbar leaves the field
    // null instead of failing, so code using it must null-check it.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.descriptionview = Utils.findRequiredViewAsType(source, R.id.descriptionview, "field 'descriptionview'", WebView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    ABC_Store target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.btnretry = null;
    target.toolbar = null;
    target.descriptionview = null;
    target.tvtoolbar = null;
  }
}
