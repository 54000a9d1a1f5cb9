/*
 * Connects a SuccessABCTransfer screen to its views. The constructor resolves twenty-five view
 * fields by R.id constants under a root View and sends clicks on two buttons to the same
 * target.btnEvent. unbind nulls those same fields, detaches both listeners and drops the target,
 * so calling it a second time throws.
 */
package com.pelridor.abcpay.ui.abctransfer;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SuccessABCTransfer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to detect a repeated call.
   */
  private SuccessABCTransfer target;

  /**
   * Holds the btnhome view so unbind can detach its listener.
   */
  private View view7f0900d6;

  /**
   * Holds the btnagain view so unbind can detach its listener.
   */
  private View view7f090096;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, or
   * the first required lookup throws.
   */
  public SuccessABCTransfer_ViewBinding(SuccessABCTransfer target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessABCTransfer_ViewBinding(final SuccessABCTransfer target, View source) {
    this.target = target;

    View view;
    // Only toolbar is optional: if the layout has no such id, the field stays null. Every other
    // lookup in this constructor throws IllegalStateException.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted description is used only in the exception message when the view is absent or has
    // the wrong type.
    target.servicttypename = Utils.findRequiredViewAsType(source, R.id.servicttypename, "field 'servicttypename'", AppCompatTextView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.originalamt = Utils.findRequiredViewAsType(source, R.id.originalamt, "field 'originalamt'", AppCompatTextView.class);
    target.transactionamt = Utils.findRequiredViewAsType(source, R.id.transactionamt, "field 'transactionamt'", AppCompatTextView.class);
    target.transactionid = Utils.findRequiredViewAsType(source, R.id.transactionid, "field 'transactionid'", AppCompatTextView.class);
    target.sendrtxt = Utils.findRequiredViewAsType(source, R.id.sendrtxt, "field 'sendrtxt'", AppCompatTextView.class);
    target.receivertxt = Utils.findRequiredViewAsType(source, R.id.receivertxt, "field 'receivertxt'", AppCompatTextView.class);
    target.servicefeetxt = Utils.findRequiredViewAsType(source, R.id.servicefeetxt, "field 'servicefeetxt'", AppCompatTextView.class);
    target.labelservice = Utils.findRequiredViewAsType(source, R.id.labelservice, "field 'labelservice'", AppCompatTextView.class);
    target.expirytxt = Utils.findRequiredViewAsType(source, R.id.expirytxt, "field 'expirytxt'", AppCompatTextView.class);
    target.labelexpiry = Utils.findRequiredViewAsType(source, R.id.labelexpiry, "field 'labelexpiry'", AppCompatTextView.class);
    target.txtbonus = Utils.findRequiredViewAsType(source, R.id.txtbonus, "field 'txtbonus'", AppCompatTextView.class);
    target.titlenote = Utils.findRequiredViewAsType(source, R.id.titlenote, "field 'titlenote'", AppCompatTextView.class);
    target.notetxt = Utils.findRequiredViewAsType(source, R.id.notetxt, "field 'notetxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    target.commissiontitle = Utils.findRequiredViewAsType(source, R.id.commissiontitle, "field 'commissiontitle'", AppCompatTextView.class);
    target.txtcomissiom = Utils.findRequiredViewAsType(source, R.id.txtcomissiom, "field 'txtcomissiom'", AppCompatTextView.class);
    target.txtremain = Utils.findRequiredViewAsType(source, R.id.txtremain, "field 'txtremain'", AppCompatTextView.class);
    // The field is labeltitle but the id looked up is R.id.title, so renaming either side means
    // editing this line; error messages still name labeltitle.
    target.labeltitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'labeltitle'", AppCompatTextView.class);
    target.pay_to = Utils.findRequiredViewAsType(source, R.id.pay_to, "field 'pay_to'", AppCompatTextView.class);
    target.labelbonus = Utils.findRequiredViewAsType(source, R.id.labelbonus, "field 'labelbonus'", AppCompatTextView.class);
    target.labelagent = Utils.findRequiredViewAsType(source, R.id.labelagent, "field 'labelagent'", AppCompatTextView.class);
    target.tv_agent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tv_agent'", AppCompatTextView.class);
    target.labelamt = Utils.findRequiredViewAsType(source, R.id.labelamt, "field 'labelamt'", AppCompatTextView.class);
    // The local view is reused for each button, so it is copied into its own field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btnhome, "method 'btnEvent'");
    view7f0900d6 = view;
    // The listener captures the final target parameter rather than the field, so clicks still
    // reach the screen object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // Both buttons call the same btnEvent with the clicked View. Telling btnhome from btnagain is
    // left to btnEvent.
    view = Utils.findRequiredView(source, R.id.btnagain, "method 'btnEvent'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessABCTransfer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets. If a later step throws, the binding still
    // counts as cleared.
    this.target = null;

    target.toolbar = null;
    target.servicttypename = null;
    target.tvtoolbar = null;
    target.originalamt = null;
    target.transactionamt = null;
    target.transactionid = null;
    target.sendrtxt = null;
    target.receivertxt = null;
    target.servicefeetxt = null;
    target.labelservice = null;
    target.expirytxt = null;
    target.labelexpiry = null;
    target.txtbonus = null;
    target.titlenote = null;
    target.notetxt = null;
    target.timetxt = null;
    target.commissiontitle = null;
    target.txtcomissiom = null;
    target.txtremain = null;
    target.labeltitle = null;
    target.pay_to = null;
    target.labelbonus = null;
    target.labelagent = null;
    target.tv_agent = null;
    target.labelamt = null;

    // Removing the listeners breaks the link from these views back to the captured target; the
    // fields are then nulled so this binding keeps no views.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}
