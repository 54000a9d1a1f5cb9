package com.pelridor.abcpay.ui.abctransfer;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SuccessABCTransfer's text fields and two click handlers. Every lookup except toolbar is
 * required, so the layout must hold all these ids or construction throws.
 */
public final class SuccessABCTransfer_ViewBinding implements Unbinder {
  private SuccessABCTransfer target;

  private View view7f0900d6;

  private View view7f090096;

  public SuccessABCTransfer_ViewBinding(SuccessABCTransfer target) {
    // The decor view is used as the root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessABCTransfer_ViewBinding(final SuccessABCTransfer target, View source) {
    this.target = target;

    View view;
    // toolbar may be null when the layout lacks it, so callers must check it before use.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.servicttypename = Utils.findRequiredViewAsType(source, 2131297129, "field 'servicttypename'", AppCompatTextView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.originalamt = Utils.findRequiredViewAsType(source, 2131297319, "field 'originalamt'", AppCompatTextView.class);
    target.transactionamt = Utils.findRequiredViewAsType(source, 2131297382, "field 'transactionamt'", AppCompatTextView.class);
    target.transactionid = Utils.findRequiredViewAsType(source, 2131297383, "field 'transactionid'", AppCompatTextView.class);
    target.sendrtxt = Utils.findRequiredViewAsType(source, 2131297355, "field 'sendrtxt'", AppCompatTextView.class);
    target.receivertxt = Utils.findRequiredViewAsType(source, 2131297357, "field 'receivertxt'", AppCompatTextView.class);
    target.servicefeetxt = Utils.findRequiredViewAsType(source, 2131297371, "field 'servicefeetxt'", AppCompatTextView.class);
    target.labelservice = Utils.findRequiredViewAsType(source, 2131297126, "field 'labelservice'", AppCompatTextView.class);
    target.expirytxt = Utils.findRequiredViewAsType(source, 2131297344, "field 'expirytxt'", AppCompatTextView.class);
    target.labelexpiry = Utils.findRequiredViewAsType(source, 2131296599, "field 'labelexpiry'", AppCompatTextView.class);
    target.txtbonus = Utils.findRequiredViewAsType(source, 2131297341, "field 'txtbonus'", AppCompatTextView.class);
    target.titlenote = Utils.findRequiredViewAsType(source, 2131296844, "field 'titlenote'", AppCompatTextView.class);
    target.notetxt = Utils.findRequiredViewAsType(source, 2131297351, "field 'notetxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, 2131297377, "field 'timetxt'", AppCompatTextView.class);
    target.commissiontitle = Utils.findRequiredViewAsType(source, 2131296468, "field 'commissiontitle'", AppCompatTextView.class);
    target.txtcomissiom = Utils.findRequiredViewAsType(source, 2131297339, "field 'txtcomissiom'", AppCompatTextView.class);
    target.txtremain = Utils.findRequiredViewAsType(source, 2131297366, "field 'txtremain'", AppCompatTextView.class);
    target.labeltitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'labeltitle'", AppCompatTextView.class);
    target.pay_to = Utils.findRequiredViewAsType(source, 2131296923, "field 'pay_to'", AppCompatTextView.class);
    target.labelbonus = Utils.findRequiredViewAsType(source, 2131296496, "field 'labelbonus'", AppCompatTextView.class);
    target.labelagent = Utils.findRequiredViewAsType(source, 2131296306, "field 'labelagent'", AppCompatTextView.class);
    target.tv_agent = Utils.findRequiredViewAsType(source, 2131297317, "field 'tv_agent'", AppCompatTextView.class);
    target.labelamt = Utils.findRequiredViewAsType(source, 2131297314, "field 'labelamt'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, 2131296470, "method 'btnEvent'");
    view7f0900d6 = view;
    // Both buttons route to the same btnEvent, which has to tell them apart by the view passed in.
    // The debouncing listener drops rapid repeat taps, so a double tap runs btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // The second button is stored separately so unbind() can clear its listener too.
    view = Utils.findRequiredView(source, 2131296406, "method 'btnEvent'");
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
    // Clearing target first makes a second unbind() fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners means the views no longer reach the activity through them after
    // unbind.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}
