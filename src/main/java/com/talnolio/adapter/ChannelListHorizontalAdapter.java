/*
 * Feeds one city's channels into a horizontal list. The constructor picks the city key from the
 * title list at the given group position, and the count, item and row methods all read that city's
 * list from the shared map. Each row shows a channel name and a logo that Picasso loads
 * asynchronously. A tap records the group position, the row position and the city's channel list
 * in DataStore, then asks the context, cast to Home_Activity, to load radio data. That cast means
 * a tap throws unless the context is a Home_Activity.
 */
package com.talnolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnolio.R;
import com.talnolio.activities.Home_Activity;
import com.talnolio.store.DataStore;
import com.talnolio.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ChannelListHorizontalAdapter extends BaseAdapter {
    /**
     * Map key used by every lookup; it is set once in the constructor and never changes
     * afterwards.
     */
    public String city = "";
    public String name;
    public String address;
    private Context mContext;
    private List<String> expandableListTitle;
    private TreeMap<String, List<HashMap<String, String>>> expandableListDetail;
    private int mGroupPosition;

    public ChannelListHorizontalAdapter(Context appContext, TreeMap<String, List<HashMap<String, String>>> expandableListDetail, List<String> expandableListTitle, int groupPosition) {
        mContext = appContext;
        this.expandableListDetail = expandableListDetail;
        this.expandableListTitle = expandableListTitle;
        mGroupPosition = groupPosition;
        // Throws if groupPosition is outside the title list. If the title has no entry in the map,
        // getCount and getItem later throw NullPointerException.
        city = expandableListTitle.get(groupPosition);
    }

    @Override
    public int getCount() {
        return expandableListDetail.get(city).size();
    }

    @Override
    public Object getItem(int position) {
        return expandableListDetail.get(city).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder in the view tag, so findViewById runs only when a row
        // is first inflated.
        viewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new viewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.channel_list, parent, false);
            mViewHolder.txtname = convertView.findViewById(R.id.expandedListItem);
            mViewHolder.imglogo = convertView.findViewById(R.id.channel_image);
            mViewHolder.channel_layout = convertView.findViewById(R.id.channel_layout);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (viewHolder) convertView.getTag();
        }
        try {
            // Keeps position inside the city's list. Any exception from the lookup or the image
            // request is printed, and the row keeps whatever text and image the recycled view
            // already showed.
            if (position < getCount()) {
                name = expandableListDetail.get(city).get(position).get("radio_name");
                address = expandableListDetail.get(city).get(position).get("logo_url");

                // The placeholder drawable stays visible until the logo URL finishes loading, or
                // for good if it fails.
                Picasso.with(mContext).load(address).placeholder(R.drawable.radionationlogo).into(mViewHolder.imglogo);
                mViewHolder.txtname.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is reattached on every bind, replacing the one from the view's previous
        // position, so the captured position always matches the row now shown.
        mViewHolder.channel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (Utils.isOnline(mContext)) {
                    DataStore.setLastSelectedCity(mGroupPosition);
                    DataStore.setLastSelectedFrequencyPos(position);
                    // This cast requires the map's values to be ArrayList instances; any other
                    // List type throws ClassCastException here.
                    DataStore.setSelectedCityRadios((ArrayList<HashMap<String, String>>) expandableListDetail.get(city));

                    DataStore.setRadioType("radio_real");
                    // This resolves to the same title as the city field, because both come from
                    // mGroupPosition.
                    String cityname = expandableListTitle.get(mGroupPosition);

                    ((Home_Activity) mContext).getRadioData(mGroupPosition, cityname, "radio_real");
                } else {
                    Toast.makeText(mContext, R.string.internet_problem, Toast.LENGTH_LONG).show();
                }

            }
        });
        return convertView;
    }

    class viewHolder {
        TextView txtname;
        ImageView imglogo;
        LinearLayout channel_layout;
    }
}
