/*
 * Binds the transaction history screen's views to the activity's fields with ButterKnife. These
 * include the error layout, wallet and phone texts, toolbar, type spinner, banner card, date range
 * texts and the ExpandableListView that shows the history. Clicks on the txttrans title,
 * basicExampleBtn and endrangetxt all go to the activity's btnEvent. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set. unbind nulls
 * every field and detaches the three listeners, and may be called once.
 */
package com.pelridor.abcpay.ui.transaction;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  /**
   * These are kept so unbind can detach the listeners. basicExampleBtn and endrangetxt have no
   * activity field, so these are the only references to them here.
   */
  private View viewTxttranstitle;

  private View viewBasicExampleBtn;

  private View viewEndRangeTxt;

  public TransactionActivity_ViewBinding(TransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    // progressBar is optional and becomes null when the layout lacks progress_bar. Every other
    // lookup throws IllegalStateException if its id is missing or, for typed lookups, its view is
    // of the wrong class.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.userwallet = Utils.findRequiredViewAsType(source, R.id.userwallet, "field 'userwallet'", AppCompatTextView.class);
    target.phonetxt = Utils.findRequiredViewAsType(source, R.id.phonetxt, "field 'phonetxt'", AppCompatTextView.class);
    target.pt = Utils.findRequiredViewAsType(source, R.id.pt, "field 'pt'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.summarycashback = Utils.findRequiredViewAsType(source, R.id.summarycashback, "field 'summarycashback'", AppCompatTextView.class);
    target.typespinner = Utils.findRequiredViewAsType(source, R.id.typespinner, "field 'typespinner'", Spinner.class);
    target.bannercard = Utils.findRequiredViewAsType(source, R.id.bannercard, "field 'bannercard'", CardView.class);
    target.fromtxt = Utils.findRequiredViewAsType(source, R.id.fromtxt, "field 'fromtxt'", AppCompatTextView.class);
    target.endtxt = Utils.findRequiredViewAsType(source, R.id.endtxt, "field 'endtxt'", AppCompatTextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // txttrans is found once and used twice, as the txttranstitle field and as a click target. The
    // quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.txttrans, "field 'txttranstitle' and method 'btnEvent'");
    target.txttranstitle = Utils.castView(view, R.id.txttrans, "field 'txttranstitle'", AppCompatTextView.class);
    viewTxttranstitle = view;
    // Debouncing drops further clicks until the main thread has handled the one just made, so a
    // double tap calls btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // titlerow is stored as a plain View, so no type cast is applied to it.
    target.titlerow = Utils.findRequiredView(source, R.id.titlerow, "field 'titlerow'");
    // These two views are click-only, so they need no cast and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.basicExampleBtn, "method 'btnEvent'");
    viewBasicExampleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endrangetxt, "method 'btnEvent'");
    viewEndRangeTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // The target is cleared first, so calling unbind again throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.userwallet = null;
    target.phonetxt = null;
    target.pt = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.summarycashback = null;
    target.typespinner = null;
    target.bannercard = null;
    target.fromtxt = null;
    target.endtxt = null;
    target.expandableListView = null;
    target.txttranstitle = null;
    target.titlerow = null;

    // Removing the listeners releases their captured reference to the activity.
    viewTxttranstitle.setOnClickListener(null);
    viewTxttranstitle = null;
    viewBasicExampleBtn.setOnClickListener(null);
    viewBasicExampleBtn = null;
    viewEndRangeTxt.setOnClickListener(null);
    viewEndRangeTxt = null;
  }
}
