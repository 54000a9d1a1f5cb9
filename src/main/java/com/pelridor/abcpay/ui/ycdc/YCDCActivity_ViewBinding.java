/*
 * Binds the views of the YCDC activity's layout to the activity's fields and wires its confirm and
 * cancel buttons to the activity's btnEvent method. The constructor looks up every view under a
 * root view, casts each to its declared widget type and stores it in the matching activity field.
 * The confirm and cancel views are also kept in this binding, so that unbind can remove their
 * click listeners later. unbind reverses all of this once: it nulls every activity field, detaches
 * both listeners and marks the binding as cleared.
 */
package com.pelridor.abcpay.ui.ycdc;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class YCDCActivity_ViewBinding implements Unbinder {


    /**
     * Kept only so unbind can remove this view's click listener; the activity field holds the same
     * view cast to AppCompatButton.
     */
    private View btnConfirmView;
    private View cancelView;

    /**
     * Non-null while the binding is active; unbind sets it to null and uses that to detect a
     * second call.
     */
    private YCDCActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set; if it
     * is not, the first required lookup throws.
     */
    public YCDCActivity_ViewBinding(YCDCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when its id is absent under source or the view has the wrong
     * type, so one missing view stops the constructor and leaves the fields after it unset.
     */
    public YCDCActivity_ViewBinding(final YCDCActivity activity, View source) {
        this.target = (YCDCActivity) activity;

        // Optional lookup: the field stays null when the layout has no tvtoolbar, so activity
        // code must null-check it. Every other lookup throws if its id is missing or has the wrong
        // type.
        activity.tvtoolbar = Utils.findOptionalViewAsType(source, R.id.tvtoolbar, "field 'tvtoolbar'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.labelpayerid = Utils.findRequiredViewAsType(source, R.id.labelpayerid, "field 'labelpayerid'", AppCompatTextView.class);
        activity.tv_payerid = Utils.findRequiredViewAsType(source, R.id.tv_payerid, "field 'tv_payerid'", AppCompatTextView.class);
        activity.labelbillid = Utils.findRequiredViewAsType(source, R.id.labelbillid, "field 'labelbillid'", AppCompatTextView.class);
        activity.tv_billid = Utils.findRequiredViewAsType(source, R.id.tv_billid, "field 'tv_billid'", AppCompatTextView.class);
        activity.acctv = Utils.findRequiredViewAsType(source, R.id.acctv, "field 'acctv'", AppCompatTextView.class);
        activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        activity.cardbill = Utils.findRequiredViewAsType(source, R.id.cardbill, "field 'cardbill'", CardView.class);
        activity.tv_billno = Utils.findRequiredViewAsType(source, R.id.tv_billno, "field 'tv_billno'", AppCompatTextView.class);
        activity.tv_billname = Utils.findRequiredViewAsType(source, R.id.tv_billname, "field 'tv_billname'", AppCompatTextView.class);
        activity.tv_billtype = Utils.findRequiredViewAsType(source, R.id.tv_billtype, "field 'tv_billtype'", AppCompatTextView.class);
        activity.tv_billamt = Utils.findRequiredViewAsType(source, R.id.tv_billamt, "field 'tv_billamt'", AppCompatTextView.class);
        activity.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", AppCompatTextView.class);
        activity.availabelamt = Utils.findRequiredViewAsType(source, R.id.availabelamt, "field 'availabelamt'", AppCompatTextView.class);
        // Looked up once as a plain View because the same object needs both the field cast and the
        // listener; the description text names both uses for the error message.
        View btnConfirmButton = Utils.findRequiredView(source, R.id.btnconfirm, "field 'btnconfirm' and method 'btnEvent'");
        activity.btnconfirm = Utils.castView(btnConfirmButton, R.id.btnconfirm, "field 'btnconfirm'", AppCompatButton.class);
        this.btnConfirmView = btnConfirmButton;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so btnEvent does not run twice for one double tap.
        btnConfirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Confirm and cancel both call btnEvent, which has to tell them apart from the
                // view it receives.
                activity.btnEvent(clicked);
            }
        });
        // Same pattern as confirm: one lookup feeds the cancel field, the stored view and the
        // listener.
        View cancelButton = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'btnEvent'");
        activity.cancel = Utils.castView(cancelButton, R.id.cancel, "field 'cancel'", AppCompatButton.class);
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.btnEvent(clicked);
            }
        });
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        activity.label_total = Utils.findRequiredViewAsType(source, R.id.label_total, "field 'label_total'", AppCompatTextView.class);
        activity.amt_total = Utils.findRequiredViewAsType(source, R.id.amt_total, "field 'amt_total'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        YCDCActivity target = this.target;
        // A second unbind call fails here instead of silently clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that any later call sees the binding as already unbound.
            this.target = null;
            target.tvtoolbar = null;
            target.toolbar = null;
            target.labelpayerid = null;
            target.tv_payerid = null;
            target.labelbillid = null;
            target.tv_billid = null;
            target.acctv = null;
            target.rv = null;
            target.cardbill = null;
            target.tv_billno = null;
            target.tv_billname = null;
            target.tv_billtype = null;
            target.tv_billamt = null;
            target.tv_total = null;
            target.availabelamt = null;
            target.btnconfirm = null;
            target.cancel = null;
            target.progressBar = null;
            target.label_total = null;
            target.amt_total = null;
            // Removing the listeners drops the anonymous objects that hold a reference to the
            // activity.
            this.btnConfirmView.setOnClickListener(null);
            this.btnConfirmView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
