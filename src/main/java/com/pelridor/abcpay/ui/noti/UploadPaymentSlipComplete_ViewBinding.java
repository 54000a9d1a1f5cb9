/*
 * Binds the toolbar, header text, date, detail message and title views of the
 * UploadPaymentSlipComplete screen to its fields. There are no click bindings. unbind only has to
 * null the five fields, once.
 */
package com.pelridor.abcpay.ui.noti;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class UploadPaymentSlipComplete_ViewBinding implements Unbinder {
  private UploadPaymentSlipComplete target;

  public UploadPaymentSlipComplete_ViewBinding(UploadPaymentSlipComplete target) {
    // Uses the window's decor view, so the content view must be set before this runs or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPaymentSlipComplete_ViewBinding(UploadPaymentSlipComplete target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    // tvtoolbar is taken from the tvheader id, not the tvtoolbar-named id used by the other
    // toolbar screens.
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvheader, "field 'tvtoolbar'", TextView.class);
    target.datetxt = Utils.findRequiredViewAsType(source, R.id.datatxt, "field 'datetxt'", AppCompatTextView.class);
    target.detailmsg = Utils.findRequiredViewAsType(source, R.id.detailmsg, "field 'detailmsg'", AppCompatTextView.class);
    // txtitle shares the R.id.title id with NotiDetail's title field, but here it must be an
    // AppCompatTextView.
    target.txtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UploadPaymentSlipComplete target = this.target;
    // The second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.datetxt = null;
    target.detailmsg = null;
    target.txtitle = null;
  }
}
