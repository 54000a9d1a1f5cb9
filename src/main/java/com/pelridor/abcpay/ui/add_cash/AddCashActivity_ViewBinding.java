/*
 * Binds AddCashActivity's layout views into its fields and sends clicks on the QR scan card, the
 * confirm button and the back button to its single btnEvent method. Each click passes the clicked
 * view, so that one handler can tell the three apart. The two-argument constructor does every
 * lookup against a given source view. The one-argument form uses the activity window's decor view,
 * so it only works after the activity's layout has been set. unbind undoes the binding once: it
 * nulls the activity fields, detaches the three listeners and rejects any later call.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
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

public final class AddCashActivity_ViewBinding implements Unbinder {
  private AddCashActivity target;

  /**
   * Click sources are kept here so unbind can detach their listeners. The back button has no field
   * on the activity, so this is its only reference.
   */
  private View viewQrscan, viewBtnconfirm, viewBtnBack;

  public AddCashActivity_ViewBinding(AddCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCashActivity_ViewBinding(final AddCashActivity target, View source) {
    this.target = target;

    View view;
    // progressBar is the only optional lookup here: a missing view leaves the field null. Each
    // required lookup below throws an exception naming the field.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edfirst = Utils.findRequiredViewAsType(source, R.id.st, "field 'edfirst'", AppCompatEditText.class);
    target.edsecond = Utils.findRequiredViewAsType(source, R.id.nd, "field 'edsecond'", AppCompatEditText.class);
    target.edthird = Utils.findRequiredViewAsType(source, R.id.rd, "field 'edthird'", AppCompatEditText.class);
    target.edfourth = Utils.findRequiredViewAsType(source, R.id.thhh, "field 'edfourth'", AppCompatEditText.class);
    target.ivimg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivimg'", AppCompatImageView.class);
    // qrscan is both a field and a click source, so the raw view is found once and then cast to
    // CardView. The cast throws if the view has another class.
    view = Utils.findRequiredView(source, R.id.qrscan, "field 'qrscan' and method 'btnEvent'");
    target.qrscan = Utils.castView(view, R.id.qrscan, "field 'qrscan'", CardView.class);
    viewQrscan = view;
    // DebouncingOnClickListener filters rapid repeated taps before it calls doClick, so btnEvent
    // does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnconfirm, "field 'btnconfirm' and method 'btnEvent'");
    target.btnconfirm = Utils.castView(view, R.id.btnconfirm, "field 'btnconfirm'", AppCompatButton.class);
    viewBtnconfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.cardimg = Utils.findRequiredViewAsType(source, R.id.cardimg, "field 'cardimg'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnback, "method 'btnEvent'");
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
    AddCashActivity target = this.target;
    // Because target is cleared just below, a second call stops here instead of reaching listener
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.toolbar = null;
    target.edfirst = null;
    target.edsecond = null;
    target.edthird = null;
    target.edfourth = null;
    target.ivimg = null;
    target.qrscan = null;
    target.webView = null;
    target.btnconfirm = null;
    target.tvtoolbar = null;
    target.cardimg = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from a view
    // that may outlive this binding.
    viewQrscan.setOnClickListener(null);
    viewQrscan = null;
    viewBtnconfirm.setOnClickListener(null);
    viewBtnconfirm = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
