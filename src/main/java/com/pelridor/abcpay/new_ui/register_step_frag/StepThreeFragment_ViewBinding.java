/*
 * Stores one optional button of StepThreeFragment in next_btn, leaving it null when the root has
 * no view with that id, and nulls it again on unbind; no click listener is attached.
 */
package com.pelridor.abcpay.new_ui.register_step_frag;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class StepThreeFragment_ViewBinding implements Unbinder {
    private StepThreeFragment target;

    public StepThreeFragment_ViewBinding(StepThreeFragment target, View source) {
        this.target = target;

        target.next_btn = Utils.findOptionalViewAsType(source, 2131296837, "field 'next_btn'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        StepThreeFragment target = this.target;
        // A repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next_btn = null;
    }
}
