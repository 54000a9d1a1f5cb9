/*
 * Binds the SuccessScratchCard screen's many view fields to views under a root view and sends
 * clicks on two buttons to the screen's btnEvent method. The constructor assigns every field
 * through ButterKnife lookups, and unbind reverses them. Most lookups are required and throw on a
 * missing or mistyped view. The toolbar and the progress bar are optional and may be left null, so
 * code in the screen that uses them must check for null. unbind runs once: it nulls each field it
 * set, then removes the two listeners that this binding keeps.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class SuccessScratchCard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null then marks the bindings as cleared.
   */
  private SuccessScratchCard target;

  /**
   * Stores the first button so unbind can take its listener off; the next field does the same for
   * the second button.
   */
  private View view7f0900d6;

  private View view7f090096;

  public SuccessScratchCard_ViewBinding(SuccessScratchCard target) {
    // Uses the window's decor view as the search root, which only works once the screen's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessScratchCard_ViewBinding(final SuccessScratchCard target, View source) {
    this.target = target;

    View view;
    // May be null if the layout has no toolbar; every other field here except progressBar must
    // exist.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtaccno = Utils.findRequiredViewAsType(source, R.id.txtaccno, "field 'txtaccno'", AppCompatTextView.class);
    target.txtamount = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'txtamount'", AppCompatTextView.class);
    // The field name and the view id differ here, which matters when searching the layout for what
    // transaid shows.
    target.transaid = Utils.findRequiredViewAsType(source, R.id.transactionlabel, "field 'transaid'", AppCompatTextView.class);
    target.txtfee = Utils.findRequiredViewAsType(source, R.id.txtfee, "field 'txtfee'", AppCompatTextView.class);
    target.remainbalnace = Utils.findRequiredViewAsType(source, R.id.remain, "field 'remainbalnace'", AppCompatTextView.class);
    target.transtxt = Utils.findRequiredViewAsType(source, R.id.transtxt, "field 'transtxt'", AppCompatTextView.class);
    target.datetxt = Utils.findRequiredViewAsType(source, R.id.datetxt, "field 'datetxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    // typeservice is bound to the view that carries the success label, not to a view named after
    // the field.
    target.typeservice = Utils.findRequiredViewAsType(source, R.id.label_success_add_cashcard, "field 'typeservice'", AppCompatTextView.class);
    // As with transaid, the id differs from the field name, so a rename on either side has to be
    // matched by hand.
    target.cashbacktxt = Utils.findRequiredViewAsType(source, R.id.cashbactxt, "field 'cashbacktxt'", AppCompatTextView.class);
    target.transidtxt = Utils.findRequiredViewAsType(source, R.id.transidtxt, "field 'transidtxt'", AppCompatTextView.class);
    target.txtbonuspt = Utils.findRequiredViewAsType(source, R.id.txtbonuspt, "field 'txtbonuspt'", AppCompatTextView.class);
    target.labelcard = Utils.findRequiredViewAsType(source, R.id.lable_card, "field 'labelcard'", AppCompatTextView.class);
    // Each label field and its value field below form a pair (card, cashier code, cashier name,
    // invoice, shop, branch, POS location, note), and each pair is bound as a unit.
    target.txt_cardno = Utils.findRequiredViewAsType(source, R.id.txt_cardno, "field 'txt_cardno'", AppCompatTextView.class);
    target.labelcasherid = Utils.findRequiredViewAsType(source, R.id.lable_casher_code, "field 'labelcasherid'", AppCompatTextView.class);
    target.txt_casherid = Utils.findRequiredViewAsType(source, R.id.txt_casherid, "field 'txt_casherid'", AppCompatTextView.class);
    target.labelcashername = Utils.findRequiredViewAsType(source, R.id.lable_casher_name, "field 'labelcashername'", AppCompatTextView.class);
    target.txt_cashername = Utils.findRequiredViewAsType(source, R.id.txt_cashername, "field 'txt_cashername'", AppCompatTextView.class);
    target.labelinvoice = Utils.findRequiredViewAsType(source, R.id.lable_invoice_No, "field 'labelinvoice'", AppCompatTextView.class);
    target.txt_invocie = Utils.findRequiredViewAsType(source, R.id.txt_invocie, "field 'txt_invocie'", AppCompatTextView.class);
    target.labelshopname = Utils.findRequiredViewAsType(source, R.id.lable_shopname, "field 'labelshopname'", AppCompatTextView.class);
    target.txt_shopname = Utils.findRequiredViewAsType(source, R.id.txt_shopname, "field 'txt_shopname'", AppCompatTextView.class);
    target.labelbranch = Utils.findRequiredViewAsType(source, R.id.lable_branchcode, "field 'labelbranch'", AppCompatTextView.class);
    target.txt_branch = Utils.findRequiredViewAsType(source, R.id.txt_branch, "field 'txt_branch'", AppCompatTextView.class);
    target.labelpocloc = Utils.findRequiredViewAsType(source, R.id.lable_posloc, "field 'labelpocloc'", AppCompatTextView.class);
    target.txt_posloc = Utils.findRequiredViewAsType(source, R.id.txt_posloc, "field 'txt_posloc'", AppCompatTextView.class);
    target.labelnote = Utils.findRequiredViewAsType(source, R.id.lable_note, "field 'labelnote'", AppCompatTextView.class);
    target.txt_note = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txt_note'", AppCompatTextView.class);
    // Required: a layout without this view fails at bind time.
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_actionbar, "field 'tvtoolbar'", TextView.class);
    // Optional lookup, so progressBar is null when the layout has no such view and callers must
    // check before use.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_scratch, "field 'progressBar'", ProgressBar.class);
    // This button and the one bound next both call btnEvent, which gets the clicked view and has
    // to branch on it.
    view = Utils.findRequiredView(source, R.id.btn_success_add_cashcard, "method 'btnEvent'");
    view7f0900d6 = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps are filtered before they
    // reach btnEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stretch_card, "method 'btnEvent'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessScratchCard target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding itself no longer refers to the screen.
    this.target = null;

    // Every field the constructor set is nulled here; a field added to the constructor needs a
    // matching line.
    target.toolbar = null;
    target.txtaccno = null;
    target.txtamount = null;
    target.transaid = null;
    target.txtfee = null;
    target.remainbalnace = null;
    target.transtxt = null;
    target.datetxt = null;
    target.timetxt = null;
    target.typeservice = null;
    target.cashbacktxt = null;
    target.transidtxt = null;
    target.txtbonuspt = null;
    target.labelcard = null;
    target.txt_cardno = null;
    target.labelcasherid = null;
    target.txt_casherid = null;
    target.labelcashername = null;
    target.txt_cashername = null;
    target.labelinvoice = null;
    target.txt_invocie = null;
    target.labelshopname = null;
    target.txt_shopname = null;
    target.labelbranch = null;
    target.txt_branch = null;
    target.labelpocloc = null;
    target.txt_posloc = null;
    target.labelnote = null;
    target.txt_note = null;
    target.tvtoolbar = null;
    target.progressBar = null;

    // Taking off the listeners removes each button's reference to the listener that captures the
    // target; this relies on both stored views having been set in the constructor.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}
