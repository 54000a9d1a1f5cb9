/*
 * Fills BankCounterDeposit's list, optional toolbar, loading indicator, error panel parts, retry
 * button and toolbar title from the layout. No clicks are routed here. Lookups use the IDs
 * progressBar, errorLayout, errorTv and errorIv, while the retry button and title use btn_retry
 * and tv_toolbar. A layout must define exactly these IDs, or construction throws. unbind nulls the
 * eight fields and fails if called twice.
 */
package com.pelridor.abcpay.ui.add_cash;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class BankCounterDeposit_ViewBinding implements Unbinder {
    private BankCounterDeposit target;

    public BankCounterDeposit_ViewBinding(BankCounterDeposit target) {
        this(target, target.getWindow().getDecorView());
    }

    public BankCounterDeposit_ViewBinding(BankCounterDeposit target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // This is the only optional lookup. Without a toolbar view, the field is null and nothing
        // throws.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Like the sibling service screen, the error container is accepted as any ViewGroup.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ViewGroup.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
        target.btnretry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnretry'", Button.class);
        target.tvtoolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvtoolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        BankCounterDeposit target = this.target;
        // This guard makes unbind single-use. A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.toolbar = null;
        target.progressBar = null;
        target.errorLayout = null;
        target.errorTv = null;
        target.errorIv = null;
        target.btnretry = null;
        target.tvtoolbar = null;

    }
}
