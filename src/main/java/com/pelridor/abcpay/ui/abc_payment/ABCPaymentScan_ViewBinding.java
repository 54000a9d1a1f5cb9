/*
 * Assigns six views of ABCPaymentScan to its fields, among them the ZXing scanner view and a flash
 * light icon, and clears them in unbind.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ABCPaymentScan_ViewBinding implements Unbinder {
  private ABCPaymentScan target;

  public ABCPaymentScan_ViewBinding(ABCPaymentScan target) {
    // The activity's content view must be set before construction, since the lookups go through
    // the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ABCPaymentScan_ViewBinding(ABCPaymentScan target, View source) {
    this.target = target;

    // Unlike in the cash card screen's binding, the scanner view is required here, and a missing
    // one throws at bind time.
    target.scannerview = Utils.findRequiredViewAsType(source, R.id.scannerview, "field 'scannerview'", ZXingScannerView.class);
    target.mIvFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'mIvFlashLight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    // Field and id names differ: galleryview comes from R.id.gallery and mlabel from R.id.label.
    target.galleryview = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'galleryview'", TextView.class);
    target.mlabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mlabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ABCPaymentScan target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerview = null;
    target.mIvFlashLight = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.galleryview = null;
    target.mlabel = null;
  }
}
