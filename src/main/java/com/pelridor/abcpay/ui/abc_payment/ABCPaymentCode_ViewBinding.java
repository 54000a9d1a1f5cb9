/*
 * Binds the ABCPaymentCode screen: five views go into its fields, and three clickable views all
 * route their clicks through a debounced listener to target.btnEvent. unbind clears the fields,
 * then detaches each of the three listeners using the stored click views.
 */
package com.pelridor.abcpay.ui.abc_payment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class ABCPaymentCode_ViewBinding implements Unbinder {
  private ABCPaymentCode target;

  /**
   * The three btnEventView fields exist only so unbind can reach the click views again.
   */
  private View btnEventView1;

  private View btnEventView2;

  private View btnEventView3;

  public ABCPaymentCode_ViewBinding(ABCPaymentCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public ABCPaymentCode_ViewBinding(final ABCPaymentCode target, View source) {
    this.target = target;

    View view;
    // Optional lookup: toolbar is null when the layout has no R.id.toolbar, unlike the other four
    // fields.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    // The field named instructionview is filled from the view with id R.id.descriptionview.
    target.instructionview = Utils.findRequiredViewAsType(source, R.id.descriptionview, "field 'instructionview'", WebView.class);
    target.codeenter = Utils.findRequiredViewAsType(source, R.id.codeenter, "field 'codeenter'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.frameone, "method 'btnEvent'");
    btnEventView1 = view;
    // Debounced, so repeat taps that land before the previous click is released call btnEvent only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.framescan, "method 'btnEvent'");
    btnEventView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    // This click view is referenced by a numeric id instead of an R.id constant; like the others,
    // it must exist or binding throws.
    view = Utils.findRequiredView(source, 2131296922, "method 'btnEvent'");
    btnEventView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ABCPaymentCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.instructionview = null;
    target.codeenter = null;
    target.progressBar = null;

    // Each stored view loses its listener so later clicks no longer reach the cleared target.
    btnEventView1.setOnClickListener(null);
    btnEventView1 = null;
    btnEventView2.setOnClickListener(null);
    btnEventView2 = null;
    btnEventView3.setOnClickListener(null);
    btnEventView3 = null;
  }
}
