/*
 * Binds CreatePasswordActivity's submit and cancel buttons, toolbar and password field, and sends
 * clicks from twelve views (submitBtn, btnZero to btnNine and btnback) to btnEvent. The
 * constructor finds every view under the given root and throws if any id is missing or has the
 * wrong type. It keeps each clickable view in an eventView field so unbind can detach its
 * listener. unbind runs once: it nulls the four fields, removes all twelve listeners and marks the
 * binding cleared.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class CreatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private CreatePasswordActivity target;

  private View eventView1;

  private View eventView2;

  private View eventView3;

  private View eventView4;

  private View eventView5;

  private View eventView6;

  private View eventView7;

  private View eventView8;

  private View eventView9;

  private View eventView10;

  private View eventView11;

  private View eventView12;

  public CreatePasswordActivity_ViewBinding(CreatePasswordActivity activity) {
    // Searches the whole window from its decor view, which only works after the layout has been
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  public CreatePasswordActivity_ViewBinding(final CreatePasswordActivity activity, View source) {
    this.target = activity;

    View view;
    // submitBtn is found once and used twice, once as the typed field after castView checks it is
    // an AppCompatButton and once as the click source stored in eventView1.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'btnEvent'");
    activity.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
    eventView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    // cancelBtn is bound as a field but gets no click listener here, so its clicks do not reach
    // btnEvent through this binding.
    activity.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", AppCompatButton.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up by the id edPass but stored in the field edpass; the id constant alone
    // decides which view is found.
    activity.edpass = Utils.findRequiredViewAsType(source, R.id.edPass, "field 'edpass'", AppCompatEditText.class);
    // Digit keys are bound in the order Zero, Five, Nine, Eight, back, Six, Four, Three, Two,
    // Seven, One, filling eventView2 through eventView12; unbind clears them by those same
    // numbers.
    view = Utils.findRequiredView(source, R.id.btnZero, "method 'btnEvent'");
    eventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFive, "method 'btnEvent'");
    eventView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNine, "method 'btnEvent'");
    eventView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEight, "method 'btnEvent'");
    eventView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    // btnback shares btnEvent with the digit keys, so btnEvent has to recognise it from the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.btnback, "method 'btnEvent'");
    eventView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSix, "method 'btnEvent'");
    eventView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFour, "method 'btnEvent'");
    eventView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThree, "method 'btnEvent'");
    eventView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwo, "method 'btnEvent'");
    eventView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeven, "method 'btnEvent'");
    eventView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOne, "method 'btnEvent'");
    eventView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreatePasswordActivity target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four bound fields are nulled; the keypad views were never stored on the activity,
    // so they need no clearing there.
    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.edpass = null;

    // The anonymous listeners hold the activity, so clearing all twelve listeners stops the views
    // from keeping it reachable.
    eventView1.setOnClickListener(null);
    eventView1 = null;
    eventView2.setOnClickListener(null);
    eventView2 = null;
    eventView3.setOnClickListener(null);
    eventView3 = null;
    eventView4.setOnClickListener(null);
    eventView4 = null;
    eventView5.setOnClickListener(null);
    eventView5 = null;
    eventView6.setOnClickListener(null);
    eventView6 = null;
    eventView7.setOnClickListener(null);
    eventView7 = null;
    eventView8.setOnClickListener(null);
    eventView8 = null;
    eventView9.setOnClickListener(null);
    eventView9 = null;
    eventView10.setOnClickListener(null);
    eventView10 = null;
    eventView11.setOnClickListener(null);
    eventView11 = null;
    eventView12.setOnClickListener(null);
    eventView12 = null;
  }
}
