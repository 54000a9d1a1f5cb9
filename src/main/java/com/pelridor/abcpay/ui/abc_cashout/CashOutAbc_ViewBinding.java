/*
 * Connects the CashOutAbc screen to its layout: twenty views are stored in its fields, and two
 * clickable views (R.id.btn and R.id.ppbtn) both forward their clicks to the single
 * target.btnEvent method, which gets the clicked view and can tell them apart by it. The binding
 * keeps the two click views so unbind can detach their listeners after nulling the fields. After
 * that, no path runs from those views back to the screen.
 */
package com.pelridor.abcpay.ui.abc_cashout;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class CashOutAbc_ViewBinding implements Unbinder {
  private CashOutAbc target;

  /**
   * Kept only so unbind can remove the click listener set on R.id.btn; btnEventView2 plays the
   * same role for R.id.ppbtn.
   */
  private View btnEventView1;

  private View btnEventView2;

  public CashOutAbc_ViewBinding(CashOutAbc target) {
    // Resolves views from the window decor view, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public CashOutAbc_ViewBinding(final CashOutAbc target, View source) {
    this.target = target;

    View view;
    // Every field lookup here is required: a missing id or a view of another class throws at bind
    // time instead of causing a null dereference later.
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phtxt = Utils.findRequiredViewAsType(source, R.id.phtxt, "field 'phtxt'", AppCompatTextView.class);
    target.userwallet = Utils.findRequiredViewAsType(source, R.id.userwallet, "field 'userwallet'", AppCompatTextView.class);
    target.edph = Utils.findRequiredViewAsType(source, R.id.edph, "field 'edph'", AppCompatEditText.class);
    target.edtransid = Utils.findRequiredViewAsType(source, R.id.edtransid, "field 'edtransid'", AppCompatEditText.class);
    target.titlecashout = Utils.findRequiredViewAsType(source, R.id.titlecashout, "field 'titlecashout'", AppCompatTextView.class);
    target.cashouttxt = Utils.findRequiredViewAsType(source, R.id.cashouttxt, "field 'cashouttxt'", AppCompatTextView.class);
    target.titletranscode = Utils.findRequiredViewAsType(source, R.id.titletranscode, "field 'titletranscode'", AppCompatTextView.class);
    target.transcodetxt = Utils.findRequiredViewAsType(source, R.id.transcodetxt, "field 'transcodetxt'", AppCompatTextView.class);
    target.txtsecurity = Utils.findRequiredViewAsType(source, R.id.txtsecurity, "field 'txtsecurity'", AppCompatTextView.class);
    target.cardsecuritycode = Utils.findRequiredViewAsType(source, R.id.cardsecuritycode, "field 'cardsecuritycode'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ctitle = Utils.findRequiredViewAsType(source, R.id.ctitle, "field 'ctitle'", AppCompatTextView.class);
    target.cardph = Utils.findRequiredViewAsType(source, R.id.cardph, "field 'cardph'", CardView.class);
    target.transcodetitle = Utils.findRequiredViewAsType(source, R.id.transcodetitle, "field 'transcodetitle'", AppCompatTextView.class);
    target.transcodecard = Utils.findRequiredViewAsType(source, R.id.transcodecard, "field 'transcodecard'", CardView.class);
    target.edsecuritycode = Utils.findRequiredViewAsType(source, R.id.edsecuritycode, "field 'edsecuritycode'", AppCompatEditText.class);
    target.labelcashout = Utils.findRequiredViewAsType(source, R.id.labelcashout, "field 'labelcashout'", AppCompatTextView.class);
    target.amtcashout = Utils.findRequiredViewAsType(source, R.id.amtcashout, "field 'amtcashout'", AppCompatTextView.class);
    // findRequiredView returns a plain View because only a click listener is attached here, not a
    // typed field.
    view = Utils.findRequiredView(source, R.id.btn, "method 'btnEvent'");
    btnEventView1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls btnEvent once. The guard is shared by these listeners,
    // so tapping both buttons at once also gives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final in the constructor so this anonymous listener can capture it.
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppbtn, "method 'btnEvent'");
    btnEventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutAbc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtoolbar = null;
    target.toolbar = null;
    target.phtxt = null;
    target.userwallet = null;
    target.edph = null;
    target.edtransid = null;
    target.titlecashout = null;
    target.cashouttxt = null;
    target.titletranscode = null;
    target.transcodetxt = null;
    target.txtsecurity = null;
    target.cardsecuritycode = null;
    target.progressBar = null;
    target.ctitle = null;
    target.cardph = null;
    target.transcodetitle = null;
    target.transcodecard = null;
    target.edsecuritycode = null;
    target.labelcashout = null;
    target.amtcashout = null;

    // Listeners are removed after the fields are cleared. Without this step the views would keep
    // calling btnEvent on a target whose view fields are now null.
    btnEventView1.setOnClickListener(null);
    btnEventView1 = null;
    btnEventView2.setOnClickListener(null);
    btnEventView2 = null;
  }
}
