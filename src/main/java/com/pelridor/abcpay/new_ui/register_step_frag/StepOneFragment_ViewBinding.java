/*
 * Binds StepOneFragment's views from the given root: ten fields are filled from lookups, the
 * submit button is both stored and wired, and five more views only get a click listener. All six
 * listeners call the same target.btnEvent with the clicked view, and unbind nulls the eleven
 * fields and detaches the six listeners.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StepOneFragment_ViewBinding implements Unbinder {
    private StepOneFragment target;

    private View genderView;

    private View dobView;

    private View nrcView;

    private View passportView;

    private View dateView;

    private View submitBtnView;

    /**
     * Only a source-taking constructor exists, so the caller passes the fragment's inflated root
     * and views outside it are not found.
     */
    public StepOneFragment_ViewBinding(final StepOneFragment target, View source) {
        this.target = target;

        View view;
        target.dobed = Utils.findRequiredViewAsType(source, 2131296497, "field 'dobed'", AppCompatTextView.class);
        // codeed is optional and stays null if the root lacks this id; the other lookups throw
        // IllegalStateException naming the field when their view is missing.
        target.codeed = Utils.findOptionalViewAsType(source, 2131296839, "field 'codeed'", AppCompatTextView.class);
        target.nrctext = Utils.findRequiredViewAsType(source, 2131296736, "field 'nrctext'", AppCompatTextView.class);
        target.npassport = Utils.findRequiredViewAsType(source, 2131296821, "field 'npassport'", AppCompatTextView.class);
        target.numbered = Utils.findRequiredViewAsType(source, 2131296870, "field 'numbered'", AppCompatEditText.class);
        target.nameed = Utils.findRequiredViewAsType(source, 2131297404, "field 'nameed'", AppCompatEditText.class);
        target.gendertxt = Utils.findRequiredViewAsType(source, 2131296656, "field 'gendertxt'", AppCompatTextView.class);
        target.edphone = Utils.findRequiredViewAsType(source, 2131296944, "field 'edphone'", AppCompatEditText.class);
        target.phoneerrror = Utils.findRequiredViewAsType(source, 2131296875, "field 'phoneerrror'", AppCompatTextView.class);
        target.nrcduplicate = Utils.findRequiredViewAsType(source, 2131296911, "field 'nrcduplicate'", AppCompatTextView.class);
        // The submit view is looked up before the cast so the same View instance can be kept in
        // submitBtnView for unbind.
        view = Utils.findRequiredView(source, 2131296837, "field 'submitBtn' and method 'btnEvent'");
        target.submitBtn = Utils.castView(view, 2131296837, "field 'submitBtn'", AppCompatButton.class);
        submitBtnView = view;
        // Debounced: a second click arriving before the previous one's re-enable step has run on
        // the main thread is ignored, so one fast double tap calls btnEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        // The next five views are not stored on the fragment; btnEvent receives only the clicked
        // View, so it must identify these by that view.
        view = Utils.findRequiredView(source, 2131296655, "method 'btnEvent'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296525, "method 'btnEvent'");
        dobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296737, "method 'btnEvent'");
        nrcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296822, "method 'btnEvent'");
        passportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296462, "method 'btnEvent'");
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        StepOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, including codeed even when it was found,
        // so fragment code running after unbind must not read them.
        target.dobed = null;
        target.codeed = null;
        target.nrctext = null;
        target.npassport = null;
        target.numbered = null;
        target.nameed = null;
        target.gendertxt = null;
        target.edphone = null;
        target.phoneerrror = null;
        target.nrcduplicate = null;
        target.submitBtn = null;

        // Removing the listeners drops their references to the fragment so the views no longer
        // hold it.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        dobView.setOnClickListener(null);
        dobView = null;
        nrcView.setOnClickListener(null);
        nrcView = null;
        passportView.setOnClickListener(null);
        passportView = null;
        dateView.setOnClickListener(null);
        dateView = null;
    }
}
