/*
 * Looks up the activity's views by id, stores eight of them in fields of PasswordNumberActivity
 * and attaches a click listener to thirteen views. All thirteen listeners forward to the same
 * target.btnEvent, so that method must tell the buttons apart by the clicked view. The constructor
 * does all lookups and wiring at once, and unbind later reverses it by nulling the activity's
 * fields and detaching every listener. The View fields exist only so unbind can reach the clicked
 * views again; the binding holds no other state.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PasswordNumberActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there as the marker that binding already happened, so a second
     * unbind finds it null and throws.
     */
    private PasswordNumberActivity target;

    private View submitBtnView;

    private View oneClickView;

    private View twoClickView;

    private View threeClickView;

    private View fourClickView;

    private View fiveClickView;

    private View sixClickView;

    private View sevenClickView;

    private View eightClickView;

    private View nineClickView;

    private View tenClickView;

    private View clearClickView;

    private View forgotPassClickView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout; the window content must already be set before this runs.
     */
    public PasswordNumberActivity_ViewBinding(PasswordNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the quoted field or method if the
     * id is absent from source, so a layout missing any of these views fails here instead of later
     * with a null field.
     */
    public PasswordNumberActivity_ViewBinding(final PasswordNumberActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'btnEvent'");
        // The same view is both stored in the field and given the listener; castView throws if it
        // is not an AppCompatButton.
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", AppCompatButton.class);
        submitBtnView = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // step has run on the main thread, so a fast double tap reaches btnEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        // Literal ids here are matched the same way as the R.id constants, so they must equal the
        // ids in the layout this activity uses.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131297249, "field 'toolbar'", Toolbar.class);
        target.edpass = Utils.findRequiredViewAsType(source, R.id.edpass, "field 'edpass'", AppCompatEditText.class);
        target.titletv = Utils.findRequiredViewAsType(source, 2131297233, "field 'titletv'", AppCompatTextView.class);
        target.viewparent = Utils.findRequiredViewAsType(source, 2131296903, "field 'viewparent'", ConstraintLayout.class);
        target.title3tv = Utils.findRequiredViewAsType(source, 2131297235, "field 'title3tv'", AppCompatTextView.class);
        target.title2tv = Utils.findRequiredViewAsType(source, 2131297234, "field 'title2tv'", AppCompatTextView.class);
        target.tvtoolbar = Utils.findRequiredViewAsType(source, 2131297294, "field 'tvtoolbar'", TextView.class);
        // The ten digit keys, the delete key and the last view below are only wired to btnEvent
        // and kept in View fields, not stored on the activity.
        view = Utils.findRequiredView(source, R.id.onebtn, "method 'btnEvent'");
        oneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.twobtn, "method 'btnEvent'");
        twoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.threebtn, "method 'btnEvent'");
        threeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fourbtn, "method 'btnEvent'");
        fourClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fivebtn, "method 'btnEvent'");
        fiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sixbtn, "method 'btnEvent'");
        sixClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sevenbtn, "method 'btnEvent'");
        sevenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.eightbtn, "method 'btnEvent'");
        eightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ninebtn, "method 'btnEvent'");
        nineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        // The zero key is kept in tenClickView, so the field names do not follow the digit on the
        // key.
        view = Utils.findRequiredView(source, R.id.zerobtn, "method 'btnEvent'");
        tenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delbtn, "method 'btnEvent'");
        clearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296933, "method 'btnEvent'");
        forgotPassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, marking the binding as used even if a later step in this method
        // throws.
        this.target = null;

        // After this the activity's view fields are null, so activity code running after unbind
        // must not read them.
        target.submitBtn = null;
        target.toolbar = null;
        target.edpass = null;
        target.titletv = null;
        target.viewparent = null;
        target.title3tv = null;
        target.title2tv = null;
        target.tvtoolbar = null;

        // Detaching each listener drops the anonymous listener's reference to the target activity,
        // so the views no longer hold it.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        oneClickView.setOnClickListener(null);
        oneClickView = null;
        twoClickView.setOnClickListener(null);
        twoClickView = null;
        threeClickView.setOnClickListener(null);
        threeClickView = null;
        fourClickView.setOnClickListener(null);
        fourClickView = null;
        fiveClickView.setOnClickListener(null);
        fiveClickView = null;
        sixClickView.setOnClickListener(null);
        sixClickView = null;
        sevenClickView.setOnClickListener(null);
        sevenClickView = null;
        eightClickView.setOnClickListener(null);
        eightClickView = null;
        nineClickView.setOnClickListener(null);
        nineClickView = null;
        tenClickView.setOnClickListener(null);
        tenClickView = null;
        clearClickView.setOnClickListener(null);
        clearClickView = null;
        forgotPassClickView.setOnClickListener(null);
        forgotPassClickView = null;
    }
}
