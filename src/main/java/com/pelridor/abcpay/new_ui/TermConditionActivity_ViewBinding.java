/*
 * Connects TermConditionActivity's fields to the views of its layout and sends clicks on its next
 * button and terms checkbox to btnEvent; unbind reverses that. Without a source view the
 * constructor searches the window's decor view, which holds the views only once the activity's
 * content has been set. The toolbar may be absent and then stays null; the other five views must
 * exist with the cast type or construction throws.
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

public final class TermConditionActivity_ViewBinding implements Unbinder {
  private TermConditionActivity target;

  private View view2131296837;

  private View view2131296443;

  public TermConditionActivity_ViewBinding(TermConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermConditionActivity_ViewBinding(final TermConditionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'btnEvent'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", AppCompatButton.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEvent(p0);
      }
    });
    // Optional lookup: yields null rather than throwing when the layout has no toolbar, so the
    // activity must check it before use.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.termchck, "field 'termchck' and method 'btnEvent'");
    target.termchck = Utils.castView(view, R.id.termchck, "field 'termchck'", CheckBox.class);
    view2131296443 = view;
    // The debouncing listener filters out rapid repeated clicks before calling btnEvent, the same
    // as the next button's listener.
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
    TermConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.toolbar = null;
    target.webView = null;
    target.termchck = null;
    target.viewparent = null;
    target.tvtoolbar = null;

    // No null checks are needed: both views are required, so construction either set these fields
    // or threw.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
