/*
 * Binds the old-password screen's views to HomeOldPassword, using the same ids as the new-password
 * binding. The constructor finds the views under source and fills five typed fields on the target.
 * It attaches click listeners that all call target.btnEvent to submitBtn, cancelBtn, key0 through
 * key9 and delKey. unbind nulls those fields, detaches every listener and clears target. After
 * that, another unbind throws IllegalStateException.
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

public final class HomeOldPassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it to reject a second call.
   */
  private HomeOldPassword target;

  private View homeSubmitView;

  private View cancelBtnView;

  private View enterBtnView;

  /**
   * Receives the R.id.key0 view.
   */
  private View wrongPassBtnView;

  /**
   * Receives the R.id.delKey view. R.id.submitBtn is held by homeSubmitView.
   */
  private View submitBtnView;

  /**
   * acount1BtnView to acount8BtnView receive key1 to key8 in order.
   */
  private View acount1BtnView;

  private View acount2BtnView;

  private View acount3BtnView;

  private View acount4BtnView;

  private View acount5BtnView;

  private View acount6BtnView;

  private View acount7BtnView;

  private View acount8BtnView;

  public HomeOldPassword_ViewBinding(HomeOldPassword target) {
    // Uses the decor view as the search root, so the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups happen in source order. If one throws, the bindings made before it stay on the target.
   */
  public HomeOldPassword_ViewBinding(final HomeOldPassword target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the IllegalStateException thrown when R.id.submitBtn is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'btnEvent'");
    // This view doubles as the submitBtn field. A type other than AppCompatButton makes
    // castView throw.
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
    homeSubmitView = view;
    // Each debounced listener suppresses further clicks on any debounced view until its posted
    // re-enable runnable runs, so only the first tap in a quick burst reaches btnEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // cancelBtn is both a field and a click source, so the view lands in target.cancelBtn and in
    // cancelBtnView.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'btnEvent'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", AppCompatButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // toolbar, tvtoolbar and edpass are fields only. They get no listener and need only nulling on
    // unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.edpass = Utils.findRequiredViewAsType(source, R.id.edpass, "field 'edpass'", AppCompatEditText.class);
    // key9 is stored in enterBtnView.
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
    HomeOldPassword target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other steps, so that any later call fails the check above.
    this.target = null;

    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.edpass = null;

    // The anonymous listeners capture target, so detaching them lets the views stop referencing
    // the screen.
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
