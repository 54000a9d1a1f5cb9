/*
 * Binds the partner list screen's views to PartnerActivity: a list, a progress bar, an error
 * group, toolbar widgets and five text fields for partner details. The one-argument constructor
 * searches the window's decor view. Every lookup is required, and each one checks the view's type.
 * unbind nulls all twelve fields and can only be used once.
 */
package com.pelridor.abcpay.ui.partner_lsit;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PartnerActivity_ViewBinding implements Unbinder {
  private PartnerActivity target;

  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // The decor view is only searchable after the activity sets its content view, so this binding
    // must be created afterwards.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    // Lookups run in order. If one throws, the fields assigned earlier keep their views and the
    // later ones stay unset.
    target.rv = Utils.findRequiredViewAsType(source, 2131296904, "field 'rv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297000, "field 'progressBar'", ProgressBar.class);
    // errorLayout, errorTv and errorIv use the same three ids as SystemNoti_Fragment_view's error
    // group, so that layout must provide them here as well.
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296581, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131296582, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, 2131296580, "field 'errorIv'", ImageView.class);
    target.txtname = Utils.findRequiredViewAsType(source, 2131296459, "field 'txtname'", TextView.class);
    target.businessname = Utils.findRequiredViewAsType(source, 2131297328, "field 'businessname'", TextView.class);
    target.contant = Utils.findRequiredViewAsType(source, 2131297340, "field 'contant'", TextView.class);
    target.partneeraddress = Utils.findRequiredViewAsType(source, 2131297315, "field 'partneeraddress'", TextView.class);
    target.websitename = Utils.findRequiredViewAsType(source, 2131297386, "field 'websitename'", TextView.class);
    // toolbar and tvtoolbar share their ids with PartnerDetailActivity. tvtoolbar's id is also
    // used by NotiDetail.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is nulled here, so a later access from the activity reads null, not a
    // view that has been detached.
    target.rv = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.txtname = null;
    target.businessname = null;
    target.contant = null;
    target.partneeraddress = null;
    target.websitename = null;
    target.toolbar = null;
    target.tvtoolbar = null;
  }
}
