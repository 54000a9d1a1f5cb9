/*
 * Binds AgentStepOneFragment's views to its fields and sends clicks on six views to its btnEvent,
 * as a ButterKnife Unbinder. The constructor finds each required view inside the given source
 * view. A missing view, or one of the wrong type, throws at once. Later, unbind clears the same
 * fields and removes every click listener it set. Build it once after the fragment's layout
 * exists, and call unbind only once.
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

/** AgentStepOneFragment's @BindView fields, and its @OnClick ids routed to btnEvent. */
public final class AgentStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards is what marks the binding as cleared.
   */
  private AgentStepOneFragment target;
  /**
   * The views that were given click listeners, kept so unbind can take those listeners off again.
   */
  private View[] clicks;

  public AgentStepOneFragment_ViewBinding(final AgentStepOneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class.
    // The quoted text names the field in that error.
    target.codeed = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeed'", AppCompatTextView.class);
    target.numbered = Utils.findRequiredViewAsType(source, R.id.number, "field 'numbered'", AppCompatEditText.class);
    target.nrctext = Utils.findRequiredViewAsType(source, R.id.nrc, "field 'nrctext'", AppCompatTextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", AppCompatButton.class);
    target.npassport = Utils.findRequiredViewAsType(source, R.id.nop, "field 'npassport'", AppCompatTextView.class);
    target.nameed = Utils.findRequiredViewAsType(source, R.id.namefield, "field 'nameed'", AppCompatEditText.class);
    target.dobed = Utils.findRequiredViewAsType(source, R.id.dobfield, "field 'dobed'", AppCompatTextView.class);
    target.gendertxt = Utils.findRequiredViewAsType(source, R.id.genderfield, "field 'gendertxt'", AppCompatTextView.class);
    target.edphone = Utils.findRequiredViewAsType(source, R.id.phonefield, "field 'edphone'", AppCompatEditText.class);
    target.nrcduplicate = Utils.findRequiredViewAsType(source, R.id.nrcdup, "field 'nrcduplicate'", AppCompatTextView.class);
    target.phoneerrror = Utils.findRequiredViewAsType(source, R.id.tvOTP, "field 'phoneerrror'", AppCompatTextView.class);
    // All these ids share one handler, and btnEvent tells them apart by the clicked view's id. The
    // submit button is both a bound field and a click source.
    int[] ids = {R.id.submit_btn, 2131296655, 2131296525, 2131296737, 2131296822, 2131296463};
    clicks = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clicks[i] = Utils.findRequiredView(source, ids[i], "method 'btnEvent'");
      // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
      // being handled, so a quick double tap reaches btnEvent once.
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
    AgentStepOneFragment target = this.target;
    // A second unbind throws rather than silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeed = null;
    target.numbered = null;
    target.nrctext = null;
    target.submitBtn = null;
    target.npassport = null;
    target.nameed = null;
    target.dobed = null;
    target.gendertxt = null;
    target.edphone = null;
    target.nrcduplicate = null;
    target.phoneerrror = null;
    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable.
    for (View v : clicks) v.setOnClickListener(null);
    clicks = null;
  }
}
