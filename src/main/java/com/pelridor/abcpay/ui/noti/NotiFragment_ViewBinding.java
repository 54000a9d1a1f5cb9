/*
 * Binds the notification fragment's pager, tab strip, toolbar container and back button to the
 * NotiFragment target, with the back button's taps going to target.btnEvent. There is no
 * decor-view constructor, so the caller passes the fragment's own root view. unbind can run once:
 * it clears the four fields and detaches the back listener.
 */
package com.pelridor.abcpay.ui.noti;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NotiFragment_ViewBinding implements Unbinder {
  private NotiFragment target;

  private View backView;

  public NotiFragment_ViewBinding(final NotiFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookup, so viewPager is left null when the id is absent. Code using it must check
    // for null. The other lookups throw.
    target.viewPager = Utils.findOptionalViewAsType(source, 2131297409, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, 2131297201, "field 'tab_layout'", TabLayout.class);
    view = Utils.findRequiredView(source, 2131296346, "field 'back' and method 'btnEvent'");
    target.back = Utils.castView(view, 2131296346, "field 'back'", AppCompatImageView.class);
    backView = view;
    // The debouncing listener sends each accepted tap on the back button to btnEvent with that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.apptoolbar = Utils.findRequiredViewAsType(source, 2131296338, "field 'apptoolbar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NotiFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab_layout = null;
    target.back = null;
    target.apptoolbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
