/*
 * Finds the version-update dialog's views inside the given root and assigns them to the dialog
 * fragment's fields, hooking the download button to downloadApk and the cancel card to close. All
 * lookups are required: a missing id or wrong view type stops construction with an exception.
 * References to the two clickable views are held so unbind can strip their listeners. unbind nulls
 * the target first, so calling it twice throws.
 */
package com.pelridor.abcpay.ui.version_update;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import com.pelridor.abcpay.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VersionUpdateDialogFragment_ViewBinding implements Unbinder {
  private VersionUpdateDialogFragment target;

  /**
   * This is the same view as target.downloadBtn, held here because unbind clears that field before
   * it removes the listener.
   */
  private View downloadBtnView;

  private View cancelView;

  public VersionUpdateDialogFragment_ViewBinding(VersionUpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.fileSizeTv = Utils.findRequiredViewAsType(source, 2131297146, "field 'fileSizeTv'", TextView.class);
    target.titleUpdateTv = Utils.findRequiredViewAsType(source, 2131297238, "field 'titleUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131296555, "field 'downloadBtn' and method 'downloadApk'");
    // castView re-types the view already found as a ViewGroup, so the listener below sits on the
    // same container the field holds.
    target.downloadBtn = Utils.castView(view, 2131296555, "field 'downloadBtn'", ViewGroup.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadApk();
      }
    });
    target.progressTv = Utils.findRequiredViewAsType(source, 2131297004, "field 'progressTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.percentTv = Utils.findRequiredViewAsType(source, 2131296928, "field 'percentTv'", TextView.class);
    target.btnText = Utils.findRequiredViewAsType(source, 2131296387, "field 'btnText'", TextView.class);
    target.downloadInfotv = Utils.findRequiredViewAsType(source, 2131296556, "field 'downloadInfotv'", TextView.class);
    target.downloadProgressFrame = Utils.findRequiredViewAsType(source, 2131297002, "field 'downloadProgressFrame'", ViewGroup.class);
    target.closeIv = Utils.findRequiredViewAsType(source, 2131296457, "field 'closeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'close'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", CardView.class);
    cancelView = view;
    // Debounced like the download button, so a rapid second tap before the listener re-enables
    // does not call close again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.layoutcancel = Utils.findRequiredViewAsType(source, 2131296409, "field 'layoutcancel'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    VersionUpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSizeTv = null;
    target.titleUpdateTv = null;
    target.downloadBtn = null;
    target.progressTv = null;
    target.progressBar = null;
    target.percentTv = null;
    target.btnText = null;
    target.downloadInfotv = null;
    target.downloadProgressFrame = null;
    target.closeIv = null;
    target.cancel = null;
    target.layoutcancel = null;

    // Each anonymous listener holds the fragment through the captured constructor parameter,
    // independent of this.target, which is why the listeners are removed here.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
