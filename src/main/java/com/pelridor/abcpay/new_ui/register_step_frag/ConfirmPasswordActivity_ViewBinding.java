/*
 * Binds ConfirmPasswordActivity's buttons, toolbar, password field, layout and text views to views
 * found by id, and sends clicks from thirteen views (submit_btn, cancel_btn, number0 to number9
 * and btnbs) to the single btnEvent method. The constructor is the only place that fields and
 * listeners are set, and it stores each clickable view in its own eventView field. unbind nulls
 * the activity's bound fields and removes all thirteen listeners. After that the binding is spent,
 * and a second unbind throws.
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

public final class ConfirmPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, and unbind uses that null as its already-cleared check.
   */
  private ConfirmPasswordActivity target;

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

  private View eventView13;

  public ConfirmPasswordActivity_ViewBinding(ConfirmPasswordActivity activity) {
    // Searches from the decor view, so the activity's content must already be set or every
    // required lookup throws IllegalStateException.
    this(activity, activity.getWindow().getDecorView());
  }

  public ConfirmPasswordActivity_ViewBinding(final ConfirmPasswordActivity activity, View source) {
    this.target = activity;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws if submit_btn is
    // absent, and castView throws if the view found is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'btnEvent'");
    activity.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", AppCompatButton.class);
    eventView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'btnEvent'");
    activity.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", AppCompatButton.class);
    eventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    // These six views are bound as fields only and get no click listener; a missing id or a view
    // of another type aborts the constructor with an exception.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.edpass = Utils.findRequiredViewAsType(source, R.id.edpass, "field 'edpass'", AppCompatEditText.class);
    activity.viewparent = Utils.findRequiredViewAsType(source, R.id.viewparent, "field 'viewparent'", ConstraintLayout.class);
    activity.title1tv = Utils.findRequiredViewAsType(source, R.id.title1tv, "field 'title1tv'", AppCompatTextView.class);
    activity.title2tv = Utils.findRequiredViewAsType(source, R.id.title2tv, "field 'title2tv'", AppCompatTextView.class);
    activity.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    // Keys are bound out of numeric order: number0, 5, 9, 8, btnbs, 6, 4, 3, 2, 7 and 1 fill
    // eventView3 through eventView13. Only the field number links a key to its cleanup line in
    // unbind, so adding a key needs a new field, a block here and a matching pair there.
    view = Utils.findRequiredView(source, R.id.number0, "method 'btnEvent'");
    eventView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every key forwards the clicked view unchanged, so btnEvent must branch on that view (for
        // example its id) to tell digits from btnbs and the two buttons.
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number5, "method 'btnEvent'");
    eventView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number9, "method 'btnEvent'");
    eventView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number8, "method 'btnEvent'");
    eventView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnbs, "method 'btnEvent'");
    eventView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number6, "method 'btnEvent'");
    eventView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number4, "method 'btnEvent'");
    eventView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number3, "method 'btnEvent'");
    eventView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number2, "method 'btnEvent'");
    eventView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number7, "method 'btnEvent'");
    eventView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.number1, "method 'btnEvent'");
    eventView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object lives on;
    // code in the activity that runs after unbind sees null here.
    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.edpass = null;
    target.viewparent = null;
    target.title1tv = null;
    target.title2tv = null;
    target.tvtoolbar = null;

    // Each listener captures the activity, so each of the thirteen views has its listener set to
    // null before the view reference itself is dropped.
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
    eventView13.setOnClickListener(null);
    eventView13 = null;
  }
}
