/*
 * Fills six view fields of ABC_CashCardActivity from its layout, including the ZXing scanner view,
 * and nulls them all again in unbind.
 */
package com.pelridor.abcpay.ui.abc_cashcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ABC_CashCardActivity_ViewBinding implements Unbinder {
  private ABC_CashCardActivity target;

  public ABC_CashCardActivity_ViewBinding(ABC_CashCardActivity target) {
    // Uses the decor view of the activity's window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ABC_CashCardActivity_ViewBinding(ABC_CashCardActivity target, View source) {
    this.target = target;

    // The scanner is looked up as optional, so a layout without R.id.scannerview gives null here.
    // The other five views stay mandatory and throw if absent or of another type.
    target.scannerview = Utils.findOptionalViewAsType(source, R.id.scannerview, "field 'scannerview'", ZXingScannerView.class);
    target.mIvFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'mIvFlashLight'", ImageView.class);
    target.galleryview = Utils.findRequiredViewAsType(source, R.id.galleryview, "field 'galleryview'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.mlabel = Utils.findRequiredViewAsType(source, R.id.mlabel, "field 'mlabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ABC_CashCardActivity target = this.target;
    // A binding can be released once; the null check makes any repeat call fail with an
    // IllegalStateException.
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
