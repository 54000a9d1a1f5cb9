/*
 * Fills seven view fields of a NewDetail screen: title, image, progress bar, a WebView for the
 * message, date text, toolbar title and a second message text. There are no click bindings, so
 * unbind only nulls these fields, and it throws if the binding was already cleared.
 */
package com.pelridor.abcpay.ui.news;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NewDetail_ViewBinding implements Unbinder {
  private NewDetail target;

  public NewDetail_ViewBinding(NewDetail target) {
    // The decor view is the search root, so the layout must already be on the window or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NewDetail_ViewBinding(NewDetail target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.notititle, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, 2131296850, "field 'img'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131296925, "field 'progressBar'", ProgressBar.class);
    // The message view is a WebView, so a layout that puts a plain TextView at this id fails the
    // type check here.
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", WebView.class);
    target.txtdatetime = Utils.findRequiredViewAsType(source, 2131296498, "field 'txtdatetime'", AppCompatTextView.class);
    target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
    target.notimsg = Utils.findRequiredViewAsType(source, 2131296851, "field 'notimsg'", TextView.class);
  }

  @Override
  public void unbind() {
    NewDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent for any later unbind call.
    this.target = null;

    target.title = null;
    target.img = null;
    target.progressBar = null;
    target.msg = null;
    target.txtdatetime = null;
    target.tvtoolbar = null;
    target.notimsg = null;
  }
}
