/*
 * Binds a MainActivity to a progress bar, a result frame with its text view, and one button whose
 * clicks go to btnEvent. The constructor must run before those fields are used; unbind nulls them,
 * detaches the listener and throws if called twice.
 */
package com.pelridor.abcpay.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnEventView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view serves as the root, so setContentView must have run first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297005, "field 'progressBar'", ProgressBar.class);
    target.resultFrame = Utils.findRequiredViewAsType(source, 2131297049, "field 'resultFrame'", ViewGroup.class);
    target.resultTv = Utils.findRequiredViewAsType(source, 2131297048, "field 'resultTv'", TextView.class);

    // The debouncing listener passes the clicked view to btnEvent and ignores repeat clicks until
    // the first is handled.
    view = Utils.findRequiredView(source, 2131296401, "method 'btnEvent'");
    btnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.progressBar = null;
    target.resultFrame = null;
    target.resultTv = null;

    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
