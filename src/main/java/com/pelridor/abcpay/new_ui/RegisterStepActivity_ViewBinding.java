/*
 * Binds RegisterStepActivity's dots indicator, pager, toolbar and toolbar title into its fields
 * and clears them again in unbind; no click listeners are attached. The one-argument constructor
 * looks the views up under the window's decor view.
 */
package com.pelridor.abcpay.new_ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.NonSwipableViewpager;
import com.pelridor.abcpay.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class RegisterStepActivity_ViewBinding implements Unbinder {
  private RegisterStepActivity target;

  public RegisterStepActivity_ViewBinding(RegisterStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepActivity_ViewBinding(RegisterStepActivity target, View source) {
    this.target = target;

    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
    // Only the pager is optional: it is null when the layout lacks it, while the other three
    // lookups throw if their view is missing.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipableViewpager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterStepActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotsIndicator = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
