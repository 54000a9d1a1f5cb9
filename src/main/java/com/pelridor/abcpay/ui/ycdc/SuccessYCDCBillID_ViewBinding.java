/*
 * Binds a result screen's toolbar, many value and label text views, two progress bars, a percent
 * text and a progress frame into the activity's fields. Three views, downtxt, btnok and
 * backtodashid, share one click handler, btnEvent, which receives the clicked view. Only the
 * toolbar lookup is optional; all others throw if missing or mistyped. unbind nulls every field,
 * then detaches the three listeners through references held here, and throws if called twice.
 */
package com.pelridor.abcpay.ui.ycdc;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SuccessYCDCBillID_ViewBinding implements Unbinder {
  private SuccessYCDCBillID target;

  /**
   * The three View fields exist so unbind can reach the clicked views. downtxt is also exposed to
   * the activity; the other two are not.
   */
  private View downtxtView;

  private View btnView;

  private View secondBtnView;

  /**
   * Searches the activity's decor view, so setContentView must have run before this constructor.
   */
  public SuccessYCDCBillID_ViewBinding(SuccessYCDCBillID target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessYCDCBillID_ViewBinding(SuccessYCDCBillID target, View source) {
    this.target = target;

    View view;
    // The toolbar may be null if the layout has none, but tvtoolbar below is required, so a layout
    // lacking it fails there instead.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
    target.servicefee = Utils.findRequiredViewAsType(source, R.id.servicefee, "field 'servicefee'", AppCompatTextView.class);
    target.typeservice = Utils.findRequiredViewAsType(source, R.id.typeservice, "field 'typeservice'", AppCompatTextView.class);
    target.txttitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txttitle'", AppCompatTextView.class);
    target.transaid = Utils.findRequiredViewAsType(source, R.id.transaid, "field 'transaid'", AppCompatTextView.class);
    target.txtaccno = Utils.findRequiredViewAsType(source, R.id.txt_accno, "field 'txtaccno'", AppCompatTextView.class);
    target.txttransamt = Utils.findRequiredViewAsType(source, R.id.txt_transamt, "field 'txttransamt'", AppCompatTextView.class);
    target.tvamt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvamt'", AppCompatTextView.class);
    target.remaintxt = Utils.findRequiredViewAsType(source, R.id.remaintxt, "field 'remaintxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", AppCompatTextView.class);
    target.tvbillno = Utils.findRequiredViewAsType(source, R.id.tv_billno, "field 'tvbillno'", AppCompatTextView.class);
    target.tvbillname = Utils.findRequiredViewAsType(source, R.id.tv_billname, "field 'tvbillname'", AppCompatTextView.class);
    target.tvbilltype = Utils.findRequiredViewAsType(source, R.id.tv_billtype, "field 'tvbilltype'", AppCompatTextView.class);
    target.labelbillname = Utils.findRequiredViewAsType(source, R.id.txt_billname, "field 'labelbillname'", AppCompatTextView.class);
    target.labelbilltype = Utils.findRequiredViewAsType(source, R.id.txt_billtype, "field 'labelbilltype'", AppCompatTextView.class);
    target.tvbonuspt = Utils.findRequiredViewAsType(source, R.id.tv_bonuspt, "field 'tvbonuspt'", AppCompatTextView.class);
    target.progrssBar = Utils.findRequiredViewAsType(source, R.id.progrss_bar, "field 'progrssBar'", ProgressBar.class);
    // The view is found once as a plain View and then cast, so the field and the listener share
    // one instance. A view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.Downtxt, "field 'downtxt' and method 'btnEvent'");
    target.downtxt = Utils.castView(view, R.id.Downtxt, "field 'downtxt'", TextView.class);
    downtxtView = view;
    // The debounced listener drops a second tap that arrives before its posted re-enable runs, so
    // one double tap does not enter btnEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pb'", ProgressBar.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'percentTv'", TextView.class);
    target.pframe = Utils.findRequiredViewAsType(source, R.id.pframe, "field 'pframe'", RelativeLayout.class);
    // This view is bound for the click only, with no activity field; btnView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.btnok, "method 'btnEvent'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // Also routed to btnEvent, so that method can only tell this view from btnok and downtxt by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.backtodashid, "method 'btnEvent'");
    secondBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessYCDCBillID target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails at the check above instead of writing into
    // the activity again.
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.servicefee = null;
    target.typeservice = null;
    target.txttitle = null;
    target.transaid = null;
    target.txtaccno = null;
    target.txttransamt = null;
    target.tvamt = null;
    target.remaintxt = null;
    target.timetxt = null;
    target.tvbillno = null;
    target.tvbillname = null;
    target.tvbilltype = null;
    target.labelbillname = null;
    target.labelbilltype = null;
    target.tvbonuspt = null;
    target.progrssBar = null;
    target.downtxt = null;
    target.pb = null;
    target.percentTv = null;
    target.pframe = null;

    // Each listener holds the activity through the captured constructor parameter, so it is
    // removed here. Skipping this would let clicks reach btnEvent after unbind.
    downtxtView.setOnClickListener(null);
    downtxtView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    secondBtnView.setOnClickListener(null);
    secondBtnView = null;
  }
}
