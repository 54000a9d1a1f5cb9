/*
 * Looks up FeesListActivity's view fields by ID under a root view once, at construction, and nulls
 * them again in unbind. After unbind the target reference is gone, so a second unbind throws.
 */
package com.pelridor.abcpay.ui.fees_list;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;
import com.airbnb.lottie.LottieAnimationView;

public final class FeesListActivity_ViewBinding implements Unbinder {
  private FeesListActivity target;

  public FeesListActivity_ViewBinding(FeesListActivity target) {
    // Uses the activity window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FeesListActivity_ViewBinding(FeesListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ExpandableListView.class);
    // progressBar uses the optional lookup and stays null if the layout lacks that ID. Every other
    // field is required, and a missing ID or a wrong view type makes construction throw.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    FeesListActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
