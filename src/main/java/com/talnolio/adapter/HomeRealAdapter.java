/*
 * Binds a list of channel maps to a list view. Each row shows the map's "Channel_name" text and an
 * icon that Picasso loads from its "Image_path" URL. The icon is resized to 150 by 70 pixels and
 * shows a placeholder until it arrives. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.talnolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolio.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class HomeRealAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, String>> mCities;
    String address;
    private int mResource;

    public HomeRealAdapter(Context context, List<HashMap<String, String>> cities) {
        mContext = context;
        mCities = cities;


    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mCities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout's root layout parameters are not applied; the list
            // supplies its own when it adds the row.
            convertView = inflater.inflate(R.layout.map_item_view, null);

            holder = new ViewHolder();
            holder.tvCityName = convertView.findViewById(R.id.map_channel_name);
            holder.ivCityIcon = convertView.findViewById(R.id.map_channel_icon);

            convertView.setTag(holder);
        }
        // This read works for new and recycled views alike, because a new view's tag is set just
        // above.
        holder = (ViewHolder) convertView.getTag();
        holder.tvCityName.setText(mCities.get(position).get("Channel_name"));
        address = mCities.get(position).get("Image_path");
        try {
            // Exceptions raised while building the image request are printed instead of stopping
            // the list from drawing.
            Picasso.with(mContext).load(address).placeholder(R.drawable.icon_radio).resize(150, 70).into(holder.ivCityIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView tvCityName;
        public ImageView ivCityIcon;
    }
}
