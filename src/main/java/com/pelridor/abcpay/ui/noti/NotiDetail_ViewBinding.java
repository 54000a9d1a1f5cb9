/*
 * Finds the notification detail screen's views under a root view and stores them in the NotiDetail
 * target's fields. Taps on the two card views both go to target.btnEvent. The one-argument
 * constructor uses the window's decor view as the root, so it only works once the activity's
 * content view is set; otherwise the required lookups throw. unbind undoes all of this once,
 * clearing every field and both listeners, and a second call throws.
 */
package com.pelridor.abcpay.ui.noti;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NotiDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also lets unbind tell that the bindings were already cleared.
   */
  private NotiDetail target;

  /**
   * Kept apart from target.buylater so that unbind can still remove the listener after it has
   * nulled the target's fields.
   */
  private View buylaterView;

  private View buynowView;

  public NotiDetail_ViewBinding(NotiDetail target) {
    // Delegates with the decor view as the search root, so every id below is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NotiDetail_ViewBinding(final NotiDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent.
    // castView then throws if the view found is not a CardView.
    view = Utils.findRequiredView(source, 2131296753, "field 'buylater' and method 'btnEvent'");
    target.buylater = Utils.castView(view, 2131296753, "field 'buylater'", CardView.class);
    buylaterView = view;
    // Both cards call the same btnEvent with the tapped view, so btnEvent tells them apart by v.
    // The debouncing listener drops repeat taps that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296397, "field 'buynow' and method 'btnEvent'");
    target.buynow = Utils.castView(view, 2131296397, "field 'buynow'", CardView.class);
    buynowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, 2131296850, "field 'img'", AppCompatImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", WebView.class);
    target.txtdatetime = Utils.findRequiredViewAsType(source, R.id.txtdatetime, "field 'txtdatetime'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.notimsg = Utils.findRequiredViewAsType(source, R.id.notimsg, "field 'notimsg'", TextView.class);
  }

  @Override
  public void unbind() {
    NotiDetail target = this.target;
    // The null target means unbind already ran, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buylater = null;
    target.buynow = null;
    target.title = null;
    target.img = null;
    target.msg = null;
    target.txtdatetime = null;
    target.progressBar = null;
    target.tvtoolbar = null;
    target.notimsg = null;

    // Listeners are removed after the fields are cleared; buylaterView and buynowView still hold
    // the views for this step.
    buylaterView.setOnClickListener(null);
    buylaterView = null;
    buynowView.setOnClickListener(null);
    buynowView = null;
  }
}
