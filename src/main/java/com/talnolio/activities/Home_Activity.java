/*
 * Hosts the station list fragment above a player bar, and turns user taps and broadcast headset
 * and media-button events into play, pause and channel moves. Every path ends in playRadio or
 * pauseRadio, which drive the shared RadioPlayAndControlHelper and switch the bar between a
 * loading look (text and spinner shown, button hidden) and an idle look (button shown). The
 * station to play is read from DataStore, so the city's list and position must be stored before
 * play is asked for; getRadioData and moveChannel both rely on that. The views and the helper sit
 * in static fields that each onCreate overwrites, so play and pause always act on the views of the
 * most recently created screen.
 */
package com.talnolio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talnolio.R;
import com.talnolio.adapter.Playing_Channel_List_Adapter;
import com.talnolio.fragment.HomeFragment;
import com.talnolio.helpers.RadioPlayAndControlHelper;
import com.talnolio.store.DataStore;

/**
 * Launcher screen: the station list above a player bar with the playing city's stations and the
 * play/pause button. Also acts on the headset and media-button events that MusicIntentReceiver
 * re-broadcasts.
 */
public class Home_Activity extends AppCompatActivity {

    /**
     * Static, so code outside this instance, such as the tests, reads these views directly; each
     * onCreate replaces them with the newest screen's views.
     */
    public static TextView tvLoading;
    public static ProgressBar progressLoading;
    public static ImageButton imgbtnPlaypauseLayout;
    private static TextView tvPlayingCity;
    private static ListView lvPlayingRadios;
    /**
     * Static, because AudioService, AudioFocusHelper and the playing list call the play and pause
     * methods on new instances that never ran onCreate.
     */
    private static RadioPlayAndControlHelper radioPlayAndControlHelper;

    /**
     * Registered in onCreate for three actions and removed in onDestroy. Only the control action
     * carries a key event; the other two both mean audio output went away, so they pause without
     * reading any extra.
     */
    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A headset unplugged or a bluetooth headset disconnected.
            if (!intent.getAction().equals("action-bluetooth-control")) {
                pauseRadio();
                return;
            }
            // The sender must attach the key event for this action; keys not listed below fall
            // through and change nothing.
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Toggle: asks for the opposite of the current playing flag, so one press
                    // pauses a playing stream and plays a stopped one.
                    playOrPauseByUser(!DataStore.getRadioIsPlaying());
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    playOrPauseByUser(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    // Stop is handled exactly like pause, so the stream can be resumed later at
                    // the same position.
                    playOrPauseByUser(false);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    nextChannel();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    prevChannel();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tvLoading = findViewById(R.id.tvLoading);
        progressLoading = findViewById(R.id.progressLoading);
        imgbtnPlaypauseLayout = findViewById(R.id.imgbtnPlaypause);
        tvPlayingCity = findViewById(R.id.tvPlayingCity);
        lvPlayingRadios = findViewById(R.id.lvPlayingRadios);
        // Same toggle as the play/pause media key, so button and headset keys cannot disagree
        // about the state.
        imgbtnPlaypauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPauseByUser(!DataStore.getRadioIsPlaying());
            }
        });
        // Only on a first creation; after a re-creation the fragment manager restores the existing
        // HomeFragment, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_container, new HomeFragment()).commit();
        }
        // Built from the application context rather than this activity, and stored statically, so
        // the newest screen's helper replaces any earlier one.
        radioPlayAndControlHelper = new RadioPlayAndControlHelper(getApplicationContext());

        // The same three actions that onReceive tells apart: only the control action is read for a
        // key.
        IntentFilter filter = new IntentFilter("action-bluetooth-control");
        filter.addAction("action-bluetooth-state-changed");
        filter.addAction("action-headset-unplugged");
        registerReceiver(controlReceiver, filter);
    }

    /**
     * Called once the tapped station's city and position are in DataStore.
     */
    public void getRadioData(int groupPosition, String cityName, String radioType) {
        tvPlayingCity.setText(cityName);
        // The adapter gets the very list DataStore holds, so the playing list and the player index
        // the same stations by the same positions.
        lvPlayingRadios.setAdapter(new Playing_Channel_List_Adapter(DataStore.getSelectedCityRadios(), this, radioType));
        // A tap counts as the user's choice, so it goes through playOrPauseByUser and sets the app
        // status to true.
        playOrPauseByUser(true);
    }

    /**
     * The app status tells AudioFocusHelper whether the user left the radio playing.
     */
    private void playOrPauseByUser(boolean play) {
        // Stored before acting, so anything reading the status while the stream is still preparing
        // already sees the user's latest choice.
        DataStore.setAppStatus(play);
        if (play) {
            playRadio(false);
        } else {
            pauseRadio();
        }
    }

    /**
     * Plays the station at DataStore's selected position; AudioService.onPrepared shows the button
     * again.
     */
    public void playRadio(boolean is_play) {
        // Loading look: the button is hidden until preparation completes, and an invisible view
        // takes no clicks, so no second toggle arrives mid-load.
        tvLoading.setVisibility(View.VISIBLE);
        progressLoading.setVisibility(View.VISIBLE);
        imgbtnPlaypauseLayout.setVisibility(View.INVISIBLE);
        radioPlayAndControlHelper.play();
    }

    public void pauseRadio() {
        // Stop first, then the idle look with the play icon; this also clears the loading look if
        // pause comes while a stream is still preparing.
        radioPlayAndControlHelper.stop();
        tvLoading.setVisibility(View.INVISIBLE);
        progressLoading.setVisibility(View.INVISIBLE);
        imgbtnPlaypauseLayout.setVisibility(View.VISIBLE);
        imgbtnPlaypauseLayout.setBackgroundResource(R.drawable.btn_play_normal);
    }

    public void nextChannel() {
        moveChannel(1);
    }

    public void prevChannel() {
        moveChannel(-1);
    }

    /**
     * Steps through the selected city's stations, wrapping at either end.
     */
    private void moveChannel(int step) {
        int count = DataStore.getSelectedCityRadios().size();
        // Adding count before the modulo keeps the result non-negative when stepping back, since
        // Java's % keeps the sign of the left side. With 3 stations: position 0, step -1 gives
        // (0-1+3)%3 = 2; position 2, step 1 gives (2+1+3)%3 = 0. Positions must already lie in
        // 0..count-1.
        DataStore.setLastSelectedFrequencyPos((DataStore.getLastSelectedFrequencyPos() + step + count) % count);
        playRadio(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the privacy item is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_privacy_policy) {
            startActivity(new Intent(this, Privacy_Policy_Activity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the helper is released, so no late headset or key event
        // reaches a released helper.
        unregisterReceiver(controlReceiver);
        radioPlayAndControlHelper.onDestroy();
        super.onDestroy();
    }
}
