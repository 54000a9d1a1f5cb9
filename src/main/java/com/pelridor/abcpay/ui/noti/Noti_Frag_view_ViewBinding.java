/*
 * Binds the notification list fragment's views to the Noti_Frag_view target: a loading animation,
 * an error group with text and image, the list, the main layout and a version label. The caller
 * supplies the root view, and unbind clears every field once. A second unbind throws.
 */
package com.pelridor.abcpay.ui.noti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public final class Noti_Frag_view_ViewBinding implements Unbinder {
  private Noti_Frag_view target;

  public Noti_Frag_view_ViewBinding(Noti_Frag_view target, View source) {
    this.target = target;

    // Optional lookup: progressBar stays null if this id is absent, so the target must null-check
    // it before use.
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.pb, "field 'progressBar'", LottieAnimationView.class);
    // Required lookups: a missing id, or a view of the wrong type, throws IllegalStateException.
    // Fields assigned before that point keep their views.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_cycle, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tx, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, 2131296580, "field 'errorIv'", ImageView.class);
    target.notirv = Utils.findRequiredViewAsType(source, 2131296852, "field 'notirv'", RecyclerView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, 2131296754, "field 'mainlayout'", RelativeLayout.class);
    target.txtversion = Utils.findRequiredViewAsType(source, 2131297406, "field 'txtversion'", TextView.class);
  }

  @Override
  public void unbind() {
    Noti_Frag_view target = this.target;
    // target doubles as the bound flag, so unbind can only succeed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object itself lives on.
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.notirv = null;
    target.mainlayout = null;
    target.txtversion = null;
  }
}
