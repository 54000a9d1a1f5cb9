/*
 * Feeds an ExpandableListView with transaction history: each group row shows a date, and each
 * child row shows one transaction's type, date, points, amount and direction icon. Groups and
 * children come from two parallel lists passed in by the caller, where childrenByGroup.get(i)
 * holds the rows under groups.get(i). The adapter keeps those same list objects, so clearAll
 * empties the caller's lists too. Row views are reused through a VHolder stored as the view tag,
 * and tapping a child row reports its transaction type and id to the listener given to
 * setCallback.
 */
package com.pelridor.abcpay.ui.transaction;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.pelridor.abcpay.R;
import com.pelridor.abcpay.model.local.Trans_Model_Child;
import com.pelridor.abcpay.model.local.Trans_Model_Group;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.Rabbit;

public class TransExpendableAdapter extends BaseExpandableListAdapter {

    /**
     * Index i here must line up with index i in childrenByGroup, because getChild and
     * getChildrenCount read the inner list at the group position.
     */
    private ArrayList<Trans_Model_Group> groups;
    private ArrayList<ArrayList<Trans_Model_Child>> childrenByGroup;
    private Context context;
    private TransExpendableAdapter.callback callbackListener;

    /**
     * The lists are stored by reference, not copied, so changes the caller makes show on the next
     * redraw after notifyDataSetChanged.
     */
    public TransExpendableAdapter(Context mainActivity, ArrayList<Trans_Model_Group> groups, ArrayList<ArrayList<Trans_Model_Child>> childItem) {
        this.context = mainActivity;
        this.groups = groups;
        this.childrenByGroup = childItem;
        notifyDataSetChanged();
    }

    public void clearAll(){

        // This returns without notifying when there are no groups. Otherwise both lists are
        // emptied together, so group and child indices stay aligned.
        if(this.groups == null || this.groups.isEmpty()){
            return;
        }else {
            this.groups.clear();
            childrenByGroup.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public Trans_Model_Child getChild(int groupPosition, int childPosition) {
        // This throws IndexOutOfBoundsException when either position lies outside its list.
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's position, so it is unique only within its group.
        return childPosition;
    }

    @Override
    public Trans_Model_Group getGroup(int groupPosition) {
        return  groups.get(groupPosition);
    }

    public void setCallback(TransExpendableAdapter.callback callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final Trans_Model_Child child = getChild(groupPosition, childPosition);

        final TransExpendableAdapter.VHolder holder;

        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are looked up once and cached in a VHolder tag. A reused row reads them back from the
        // tag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.trans_child_row, null);
            holder = new TransExpendableAdapter.VHolder();

            holder.typeName = (AppCompatTextView) convertView.findViewById(R.id.typemm);
            holder.date = (AppCompatTextView) convertView.findViewById(R.id.date);
            holder.amount = (AppCompatTextView) convertView.findViewById(R.id.amount);
            holder.points = (AppCompatTextView) convertView.findViewById(R.id.points);

            holder.icon = (AppCompatImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);

        } else {
            holder = (TransExpendableAdapter.VHolder) convertView.getTag();

        }

        holder.date.setText(child.getDate());

        if (child.getTypename() != null) {
            // Show the type name as is on Unicode devices, converted otherwise
            if (MDetect.isUnicode()) {
                holder.typeName.setText(child.getTypename());
            } else {
                holder.typeName.setText(Rabbit.uni2zg(child.getTypename()));
            }
        }

        // Type names in this list are compared exactly, including the leading space on the last
        // two. A match takes its points from getExchangepoint with no plus sign; any other type
        // shows getBonusPoint with a plus sign.
        if ("Point Exchange".equals(child.getTypename())
                || "Promotion".equals(child.getTypename())
                || "\u1000\u1030\u1015\u103d\u1014\u103a\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f".equals(child.getTypename())
                || "\u1000\u1030\u1015\u103c\u1014\u1039\u101c\u1032\u101c\u103d\u101a\u1039\u1019\u1088".equals(child.getTypename())
                || "\u1015\u103d\u102d\u102f\u1004\u103a\u1037\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f".equals(child.getTypename())
                || "\u1015\u103c\u102d\u1033\u1004\u1039\u1037\u101c\u1032\u101c\u103d\u101a\u1039\u1019\u1088".equals(child.getTypename())
                || "\u1015\u103d\u102d\u102f\u1004\u1037\u103a \u1014\u103e\u1004\u1037\u103a \u1004\u103d\u1031\u101e\u102c\u1038\u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f".equals(child.getTypename())
                || "\u1015\u103d\u102d\u102f\u1004\u1037\u103a \u1014\u103e\u1004\u1037\u103a \u1019\u101f\u102c\u1000\u1030\u1015\u103d\u1014\u103a \u101c\u1032\u101c\u103e\u101a\u103a\u1019\u103e\u102f".equals(child.getTypename())
                || " Point Exchange with Mahar Coupon".equals(child.getTypename())
                || " Point Exchange with eMoney".equals(child.getTypename())) {


            // Nonzero points get US grouping and take the plural label only when above 1. For
            // example, 1500 gives "1,500" with R.string.points, while 1 gives "1" and a negative
            // count such as -20 gives "-20", both with R.string.point.
            if (child.getExchangepoint() != 0) {


                String poi;
                if (child.getExchangepoint() > 1) {
                    poi = convertView.getResources().getString(R.string.points);
                } else {
                    poi = convertView.getResources().getString(R.string.point);
                }

                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                String formattedpoints = formatter.format(child.getExchangepoint());
                holder.points.setText(formattedpoints + " " + poi);

            } else {

                // Zero is printed unformatted with the singular label, giving "0" followed by
                // R.string.point.
                String poi = convertView.getResources().getString(R.string.point);
                holder.points.setText(child.getExchangepoint() + " " + poi);
            }


        } else {

            if (child.getBonusPoint() != 0) {


                String poi;
                if (child.getBonusPoint() > 1) {
                    poi = convertView.getResources().getString(R.string.points);
                } else {
                    poi = convertView.getResources().getString(R.string.point);
                }
                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
                String formattedpoints = formatter.format(child.getBonusPoint());
                // For example, a bonus of 2500 shows as "+2,500" followed by the R.string.points
                // text.
                holder.points.setText("+" + formattedpoints + " " + poi);

            } else {

                String poi = convertView.getResources().getString(R.string.point);
                holder.points.setText(child.getBonusPoint() + " " + poi);
            }

        }

        // PlusMinusHistory picks the icon: 1 loads the download drawable and 0 loads the upload
        // drawable through Picasso. The value 1 also marks the amount below as incoming.
        if (child.getPlusMinusHistory() == 1) {

            Picasso.get()
                    .load(R.drawable.download)
                    .into(holder.icon);
        }

        if (child.getPlusMinusHistory() == 0) {

            Picasso.get()
                    .load(R.drawable.icon_upload)
                    .into(holder.icon);
        }

      // A null amount clears the amount text.
      if(child.getExchangeAmount() != null){

            // The amount is turned into a string and parsed back to an Integer, then formatted
            // with US grouping, so 12000 becomes "12,000".
            Integer s = child.getExchangeAmount();
            NumberFormat formatters = NumberFormat.getInstance();
            String amountdetail;
            if (String.valueOf(s).contains(",")) {
                amountdetail = String.valueOf(s).replace(",", "");
            } else {
                amountdetail = String.valueOf(s);
            }

            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
            String formattedamounts = formatter.format(Integer.valueOf(amountdetail));
            String banks = convertView.getResources().getString(R.string.mmk);
            // Nonzero amounts get a sign. Direction 1 adds "+"; any other direction adds "-"
            // unless the value is already negative, so 12000 outgoing shows "-12,000" and -500
            // stays "-500", each followed by R.string.mmk. Zero shows as "0" with no sign.
            if (!"0".equals(formattedamounts)) {

                if (child.getPlusMinusHistory() == 1) {

                    holder.amount.setText("+" + formattedamounts + " " + banks);
                } else {

                    if (formattedamounts.contains("-")) {
                        holder.amount.setText(formattedamounts + " " + banks);
                    } else {
                        holder.amount.setText("-" + formattedamounts + " " + banks);
                    }
                }


            } else {

                holder.amount.setText(formattedamounts + " " + banks);
            }
        } else {
            holder.amount.setText("");
        }

        // A new listener is set on every bind so that it captures this row's child, not the one
        // the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // callbackListener is read when the click happens, not when the row is bound, so
                // it reflects the latest setCallback.
                callbackListener.onTransactionClick(child.getTranstype(), child.getId());
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There must be an inner list for every group position, or this lookup throws.
        return childrenByGroup.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty, so the list shows no rows.
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        Trans_Model_Group group = getGroup(groupPosition);

        TransExpendableAdapter.VHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows use their own layout and fill only groupDate of the shared VHolder; its
            // other fields stay null for group views.
            convertView = inflater.inflate(R.layout.trans_group_row, null);
            holder = new TransExpendableAdapter.VHolder();
            holder.groupDate = (AppCompatTextView) convertView.findViewById(R.id.transdate);

            convertView.setTag(holder);

        } else {
            holder = (TransExpendableAdapter.VHolder) convertView.getTag();

        }
        holder.groupDate.setText(group.getDate());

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

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * The screen that owns the list implements this. transtype and TransID are passed straight
     * from the tapped child.
     */
    interface callback {
        void onTransactionClick(String transtype, Integer TransID);
    }

    /**
     * One holder type serves both row layouts: a group row sets only groupDate, and a child row
     * sets every field except groupDate.
     */
    private class VHolder {
        AppCompatTextView date, typeName, amount, groupDate, points;
        AppCompatImageView icon;
    }

}
