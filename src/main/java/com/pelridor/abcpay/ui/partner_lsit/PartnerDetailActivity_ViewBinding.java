/*
 * Binds the partner detail screen's toolbar, header text, image, image card and five partner text
 * views to PartnerDetailActivity. The one-argument constructor uses the window's decor view as the
 * search root. Each lookup must find a view of the stated type. No listeners are attached, so
 * unbind only nulls the nine fields, and it can only run once.
 */
package com.pelridor.abcpay.ui.partner_lsit;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PartnerDetailActivity_ViewBinding implements Unbinder {
  private PartnerDetailActivity target;

  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
    // Requires the activity's content view to be in place already. Otherwise each required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws IllegalStateException with this description and
    // aborts the remaining lookups.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.ivimg = Utils.findRequiredViewAsType(source, 2131296696, "field 'ivimg'", AppCompatImageView.class);
    target.pname = Utils.findRequiredViewAsType(source, 2131297387, "field 'pname'", AppCompatTextView.class);
    target.paddress = Utils.findRequiredViewAsType(source, 2131296265, "field 'paddress'", AppCompatTextView.class);
    target.pnumber = Utils.findRequiredViewAsType(source, 2131297040, "field 'pnumber'", AppCompatTextView.class);
    target.pwebsite = Utils.findRequiredViewAsType(source, 2131296587, "field 'pwebsite'", AppCompatTextView.class);
    target.pdetail = Utils.findRequiredViewAsType(source, 2131296418, "field 'pdetail'", AppCompatTextView.class);
    // cardimg is a CardView, separate from the ivimg image view above.
    target.cardimg = Utils.findRequiredViewAsType(source, 2131296694, "field 'cardimg'", CardView.class);
  }

  @Override
  public void unbind() {
    PartnerDetailActivity target = this.target;
    // target marks whether bindings are live, so a second unbind throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound. No listeners need removing.
    target.toolbar = null;
    target.tvtoolbar = null;
    target.ivimg = null;
    target.pname = null;
    target.paddress = null;
    target.pnumber = null;
    target.pwebsite = null;
    target.pdetail = null;
    target.cardimg = null;
  }
}
