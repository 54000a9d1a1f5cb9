/*
 * Binds AgentTermConditionActivity's layout views into its fields and routes clicks on the next
 * button and the terms checkbox to btnEvent, then undoes both in unbind. The one-argument
 * constructor uses the window's decor view as the root, so it only finds views after the
 * activity's content view is set. Only the toolbar is optional; each other view is required, and a
 * missing one or one of the wrong type makes construction throw.
 */
package com.pelridor.abcpay.new_ui;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class AgentTermConditionActivity_ViewBinding implements Unbinder {
  private AgentTermConditionActivity target;

  /**
   * Kept so unbind can detach the click listener from the next button; the checkbox view is kept
   * the same way below.
   */
  private View view2131296837;

  private View view2131296443;

  public AgentTermConditionActivity_ViewBinding(AgentTermConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentTermConditionActivity_ViewBinding(final AgentTermConditionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'btnEvent'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", AppCompatButton.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both the button and the checkbox call this same method, so btnEvent has to tell them
        // apart from the view passed in.
        target.btnEvent(p0);
      }
    });
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.termchck, "field 'termchck' and method 'btnEvent'");
    target.termchck = Utils.castView(view, R.id.termchck, "field 'termchck'", CheckBox.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.viewparent, "field 'viewparent'", ConstraintLayout.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentTermConditionActivity target = this.target;
    // unbind works once: target is cleared right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.toolbar = null;
    target.webView = null;
    target.termchck = null;
    target.viewparent = null;
    target.tvtoolbar = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
