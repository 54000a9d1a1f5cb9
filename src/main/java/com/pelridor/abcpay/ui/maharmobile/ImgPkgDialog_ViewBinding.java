/*
 * Connects an ImgPkgDialog to its views: the constructor finds popupiv and one clickable view
 * under the given root and sends that view's clicks to btnEvent, and unbind drops both again.
 * There is no window-based constructor, so the caller must pass the root view, and unbind may run
 * only once.
 */
package com.pelridor.abcpay.ui.maharmobile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ImgPkgDialog_ViewBinding implements Unbinder {
  private ImgPkgDialog target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View btnEventView;

  public ImgPkgDialog_ViewBinding(final ImgPkgDialog target, View source) {
    this.target = target;

    View view;
    target.popupiv = Utils.findRequiredViewAsType(source, 2131296986, "field 'popupiv'", ImageView.class);

    view = Utils.findRequiredView(source, 2131296457, "method 'btnEvent'");
    btnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ImgPkgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupiv = null;

    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
