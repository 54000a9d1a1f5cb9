/*
 * Binds a Success_Exchange screen to its layout. The constructor looks up twenty-seven views by
 * R.id constants under a root view and stores them in the screen's fields. It then attaches
 * debounced listeners to two more views, both of which call btnEvent. Those two views are held
 * here rather than on the screen so unbind can detach them. unbind clears every field the
 * constructor set plus both listeners, and throws if run again.
 */
package com.pelridor.abcpay.ui.promotion;

import com.pelridor.abcpay.R;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class Success_Exchange_ViewBinding implements Unbinder {
  private Success_Exchange target;

  /**
   * These views are kept only for unbind to remove their listeners; the screen has no field for
   * either.
   */
  private View btnView1;

  private View btnView2;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * call.
   */
  public Success_Exchange_ViewBinding(Success_Exchange target) {
    this(target, target.getWindow().getDecorView());
  }

  public Success_Exchange_ViewBinding(final Success_Exchange target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type throws
    // IllegalStateException with the quoted description, so the layout must carry all these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stype = Utils.findRequiredViewAsType(source, R.id.stype, "field 'stype'", AppCompatTextView.class);
    target.txtaccno = Utils.findRequiredViewAsType(source, R.id.txtaccno, "field 'txtaccno'", AppCompatTextView.class);
    target.txtrefreshid = Utils.findRequiredViewAsType(source, R.id.txtrefreshid, "field 'txtrefreshid'", AppCompatTextView.class);
    target.txtexchangept = Utils.findRequiredViewAsType(source, R.id.txt_exchangept, "field 'txtexchangept'", AppCompatTextView.class);
    target.exchangeamt = Utils.findRequiredViewAsType(source, R.id.exchangeamt, "field 'exchangeamt'", AppCompatTextView.class);
    // Field and id names need not match, as pinlabel comes from R.id.pin, so renaming either side
    // means editing this line.
    target.pinlabel = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pinlabel'", AppCompatTextView.class);
    target.pindot = Utils.findRequiredViewAsType(source, R.id.pindot, "field 'pindot'", AppCompatTextView.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", AppCompatTextView.class);
    target.afteramount = Utils.findRequiredViewAsType(source, R.id.afteramount, "field 'afteramount'", AppCompatTextView.class);
    target.exdate = Utils.findRequiredViewAsType(source, R.id.exdate, "field 'exdate'", AppCompatTextView.class);
    // progressBar is read from R.id.progreess and tvtoolbar from R.id.toolbartv; these ids must
    // match the layout's spelling exactly, not the field names.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progreess, "field 'progressBar'", ProgressBar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.toolbartv, "field 'tvtoolbar'", TextView.class);
    target.serialtxt = Utils.findRequiredViewAsType(source, R.id.serialtxt, "field 'serialtxt'", AppCompatTextView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txttitle'", AppCompatTextView.class);
    target.seriallabel = Utils.findRequiredViewAsType(source, R.id.seriallabel, "field 'seriallabel'", AppCompatTextView.class);
    target.dot_serial = Utils.findRequiredViewAsType(source, R.id.dot_serial, "field 'dot_serial'", AppCompatTextView.class);
    target.transamtlabel = Utils.findRequiredViewAsType(source, R.id.transamtlabel, "field 'transamtlabel'", AppCompatTextView.class);
    target.dot_trans = Utils.findRequiredViewAsType(source, R.id.dot_trans, "field 'dot_trans'", AppCompatTextView.class);
    target.receivelabel = Utils.findRequiredViewAsType(source, R.id.receivelabe, "field 'receivelabel'", AppCompatTextView.class);
    target.dot_receive = Utils.findRequiredViewAsType(source, R.id.dot_receive, "field 'dot_receive'", AppCompatTextView.class);
    target.amt_receive = Utils.findRequiredViewAsType(source, R.id.amt_receive, "field 'amt_receive'", AppCompatTextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.txtshare = Utils.findRequiredViewAsType(source, R.id.txtshare, "field 'txtshare'", AppCompatTextView.class);
    target.btnprint = Utils.findRequiredViewAsType(source, R.id.btnprint, "field 'btnprint'", ImageView.class);
    target.copyiv = Utils.findRequiredViewAsType(source, R.id.copyiv, "field 'copyiv'", ImageView.class);
    target.txtcopy = Utils.findRequiredViewAsType(source, R.id.txtcopy, "field 'txtcopy'", AppCompatTextView.class);
    // R.id.btnhome and R.id.btnback are bound only as click sources, and both go to the same
    // btnEvent, which receives just the clicked view.
    view = Utils.findRequiredView(source, R.id.btnhome, "method 'btnEvent'");
    btnView1 = view;
    // The debounced listener drops a click arriving before the shared re-enable runs on the main
    // thread, so a quick double tap calls btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnback, "method 'btnEvent'");
    btnView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before any clearing makes a repeated unbind throw at the check above
    // instead of nulling fields twice.
    Success_Exchange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the screen outlive its views without holding them; the list must
    // mirror the constructor's assignments or a stale reference stays behind.
    target.toolbar = null;
    target.stype = null;
    target.txtaccno = null;
    target.txtrefreshid = null;
    target.txtexchangept = null;
    target.exchangeamt = null;
    target.pinlabel = null;
    target.pindot = null;
    target.pincode = null;
    target.afteramount = null;
    target.exdate = null;
    target.progressBar = null;
    target.tvtoolbar = null;
    target.serialtxt = null;
    target.txttitle = null;
    target.seriallabel = null;
    target.dot_serial = null;
    target.transamtlabel = null;
    target.dot_trans = null;
    target.receivelabel = null;
    target.dot_receive = null;
    target.amt_receive = null;
    target.share = null;
    target.txtshare = null;
    target.btnprint = null;
    target.copyiv = null;
    target.txtcopy = null;

    // Each anonymous listener holds the screen, so removing it drops that reference; both views
    // are non-null here because the constructor either assigned both or threw.
    btnView1.setOnClickListener(null);
    btnView1 = null;
    btnView2.setOnClickListener(null);
    btnView2 = null;
  }
}
