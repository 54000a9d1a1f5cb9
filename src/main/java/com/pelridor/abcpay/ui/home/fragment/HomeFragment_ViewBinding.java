/*
 * Looks up the home fragment's views under a given root view, stores them in the fragment's
 * fields, and releases them again on request. The constructor fills twenty-two fields from
 * resource ids in one pass, and unbind clears the same twenty-two. The two lists must stay in step
 * whenever a field is added or removed. The binding holds the fragment between the two calls, and
 * unbind may run only once.
 */
package com.pelridor.abcpay.ui.home.fragment;

import android.support.constraint.ConstraintHelper;
import android.support.constraint.ConstraintLayout;
import android.support.design.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

/**
 * No click listeners are attached here, so unbinding only has to null the fragment's fields.
 */
public final class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private HomeFragment target;

  /**
   * Each lookup searches source and its descendants, so source must already be inflated. A
   * required id that is missing, or a view of the wrong class, throws IllegalStateException and
   * stops binding partway, with the earlier fields already set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // phonetxt is the only optional lookup here: when the id is absent the field gets null instead
    // of an exception, so the fragment has to null-check it.
    target.phonetxt = Utils.findOptionalViewAsType(source, 2131296946, "field 'phonetxt'", AppCompatTextView.class);
    target.useramount = Utils.findRequiredViewAsType(source, 2131297421, "field 'useramount'", AppCompatTextView.class);
    target.serviceRv = Utils.findRequiredViewAsType(source, 2131297124, "field 'serviceRv'", RecyclerView.class);
    target.twoserviceRv = Utils.findRequiredViewAsType(source, 2131297112, "field 'twoserviceRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296581, "field 'errorLayout'", ViewGroup.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131296582, "field 'errorTv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, 2131296580, "field 'errorIv'", ImageView.class);
    target.retry = Utils.findRequiredViewAsType(source, 2131297050, "field 'retry'", Button.class);
    // totop, txthistory and viewparent use named ids from the app's R class; the quoted strings
    // only feed the library's error message when a lookup fails.
    target.totop = Utils.findRequiredViewAsType(source, com.pelridor.abcpay.R.id.back, "field 'totop'", AppCompatTextView.class);
    target.pt = Utils.findRequiredViewAsType(source, 2131296377, "field 'pt'", AppCompatTextView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, 2131296360, "field 'bannerIv'", ViewGroup.class);
    target.stateView = Utils.findRequiredViewAsType(source, 2131297175, "field 'stateView'", ViewGroup.class);
    // This id comes from the support design library's R class, which the import brings in as plain
    // R, so the app's own ids above and below are written fully qualified.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintHelper.class);
    target.pullrefresh = Utils.findRequiredViewAsType(source, 2131297199, "field 'pullrefresh'", SwipeRefreshLayout.class);
    target.txtname = Utils.findRequiredViewAsType(source, 2131296825, "field 'txtname'", AppCompatTextView.class);
    target.txthistory = Utils.findRequiredViewAsType(source, com.pelridor.abcpay.R.id.tohistory, "field 'txthistory'", AppCompatTextView.class);
    target.eye = Utils.findRequiredViewAsType(source, 2131296602, "field 'eye'", AppCompatImageView.class);
    target.eyeoff = Utils.findRequiredViewAsType(source, 2131296603, "field 'eyeoff'", AppCompatImageView.class);
    target.transgo = Utils.findRequiredViewAsType(source, 2131296664, "field 'transgo'", AppCompatImageView.class);
    target.viewparent = Utils.findRequiredViewAsType(source, com.pelridor.abcpay.R.id.total_hide, "field 'viewparent'", ConstraintLayout.class);
    target.viewchild = Utils.findRequiredViewAsType(source, 2131296446, "field 'viewchild'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, 2131296355, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the fields below can still be nulled
    // through the local after this binding forgets the fragment.
    HomeFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view tree be garbage collected even while the
    // fragment object itself stays alive.
    target.phonetxt = null;
    target.useramount = null;
    target.serviceRv = null;
    target.twoserviceRv = null;
    target.errorLayout = null;
    target.errorTv = null;
    target.errorIv = null;
    target.retry = null;
    target.totop = null;
    target.pt = null;
    target.bannerIv = null;
    target.stateView = null;
    target.container = null;
    target.pullrefresh = null;
    target.txtname = null;
    target.txthistory = null;
    target.eye = null;
    target.eyeoff = null;
    target.transgo = null;
    target.viewparent = null;
    target.viewchild = null;
    target.banner = null;
  }
}
