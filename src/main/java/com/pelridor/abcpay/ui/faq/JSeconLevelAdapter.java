/*
 * Adapter for the nested list inside one FAQ group. Each group row is a question, and its children
 * are the strings of the matching array in childItems, so both must have the same length and
 * order. Both row kinds inflate a fresh layout on each call. Text shows unchanged when MDetect
 * reports Unicode rendering; otherwise Rabbit.uni2zg converts it to Zawgyi first.
 */
package com.pelridor.abcpay.ui.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import com.pelridor.abcpay.R;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class JSeconLevelAdapter extends BaseExpandableListAdapter {

    private Context context;

    /** Groups that we want to display in levels */
    String[] groups;
    /** Child items of each group */
    List<String[]> childItems;

    public JSeconLevelAdapter(
            Context context,
            String[] groups,
            List<String[]> childItems) {

        this.context = context;
        this.childItems = childItems;
        this.groups = groups;
    }

    /**
     * Indexes into the group's array; a childPosition past its length throws.
     */
    public Object getChild(int groupPosition, int childPosition) {
        String[] temp_chList = childItems.get(groupPosition);
        return temp_chList[childPosition];
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // convertView is not reused; each call inflates a new row without a parent.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.faq_child, null);

        TextView tv_goodness = (TextView)rowView.findViewById(R.id.tv_second);

        String name = childItems.get(groupPosition)[childPosition];

        if (MDetect.isUnicode()) {
            tv_goodness.setText(name);
        } else {
            tv_goodness.setText(Rabbit.uni2zg(name));
        }

        return rowView;
    }

    /**
     * The count is the array's length; from JThirdLevelAdapter each array holds one answer.
     */
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).length;
    }

    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    public int getGroupCount() {
        return groups.length;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows show getGroup's text, the question at that position.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.faq_group_item, null);

        TextView tv_floor = (TextView)rowView.findViewById(R.id.tv_first);

        String groupName = getGroup(groupPosition).toString();
        if (MDetect.isUnicode()) {
            tv_floor.setText(groupName);
        } else {
            tv_floor.setText(Rabbit.uni2zg(groupName));
        }


        return rowView;
    }

    /**
     * Ids equal positions, as getChildId and getGroupId return.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
