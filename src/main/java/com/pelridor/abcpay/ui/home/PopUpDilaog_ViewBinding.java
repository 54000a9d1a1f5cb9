/*
 * Attaches the popup's views to a PopUpDilaog: one ImageView field and three click sources that
 * all forward to target.btnEvent. unbind reverses the binding once, and a second call throws.
 */
package com.pelridor.abcpay.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PopUpDilaog_ViewBinding implements Unbinder {
  private PopUpDilaog target;

  private View closIvView;

  private View payBtnView;

  private View chatIvView;

  /**
   * There is no window-based constructor, so the caller must pass the popup's root view. Any
   * missing id throws IllegalStateException.
   */
  public PopUpDilaog_ViewBinding(final PopUpDilaog target, View source) {
    this.target = target;

    View view;
    target.popupiv = Utils.findRequiredViewAsType(source, R.id.popupiv, "field 'popupiv'", ImageView.class);
    // closebtn, signin_btn and btn_close go into closIvView, payBtnView and chatIvView
    // respectively.
    view = Utils.findRequiredView(source, R.id.closebtn, "method 'btnEvent'");
    closIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_btn, "method 'btnEvent'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnEvent'");
    chatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopUpDilaog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupiv = null;

    // Detaching the listeners drops their captured reference to the target.
    closIvView.setOnClickListener(null);
    closIvView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    chatIvView.setOnClickListener(null);
    chatIvView = null;
  }
}
