/*
 * Links the confirm-password screen to its views. Two action buttons are kept both as fields and
 * as click targets, alongside a toolbar with its title and a password field. Eleven keypad buttons
 * (digits 0 to 9 and back) send their clicks to the same btnEvent method. Each clickable view is
 * stored in its own field so that unbind can detach every listener. The one-argument constructor
 * uses the window's decor view, so it must run after the layout is set. unbind clears everything
 * and throws if it is called again.
 */
package com.pelridor.abcpay.ui.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class HomeConfirmPasswordActivity_ViewBinding implements Unbinder {
  private HomeConfirmPasswordActivity target;

  /**
   * This holds the submit button view so unbind can clear its listener. The activity's submitBtn
   * field refers to the same view.
   */
  private View submitBtnView;

  private View cancelBtnView;

  /**
   * btnView1 to btnView9 hold keypad buttons 1 to 9, btnView10 holds button 0 and btnView11 holds
   * the back button. These fields exist only for unbinding.
   */
  private View btnView1;

  private View btnView2;

  private View btnView3;

  private View btnView4;

  private View btnView5;

  private View btnView6;

  private View btnView7;

  private View btnView8;

  private View btnView9;

  private View btnView10;

  private View btnView11;

  /**
   * This form searches from the window's decor view, which has to contain every required view at
   * the time of the call.
   */
  public HomeConfirmPasswordActivity_ViewBinding(HomeConfirmPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeConfirmPasswordActivity_ViewBinding(final HomeConfirmPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // button_submit serves as both a field and a click target. castView throws if it is not an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'btnEvent'");
    // If the found view is not an AppCompatButton, the exception message names field 'submitBtn'.
    target.submitBtn = Utils.castView(view, R.id.button_submit, "field 'submitBtn'", AppCompatButton.class);
    submitBtnView = view;
    // Every listener in this constructor forwards to the same btnEvent. The activity must
    // therefore branch on the clicked view's id to tell submit, cancel, the digits and back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // button_cancel follows the same pattern as button_submit: one lookup serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'cancelBtn' and method 'btnEvent'");
    target.cancelBtn = Utils.castView(view, R.id.button_cancel, "field 'cancelBtn'", AppCompatButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // The toolbar, its title and the password field are bound only as fields, with no click
    // handling.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvtoolbar'", TextView.class);
    // edpass is the AppCompatEditText under ed_pass1_add_agent. The keypad buttons below get no
    // typed field, only a stored view for unbinding.
    target.edpass = Utils.findRequiredViewAsType(source, R.id.ed_pass1_add_agent, "field 'edpass'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.button_1, "method 'btnEvent'");
    btnView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "method 'btnEvent'");
    btnView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "method 'btnEvent'");
    btnView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "method 'btnEvent'");
    btnView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'btnEvent'");
    btnView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_6, "method 'btnEvent'");
    btnView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_7, "method 'btnEvent'");
    btnView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_8, "method 'btnEvent'");
    btnView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_9, "method 'btnEvent'");
    btnView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // button_0 is stored in btnView10, so for zero the field number does not match the digit.
    view = Utils.findRequiredView(source, R.id.button_0, "method 'btnEvent'");
    btnView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // btnBack is the last keypad view and is stored in btnView11.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnEvent'");
    btnView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeConfirmPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.edpass = null;

    // Each stored view has its listener removed before its reference is dropped. Every listener
    // captures the activity, so skipping one would leave that view still referencing it.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    btnView1.setOnClickListener(null);
    btnView1 = null;
    btnView2.setOnClickListener(null);
    btnView2 = null;
    btnView3.setOnClickListener(null);
    btnView3 = null;
    btnView4.setOnClickListener(null);
    btnView4 = null;
    btnView5.setOnClickListener(null);
    btnView5 = null;
    btnView6.setOnClickListener(null);
    btnView6 = null;
    btnView7.setOnClickListener(null);
    btnView7 = null;
    btnView8.setOnClickListener(null);
    btnView8 = null;
    btnView9.setOnClickListener(null);
    btnView9 = null;
    btnView10.setOnClickListener(null);
    btnView10 = null;
    btnView11.setOnClickListener(null);
    btnView11 = null;
  }
}
