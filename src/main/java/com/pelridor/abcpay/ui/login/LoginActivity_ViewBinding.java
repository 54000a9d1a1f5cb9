/*
 * Connects LoginActivity's fields to its layout views and sends clicks on three views to the
 * single btnEvent method, which must tell them apart by the view it receives. Each clickable view
 * is kept in its own field so that unbind can detach its listener after nulling the activity's
 * fields.
 */
package com.pelridor.abcpay.ui.login;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginbtnView;

  private View secondBtnEventView;

  private View thirdBtnEventView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // edphone and edpass are optional: a layout without those ids leaves the fields null instead
    // of failing.
    target.edphone = Utils.findOptionalViewAsType(source, 2131296942, "field 'edphone'", AppCompatEditText.class);
    target.edpass = Utils.findOptionalViewAsType(source, 2131296906, "field 'edpass'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297000, "field 'progressBar'", ProgressBar.class);
    // loginbtn is both a field and a click source, so it is looked up once and then cast; castView
    // throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, 2131296784, "field 'loginbtn' and method 'btnEvent'");
    target.loginbtn = Utils.castView(view, 2131296784, "field 'loginbtn'", AppCompatButton.class);
    loginbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // The second and third clickable views have no field in the activity; only this binding keeps
    // them, in secondBtnEventView and thirdBtnEventView.
    view = Utils.findRequiredView(source, 2131296632, "method 'btnEvent'");
    secondBtnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296785, "method 'btnEvent'");
    thirdBtnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edphone = null;
    target.edpass = null;
    target.progressBar = null;
    target.loginbtn = null;

    // Each listener holds the activity through its captured target, so leaving one attached would
    // keep LoginActivity reachable from that view.
    loginbtnView.setOnClickListener(null);
    loginbtnView = null;
    secondBtnEventView.setOnClickListener(null);
    secondBtnEventView = null;
    thirdBtnEventView.setOnClickListener(null);
    thirdBtnEventView = null;
  }
}
