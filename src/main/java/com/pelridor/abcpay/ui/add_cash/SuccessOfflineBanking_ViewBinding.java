/*
 * Binds a SuccessOfflineBanking activity's toolbar, transaction text fields, progress bar and
 * message text onto its fields. It also routes clicks on confirmbtn and btncam to its btnEvent.
 * The constructor fills the fields and attaches debouncing listeners, and unbind() clears both
 * once. The layout must be set before binding, since every lookup except the toolbar is required.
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

public final class SuccessOfflineBanking_ViewBinding implements Unbinder {
  private SuccessOfflineBanking target;

  /**
   * confirmbtn and btncam have no fields on the activity; these references exist only so unbind()
   * can remove their listeners.
   */
  private View confirmbtnView;

  private View btncamView;

  public SuccessOfflineBanking_ViewBinding(SuccessOfflineBanking target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessOfflineBanking_ViewBinding(final SuccessOfflineBanking target, View source) {
    this.target = target;

    View view;
    // The only optional lookup: without R.id.toolbar the field stays null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pairing goes by id, not by name: txtaccno takes R.id.textAccount and txtacc takes
    // R.id.txtaccount. Renaming an id or a field must keep this pairing.
    target.txtaccno = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'txtaccno'", AppCompatTextView.class);
    target.txtacc = Utils.findRequiredViewAsType(source, R.id.txtaccount, "field 'txtacc'", AppCompatTextView.class);
    target.txtamount = Utils.findRequiredViewAsType(source, R.id.txtamount, "field 'txtamount'", AppCompatTextView.class);
    target.transaid = Utils.findRequiredViewAsType(source, R.id.transaid, "field 'transaid'", AppCompatTextView.class);
    target.txtfee = Utils.findRequiredViewAsType(source, R.id.txtfee, "field 'txtfee'", AppCompatTextView.class);
    target.remainbalnace = Utils.findRequiredViewAsType(source, R.id.remainbalnace, "field 'remainbalnace'", AppCompatTextView.class);
    target.datetxt = Utils.findRequiredViewAsType(source, R.id.datetxt, "field 'datetxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    target.typeservice = Utils.findRequiredViewAsType(source, R.id.typeservice, "field 'typeservice'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // sliptile is bound to the id R.id.title, and the lookup fails if that view is not an
    // AppCompatTextView.
    target.sliptile = Utils.findRequiredViewAsType(source, R.id.title, "field 'sliptile'", AppCompatTextView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.msgtxt = Utils.findRequiredViewAsType(source, R.id.msgtxt, "field 'msgtxt'", AppCompatTextView.class);
    // Both click views forward to the same btnEvent, which must tell them apart by the view it
    // receives. Debouncing drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.confirmbtn, "method 'btnEvent'");
    confirmbtnView = view;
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
    SuccessOfflineBanking target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtaccno = null;
    target.txtacc = null;
    target.txtamount = null;
    target.transaid = null;
    target.txtfee = null;
    target.remainbalnace = null;
    target.datetxt = null;
    target.timetxt = null;
    target.typeservice = null;
    target.progressBar = null;
    target.sliptile = null;
    target.tvtoolbar = null;
    target.msgtxt = null;

    // Removing the listeners drops each view's captured reference to the activity.
    confirmbtnView.setOnClickListener(null);
    confirmbtnView = null;
    btncamView.setOnClickListener(null);
    btncamView = null;
  }
}
