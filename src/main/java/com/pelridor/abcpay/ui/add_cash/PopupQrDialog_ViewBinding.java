/*
 * Binds a PopupQrDialog's images, texts and frame from a given root view and sends clicks on
 * R.id.button to the dialog's btnEvent. The class has only the two-argument constructor, so the
 * caller must pass the already inflated dialog view. unbind() clears the fields and the button's
 * listener, and works only once.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

public final class PopupQrDialog_ViewBinding implements Unbinder {
    private PopupQrDialog target;

    /**
     * The button has no field on the dialog, so this reference is the only way unbind() can reach
     * it to remove its listener.
     */
    private View buttonView;

    public PopupQrDialog_ViewBinding(final PopupQrDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or wrong view type throws, naming the field.
        target.payappiv = Utils.findRequiredViewAsType(source, R.id.payappiv, "field 'payappiv'", AppCompatImageView.class);
        target.qrimg = Utils.findRequiredViewAsType(source, R.id.qrimg, "field 'qrimg'", ImageView.class);
        target.tvtitlepay = Utils.findRequiredViewAsType(source, R.id.txtpaytitle, "field 'tvtitlepay'", AppCompatTextView.class);
        target.codemerchet = Utils.findRequiredViewAsType(source, R.id.codemerchet, "field 'codemerchet'", AppCompatTextView.class);
        target.codetv = Utils.findRequiredViewAsType(source, R.id.codetv, "field 'codetv'", AppCompatTextView.class);
        target.fscreen = Utils.findRequiredViewAsType(source, R.id.fscreen, "field 'fscreen'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'btnEvent'");
        buttonView = view;
        // Debounced, so rapid repeat taps on the button do not all reach btnEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PopupQrDialog target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payappiv = null;
        target.qrimg = null;
        target.tvtitlepay = null;
        target.codemerchet = null;
        target.codetv = null;
        target.fscreen = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
