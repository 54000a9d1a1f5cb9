/*
 * Looks up the settings screen's toolbar, two SwitchCompat toggles, a logout-time row and a value
 * text beneath the activity's window, stores them on its fields with ButterKnife, and sets them
 * all back to null on unbind. No click listeners are attached here.
 */
package com.pelridor.abcpay.ui.setting;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // tvtoolbar is optional: when the layout has no tvtoolbar id, the field is set to null instead
    // of the lookup throwing, so code that uses it must check for null.
    target.tvtoolbar = Utils.findOptionalViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchsoundtoggel = Utils.findRequiredViewAsType(source, R.id.switchsoundtoggel, "field 'switchsoundtoggel'", SwitchCompat.class);
    target.switchfingertoggle = Utils.findRequiredViewAsType(source, R.id.switchfingertoggle, "field 'switchfingertoggle'", SwitchCompat.class);
    target.logout_time = Utils.findRequiredViewAsType(source, R.id.logout_time, "field 'logout_time'", RelativeLayout.class);
    target.tvalue = Utils.findRequiredViewAsType(source, R.id.tvalue, "field 'tvalue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtoolbar = null;
    target.toolbar = null;
    target.switchsoundtoggel = null;
    target.switchfingertoggle = null;
    target.logout_time = null;
    target.tvalue = null;
  }
}
