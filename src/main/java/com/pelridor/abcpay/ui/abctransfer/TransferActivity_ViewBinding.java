/*
 * Binds a TransferActivity screen: the constructor fills ten view fields from a root View and
 * routes clicks on four views to target.btnEvent. unbind clears the same ten fields and all four
 * listeners and marks the binding as used, so a second call throws.
 */
package com.pelridor.abcpay.ui.abctransfer;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TransferActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks this binding as already unbound.
   */
  private TransferActivity target;

  /**
   * Holds one of the four clickable views; each is kept only so unbind can remove its listener.
   */
  private View view7f0900d6;

  private View view7f0902a6;

  private View view7f0902ad;

  private View view7f0901a6;

  /**
   * Uses the window's decor view as the root, so call it after the content view is set.
   */
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other screens, tvtoolbar is the optional lookup here and toolbar is required: a
    // layout without the toolbar makes construction throw, while a missing tvtoolbar leaves that
    // field null.
    target.tvtoolbar = Utils.findOptionalViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, 2131297027, "field 'radiogroup'", RadioGroup.class);
    target.titlepayfrom = Utils.findRequiredViewAsType(source, 2131296919, "field 'titlepayfrom'", AppCompatTextView.class);
    // The type check is enforced: if the view with this id is not a CardView, the lookup throws
    // IllegalStateException instead of a raw cast error.
    target.phfrom_frame = Utils.findRequiredViewAsType(source, 2131296948, "field 'phfrom_frame'", CardView.class);
    target.senderphet = Utils.findRequiredViewAsType(source, 2131296940, "field 'senderphet'", AppCompatEditText.class);
    target.receiverphet = Utils.findRequiredViewAsType(source, 2131296932, "field 'receiverphet'", AppCompatEditText.class);
    target.amtet = Utils.findRequiredViewAsType(source, 2131296994, "field 'amtet'", AppCompatEditText.class);
    target.etnote = Utils.findRequiredViewAsType(source, 2131296297, "field 'etnote'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297005, "field 'progressBar'", ProgressBar.class);
    // The four clicks share btnEvent, which gets the clicked View. The local view is reassigned
    // each time, so it is saved to its own field first.
    view = Utils.findRequiredView(source, 2131296470, "method 'btnEvent'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296934, "method 'btnEvent'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296941, "method 'btnEvent'");
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296678, "method 'btnEvent'");
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // This check is the only guard against double unbind; it relies on target being nulled just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset, so the screen keeps no views after unbinding.
    target.tvtoolbar = null;
    target.toolbar = null;
    target.radiogroup = null;
    target.titlepayfrom = null;
    target.phfrom_frame = null;
    target.senderphet = null;
    target.receiverphet = null;
    target.amtet = null;
    target.etnote = null;
    target.progressBar = null;

    // All four listeners are detached because each anonymous listener captures target.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
  }
}
