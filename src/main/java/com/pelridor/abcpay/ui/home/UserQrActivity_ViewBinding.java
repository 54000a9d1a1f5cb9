/*
 * Binds the QR screen's views to UserQrActivity. All lookups are required except R.id.myqr. The
 * constructor fills sixteen typed fields on the target. It makes setamt, clearamt, shareqr,
 * savetogallery and curbright click sources that all call target.btnEvent, with the view telling
 * them apart. unbind nulls every field, detaches the five listeners and clears target. Calling
 * unbind again throws IllegalStateException.
 */
package com.pelridor.abcpay.ui.home;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UserQrActivity_ViewBinding implements Unbinder {
  private UserQrActivity target;

  private View setAmountBtnView;

  private View clearBtnView;

  private View cameraIvView;

  private View saveBtnView;

  private View chooseBackgroundIvView;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this runs.
   */
  public UserQrActivity_ViewBinding(UserQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserQrActivity_ViewBinding(final UserQrActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing when R.id.myqr is absent, so
    // target.useqr can be null even while bound.
    target.useqr = Utils.findOptionalViewAsType(source, R.id.myqr, "field 'useqr'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.txt_usrname, "field 'username'", AppCompatTextView.class);
    target.accno = Utils.findRequiredViewAsType(source, R.id.acnotxt, "field 'accno'", AppCompatTextView.class);
    target.stitle1 = Utils.findRequiredViewAsType(source, R.id.stitle1, "field 'stitle1'", AppCompatTextView.class);
    target.stitle2 = Utils.findRequiredViewAsType(source, R.id.stitle2, "field 'stitle2'", AppCompatTextView.class);
    target.titleamt = Utils.findRequiredViewAsType(source, R.id.amttxt, "field 'titleamt'", AppCompatTextView.class);
    target.titlenote = Utils.findRequiredViewAsType(source, R.id.amtnote, "field 'titlenote'", AppCompatTextView.class);
    // setamt and clearamt are each kept twice, once as a typed field on the target and once raw
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.setamt, "field 'setamt' and method 'btnEvent'");
    target.setamt = Utils.castView(view, R.id.setamt, "field 'setamt'", AppCompatButton.class);
    setAmountBtnView = view;
    // The debounced listener ignores further clicks on any debounced view until its posted
    // re-enable runnable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearamt, "field 'clearamt' and method 'btnEvent'");
    target.clearamt = Utils.castView(view, R.id.clearamt, "field 'clearamt'", AppCompatButton.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.txttimer = Utils.findRequiredViewAsType(source, R.id.timertxt, "field 'txttimer'", AppCompatTextView.class);
    target.qrexptitle = Utils.findRequiredViewAsType(source, R.id.qrexptitle, "field 'qrexptitle'", AppCompatTextView.class);
    target.nametxt = Utils.findRequiredViewAsType(source, R.id.useratxt, "field 'nametxt'", AppCompatTextView.class);
    target.paytxt = Utils.findRequiredViewAsType(source, R.id.payphone, "field 'paytxt'", AppCompatTextView.class);
    // A required lookup that fails throws here. Fields assigned earlier stay set.
    target.fscreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'fscreen'", FrameLayout.class);
    // shareqr, savetogallery and curbright are listener-only. They are stored in cameraIvView,
    // saveBtnView and chooseBackgroundIvView in that order.
    view = Utils.findRequiredView(source, R.id.shareqr, "method 'btnEvent'");
    cameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.savetogallery, "method 'btnEvent'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.curbright, "method 'btnEvent'");
    chooseBackgroundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserQrActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the check above.
    this.target = null;

    // Nulled even though it may already be null from the optional lookup.
    target.useqr = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.username = null;
    target.accno = null;
    target.stitle1 = null;
    target.stitle2 = null;
    target.titleamt = null;
    target.titlenote = null;
    target.setamt = null;
    target.clearamt = null;
    target.txttimer = null;
    target.qrexptitle = null;
    target.nametxt = null;
    target.paytxt = null;
    target.fscreen = null;

    // Removing the listeners drops the anonymous classes that capture target.
    setAmountBtnView.setOnClickListener(null);
    setAmountBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    cameraIvView.setOnClickListener(null);
    cameraIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    chooseBackgroundIvView.setOnClickListener(null);
    chooseBackgroundIvView = null;
  }
}
