/*
 * Binds a ScanWithQR activity's scanner view, flashlight icon, gallery label, toolbar and two text
 * labels onto its fields, and nulls them again in unbind(). No click listeners are attached.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScanWithQR_ViewBinding implements Unbinder {
  private ScanWithQR target;

  public ScanWithQR_ViewBinding(ScanWithQR target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ScanWithQR_ViewBinding(ScanWithQR target, View source) {
    this.target = target;

    target.scannerview = Utils.findRequiredViewAsType(source, R.id.scannerview, "field 'scannerview'", ZXingScannerView.class);
    target.mIvFlashLight = Utils.findRequiredViewAsType(source, R.id.mIvFlashLight, "field 'mIvFlashLight'", ImageView.class);
    target.galleryview = Utils.findRequiredViewAsType(source, R.id.galleryview, "field 'galleryview'", TextView.class);
    // Here the toolbar is required, so a layout without R.id.toolbar makes binding throw instead
    // of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.mlabel = Utils.findRequiredViewAsType(source, R.id.mlabel, "field 'mlabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanWithQR target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerview = null;
    target.mIvFlashLight = null;
    target.galleryview = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.mlabel = null;
  }
}
