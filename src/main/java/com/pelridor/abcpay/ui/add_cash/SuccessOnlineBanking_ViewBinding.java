/*
 * Binds the SuccessOnlineBanking screen's view fields to views found under a root view, routes two
 * buttons' clicks to the screen's btnEvent method, and later undoes all of it. The constructor
 * writes the views straight into the target's fields and keeps the two buttons in its own fields.
 * unbind, which works only once, nulls the target's fields and detaches both listeners, so
 * construction must come before it.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SuccessOnlineBanking_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null afterwards is how a second unbind is detected.
   */
  private SuccessOnlineBanking target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the next field serves
   * the same purpose.
   */
  private View view7f0900d6;

  private View view7f090096;

  public SuccessOnlineBanking_ViewBinding(SuccessOnlineBanking target) {
    // Searches from the window's decor view, so the screen's layout must already be set on the
    // window, or each required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessOnlineBanking_ViewBinding(final SuccessOnlineBanking target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if no matching view exists under source, the field stays null instead of
    // failing.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    // Required lookups throw if the view is missing or of another type, so a layout mismatch fails
    // at bind time rather than later.
    target.txtaccno = Utils.findRequiredViewAsType(source, 2131296271, "field 'txtaccno'", AppCompatTextView.class);
    target.txtacc = Utils.findRequiredViewAsType(source, 2131297314, "field 'txtacc'", AppCompatTextView.class);
    target.txtamount = Utils.findRequiredViewAsType(source, 2131297319, "field 'txtamount'", AppCompatTextView.class);
    target.transaid = Utils.findRequiredViewAsType(source, 2131297383, "field 'transaid'", AppCompatTextView.class);
    target.txtfee = Utils.findRequiredViewAsType(source, 2131297382, "field 'txtfee'", AppCompatTextView.class);
    target.remainbalnace = Utils.findRequiredViewAsType(source, 2131297366, "field 'remainbalnace'", AppCompatTextView.class);
    target.datetxt = Utils.findRequiredViewAsType(source, 2131297341, "field 'datetxt'", AppCompatTextView.class);
    target.timetxt = Utils.findRequiredViewAsType(source, 2131297377, "field 'timetxt'", AppCompatTextView.class);
    target.typeservice = Utils.findRequiredViewAsType(source, 2131297129, "field 'typeservice'", AppCompatTextView.class);
    target.sliptile = Utils.findRequiredViewAsType(source, R.id.title, "field 'sliptile'", AppCompatTextView.class);
    target.msgtxt = Utils.findRequiredViewAsType(source, 2131297349, "field 'msgtxt'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297000, "field 'progressBar'", ProgressBar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    // Both buttons call the same btnEvent and pass it the clicked view, so btnEvent must tell them
    // apart itself.
    view = Utils.findRequiredView(source, 2131296470, "method 'btnEvent'");
    view7f0900d6 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to btnEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296406, "method 'btnEvent'");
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
    SuccessOnlineBanking target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the screen object from holding views it no longer uses.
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
    target.sliptile = null;
    target.msgtxt = null;
    target.progressBar = null;
    target.tvtoolbar = null;

    // Removing the listeners drops each button's reference to the anonymous listener, which
    // captures the target.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}
