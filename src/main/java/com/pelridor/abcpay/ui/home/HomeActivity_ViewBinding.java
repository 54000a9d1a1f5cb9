/*
 * Places the home screen's drawer, navigation, toolbar, balance and count labels, lists and icons
 * into fields of the activity, and sends clicks on a single button to btnEvent. Either constructor
 * can be used. The one-argument form searches the window's decor view, so it has to run after the
 * content view is set. Every lookup except the navigation view is required and throws
 * IllegalStateException, naming the field, if the view is absent or of another type. unbind clears
 * all 32 fields and the listener.
 */
package com.pelridor.abcpay.ui.home;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * This is the only view in this binding with a listener. It is kept so that unbind can remove
   * that listener.
   */
  private View btnEventView;

  /**
   * This constructor uses the activity's decor view as the search root. Calling it before
   * setContentView would leave the required lookups with nothing to find, and they would throw.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, so the first missing required view stops the constructor with an
   * exception and leaves the later fields unset.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // nav_view is optional. When the current layout lacks it, navigationView is null instead of an
    // exception being thrown, and activity code must check for that.
    target.navigationView = Utils.findOptionalViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomNavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationIv = Utils.findRequiredViewAsType(source, R.id.notification_iv, "field 'notificationIv'", AppCompatImageView.class);
    target.serchframe = Utils.findRequiredViewAsType(source, R.id.serchframe, "field 'serchframe'", CardView.class);
    // edsearch is bound as an AppCompatTextView. A view under this id that is not that class or a
    // subclass of it fails the cast.
    target.edsearch = Utils.findRequiredViewAsType(source, R.id.edsearch, "field 'edsearch'", AppCompatTextView.class);
    target.txtnoticount = Utils.findRequiredViewAsType(source, R.id.txtnoticount, "field 'txtnoticount'", TextView.class);
    target.rvsetting = Utils.findRequiredViewAsType(source, R.id.rvsetting, "field 'rvsetting'", RecyclerView.class);
    target.rvinfo = Utils.findRequiredViewAsType(source, R.id.rvinfo, "field 'rvinfo'", RecyclerView.class);
    target.rvfinal = Utils.findRequiredViewAsType(source, R.id.rvfinal, "field 'rvfinal'", RecyclerView.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", AppCompatImageView.class);
    target.eyeoff = Utils.findRequiredViewAsType(source, R.id.eyeoff, "field 'eyeoff'", AppCompatImageView.class);
    target.transgo = Utils.findRequiredViewAsType(source, R.id.transgo, "field 'transgo'", AppCompatImageView.class);
    target.goscan = Utils.findRequiredViewAsType(source, R.id.goscan, "field 'goscan'", AppCompatImageView.class);
    // The balance, cashback and count labels that follow are all checked against
    // AppCompatTextView. Changing a widget class in the layout therefore needs the matching class
    // change here.
    target.useramount = Utils.findRequiredViewAsType(source, R.id.useramount, "field 'useramount'", AppCompatTextView.class);
    target.pt = Utils.findRequiredViewAsType(source, R.id.pt, "field 'pt'", AppCompatTextView.class);
    target.cashbacck = Utils.findRequiredViewAsType(source, R.id.cashbacck, "field 'cashbacck'", AppCompatTextView.class);
    target.dotcashback = Utils.findRequiredViewAsType(source, R.id.dotcashback, "field 'dotcashback'", AppCompatTextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", AppCompatTextView.class);
    target.bamount = Utils.findRequiredViewAsType(source, R.id.bamount, "field 'bamount'", AppCompatTextView.class);
    target.camount = Utils.findRequiredViewAsType(source, R.id.camount, "field 'camount'", AppCompatTextView.class);
    target.countlabel = Utils.findRequiredViewAsType(source, R.id.countlabel, "field 'countlabel'", AppCompatTextView.class);
    target.txtcount = Utils.findRequiredViewAsType(source, R.id.txtcount, "field 'txtcount'", AppCompatTextView.class);
    target.dotcount = Utils.findRequiredViewAsType(source, R.id.dotcount, "field 'dotcount'", AppCompatTextView.class);
    // viewchild and viewfirst must both be ConstraintLayouts. viewframe and viewlayout below must
    // be a FrameLayout and a RelativeLayout.
    target.viewchild = Utils.findRequiredViewAsType(source, R.id.viewchild, "field 'viewchild'", ConstraintLayout.class);
    target.viewfirst = Utils.findRequiredViewAsType(source, R.id.viewfirst, "field 'viewfirst'", ConstraintLayout.class);
    target.ivpromo = Utils.findRequiredViewAsType(source, R.id.ivpromo, "field 'ivpromo'", AppCompatImageView.class);
    target.ivtransfer = Utils.findRequiredViewAsType(source, R.id.ivtransfer, "field 'ivtransfer'", AppCompatImageView.class);
    target.ivcashin = Utils.findRequiredViewAsType(source, R.id.ivcashin, "field 'ivcashin'", AppCompatImageView.class);
    target.viewframe = Utils.findRequiredViewAsType(source, R.id.viewframe, "field 'viewframe'", FrameLayout.class);
    target.viewlayout = Utils.findRequiredViewAsType(source, R.id.viewlayout, "field 'viewlayout'", RelativeLayout.class);
    // The click target's id is a bare integer. The view is stored in btnEventView so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, 2131296346, "method 'btnEvent'");
    btnEventView = view;
    // Every click on this button reaches btnEvent with the view passed in, so the activity can
    // tell the source apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a second unbind fails at the check above instead of
    // nulling the fields twice.
    this.target = null;

    // After these assignments every bound field on the activity is null, so any code that reads
    // them after unbind gets null.
    target.drawerLayout = null;
    target.navigationView = null;
    target.bottomNav = null;
    target.toolbar = null;
    target.notificationIv = null;
    target.serchframe = null;
    target.edsearch = null;
    target.txtnoticount = null;
    target.rvsetting = null;
    target.rvinfo = null;
    target.rvfinal = null;
    target.eye = null;
    target.eyeoff = null;
    target.transgo = null;
    target.goscan = null;
    target.useramount = null;
    target.pt = null;
    target.cashbacck = null;
    target.dotcashback = null;
    target.balance = null;
    target.bamount = null;
    target.camount = null;
    target.countlabel = null;
    target.txtcount = null;
    target.dotcount = null;
    target.viewchild = null;
    target.viewfirst = null;
    target.ivpromo = null;
    target.ivtransfer = null;
    target.ivcashin = null;
    target.viewframe = null;
    target.viewlayout = null;

    // Removing the listener drops the reference to the activity that the view held through the
    // anonymous listener.
    btnEventView.setOnClickListener(null);
    btnEventView = null;
  }
}
