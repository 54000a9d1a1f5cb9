package com.pelridor.abcpay.ui.faq;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Nested list used as the single child row of JThirdLevelAdapter.
 */
public class JSecondLevelExpandableListView extends ExpandableListView{
    /**
     * Only a Context constructor exists, so this view is created in code, not inflated.
     */
    public JSecondLevelExpandableListView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Large AT_MOST height so the nested list measures all of its rows
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST));
    }
}
