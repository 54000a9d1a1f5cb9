/*
 * Wires a PasswordConfirm screen to its layout. The constructor looks up each view by id under a
 * root view and stores five of them in the screen's fields. It also attaches debounced click
 * listeners to thirteen views, all of which call the same btnEvent handler, and two of those
 * clickable views double as the submit and cancel buttons. The listener views are kept in this
 * object so unbind can detach them later. unbind must follow construction and may run only once:
 * it clears the screen's fields and listeners, then refuses a second call.
 */
package com.pelridor.abcpay.ui.pass_confirm;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PasswordConfirm_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PasswordConfirm target;

  /**
   * These views are kept only so unbind can remove their listeners; btnView1 and btnView2 hold the
   * same objects as submitBtn and cancelBtn.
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

  private View btnView12;

  private View btnView13;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * every required lookup throws.
   */
  public PasswordConfirm_ViewBinding(PasswordConfirm target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming its quoted description when the id is
   * missing, and each cast throws when the view has another type, so a layout mismatch surfaces
   * here rather than as a later null access.
   */
  public PasswordConfirm_ViewBinding(final PasswordConfirm target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both a stored field and a click source: the view is found once, cast into
    // submitBtn, then given a listener.
    view = Utils.findRequiredView(source, 2131297192, "method 'btnEvent'");
    target.submitBtn = Utils.castView(view, 2131297192, "field 'submitBtn'", AppCompatButton.class);
    btnView1 = view;
    // The debounced listener suppresses a click that arrives before the shared re-enable runs on
    // the main thread, so a rapid double tap reaches btnEvent once; every button passes its own
    // view, the only thing btnEvent receives to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296408, "field 'cancelBtn' and method 'btnEvent'");
    target.cancelBtn = Utils.castView(view, 2131296408, "field 'cancelBtn'", AppCompatButton.class);
    btnView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    // These three are stored but get no listener, so unbind clears them without a listener reset.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.edpass = Utils.findRequiredViewAsType(source, 2131296910, "field 'edpass'", AppCompatEditText.class);
    // From here on, views are only click sources: they get no field on the screen, just a slot in
    // this object.
    view = Utils.findRequiredView(source, 2131296874, "method 'btnEvent'");
    btnView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297297, "method 'btnEvent'");
    btnView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297224, "method 'btnEvent'");
    btnView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296634, "method 'btnEvent'");
    btnView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296623, "method 'btnEvent'");
    btnView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297145, "method 'btnEvent'");
    btnView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297133, "method 'btnEvent'");
    btnView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296567, "method 'btnEvent'");
    btnView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296838, "method 'btnEvent'");
    btnView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297440, "method 'btnEvent'");
    btnView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296345, "method 'btnEvent'");
    btnView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching cleared views.
    PasswordConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the screen's view references lets the views be released even while the screen
    // object lives on.
    target.submitBtn = null;
    target.cancelBtn = null;
    target.toolbar = null;
    target.tvtoolbar = null;
    target.edpass = null;

    // The anonymous listeners capture the screen, so detaching them removes each view's path back
    // to it; every btnView is non-null here because the constructor either assigns all thirteen or
    // throws.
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
    btnView12.setOnClickListener(null);
    btnView12 = null;
    btnView13.setOnClickListener(null);
    btnView13 = null;
  }
}
