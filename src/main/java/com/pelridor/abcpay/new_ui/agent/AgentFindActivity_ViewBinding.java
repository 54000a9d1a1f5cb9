/*
 * Binds AgentFindActivity's view fields to views looked up by id under a root view, and sends
 * clicks from four views (submit, search_division, search_township and submittownship) to the
 * activity's btnEvent method. The constructor does all lookups and listener setup in one pass and
 * keeps each clickable view in an eventView field. unbind undoes both, and it can run only once.
 */
package com.pelridor.abcpay.new_ui.agent;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class AgentFindActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private AgentFindActivity target;

  private View eventView1;

  private View eventView2;

  private View eventView3;

  private View eventView4;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups below throw.
   */
  public AgentFindActivity_ViewBinding(AgentFindActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AgentFindActivity_ViewBinding(final AgentFindActivity activity, View source) {
    this.target = activity;

    View view;
    activity.tvdivision = Utils.findRequiredViewAsType(source, R.id.tvdivision, "field 'tvdivision'", AppCompatTextView.class);
    // This is the only optional lookup here: if the layout has no tvtownship view the field
    // becomes null instead of throwing, so the activity must null-check it.
    activity.tvtownship = Utils.findOptionalViewAsType(source, R.id.tvtownship, "field 'tvtownship'", AppCompatTextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.rvresult = Utils.findRequiredViewAsType(source, R.id.rvresult, "field 'rvresult'", RecyclerView.class);
    activity.txtnodata = Utils.findRequiredViewAsType(source, R.id.txtnodata, "field 'txtnodata'", AppCompatTextView.class);
    activity.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'btnEvent'");
    eventView1 = view;
    // All four listeners call the same btnEvent, which has to tell the views apart by the one it
    // receives; the debouncing listener ignores further clicks until a runnable it posts to the
    // main thread re-enables clicks, so a fast double tap reaches btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_division, "method 'btnEvent'");
    eventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_township, "method 'btnEvent'");
    eventView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submittownship, "method 'btnEvent'");
    eventView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AgentFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvdivision = null;
    target.tvtownship = null;
    target.toolbar = null;
    target.rvresult = null;
    target.txtnodata = null;
    target.tvtoolbar = null;

    // Each anonymous listener captures the activity, so removing it cuts the link from the view
    // back to the activity; the stored view reference is dropped next.
    eventView1.setOnClickListener(null);
    eventView1 = null;
    eventView2.setOnClickListener(null);
    eventView2 = null;
    eventView3.setOnClickListener(null);
    eventView3 = null;
    eventView4.setOnClickListener(null);
    eventView4 = null;
  }
}
