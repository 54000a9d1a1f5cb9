/*
 * Binds OfflineBankingActivity's account name, account number and branch text, preview image, slip
 * image, preview card, progress bar, web view and toolbar into its fields. Clicks on the
 * copy-account-number text, the confirm button, the slip image area and the back button all go to
 * btnEvent with the clicked view, so that one method branches on which view it receives. The copy
 * and confirm views are both activity fields and click sources. The slip-image area and the back
 * button are click sources only. unbind nulls the twelve fields, detaches the four listeners and
 * throws if run twice.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OfflineBankingActivity_ViewBinding implements Unbinder {
  private OfflineBankingActivity target;

  /**
   * These hold the four click sources. Two of them, img_slip and btn_back, are not stored on the
   * activity, so unbind can only reach them through these references.
   */
  private View viewCopyclip, viewConfirmbtn, viewImgSlip, viewBtnBack;

  public OfflineBankingActivity_ViewBinding(OfflineBankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineBankingActivity_ViewBinding(final OfflineBankingActivity target, View source) {
    this.target = target;

    View view;
    target.accname = Utils.findRequiredViewAsType(source, R.id.acc_name, "field 'accname'", AppCompatTextView.class);
    target.accno = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'accno'", AppCompatTextView.class);
    target.namebranch = Utils.findRequiredViewAsType(source, R.id.namebranch, "field 'namebranch'", AppCompatTextView.class);
    // The toolbar is the one optional view. Every other lookup throws if its ID is missing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The preview image is found by a numeric resource ID rather than a named R.id constant.
    target.ivimg = Utils.findRequiredViewAsType(source, 2131296294, "field 'ivimg'", AppCompatImageView.class);
    // The copy-account-number view must be an AppCompatTextView, because it is cast after lookup.
    // It also carries a click listener.
    view = Utils.findRequiredView(source, R.id.copy_acc_num, "field 'copyclip' and method 'btnEvent'");
    target.copyclip = Utils.castView(view, R.id.copy_acc_num, "field 'copyclip'", AppCompatTextView.class);
    viewCopyclip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // slipimg is bound from slipimgview. The separate img_slip view below is used only as a click
    // target and gets no field.
    target.slipimg = Utils.findRequiredViewAsType(source, R.id.slipimgview, "field 'slipimg'", AppCompatImageView.class);
    target.cardpreview = Utils.findRequiredViewAsType(source, R.id.cardPreview, "field 'cardpreview'", CardView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
    // The view is found under btnconfirm but stored in the field confirmbtn, so renaming either
    // side needs care.
    view = Utils.findRequiredView(source, R.id.btnconfirm, "field 'confirmbtn' and method 'btnEvent'");
    target.confirmbtn = Utils.castView(view, R.id.btnconfirm, "field 'confirmbtn'", AppCompatButton.class);
    viewConfirmbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // img_slip receives clicks but is never stored on the activity, so btnEvent sees it only as
    // the view argument.
    view = Utils.findRequiredView(source, R.id.img_slip, "method 'btnEvent'");
    viewImgSlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnEvent'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineBankingActivity target = this.target;
    // Because target is nulled just after this check, a second unbind fails before touching the
    // already cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accname = null;
    target.accno = null;
    target.namebranch = null;
    target.toolbar = null;
    target.ivimg = null;
    target.copyclip = null;
    target.progressBar = null;
    target.webView = null;
    target.slipimg = null;
    target.cardpreview = null;
    target.tvtoolbar = null;
    target.confirmbtn = null;

    // Each listener holds the activity, so detaching all four keeps these views from holding it
    // after unbind.
    viewCopyclip.setOnClickListener(null);
    viewCopyclip = null;
    viewConfirmbtn.setOnClickListener(null);
    viewConfirmbtn = null;
    viewImgSlip.setOnClickListener(null);
    viewImgSlip = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
