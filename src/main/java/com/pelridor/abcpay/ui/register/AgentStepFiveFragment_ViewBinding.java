/*
 * Assigns AgentStepFiveFragment's five view fields from the fragment's view and clears them on
 * unbind. All lookups are required, so a layout without one of these ids throws while binding.
 * unbind clears the fragment reference first, so a second call throws instead of passing silently.
 */
package com.pelridor.abcpay.ui.register;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/** The fields of AgentStepFiveFragment's @BindView; its Next click is set in code. */
public final class AgentStepFiveFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards.
   */
  private AgentStepFiveFragment target;

  public AgentStepFiveFragment_ViewBinding(AgentStepFiveFragment target, View source) {
    this.target = target;

    // The parent field is the root ConstraintLayout found by R.id.parent, not the fragment's
    // container.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
    target.successtxt = Utils.findRequiredViewAsType(source, R.id.successtxt, "field 'successtxt'", AppCompatTextView.class);
    target.msgtv = Utils.findRequiredViewAsType(source, R.id.msgtv, "field 'msgtv'", AppCompatTextView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AgentStepFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.img = null;
    target.successtxt = null;
    target.msgtv = null;
    target.next_btn = null;
  }
}
