/*
 * Lists the radios of the current selection, one row each, with a name, a round logo and a
 * play/pause button. The row whose position equals the last selected frequency position from
 * DataStore shows the pause icon. Logos come from "logo_url" when the type is "radio_real" and
 * from "image_url" otherwise. Tapping a name while online stores that row's position as the
 * selected frequency and calls playRadio(false) on a Home_Activity instance. Offline, a toast
 * reports the connection problem instead.
 */
package com.talnolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talnolio.R;
import com.talnolio.activities.Home_Activity;
import com.talnolio.store.DataStore;
import com.talnolio.utils.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Playing_Channel_List_Adapter extends BaseAdapter {
ArrayList<HashMap<String,String>> playing_radio_list;
    Context mCtx;
    /**
     * Read once when the adapter is constructed, so the highlighted row changes only when a new
     * adapter is built; a tap updates DataStore but not this field.
     */
    int selectedFreq = DataStore.getLastSelectedFrequencyPos();
    String radio_type;

    public Playing_Channel_List_Adapter(ArrayList<HashMap<String, String>> playing_radio_list, Context mCtx, String radio_type) {
        this.playing_radio_list = playing_radio_list;
        this.mCtx = mCtx;
        this.radio_type = radio_type;
    }

    @Override
    public int getCount() {
        return playing_radio_list.size();
    }

    @Override
    public Object getItem(int position) {
        return playing_radio_list.get(position);
    }

    @Override
    public long getItemId(int position) {
          return playing_radio_list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Every call inflates a fresh row and ignores convertView, so state such as the pause icon
        // never carries over from another position.
        convertView = inflater.inflate(R.layout.layout_playing_radio_list_adapter, parent, false);
        TextView txtRadioName = convertView.findViewById(R.id.txt_radio_name_playing_radio_adapter);
        CircleImageView imgLogo = convertView.findViewById(R.id.img_logo_playing_radio_adapter);
        ImageButton imgButton = convertView.findViewById(R.id.imgbtnPlayPuseAdapter);
        ProgressBar ProgressLoading = convertView.findViewById(R.id.progress_loading_adapter);
        txtRadioName.setText(playing_radio_list.get(position).get("radio_name"));
        // Only the matching row switches to the pause icon; every other row keeps the layout's
        // default image.
        if(position == selectedFreq){
            imgButton.setImageResource(R.drawable.ic_pause_noti);
        }



        try {
            // A null radio_type throws here. The catch below prints it, and the row is left with
            // no logo and no click listener, because the listener is set later in the same try.
            if (radio_type.equalsIgnoreCase("radio_real")) {
                Picasso.with(mCtx).load(playing_radio_list.get(position).get("logo_url")).placeholder(R.drawable.radionationlogo).fit().into(imgLogo);

        } else {
                String imageUrl = playing_radio_list.get(position).get("image_url");
                // A missing "image_url" key yields null and throws here, which also skips the
                // listener. An empty string instead loads a fixed default logo with no
                // placeholder.
                if (imageUrl.equalsIgnoreCase("")) {
                    Picasso.with(mCtx).load("http://media.example:3000/images/xhdpi/radionationlogo.png").into(imgLogo);
                } else {
                    Picasso.with(mCtx).load(imageUrl).placeholder(R.drawable.radionationlogo).into(imgLogo);
                }
    }
            txtRadioName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utils.isOnline(mCtx)) {
                        // position is the row being bound, captured by this listener; it is
                        // written to DataStore before playback starts.
                        DataStore.setLastSelectedFrequencyPos(position);
                        new Home_Activity().playRadio(false);
                    } else {
                        Toast.makeText(mCtx, R.string.internet_problem, Toast.LENGTH_LONG).show();
                    }



                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }


        return convertView;
    }
}
