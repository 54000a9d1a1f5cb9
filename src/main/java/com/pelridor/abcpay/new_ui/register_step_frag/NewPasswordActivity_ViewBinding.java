/*
 * Binds NewPasswordActivity's submit button, toolbar and its title, password field, layout and two
 * text views to views found by id, and routes clicks from twelve views (submitBtn, btn0 to btn9
 * and btnback) to btnEvent. The constructor is the only place state is set: activity fields are
 * filled, and each clickable view is remembered in an eventView field. unbind reverses this in the
 * same order, nulling the seven activity fields and then detaching all twelve listeners. It is
 * valid exactly once.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class NewPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so this field is also the flag that stops a second unbind.
   */
  private NewPasswordActivity target;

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

  public NewPasswordActivity_ViewBinding(NewPasswordActivity activity) {
    // The decor view covers the whole window, so the content view has to be set first or the
    // required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  public NewPasswordActivity_ViewBinding(final NewPasswordActivity activity, View source) {
    this.target = activity;

    View view;
    // A single findRequiredView call supplies both the submitBtn field, after castView confirms it
    // is an AppCompatButton, and the click source kept in eventView1.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'btnEvent'");
    activity.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
    eventView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    // These six lookups set fields only and attach no listeners; each throws if its id is missing
    // or the view is not of the given class.
    activity.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.edpass = Utils.findRequiredViewAsType(source, R.id.edpass, "field 'edpass'", AppCompatEditText.class);
    activity.viewparent = Utils.findRequiredViewAsType(source, R.id.viewparent, "field 'viewparent'", ConstraintLayout.class);
    activity.title1tv = Utils.findRequiredViewAsType(source, R.id.title1tv, "field 'title1tv'", AppCompatTextView.class);
    activity.title2tv = Utils.findRequiredViewAsType(source, R.id.title2tv, "field 'title2tv'", AppCompatTextView.class);
    // Keys are bound in the order btn0, 5, 9, 8, back, 6, 4, 3, 2, 7, 1, filling eventView2
    // through eventView12. The eventView number is what pairs a key with its cleanup in unbind, so
    // the two lists must stay in step.
    view = Utils.findRequiredView(source, R.id.btn0, "method 'btnEvent'");
    eventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'btnEvent'");
    eventView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "method 'btnEvent'");
    eventView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'btnEvent'");
    eventView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    // btnback is handled by the same btnEvent as the digit buttons; only the clicked view passed
    // in tells them apart.
    view = Utils.findRequiredView(source, R.id.btnback, "method 'btnEvent'");
    eventView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'btnEvent'");
    eventView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'btnEvent'");
    eventView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'btnEvent'");
    eventView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'btnEvent'");
    eventView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'btnEvent'");
    eventView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'btnEvent'");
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
    NewPasswordActivity target = this.target;
    // If target is already null, the binding was released before, and the second call fails here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's bound fields read as null, so any of its code that
    // runs after unbind has to expect that.
    target.submitBtn = null;
    target.tvtoolbar = null;
    target.toolbar = null;
    target.edpass = null;
    target.viewparent = null;
    target.title1tv = null;
    target.title2tv = null;

    // Each listener captures the activity, so each is set to null on its view before the view
    // reference is dropped, leaving no path from the views back to the activity.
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
