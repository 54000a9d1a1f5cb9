/*
 * Ties a CVH holder to its card, icon and title: the constructor finds each id in source and
 * stores the view in the holder's matching field, and unbind sets those fields back to null. A
 * binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.pelridor.abcpay.ui.fragment.helpsupport;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for HelpSupportActivity's contact grid tiles (CVH): the card, its icon and its title.
 */
public final class HelpSupportActivity$CircleAdapter$CVH_ViewBinding implements Unbinder {
  private HelpSupportActivity.CircleAdapter.CVH target;

  public HelpSupportActivity$CircleAdapter$CVH_ViewBinding(HelpSupportActivity.CircleAdapter.CVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the text names the
    // field in that error.
    target.cardimg = Utils.findRequiredViewAsType(source, R.id.cardimg, "field 'cardimg'", CardView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HelpSupportActivity.CircleAdapter.CVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.cardimg = null;
    target.iv = null;
    target.title = null;
  }
}
