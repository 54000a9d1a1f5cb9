// Stand-in for com.tbuonomo:viewpagerdotsindicator's SpringDotsIndicator (not served by Maven Central): plain dots, one per page, the current one filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dot size, stroke and colours are fixed here, and no XML attributes of the indicator are read;
 * the library takes its dot colours and sizes from those attributes and slides a spring-animated
 * dot along with the swipe.
 */
public class SpringDotsIndicator extends LinearLayout {
    private ViewPager viewPager;

    public SpringDotsIndicator(Context context) { this(context, null); }

    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one dot per page of the pager's adapter and follows its current page. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { refresh(); }
        });
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setStroke(2, Color.GRAY);
            if (i == viewPager.getCurrentItem()) d.setColor(Color.GRAY);
            dot.setBackground(d);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
    }
}
