/*
 * Animation that collapses a view: its layout height shrinks linearly from startHeight toward 0,
 * and on the last frame the view becomes GONE. Set view and startHeight before starting it.
 */
package com.pelridor.abcpay.ui.expandable;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandableLinearlayout$1 extends Animation {
   View view;
   int startHeight;

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    if(interpolatedTime == 1) {
      view.setVisibility(View.GONE);
    } else {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Example: startHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
      layoutParams.height = startHeight - (int)(startHeight * interpolatedTime);
      view.requestLayout();
    }
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
