/*
 * Wires OTPapprove's toolbar, text, input and progress views to its fields and attaches a
 * debounced click listener to thirteen views, all calling the same btnEvent method. submitBtn and
 * cancelBtn are both fields and click sources. The other eleven clickable views are kept only in
 * btnView1 to btnView11, so their listeners can be removed later. The constructor binds everything
 * in one pass from the given root; unbind nulls the seven view fields, then detaches and drops all
 * thirteen listeners, and can run only once.
 */
package com.pelridor.abcpay.ui.login;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OTPapprove_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes any later unbind throw.
   */
  private OTPapprove target;

  private View submitBtnView;

  private View cancelBtnView;

  /**
   * btnView1 to btnView11 are numbered in the order their listeners are attached. Each must match
   * one lookup in the constructor and one release in unbind.
   */
  private View btnView1;

  private View btnView2;

  private View btnView3;

  private View btnView4;

  private View btnView5;

  private View btnView6;

  private View btnView7;

  private View btnView8;

  private View btnView9;

  private View btnView10;

  private View btnView11;

  public OTPapprove_ViewBinding(OTPapprove target) {
    // Roots the lookups at the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OTPapprove_ViewBinding(final OTPapprove target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException, as with every lookup here; since submitBtn is
    // bound first, a layout without it fails before any field is set.
    view = Utils.findRequiredView(source, 2131297192, "field 'submitBtn' and method 'btnEvent'");
    target.submitBtn = Utils.castView(view, 2131297192, "field 'submitBtn'", AppCompatButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296408, "field 'cancelBtn' and method 'btnEvent'");
    target.cancelBtn = Utils.castView(view, 2131296408, "field 'cancelBtn'", AppCompatButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // These five fields take no clicks, so each is found and cast in one call, with no stored view
    // to clean up.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.edpass = Utils.findRequiredViewAsType(source, 2131296910, "field 'edpass'", AppCompatEditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, 2131296999, "field 'progressbar'", ProgressBar.class);
    target.titletv = Utils.findRequiredViewAsType(source, 2131296577, "field 'titletv'", AppCompatTextView.class);
    // From here on, each view only forwards clicks. btnEvent receives the clicked view and must
    // branch on its id, because all thirteen listeners call the same method.
    view = Utils.findRequiredView(source, 2131296874, "method 'btnEvent'");
    btnView1 = view;
    // The debounced listeners share one enabled flag in the library, so a tap here that comes
    // right after a tap on another bound view is dropped until the posted re-enable task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297297, "method 'btnEvent'");
    btnView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297224, "method 'btnEvent'");
    btnView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296634, "method 'btnEvent'");
    btnView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296623, "method 'btnEvent'");
    btnView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297145, "method 'btnEvent'");
    btnView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297133, "method 'btnEvent'");
    btnView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296567, "method 'btnEvent'");
    btnView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296838, "method 'btnEvent'");
    btnView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297440, "method 'btnEvent'");
    btnView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    // This is the last listener. Adding a clickable view means adding a field, a block like this
    // one, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, 2131296345, "method 'btnEvent'");
    btnView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    OTPapprove target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.edpass = null;
    target.progressbar = null;
    target.titletv = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped; one left attached would keep the OTPapprove instance reachable from that view.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    btnView1.setOnClickListener(null);
    btnView1 = null;
    btnView2.setOnClickListener(null);
    btnView2 = null;
    btnView3.setOnClickListener(null);
    btnView3 = null;
    btnView4.setOnClickListener(null);
    btnView4 = null;
    btnView5.setOnClickListener(null);
    btnView5 = null;
    btnView6.setOnClickListener(null);
    btnView6 = null;
    btnView7.setOnClickListener(null);
    btnView7 = null;
    btnView8.setOnClickListener(null);
    btnView8 = null;
    btnView9.setOnClickListener(null);
    btnView9 = null;
    btnView10.setOnClickListener(null);
    btnView10 = null;
    btnView11.setOnClickListener(null);
    btnView11 = null;
  }
}
