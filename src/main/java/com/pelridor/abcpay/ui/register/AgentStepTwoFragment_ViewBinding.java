/*
 * Binds the views of an agent registration fragment to its fields with ButterKnife and sends
 * clicks on six targets to its btnEvent method. The constructor looks up each id inside the given
 * source view, stores typed references on the fragment, and keeps its own references to the
 * clickable views. unbind later clears both sets of references. The fragment is held until unbind,
 * which may run only once; a second call throws IllegalStateException.
 */
package com.pelridor.abcpay.ui.register;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AgentStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AgentStepTwoFragment target;

  /**
   * Clickable views are kept here as well as on the fragment, so unbind can detach their
   * listeners. Several of them have no fragment field at all.
   */
  private View viewSubmitBtn;

  private View viewFreeImage;

  private View viewFrontImage;

  private View viewMoreImage;

  private View viewPhotoSelectFrame;

  private View viewTownshipFrame;

  /**
   * source must contain every id looked up here. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException, naming the quoted field or method, when an id is missing; castView also
   * throws when the view has the wrong type.
   */
  public AgentStepTwoFragment_ViewBinding(final AgentStepTwoFragment target, View source) {
    this.target = target;

    View view;
    // The submit button is both a field and a click target, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnEvent'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", AppCompatButton.class);
    viewSubmitBtn = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the one
    // just made, so a quick double tap on submit calls btnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every target calls the same btnEvent with the clicked view, so the fragment can tell the
        // targets apart by v's id.
        target.btnEvent(v);
      }
    });
    target.frontiv = Utils.findRequiredViewAsType(source, R.id.frontiv, "field 'frontiv'", AppCompatImageView.class);
    target.backiv = Utils.findRequiredViewAsType(source, R.id.backiv, "field 'backiv'", AppCompatImageView.class);
    target.photoiv = Utils.findRequiredViewAsType(source, R.id.photoiv, "field 'photoiv'", AppCompatImageView.class);
    target.divtv = Utils.findRequiredViewAsType(source, R.id.tv_div, "field 'divtv'", AppCompatTextView.class);
    target.townshiptv = Utils.findRequiredViewAsType(source, R.id.tv_township, "field 'townshiptv'", AppCompatTextView.class);
    target.edwrap = Utils.findRequiredViewAsType(source, R.id.et_wp, "field 'edwrap'", AppCompatEditText.class);
    target.edstreet = Utils.findRequiredViewAsType(source, R.id.et_st, "field 'edstreet'", AppCompatEditText.class);
    // The two capture buttons, ic_detect and the two layout frames are click-only: they get a
    // listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.btnCapture1, "method 'btnEvent'");
    viewFreeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCapture2, "method 'btnEvent'");
    viewFrontImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_detect, "method 'btnEvent'");
    viewMoreImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_div, "method 'btnEvent'");
    viewPhotoSelectFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_township, "method 'btnEvent'");
    viewTownshipFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied, then the field is nulled before anything is cleared, so a second call
    // finds null and throws.
    AgentStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.frontiv = null;
    target.backiv = null;
    target.photoiv = null;
    target.divtv = null;
    target.townshiptv = null;
    target.edwrap = null;
    target.edstreet = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which captures
    // the fragment.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewFreeImage.setOnClickListener(null);
    viewFreeImage = null;
    viewFrontImage.setOnClickListener(null);
    viewFrontImage = null;
    viewMoreImage.setOnClickListener(null);
    viewMoreImage = null;
    viewPhotoSelectFrame.setOnClickListener(null);
    viewPhotoSelectFrame = null;
    viewTownshipFrame.setOnClickListener(null);
    viewTownshipFrame = null;
  }
}
