/*
 * Binds a registration activity's toolbar, title text, two image views and next button to its
 * fields with ButterKnife. Clicks on user_iv, agentFrame and next_btn are sent to its btnEvent
 * method. The one-argument constructor searches the window's decor view, so it works only after
 * the content view is set. unbind nulls the fields and detaches the three listeners, and throws if
 * it is called twice.
 */
package com.pelridor.abcpay.ui.register;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RegisterOneActiviy_ViewBinding implements Unbinder {
  private RegisterOneActiviy target;

  private View viewUserIv;

  private View viewAgentFrame;

  private View viewNextbtn;

  public RegisterOneActiviy_ViewBinding(RegisterOneActiviy target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterOneActiviy_ViewBinding(final RegisterOneActiviy target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each of these three views is both a field and a click target. The quoted text names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'userIv' and method 'btnEvent'");
    target.userIv = Utils.castView(view, R.id.user_iv, "field 'userIv'", AppCompatImageView.class);
    viewUserIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agentFrame, "field 'agentFrame' and method 'btnEvent'");
    target.agentFrame = Utils.castView(view, R.id.agentFrame, "field 'agentFrame'", AppCompatImageView.class);
    viewAgentFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextbtn' and method 'btnEvent'");
    target.nextbtn = Utils.castView(view, R.id.next_btn, "field 'nextbtn'", AppCompatButton.class);
    viewNextbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterOneActiviy target = this.target;
    // This guards against a second unbind, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userIv = null;
    target.agentFrame = null;
    target.nextbtn = null;
    target.tvtoolbar = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewUserIv.setOnClickListener(null);
    viewUserIv = null;
    viewAgentFrame.setOnClickListener(null);
    viewAgentFrame = null;
    viewNextbtn.setOnClickListener(null);
    viewNextbtn = null;
  }
}
