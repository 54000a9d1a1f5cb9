/*
 * Binds a MapActivity to its search result text view and routes one button's clicks to btnEvent;
 * unbind clears the field and the listener and may run only once.
 */
package com.pelridor.abcpay.ui.map;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View btnEventView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.col_tv, "field 'searchResultTv'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.bsl_btn, "method 'btnEvent'");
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
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultTv = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // closure.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
