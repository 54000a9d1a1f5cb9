/*
 * Top-level adapter for the FAQ screen. Each group row shows one title and has exactly one child:
 * a nested JSecondLevelExpandableListView listing that group's questions, each expanding to its
 * answer. groupTitles, childItems and childMaps are all read by the same group position, so each
 * needs one entry per group in the same order. The nested list and its adapter are built anew
 * whenever the child view is requested.
 */
package com.pelridor.abcpay.ui.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.pelridor.abcpay.R;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class JThirdLevelAdapter extends BaseExpandableListAdapter {

    private Context context;

    /** Groups that we want to display in levels */
    String[] groupTitles;

    /** Child groups of each group */
    List<String[]> childItems;
    List<LinkedHashMap<String, String[]>> childMaps;

    public JThirdLevelAdapter(
            Context context,
            String[] groupTitles,
            List<String[]> childItems,
            List<LinkedHashMap<String, String[]>> childMaps) {

        this.context = context;
        this.groupTitles = groupTitles;
        this.childItems = childItems;
        this.childMaps = childMaps;
    }

    /**
     * Returns the position itself; the child's content comes from getChildView.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final JSecondLevelExpandableListView resultView = new JSecondLevelExpandableListView(this.context);

        // This group's questions become the nested list's group rows.
        String[] groupTitle = childItems.get(groupPosition);

        // Answers are taken in the map's key order. Because a LinkedHashMap keeps insertion order,
        // entry n answers question n. Example: keys Q1,Q2 mapped to {A1},{A2} give [{A1},{A2}].
        List<String[]> test = new ArrayList<>();
        HashMap<String, String[]> map = childMaps.get(groupPosition);
        for(String key : map.keySet()){
            test.add(map.get(key));
        }

        final JSeconLevelAdapter adapter = new JSeconLevelAdapter(this.context, groupTitle, test);

        resultView.setAdapter(adapter);
        // Removes the nested list's default expand indicator.
        resultView.setGroupIndicator(null);

        // Keep only one nested group expanded at a time
        resultView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Each nested list has its own counter, so each group tracks its own open question,
            // collapsing as the top-level list does.
            int lastExpandedGroup =-1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpandedGroup){
                    resultView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });

        return resultView;
    }

    /**
     * Exactly one child per group: the whole nested list, which JSecondLevelExpandableListView
     * measures to its full height.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    public int getGroupCount() {
        return groupTitles.length;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call; convertView is ignored.
        View rowView = inflater.inflate(R.layout.faq_game_list, null);

        TextView tv_floor = (TextView)rowView.findViewById(R.id.tv_floor);

        if (MDetect.isUnicode()) {
            tv_floor.setText(groupTitles[groupPosition]);
        } else {
            tv_floor.setText(Rabbit.uni2zg(groupTitles[groupPosition]));
        }

        return rowView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
