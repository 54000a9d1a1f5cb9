/*
 * Fills a PROMOVH holder's seven view fields from its row layout and clears them again. Every
 * lookup is required, so a row layout missing any of these ids throws when the holder is bound.
 * unbind nulls the holder reference before the fields, which makes a second call throw instead of
 * doing nothing.
 */
package com.pelridor.abcpay.ui.promotion;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.abcpay.R;

/**
 * Binding for PromotionAdapter's rows (PROMOVH): the picture, title, dates, price, days left, the
 * user's points and the amount.
 */
public final class PromotionAdapter$PROMOVH_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard at the top of unbind relies on this.
   */
  private PromotionAdapter.PROMOVH target;

  public PromotionAdapter$PROMOVH_ViewBinding(PromotionAdapter.PROMOVH target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", AppCompatTextView.class);
    // Several fields have names other than their ids: timetv is R.id.time, pointtv is R.id.point,
    // lefttv is R.id.left, tvptleft is R.id.tv_ptleft and cashtv is R.id.cash.
    target.timetv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timetv'", AppCompatTextView.class);
    target.pointtv = Utils.findRequiredViewAsType(source, R.id.point, "field 'pointtv'", AppCompatTextView.class);
    target.lefttv = Utils.findRequiredViewAsType(source, R.id.left, "field 'lefttv'", AppCompatTextView.class);
    target.tvptleft = Utils.findRequiredViewAsType(source, R.id.tv_ptleft, "field 'tvptleft'", AppCompatTextView.class);
    target.cashtv = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cashtv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PromotionAdapter.PROMOVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvtitle = null;
    target.timetv = null;
    target.pointtv = null;
    target.lefttv = null;
    target.tvptleft = null;
    target.cashtv = null;
  }
}
