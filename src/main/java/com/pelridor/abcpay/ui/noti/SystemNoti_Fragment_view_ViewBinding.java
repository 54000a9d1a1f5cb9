/*
 * Binds the system notification fragment's views to the SystemNoti_Fragment_view target, using the
 * same field set as Noti_Frag_view. Here the loading animation is required, and the error group,
 * error text and version label come from different ids. The caller passes the root view. unbind
 * clears each field and can only be called once.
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

public final class SystemNoti_Fragment_view_ViewBinding implements Unbinder {
  private SystemNoti_Fragment_view target;

  public SystemNoti_Fragment_view_ViewBinding(SystemNoti_Fragment_view target, View source) {
    this.target = target;

    // Unlike Noti_Frag_view, progressBar is required here, so its absence throws instead of
    // leaving the field null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LottieAnimationView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296581, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131296582, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, 2131296580, "field 'errorIv'", ImageView.class);
    // notirv, mainlayout and errorIv use the same ids as in Noti_Frag_view, so both fragments
    // expect those ids in their layouts.
    target.notirv = Utils.findRequiredViewAsType(source, 2131296852, "field 'notirv'", RecyclerView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, 2131296754, "field 'mainlayout'", RelativeLayout.class);
    target.txtversion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtversion'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemNoti_Fragment_view target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; no listeners were set, so there is nothing else to detach.
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.notirv = null;
    target.mainlayout = null;
    target.txtversion = null;
  }
}
