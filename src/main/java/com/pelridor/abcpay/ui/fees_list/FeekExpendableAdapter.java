/*
 * Shows fee groups as expandable rows, each with child rows for service name and fee, taken from
 * two lists passed in and kept by reference. Group i takes its children from
 * childrenByGroup.get(i), so the two lists must line up by index. getGroupView and getChildView
 * inflate a layout only when the list offers no recycled view. They keep the found subviews in a
 * VHolder stored as the view's tag, so later binds skip findViewById and only refresh text, icon
 * and arrow.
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
import com.pelridor.abcpay.model.local.Model_Search_Child;
import com.pelridor.abcpay.model.local.Model_Search_Group;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeekExpendableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<Model_Search_Group> groups;
    /**
     * Indexed by group position, in step with groups; getChild and getChildrenCount throw
     * IndexOutOfBoundsException for any group past the end of this list.
     */
    private ArrayList<ArrayList<Model_Search_Child>> childrenByGroup;


    public FeekExpendableAdapter(Context context, ArrayList<Model_Search_Group> groups, ArrayList<ArrayList<Model_Search_Child>> children) {

        this.context = context;
        this.groups = groups;
        childrenByGroup = children;

    }

    @Override
    public Model_Search_Child getChild(int groupPosition, int childPosition) {

        // Takes the group's own child list first and then the row in it, so both positions are
        // needed.
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The child's position within its group is its ID, so the same ID recurs in every group
        // (child 0 is 0 in each).
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        VHolder holder;
        final Model_Search_Child item = getChild(groupPosition, childPosition);
        // Inflation and view lookup happen only for a new row; a recycled row takes its holder
        // from the tag set below.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the root layout params from item_child are not applied to the
            // inflated view.
            convertView = inflater.inflate(R.layout.item_child, null);


            holder = new VHolder();

                        holder.serviceNameTv = (TextView)convertView.
                                                             findViewById(R.id.service_name_tv);

                        holder.serviceFeeTv = (TextView)convertView.
                                                             findViewById(R.id.fee_tv);

            convertView.setTag(holder);
        } else {
            // Assumes the recycled view was built by this method, so its tag is a VHolder with the
            // child TextViews filled.
            holder = (VHolder) convertView.getTag();
        }


        String name = item.getServiceName();
            holder.serviceNameTv.setText(name);

        String value = item.getServiceFee();
            holder.serviceFeeTv.setText(value);



        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {

        return childrenByGroup.get(groupPosition).size();
    }

    @Override
    public Model_Search_Group getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // The group ID is simply its position, matching how hasStableIds is answered below.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        VHolder holder;
        final Model_Search_Group item = getGroup(groupPosition);
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_parent, null);
            holder = new VHolder();

                        holder.groupTypeTv = (TextView)convertView.
                                                            findViewById(R.id.tv_group_name);


                        holder.groupIconIv = (AppCompatImageView)convertView.
                                                       findViewById(R.id.group_icon_iv);


                        holder.indicatorIv = (ImageView)convertView.
                                                        findViewById(R.id.indicator_iv);

            convertView.setTag(holder);
        } else {
            holder = (VHolder) convertView.getTag();
        }


        // Glide loads the icon asynchronously; a new load into a recycled ImageView replaces that
        // view's earlier request.
        Glide.with(context).load(item.getIcon()).into(holder.groupIconIv);

        String text = item.getType();
            holder.groupTypeTv.setText(text);


        // The arrow is set on every bind in both states, so a recycled row never keeps the arrow
        // of the group it showed before.
        if (isExpanded)
            Picasso.get().load(R.drawable.ic_arrow_drop_up).into(holder.indicatorIv);
        else
            Picasso.get().load(R.drawable.ic_arrow_drop_down).into(holder.indicatorIv);



        return convertView;
    }



    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder type serves both row kinds: group rows fill groupIconIv, indicatorIv and
     * groupTypeTv, child rows fill serviceNameTv and serviceFeeTv, and the other fields stay null.
     */
    private class VHolder {
        AppCompatImageView groupIconIv;
        ImageView indicatorIv;
        TextView groupTypeTv,serviceFeeTv,serviceNameTv;
    }
}
