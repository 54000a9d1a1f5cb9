/*
 * Binds a toolbar, a radio group with two radio buttons, two cards and two edit texts into the
 * activity, and sends clicks on the next button to btnEvent. The toolbar title view is optional
 * and may be null. Every other lookup throws if the id is missing or the type differs. The next
 * button has no field in the activity, so this binding holds the only reference to it and removes
 * its listener in unbind.
 */
package com.pelridor.abcpay.ui.ycdc;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class First_YCDC_ViewBinding implements Unbinder {
  private First_YCDC target;

  /**
   * Sole reference to the next button, since the activity gets no field for it; unbind needs it to
   * remove the listener.
   */
  private View btnView;

  public First_YCDC_ViewBinding(First_YCDC target) {
    this(target, target.getWindow().getDecorView());
  }

  public First_YCDC_ViewBinding(First_YCDC target, View source) {
    this.target = target;

    View view;
    target.tvtoolbar = Utils.findOptionalViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, 2131297027, "field 'radiogroup'", RadioGroup.class);
    target.rdpayerid = Utils.findRequiredViewAsType(source, 2131297032, "field 'rdpayerid'", RadioButton.class);
    target.rdbillid = Utils.findRequiredViewAsType(source, 2131297031, "field 'rdbillid'", RadioButton.class);
    target.cardtaxpayerid = Utils.findRequiredViewAsType(source, 2131297206, "field 'cardtaxpayerid'", CardView.class);
    target.cardbillid = Utils.findRequiredViewAsType(source, 2131296366, "field 'cardbillid'", CardView.class);
    target.etbillid = Utils.findRequiredViewAsType(source, 2131296584, "field 'etbillid'", AppCompatEditText.class);
    target.ettaxpayerid = Utils.findRequiredViewAsType(source, 2131296586, "field 'ettaxpayerid'", AppCompatEditText.class);
    // The description names only a method, so if the view is missing, the thrown error mentions
    // btnEvent rather than a field.
    view = Utils.findRequiredView(source, R.id.btnNext_YCDC, "method 'btnEvent'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    First_YCDC target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtoolbar = null;
    target.toolbar = null;
    target.radiogroup = null;
    target.rdpayerid = null;
    target.rdbillid = null;
    target.cardtaxpayerid = null;
    target.cardbillid = null;
    target.etbillid = null;
    target.ettaxpayerid = null;

    // The listener captured the activity itself, so clearing target alone would not stop clicks
    // from reaching btnEvent.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
