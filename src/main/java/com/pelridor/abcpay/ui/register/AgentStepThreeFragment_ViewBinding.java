/*
 * Binds AgentStepThreeFragment's views to its fields and sends clicks on four views to its
 * btnEvent, as a ButterKnife Unbinder. The constructor looks up every view in the source view and
 * throws at once if one is missing or of another class. Later, unbind nulls the same fields and
 * takes off the listeners it set. Create it once the layout is inflated, and call unbind only
 * once.
 */
package com.pelridor.abcpay.ui.register;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** AgentStepThreeFragment's @BindView fields, and its @OnClick ids routed to btnEvent. */
public final class AgentStepThreeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and then refuses a second call.
   */
  private AgentStepThreeFragment target;
  /**
   * Views that received listeners, so unbind can remove exactly those.
   */
  private View[] clicks;

  public AgentStepThreeFragment_ViewBinding(final AgentStepThreeFragment target, View source) {
    this.target = target;

    target.edphone = Utils.findRequiredViewAsType(source, R.id.edphone, "field 'edphone'", AppCompatEditText.class);
    target.edname = Utils.findRequiredViewAsType(source, R.id.edname, "field 'edname'", AppCompatEditText.class);
    // edbusiness is bound as a text view, not an edit text, so the field's declared type must stay
    // compatible with AppCompatTextView.
    target.edbusiness = Utils.findRequiredViewAsType(source, R.id.edbusiness, "field 'edbusiness'", AppCompatTextView.class);
    target.edwrap = Utils.findRequiredViewAsType(source, R.id.edwrap, "field 'edwrap'", AppCompatEditText.class);
    target.edstreet = Utils.findRequiredViewAsType(source, R.id.edstreet, "field 'edstreet'", AppCompatEditText.class);
    target.phoneerrror = Utils.findRequiredViewAsType(source, R.id.phoneerrror, "field 'phoneerrror'", AppCompatTextView.class);
    target.edemail = Utils.findRequiredViewAsType(source, R.id.edemail, "field 'edemail'", AppCompatEditText.class);
    target.divtv = Utils.findRequiredViewAsType(source, R.id.div_tv, "field 'divtv'", AppCompatTextView.class);
    target.townshiptv = Utils.findRequiredViewAsType(source, R.id.township_tv, "field 'townshiptv'", AppCompatTextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
    // The three layout rows and the submit button all route to btnEvent, which branches on
    // view.getId(). submitBtn is also bound above as a field.
    int[] ids = {R.id.division_layout, R.id.submitBtn, R.id.township_layout, R.id.business_type_layout};
    clicks = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clicks[i] = Utils.findRequiredView(source, ids[i], "method 'btnEvent'");
      // The debouncing listener ignores a click that comes while a previous one is still being
      // handled, so btnEvent does not run twice for one double tap.
      clicks[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEvent(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AgentStepThreeFragment target = this.target;
    // Guards against a second unbind, which would otherwise find clicks already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edphone = null;
    target.edname = null;
    target.edbusiness = null;
    target.edwrap = null;
    target.edstreet = null;
    target.phoneerrror = null;
    target.edemail = null;
    target.divtv = null;
    target.townshiptv = null;
    target.submitBtn = null;
    // The listeners hold target, so detaching them keeps the views from keeping the fragment
    // alive.
    for (View v : clicks) v.setOnClickListener(null);
    clicks = null;
  }
}
