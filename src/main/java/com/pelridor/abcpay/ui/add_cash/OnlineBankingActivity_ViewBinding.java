/*
 * Binds an OnlineBankingActivity's fields to views in its layout and routes clicks on five views
 * to its btnEvent method. The constructor finds each view by resource id, stores it on the
 * activity and attaches listeners, and unbind() later undoes both steps. Binding needs the layout
 * to be in place already. unbind() may run only once per binding, and after it the activity's view
 * fields are null.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class OnlineBankingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here means this binding has already
   * been released.
   */
  private OnlineBankingActivity target;

  /**
   * The click-bound views are kept separately so unbind() can detach their listeners, including
   * the ones with no field on the activity (imageView2, layoutgallery, btncam).
   */
  private View copyclipView;

  private View confirmbtnView;

  private View imageView2View;

  private View layoutgalleryView;

  private View btncamView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below throw.
   */
  public OnlineBankingActivity_ViewBinding(OnlineBankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineBankingActivity_ViewBinding(final OnlineBankingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has the wrong type. A layout that loses one of these ids therefore fails
    // at bind time.
    target.accname = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'accname'", AppCompatTextView.class);
    target.accno = Utils.findRequiredViewAsType(source, R.id.accountno, "field 'accno'", AppCompatTextView.class);
    target.namebranch = Utils.findRequiredViewAsType(source, R.id.namebranch, "field 'namebranch'", AppCompatTextView.class);
    // The toolbar is optional: without R.id.toolbar in the layout, target.toolbar stays null and
    // the activity must check for that.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivimg = Utils.findRequiredViewAsType(source, R.id.imageViewsrc, "field 'ivimg'", AppCompatImageView.class);
    // copyclip is both a field and a click source, so the same view is cast for the field and also
    // kept in copyclipView for unbind().
    view = Utils.findRequiredView(source, R.id.copyclip, "field 'copyclip' and method 'btnEvent'");
    target.copyclip = Utils.castView(view, R.id.copyclip, "field 'copyclip'", AppCompatTextView.class);
    copyclipView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every bound view forwards to the
    // same btnEvent, which can tell them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    target.txtaccount = Utils.findRequiredViewAsType(source, R.id.txtaccount, "field 'txtaccount'", AppCompatTextView.class);
    target.cardpreview = Utils.findRequiredViewAsType(source, R.id.cardpreview, "field 'cardpreview'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.confirmbtn, "field 'confirmbtn' and method 'btnEvent'");
    target.confirmbtn = Utils.castView(view, R.id.confirmbtn, "field 'confirmbtn'", AppCompatButton.class);
    confirmbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'webView'", WebView.class);
    target.slipimg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'slipimg'", AppCompatImageView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.galleryimg = Utils.findRequiredViewAsType(source, R.id.galleryimg, "field 'galleryimg'", AppCompatImageView.class);
    // From here on the views get a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'btnEvent'");
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutgallery, "method 'btnEvent'");
    layoutgalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btncam, "method 'btnEvent'");
    btncamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineBankingActivity target = this.target;
    // A second unbind() fails at once instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accname = null;
    target.accno = null;
    target.namebranch = null;
    target.toolbar = null;
    target.ivimg = null;
    target.copyclip = null;
    target.txtaccount = null;
    target.cardpreview = null;
    target.progressBar = null;
    target.confirmbtn = null;
    target.webView = null;
    target.slipimg = null;
    target.tvtoolbar = null;
    target.galleryimg = null;

    // Each listener captures the activity, so leaving it attached could keep the activity
    // reachable through its views.
    copyclipView.setOnClickListener(null);
    copyclipView = null;
    confirmbtnView.setOnClickListener(null);
    confirmbtnView = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    layoutgalleryView.setOnClickListener(null);
    layoutgalleryView = null;
    btncamView.setOnClickListener(null);
    btncamView = null;
  }
}
