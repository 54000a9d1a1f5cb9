/*
 * Connects the new-password screen's layout to its activity. The constructor looks up each view
 * under source and stores submitBtn, cancelBtn, toolbar, tvtoolbar and edpass on the target. It
 * also gives the two buttons, the ten digit keys and the delete key a click listener that forwards
 * to target.btnEvent. unbind undoes all of this and may run only once, because a second call
 * throws. The constructor must run after the layout exists, since every lookup here is required.
 */
package com.pelridor.abcpay.ui.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeNewPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value here is how unbind knows it
   * has already run.
   */
  private HomeNewPasswordActivity target;

  /**
   * Clicked views are kept here, apart from the target's fields, because most of them have no
   * field on the target. The keypad's keys still need their
   * listener removed in unbind.
   */
  private View homeSubmitView;

  private View cancelBtnView;

  /**
   * Holds the view found under R.id.key9.
   */
  private View enterBtnView;

  /**
   * Holds the view found under R.id.key0.
   */
  private View wrongPassBtnView;

  /**
   * Holds the view found under R.id.delKey, not R.id.submitBtn; that one is kept in
   * homeSubmitView.
   */
  private View submitBtnView;

  private View acount1BtnView;

  private View acount2BtnView;

  private View acount3BtnView;

  private View acount4BtnView;

  private View acount5BtnView;

  private View acount6BtnView;

  private View acount7BtnView;

  private View acount8BtnView;

  public HomeNewPasswordActivity_ViewBinding(HomeNewPasswordActivity target) {
    // Searches the whole window, so the activity's layout must already be set. Otherwise the first
    // required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws partway through. Fields assigned before that
   * point stay set, and the rest stay unbound.
   */
  public HomeNewPasswordActivity_ViewBinding(final HomeNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'btnEvent'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
    homeSubmitView = view;
    // Every listener here calls the same target.btnEvent, so the view v is the only clue to which
    // control was tapped. DebouncingOnClickListener drops clicks on any debounced view until a
    // runnable it posts to the view has run, so a fast double tap reaches btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // cancelBtn is both a field and a click source. The found view is therefore kept twice: cast
    // on the target and raw in cancelBtnView.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'btnEvent'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", AppCompatButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // These three views are field-only and get no listener, so unbind only nulls them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.edpass = Utils.findRequiredViewAsType(source, R.id.edpass, "field 'edpass'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.key9, "method 'btnEvent'");
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key0, "method 'btnEvent'");
    wrongPassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delKey, "method 'btnEvent'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // key1 to key8 go into acount1BtnView to acount8BtnView in that order. key0 and key9 were
    // stored above.
    view = Utils.findRequiredView(source, R.id.key1, "method 'btnEvent'");
    acount1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key2, "method 'btnEvent'");
    acount2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key3, "method 'btnEvent'");
    acount3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key4, "method 'btnEvent'");
    acount4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key5, "method 'btnEvent'");
    acount5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key6, "method 'btnEvent'");
    acount6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key7, "method 'btnEvent'");
    acount7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.key8, "method 'btnEvent'");
    acount8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNewPasswordActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above catches every later call.
    this.target = null;

    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.edpass = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable.
    homeSubmitView.setOnClickListener(null);
    homeSubmitView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    enterBtnView.setOnClickListener(null);
    enterBtnView = null;
    wrongPassBtnView.setOnClickListener(null);
    wrongPassBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    acount1BtnView.setOnClickListener(null);
    acount1BtnView = null;
    acount2BtnView.setOnClickListener(null);
    acount2BtnView = null;
    acount3BtnView.setOnClickListener(null);
    acount3BtnView = null;
    acount4BtnView.setOnClickListener(null);
    acount4BtnView = null;
    acount5BtnView.setOnClickListener(null);
    acount5BtnView = null;
    acount6BtnView.setOnClickListener(null);
    acount6BtnView = null;
    acount7BtnView.setOnClickListener(null);
    acount7BtnView = null;
    acount8BtnView.setOnClickListener(null);
    acount8BtnView = null;
  }
}
