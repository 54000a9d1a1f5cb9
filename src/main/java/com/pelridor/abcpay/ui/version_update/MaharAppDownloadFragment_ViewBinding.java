/*
 * Looks up the download screen's views under a given root view and stores them in the fragment's
 * fields, wiring two of them to the fragment's downloadApk and close methods. Every lookup is
 * required, so a missing id or a view of another type makes the constructor throw. The two
 * clickable views are also kept here so unbind can detach their listeners after nulling the
 * fragment's fields. unbind works once; a second call throws.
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

public final class MaharAppDownloadFragment_ViewBinding implements Unbinder {
  private MaharAppDownloadFragment target;

  /**
   * Kept so unbind can remove the click listener; the fragment's downloadBtn field points to the
   * same view.
   */
  private View downloadBtnView;

  private View cancelView;

  /**
   * There is no decor-view constructor here, so the caller passes the fragment's inflated root as
   * source.
   */
  public MaharAppDownloadFragment_ViewBinding(MaharAppDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.fileSizeTv = Utils.findRequiredViewAsType(source, 2131297146, "field 'fileSizeTv'", TextView.class);
    target.titleUpdateTv = Utils.findRequiredViewAsType(source, 2131297238, "field 'titleUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131296555, "field 'downloadBtn' and method 'downloadApk'");
    target.downloadBtn = Utils.castView(view, 2131296555, "field 'downloadBtn'", ViewGroup.class);
    downloadBtnView = view;
    // The debouncing listener ignores further clicks until a re-enable task it posts to the main
    // thread has run, so a fast double tap calls downloadApk only once.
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
    target.downloadProgressFrame = Utils.findRequiredViewAsType(source, R.id.downloadProgressFrame, "field 'downloadProgressFrame'", ViewGroup.class);
    target.closeIv = Utils.findRequiredViewAsType(source, 2131296457, "field 'closeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'close'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", CardView.class);
    cancelView = view;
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
    MaharAppDownloadFragment target = this.target;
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

    // The listeners capture the fragment directly, not this.target, so they must be removed here
    // or a later click would still call into the unbound fragment.
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
