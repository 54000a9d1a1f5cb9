/*
 * Fills an expandable list from parallel arrays: groupNames and groupIcons for the group rows,
 * childNames and childValues for each group's rows. None of these fields is set in this class, so
 * they must be assigned before the list asks for rows. Each getGroupView and getChildView call
 * inflates a fresh row and fills it. Fee values are shown with a percent sign.
 */
package com.pelridor.abcpay.ui.fees_list;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.abcpay.R;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeesThirdLevelAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * For group i, childNames.get(i) and childValues.get(i) are read at the same child index. Only
     * childNames sets the count, so the values array needs at least as many entries.
     */
    List<String[]> childNames,childValues;
    /**
     * Its length sets the group count; groupIcons is read at the same index and needs at least
     * that many entries.
     */
    String[] groupNames;
    String[] groupIcons;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childNames.get(groupPosition)[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // The context comes from the parent on each call and overwrites the field, which is not
        // otherwise set.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated each time, so no view is reused.
        convertView = inflater.inflate(R.layout.item_child, null);
        TextView serviceNameTv = (TextView)convertView.findViewById(R.id.service_name_tv);
        TextView feeTv = (TextView)convertView.findViewById(R.id.fee_tv);

        serviceNameTv.setText(childNames.get(groupPosition)[childPosition]);
        // The fee is shown with " %" appended, so a value of "1.5" shows as "1.5 %".
        feeTv.setText(childValues.get(groupPosition)[childPosition]+" %");


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childNames.get(groupPosition).length;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.item_parent, null);

        TextView groupTypeTv = (TextView)convertView.findViewById(R.id.tv_group_name);
        AppCompatImageView groupIconIv = (AppCompatImageView) convertView.
                findViewById(R.id.group_icon_iv);
        ImageView indicatorIv = (ImageView)convertView.findViewById(R.id.indicator_iv);




        // getGroup returns the entry from groupNames, so toString yields that same name.
        groupTypeTv.setText(getGroup(groupPosition).toString());
        Glide.with(context).load(groupIcons[groupPosition]).into(groupIconIv);

        // Only the expanded state sets an arrow; a collapsed row, being freshly inflated, shows
        // whatever indicator_iv has in item_parent.
        if (isExpanded)
            Picasso.get().load(R.drawable.ic_arrow_drop_up).into(indicatorIv);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are the group and child positions, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
