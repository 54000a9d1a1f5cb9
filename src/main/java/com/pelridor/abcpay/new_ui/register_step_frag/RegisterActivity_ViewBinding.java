/*
 * Looks up five views of RegisterActivity by id and stores them in its fields, with no click
 * handling; unbind nulls the same fields.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Searches the window's decor view, so the activity's content must be set before this runs.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Optional lookup: submitBtn is left null when the layout has no view with this id, so the
        // activity must check it before use, while the four required lookups below throw instead.
        target.submitBtn = Utils.findOptionalViewAsType(source, 2131296661, "field 'submitBtn'", AppCompatButton.class);
        target.viewparent = Utils.findRequiredViewAsType(source, 2131296903, "field 'viewparent'", ConstraintLayout.class);
        target.title1tv = Utils.findRequiredViewAsType(source, 2131297198, "field 'title1tv'", AppCompatTextView.class);
        target.title2tv = Utils.findRequiredViewAsType(source, R.id.title2tv, "field 'title2tv'", AppCompatTextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitBtn = null;
        target.viewparent = null;
        target.title1tv = null;
        target.title2tv = null;
        target.iv = null;
    }
}
