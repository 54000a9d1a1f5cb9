/*
 * Binds a PayAppDetailActivity's account texts, images, web view, progress bar and buttons from
 * its layout, and routes clicks on six views to its btnEvent method. The constructor looks up and
 * casts each view, assigns the activity's fields and attaches debouncing listeners. unbind() nulls
 * the same fields and removes those listeners. The order is fixed: bind once after the layout is
 * set, then unbind at most once.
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

public final class PayAppDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() clears this field first, and its being null is the signal that
   * bindings are already gone.
   */
  private PayAppDetailActivity target;

  /**
   * One reference per clickable view, six in all, so unbind() can reach every listener it has to
   * remove, even on views the activity holds no field for.
   */
  private View copyclipView;

  private View confirmbtnView;

  private View imageView2View;

  private View layoutgalleryView;

  private View btncamView;

  private View openOtherAppView;

  public PayAppDetailActivity_ViewBinding(PayAppDetailActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public PayAppDetailActivity_ViewBinding(final PayAppDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of a different class makes this throw, with the quoted field name in
    // the message.
    target.accname = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'accname'", AppCompatTextView.class);
    target.accno = Utils.findRequiredViewAsType(source, R.id.accountno, "field 'accno'", AppCompatTextView.class);
    target.namebranch = Utils.findRequiredViewAsType(source, R.id.namebranch, "field 'namebranch'", AppCompatTextView.class);
    // Optional lookup: if the layout has no R.id.toolbar, target.toolbar is left null instead of
    // throwing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivimg = Utils.findRequiredViewAsType(source, R.id.imageViewsrc, "field 'ivimg'", AppCompatImageView.class);
    // copyclip and confirmbtn each serve as a field and a click source; the found view is cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.copyclip, "field 'copyclip' and method 'btnEvent'");
    target.copyclip = Utils.castView(view, R.id.copyclip, "field 'copyclip'", AppCompatTextView.class);
    copyclipView = view;
    // All listeners call the same btnEvent with the clicked view, and debouncing drops rapid
    // repeat taps before they reach it.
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
    // imageView2, layoutgallery, btncam and openOtherApp are click-only: no field is assigned,
    // only a listener.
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
    // A listener added here must also be removed in unbind(), or the release below leaves it
    // holding the activity.
    view = Utils.findRequiredView(source, R.id.openOtherApp, "method 'btnEvent'");
    openOtherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayAppDetailActivity target = this.target;
    // Calling unbind() twice throws rather than silently doing nothing.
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

    // Detaching listeners drops the captured activity from each view, and nulling the references
    // releases the views from this binding.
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
    openOtherAppView.setOnClickListener(null);
    openOtherAppView = null;
  }
}
