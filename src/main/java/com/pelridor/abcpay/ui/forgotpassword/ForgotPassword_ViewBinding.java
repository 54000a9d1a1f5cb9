/*
 * Binds the ForgotPassword screen's progress bar, timer, phone, confirmed-phone and code fields,
 * and its two layouts by ID. It also wires the btnNext1 and btnNext2 buttons to the same btnEvent
 * method. unbind nulls the fields and detaches both click listeners; it may run only once.
 */
package com.pelridor.abcpay.ui.forgotpassword;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  /**
   * Kept so unbind can detach the btnNext1 listener; btnEventSecondView does the same for
   * btnNext2.
   */
  private View btnEventFirstView;

  private View btnEventSecondView;

  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txttimer = Utils.findRequiredViewAsType(source, R.id.txttimer, "field 'txttimer'", AppCompatTextView.class);
    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", AppCompatEditText.class);
    target.confirmedphone = Utils.findRequiredViewAsType(source, R.id.confirmedphone, "field 'confirmedphone'", AppCompatEditText.class);
    target.edcode = Utils.findRequiredViewAsType(source, R.id.edcode, "field 'edcode'", AppCompatEditText.class);
    target.secondlayout = Utils.findRequiredViewAsType(source, R.id.secondlayout, "field 'secondlayout'", RelativeLayout.class);
    // The field firstlayout is bound to the ID firstLayout, with a capital L in the ID only.
    target.firstlayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext1, "method 'btnEvent'");
    btnEventFirstView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // once. Its enabled flag is shared by all such listeners, so a quick tap on btnNext2 right
    // after btnNext1 is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons call btnEvent, so the method tells them apart by the clicked view passed
        // in.
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext2, "method 'btnEvent'");
    btnEventSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txttimer = null;
    target.edphone = null;
    target.confirmedphone = null;
    target.edcode = null;
    target.secondlayout = null;
    target.firstlayout = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener classes.
    btnEventFirstView.setOnClickListener(null);
    btnEventFirstView = null;
    btnEventSecondView.setOnClickListener(null);
    btnEventSecondView = null;
  }
}
