/*
 * Connects a MaharMobilePackage screen to its layout: the constructor fills twelve view fields and
 * sends clicks from three views to one btnEvent method, and unbind clears all of it. The fields
 * form two matching groups (progress bar, error text, error layout, list) plus toolbar, title,
 * wallet text and an edit text. Binding must come first, and a second unbind throws.
 */
package com.pelridor.abcpay.ui.maharmobile;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MaharMobilePackage_ViewBinding implements Unbinder {
  private MaharMobilePackage target;

  /**
   * The three click sources are kept only so unbind can detach their listeners.
   */
  private View firstBtnEventView;

  private View secondBtnEventView;

  private View thirdBtnEventView;

  public MaharMobilePackage_ViewBinding(MaharMobilePackage target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MaharMobilePackage_ViewBinding(final MaharMobilePackage target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so a layout edit that drops a view fails here instead of later
    // with a null.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.tvwalletamt = Utils.findRequiredViewAsType(source, 2131297423, "field 'tvwalletamt'", TextView.class);
    target.pPackageProgressBar = Utils.findRequiredViewAsType(source, 2131296891, "field 'pPackageProgressBar'", ProgressBar.class);
    target.pPackageErrorTv = Utils.findRequiredViewAsType(source, 2131296890, "field 'pPackageErrorTv'", TextView.class);
    target.pPackageErrorLayout = Utils.findRequiredViewAsType(source, 2131296889, "field 'pPackageErrorLayout'", ViewGroup.class);
    target.pPackageRv = Utils.findRequiredViewAsType(source, 2131296892, "field 'pPackageRv'", RecyclerView.class);
    target.pflimProgressBar = Utils.findRequiredViewAsType(source, 2131296887, "field 'pflimProgressBar'", ProgressBar.class);
    target.pflimErrorTv = Utils.findRequiredViewAsType(source, 2131296886, "field 'pflimErrorTv'", TextView.class);
    target.pflimErrorLayout = Utils.findRequiredViewAsType(source, 2131296885, "field 'pflimErrorLayout'", ViewGroup.class);
    target.pflimRv = Utils.findRequiredViewAsType(source, 2131296888, "field 'pflimRv'", RecyclerView.class);
    target.etacc = Utils.findRequiredViewAsType(source, 2131296585, "field 'etacc'", AppCompatEditText.class);

    // All three listeners call the same btnEvent with the clicked view, so btnEvent must tell the
    // buttons apart from that argument; the debouncing listener ignores further clicks until the
    // first has been handled.
    view = Utils.findRequiredView(source, 2131296487, "method 'btnEvent'");
    firstBtnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });

    view = Utils.findRequiredView(source, 2131296791, "method 'btnEvent'");
    secondBtnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });

    view = Utils.findRequiredView(source, 2131296678, "method 'btnEvent'");
    thirdBtnEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
			public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MaharMobilePackage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than touch fields that are
    // already null.
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.tvwalletamt = null;
    target.pPackageProgressBar = null;
    target.pPackageErrorTv = null;
    target.pPackageErrorLayout = null;
    target.pPackageRv = null;
    target.pflimProgressBar = null;
    target.pflimErrorTv = null;
    target.pflimErrorLayout = null;
    target.pflimRv = null;
    target.etacc = null;

    // The anonymous listeners capture target, so removing them keeps views that outlive the screen
    // from holding it.
    firstBtnEventView.setOnClickListener(null);
    firstBtnEventView = null;
    secondBtnEventView.setOnClickListener(null);
    secondBtnEventView = null;
    thirdBtnEventView.setOnClickListener(null);
    thirdBtnEventView = null;
  }
}
