/*
 * Drives an expandable list of cities. Each group row shows the city title in bold over a banner
 * chosen by name, and each group has one child row that hosts a horizontal HListView. That child
 * gets a new ChannelListHorizontalAdapter on every bind, built from DataStore.getRadioData() and
 * the title list at the group's position. So the channels shown come from DataStore, while the map
 * passed to this adapter's constructor is read only by getChild.
 */
package com.talnolio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talnolio.R;
import com.talnolio.store.DataStore;

import it.sephiroth.android.library.widget.HListView;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class RealRadioListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> expandableListTitle;
    private TreeMap<String, List<HashMap<String, String>>> expandableListDetail;
    /**
     * Overwritten on each group bind with that group's title, so it only holds the most recently
     * bound group.
     */
    String listTitle;





    public RealRadioListAdapter(Context context, List<String> expandableListTitle,
                                TreeMap<String, List<HashMap<String, String>>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Indexes the city's channel list, while getChildrenCount reports one child per group;
        // calls within that count ask only for index 0, the city's first channel.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String expandedListText = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated unattached, with no parent and attachToRoot false, so the list itself adds
            // the row.
            convertView = layoutInflater.inflate(R.layout.group_child_item, null,false);
        }

        HListView horizontalListView = convertView.findViewById(R.id.horizontalListView);


        // A new adapter is built on every bind, recycled rows included, so the horizontal list
        // always reads the current DataStore map for this group position.
        ChannelListHorizontalAdapter mAdapter = new ChannelListHorizontalAdapter(context, DataStore.getRadioData(), expandableListTitle, listPosition);
        horizontalListView.setAdapter(mAdapter);


        return convertView;
    }


    @Override
    public int getChildrenCount(int listPosition) {
        // each city has a single child row holding the horizontal channel list
        return 1;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return listPosition;
    }



    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

         listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.city_list, null);
        }


        TextView cityNameTxt = convertView
                .findViewById(R.id.listTitle);
        cityNameTxt.setTypeface(null, Typeface.BOLD);
        cityNameTxt.setText(listTitle);

        // Banners are chosen by exact, case-sensitive title match. Any other title, for example
        // "delhi" in lower case, falls through to the generic web radio banner.
        if (listTitle.equals("Delhi")) {
            cityNameTxt.setBackgroundResource(R.drawable.delhi_banner);
        } else if (listTitle.equals("Pune")) {
            cityNameTxt.setBackgroundResource(R.drawable.pune);
        } else if (listTitle.equals("Mumbai")) {
            cityNameTxt.setBackgroundResource(R.drawable.mumbai);
        } else {
            cityNameTxt.setBackgroundResource(R.drawable.webradio);

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // With false here, the list cannot rely on ids to keep rows apart when the data changes,
        // since the ids are only positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

}
