/*
 * Binds an activity's toolbar, two text views and a web view into its fields, then clears them in
 * unbind. The toolbar lookup is optional and leaves the field null when the id is absent. The
 * other three must exist with the given types, or construction throws.
 */
package com.pelridor.abcpay.ui.usermanual;

import android.support.design.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class User_Manual_ViewBinding implements Unbinder {
  private User_Manual target;

  public User_Manual_ViewBinding(User_Manual target) {
    this(target, target.getWindow().getDecorView());
  }

  public User_Manual_ViewBinding(User_Manual target, View source) {
    this.target = target;

    // If no view has this id, findOptionalViewAsType returns null, so code using toolbar must
    // handle null.
    target.toolbar = Utils.findOptionalViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, 2131296853, "field 'title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", WebView.class);
  }

  @Override
  public void unbind() {
    User_Manual target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the null check above and throws.
    this.target = null;

    target.toolbar = null;
    target.tvtoolbar = null;
    target.title = null;
    target.msg = null;
  }
}
