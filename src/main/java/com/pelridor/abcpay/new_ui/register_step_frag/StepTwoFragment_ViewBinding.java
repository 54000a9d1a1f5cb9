/*
 * Binds StepTwoFragment's views from the given root: eight fields are filled, the submit view is
 * both stored and wired, and five further views only receive a click listener. Every listener
 * forwards the clicked view to target.btnEvent, and unbind nulls the eight fields and detaches all
 * six listeners.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StepTwoFragment_ViewBinding implements Unbinder {
    private StepTwoFragment target;

    private View submitBtnView;

    private View clickFrontView;

    private View clickBackView;

    private View clickPhotoView;

    private View regionView;

    private View townshipLayView;

    /**
     * Every lookup here is required and throws IllegalStateException naming the quoted member when
     * the root lacks the id, so the fragment's layout must contain all thirteen views.
     */
    public StepTwoFragment_ViewBinding(final StepTwoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131297192, "method 'btnEvent'");
        // castView throws if the view is not an AppCompatButton; the uncast view is kept for
        // unbind.
        target.submitBtn = Utils.castView(view, 2131297192, "field 'submitBtn'", AppCompatButton.class);
        submitBtnView = view;
        // Debounced: a click arriving before the previous click's re-enable step has run on the
        // main thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        // The image, text and edit views are looked up by type, so a view of a different class at
        // that id throws.
        target.frontiv = Utils.findRequiredViewAsType(source, 2131296726, "field 'frontiv'", AppCompatImageView.class);
        target.backiv = Utils.findRequiredViewAsType(source, 2131296723, "field 'backiv'", AppCompatImageView.class);
        target.photoiv = Utils.findRequiredViewAsType(source, 2131296728, "field 'photoiv'", AppCompatImageView.class);
        target.divtv = Utils.findRequiredViewAsType(source, 2131296522, "field 'divtv'", AppCompatTextView.class);
        target.townshiptv = Utils.findRequiredViewAsType(source, 2131297263, "field 'townshiptv'", AppCompatTextView.class);
        target.edwrap = Utils.findRequiredViewAsType(source, 2131297439, "field 'edwrap'", AppCompatEditText.class);
        target.edstreet = Utils.findRequiredViewAsType(source, 2131297181, "field 'edstreet'", AppCompatEditText.class);
        // These five views are kept only in binding fields, so btnEvent must tell them apart from
        // the View it is passed.
        view = Utils.findRequiredView(source, 2131296866, "method 'btnEvent'");
        clickFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296865, "method 'btnEvent'");
        clickBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296950, "method 'btnEvent'");
        clickPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297176, "method 'btnEvent'");
        regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297262, "method 'btnEvent'");
        townshipLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        StepTwoFragment target = this.target;
        // Target is nulled on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment code that runs after unbind sees these fields as null.
        target.submitBtn = null;
        target.frontiv = null;
        target.backiv = null;
        target.photoiv = null;
        target.divtv = null;
        target.townshiptv = null;
        target.edwrap = null;
        target.edstreet = null;

        // Detaching listeners releases the views' references to the fragment held through the
        // anonymous listener classes.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        clickFrontView.setOnClickListener(null);
        clickFrontView = null;
        clickBackView.setOnClickListener(null);
        clickBackView = null;
        clickPhotoView.setOnClickListener(null);
        clickPhotoView = null;
        regionView.setOnClickListener(null);
        regionView = null;
        townshipLayView.setOnClickListener(null);
        townshipLayView = null;
    }
}
