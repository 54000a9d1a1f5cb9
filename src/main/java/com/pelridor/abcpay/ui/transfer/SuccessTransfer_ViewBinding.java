/*
 * Binds the SuccessTransfer screen's views to its fields and wires its done and again buttons to
 * the target's btnEvent. Most text fields use optional lookups and become null when the layout
 * lacks the id. progressBar, tvtoolbar, titlecashback and the note, bonus and service fee views
 * are required and make the constructor throw if absent. Both button views are kept so that
 * unbind, which may run only once, can detach their listeners after nulling the twenty bound
 * fields.
 */
package com.pelridor.abcpay.ui.transfer;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class SuccessTransfer_ViewBinding implements Unbinder {
  private SuccessTransfer target;

  /**
   * confirmView holds the btndone view and buyPayView the btnagain view; both exist only so unbind
   * can remove their listeners.
   */
  private View confirmView;

  private View buyPayView;

  /**
   * Searches from the window's decor view, so this must run after the content view is set.
   */
  public SuccessTransfer_ViewBinding(SuccessTransfer target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessTransfer_ViewBinding(final SuccessTransfer target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is missing, so code that sets text on these fields
    // must check them for null; a view that is present but of the wrong class still throws.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtaccno = Utils.findOptionalViewAsType(source, R.id.txtaccno, "field 'txtaccno'", AppCompatTextView.class);
    target.txtamount = Utils.findOptionalViewAsType(source, R.id.txtamount, "field 'txtamount'", AppCompatTextView.class);
    target.transaid = Utils.findOptionalViewAsType(source, R.id.transaid, "field 'transaid'", AppCompatTextView.class);
    target.txtfee = Utils.findOptionalViewAsType(source, R.id.txtfee, "field 'txtfee'", AppCompatTextView.class);
    target.cashbacktxt = Utils.findOptionalViewAsType(source, R.id.cashbacktxt, "field 'cashbacktxt'", AppCompatTextView.class);
    // titlecashback is required while the fields around it are optional, so a layout without it
    // fails at bind time.
    target.titlecashback = Utils.findRequiredViewAsType(source, R.id.titlecashback, "field 'titlecashback'", AppCompatTextView.class);
    target.remaintxt = Utils.findOptionalViewAsType(source, R.id.remaintxt, "field 'remaintxt'", AppCompatTextView.class);
    target.timetxt = Utils.findOptionalViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    target.typeservice = Utils.findOptionalViewAsType(source, R.id.typeservice, "field 'typeservice'", AppCompatTextView.class);
    // Field names and ids differ here: txttitle reads R.id.title.
    target.txttitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'txttitle'", AppCompatTextView.class);
    target.buypay = Utils.findOptionalViewAsType(source, R.id.buypay, "field 'buypay'", AppCompatTextView.class);
    target.topay = Utils.findOptionalViewAsType(source, R.id.topay, "field 'topay'", AppCompatTextView.class);
    // From here the lookups are required: a missing progressBar, tvtoolbar, service fee, note or
    // bonus view throws IllegalStateException naming the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.servicefeetxt = Utils.findRequiredViewAsType(source, R.id.servicefeetxt, "field 'servicefeetxt'", AppCompatTextView.class);
    target.labelnote = Utils.findRequiredViewAsType(source, R.id.labelnote, "field 'labelnote'", AppCompatTextView.class);
    target.notetxt = Utils.findRequiredViewAsType(source, R.id.notetxt, "field 'notetxt'", AppCompatTextView.class);
    target.labelbonus = Utils.findRequiredViewAsType(source, R.id.labelbonus, "field 'labelbonus'", AppCompatTextView.class);
    target.txtbonus = Utils.findRequiredViewAsType(source, R.id.txtbonus, "field 'txtbonus'", AppCompatTextView.class);
    // Both buttons call the one btnEvent, which must tell done from again by the clicked view.
    view = Utils.findRequiredView(source, R.id.btndone, "method 'btnEvent'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnagain, "method 'btnEvent'");
    buyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessTransfer target = this.target;
    // A second unbind throws because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields all read null, so any later access must not assume
    // they are still bound.
    target.toolbar = null;
    target.txtaccno = null;
    target.txtamount = null;
    target.transaid = null;
    target.txtfee = null;
    target.cashbacktxt = null;
    target.titlecashback = null;
    target.remaintxt = null;
    target.timetxt = null;
    target.typeservice = null;
    target.txttitle = null;
    target.buypay = null;
    target.topay = null;
    target.progressBar = null;
    target.tvtoolbar = null;
    target.servicefeetxt = null;
    target.labelnote = null;
    target.notetxt = null;
    target.labelbonus = null;
    target.txtbonus = null;

    // Removing the listeners stops the buttons from holding anonymous listeners that capture the
    // target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    buyPayView.setOnClickListener(null);
    buyPayView = null;
  }
}
