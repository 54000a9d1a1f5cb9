/*
 * Binds the splash activity's version text view to its txtversion field, searching the activity's
 * decor view by default, and clears that field on unbind.
 */
package com.pelridor.abcpay.ui.splash;

import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.txtversion = Utils.findRequiredViewAsType(source, R.id.txtversion, "field 'txtversion'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // This throws on a second call, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtversion = null;
  }
}
