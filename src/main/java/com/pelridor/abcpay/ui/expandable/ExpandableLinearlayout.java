/*
 * LinearLayout subclass that reads its ExpandableLinearlayout styleable attributes when built from
 * XML. It also keeps the ExpandListener passed to setExpandListener.
 */
package com.pelridor.abcpay.ui.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelridor.abcpay.R;

public class ExpandableLinearlayout extends LinearLayout{
  private ExpandListener listener;
  /**
   * With no AttributeSet there is nothing to read, so readAttributes is skipped.
   */
  public ExpandableLinearlayout(Context context) {
    super(context);
  }

  public ExpandableLinearlayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public ExpandableLinearlayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableLinearlayout);
    t.getInt(0, -1);

    // The TypedArray is recycled once read, as Android requires.
    t.recycle();
  }

  public void setExpandListener(ExpandListener listener) {
    this.listener = listener;
  }

  public void setExpanded(boolean expand) {
  }

}
