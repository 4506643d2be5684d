/*
 * Robolectric tests that drive the app through Home_Activity against a local HttpServer serving a
 * stations JSON at /stations. Each test starts a server on a free port, sets the radios.url system
 * property to its endpoint and clears the Cache before making a new Host. The body and status
 * fields shape the next reply, the hold latch can keep replies waiting, and requests counts
 * finished replies so a test can wait for a fetch. Tests then step the app through Host's launch,
 * idle, waitFor and prepare calls and check views, DataStore values, the service's notification
 * and the player.
 */
package com.talnolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.cache.Cache;
import com.android.util.cache.CacheKey;
import com.android.util.cache.CacheRegion;
import com.sun.net.httpserver.HttpServer;
import com.talnolio.activities.Home_Activity;
import com.talnolio.activities.Privacy_Policy_Activity;
import com.talnolio.adapter.HomeRealAdapter;
import com.talnolio.fragment.HomeFragment;
import com.talnolio.helpers.RemoteControlClientCompat;
import com.talnolio.receivers.MusicIntentReceiver;
import com.talnolio.services.AudioService;
import com.talnolio.store.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the app's jobs as Home_Activity joins them, against a stations server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A new server per test, stopped in tearDown so its port and thread do not outlive the test.
     */
    private HttpServer server;
    /**
     * Read by the handler on each request, so a test can change it between launches, as
     * listNeedsAJsonObjectWithBothCities does.
     */
    private String body;
    /**
     * Applies only to /stations; every other path gets 404 with no body.
     */
    private int status = 200;
    /**
     * Volatile because the server thread writes it and the test thread polls it; it rises only
     * after a reply has been fully written.
     */
    private volatile int requests;
    /**
     * A count of 0 lets await return at once; a test swaps in a latch of 1 to keep replies waiting
     * until it calls countDown.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // Three stations per city, with Pune listed first in the JSON; stationView still treats
        // Delhi as group 0.
        body = "{\"Pune\":[" + station(base, "Pune", 0) + "," + station(base, "Pune", 1) + "," + station(base, "Pune", 2)
                + "],\"Delhi\":[" + station(base, "Delhi", 0) + "," + station(base, "Delhi", 1) + "," + station(base, "Delhi", 2) + "]}";
        server.createContext("/", exchange -> {
            // Logo and stream URIs share the base URL, so they reach this handler too and get 404
            // with no body.
            boolean stations = exchange.getRequestURI().getPath().equals("/stations");
            try {
                // Waits before writing anything, so with a held latch the app's request stays open
                // until the test releases it.
                hold.await();
            } catch (InterruptedException e) {
                // Rethrown as IOException because the handler's signature only allows that checked
                // exception.
                throw new IOException(e);
            }
            byte[] bytes = (stations ? body : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; an empty reply, such as every 404,
            // uses it.
            exchange.sendResponseHeaders(stations ? status : 404, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted after the body is written and the stream closed, so requests > n means a
            // complete reply has left the server.
            requests++;
        });
        server.start();
        // Set before the Cache is reset and Host is made, so every fetch in this test goes to this
        // test's server.
        System.setProperty("radios.url", base + "/stations");
        // Resets the shared Cache so DataStore values such as the frequency position start from
        // nothing in each test.
        Cache.getInstance().clearCache();
        host = new Host();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * One station object: radio_id and the name suffix are i, and radio_uri is base plus city plus
     * i, for example .../Pune1, which the playingUri checks match by ending. Its logo_url points
     * at /logo.png, which answers 404.
     */
    private static String station(String base, String city, int i) {
        return "{\"radio_id\":\"" + i + "\",\"radio_name\":\"" + city + " " + i + "\",\"city_id\":\"1\",\"logo_url\":\""
                + base + "/logo.png\",\"radio_uri\":\"" + base + "/" + city + i + "\"}";
    }

    private Home_Activity launchWithList() throws Exception {
        host.launch();
        // Four children means two city headers and two rows of stations, so both cities are loaded
        // and expanded.
        host.waitFor(() -> HomeFragment.expandableListView.getChildCount() == 4);
        return host.activity;
    }

    /** The row of one station: group 0 is Delhi, group 1 Pune. */
    private View stationView(int group, int position) {
        // Children alternate header and row: Delhi header 0, its row 1, Pune header 2, its row 3,
        // so group g's row is at 2g+1; for Pune, 2*1+1 = 3. The row's first child holds the
        // station views.
        ViewGroup row = (ViewGroup) HomeFragment.expandableListView.getChildAt(2 * group + 1);
        return ((ViewGroup) row.getChildAt(0)).getChildAt(position);
    }

    /**
     * Tap, run the main looper's pending work, then host.prepare, after which the tests expect the
     * stream to be playing.
     */
    private void tapAndPlay(int group, int position) {
        stationView(group, position).performClick();
        host.idle();
        host.prepare();
    }

    private String playingUri() {
        // The URI the shadow player was given; tests compare only its ending, such as /Delhi0.
        return shadowOf(host.player()).getSourceUri().toString();
    }

    private boolean playing() {
        // False while no player exists yet, as after a tap made offline.
        return host.player() != null && host.player().isPlaying();
    }

    /**
     * A bare launch shows the idle bar: button visible, loading text hidden.
     */
    @Test
    public void startShowsTheListAndThePlayerBar() throws Exception {
        Home_Activity activity = host.launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
        assertEquals(View.VISIBLE, Home_Activity.imgbtnPlaypauseLayout.getVisibility());
        assertEquals(View.INVISIBLE, Home_Activity.tvLoading.getVisibility());
    }

    @Test
    public void listShowsOneExpandedGroupPerCityInOrder() throws Exception {
        launchWithList();
        ExpandableListView list = HomeFragment.expandableListView;
        TextView delhi = (TextView) list.getChildAt(0);
        assertEquals("Delhi", delhi.getText().toString());
        assertEquals(R.drawable.delhi_banner, shadowOf(delhi.getBackground()).getCreatedFromResId());
        assertEquals("Pune", ((TextView) list.getChildAt(2)).getText().toString());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        assertEquals("Pune 2", ((TextView) stationView(1, 2).findViewById(R.id.expandedListItem)).getText().toString());
        assertEquals(3, ((ViewGroup) stationView(0, 0).getParent()).getChildCount());
        assertEquals(View.GONE, host.activity.findViewById(R.id.progressbar).getVisibility());
        // A tap on Pune's row beside its stations records the city and its first station.
        DataStore.setLastSelectedFrequencyPos(2);
        // Position 3 is Pune's station row; the click must reset the stored position from 2 to 0
        // and store city index 1.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        assertEquals(0, DataStore.getLastSelectedFrequencyPos());
        // Read through a new CacheKey built with the same name and region as DataStore's private
        // key.
        assertEquals(1, Cache.getInstance().get(new CacheKey("last_selected_city", CacheRegion.DISK)));
    }

    @Test
    public void tapPlaysTheStationInAForegroundService() throws Exception {
        Home_Activity activity = launchWithList();
        tapAndPlay(1, 1);
        assertEquals(1, DataStore.getLastSelectedFrequencyPos());
        assertEquals("radio_real", Cache.getInstance().get(new CacheKey("radio_type", CacheRegion.DISK)));
        assertEquals("Pune 1", DataStore.getSelectedCityRadios().get(1).get("radio_name"));
        assertTrue(playing());
        assertTrue(playingUri().endsWith("/Pune1"));
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertEquals("Playing: - Pune 1", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3, notification.actions.length);
        assertEquals(View.INVISIBLE, Home_Activity.tvLoading.getVisibility());
        assertEquals(View.INVISIBLE, Home_Activity.progressLoading.getVisibility());
        assertEquals(View.VISIBLE, Home_Activity.imgbtnPlaypauseLayout.getVisibility());
        assertEquals(R.drawable.btn_pause_normal,
                shadowOf(Home_Activity.imgbtnPlaypauseLayout.getBackground()).getCreatedFromResId());
        // Private fields are read by reflection, so renaming wifiLock or
        // mRemoteControlClientCompat in the service breaks these checks.
        WifiManager.WifiLock wifiLock = ReflectionHelpers.getField(host.service, "wifiLock");
        assertTrue(wifiLock.isHeld());
        RemoteControlClientCompat client = ReflectionHelpers.getField(host.service, "mRemoteControlClientCompat");
        // The client's metadata bundle stores each value under its integer key turned into a
        // string.
        Bundle metadata = ReflectionHelpers.getField(client.getActualRemoteControlClient(), "mMetadata");
        assertEquals("Pune 1", metadata.getString(String.valueOf(MediaMetadataRetriever.METADATA_KEY_TITLE)));
        assertEquals("Pune", metadata.getString(String.valueOf(MediaMetadataRetriever.METADATA_KEY_ALBUM)));
        assertEquals("Live", metadata.getString(String.valueOf(MediaMetadataRetriever.METADATA_KEY_ARTIST)));
        // A second screen binding to the playing service leaves the stream on.
        host.launch();
        host.prepare();
        assertTrue(playing());
    }

    @Test
    public void listNeedsAJsonObjectWithBothCities() throws Exception {
        String[] bodies = {"[]", "{\"Pune\":[]}", "{}"};
        int[] statuses = {200, 200, 500};
        for (int i = 0; i < bodies.length; i++) {
            body = bodies[i];
            status = statuses[i];
            // Snapshot of the count, so the wait passes only once this launch's own fetch has been
            // answered.
            int before = requests;
            host.launch();
            host.waitFor(() -> requests > before);
            // A short fixed wait after the reply, then the main looper is idled, so work posted in
            // response to the reply has run before the assertion.
            Thread.sleep(300);
            host.idle();
            assertNull(HomeFragment.expandableListView.getExpandableListAdapter());
        }
        // Only the server error ends the spinner with a message.
        assertEquals("No city available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, host.activity.findViewById(R.id.progressbar).getVisibility());
        // A good response that comes after its screen is gone is dropped.
        status = 200;
        body = "{\"Pune\":[],\"Delhi\":[]}";
        // A latch of 1 keeps the fourth request open while a separate screen is built and
        // destroyed; countDown then lets the good reply go out.
        hold = new CountDownLatch(1);
        Robolectric.buildActivity(Home_Activity.class).setup().destroy();
        hold.countDown();
        // Three earlier launches made three requests, so the fourth is the destroyed screen's
        // fetch.
        host.waitFor(() -> requests == 4);
        Thread.sleep(300);
        host.idle();
        // HomeFragment.expandableListView is static, so this checks that the late reply set no
        // adapter on the list it now points to.
        assertNull(HomeFragment.expandableListView.getExpandableListAdapter());
    }

    @Test
    public void tapWhileOfflineOnlyShowsTheToast() throws Exception {
        launchWithList();
        // A null active network makes Utils.isOnline return false for the tap that follows.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapAndPlay(0, 1);
        assertEquals(host.app.getString(R.string.internet_problem), ShadowToast.getTextOfLatestToast());
        // Offline, the tap stores no selected list and creates no player; only the
        // internet_problem toast appears.
        assertNull(DataStore.getSelectedCityRadios());
        assertNull(host.player());
    }

    @Test
    public void playPauseButtonStopsAndPlaysAgain() throws Exception {
        launchWithList();
        tapAndPlay(0, 0);
        Home_Activity.imgbtnPlaypauseLayout.performClick();
        host.idle();
        assertFalse(playing());
        assertNull(shadowOf(host.service).getLastForegroundNotification());
        assertFalse(((WifiManager.WifiLock) ReflectionHelpers.getField(host.service, "wifiLock")).isHeld());
        assertEquals(R.drawable.btn_play_normal,
                shadowOf(Home_Activity.imgbtnPlaypauseLayout.getBackground()).getCreatedFromResId());
        Home_Activity.imgbtnPlaypauseLayout.performClick();
        host.prepare();
        assertTrue(playing());
        assertTrue(playingUri().endsWith("/Delhi0"));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        Home_Activity activity = launchWithList();
        tapAndPlay(1, 2);
        activity.nextChannel();
        host.prepare();
        assertEquals(0, DataStore.getLastSelectedFrequencyPos());
        assertTrue(playing() && playingUri().endsWith("/Pune0"));
        activity.prevChannel();
        host.prepare();
        activity.prevChannel();
        host.prepare();
        assertEquals(1, DataStore.getLastSelectedFrequencyPos());
        assertTrue(playing() && playingUri().endsWith("/Pune1"));
    }

    @Test
    public void notificationActionsChangeStationAndPause() throws Exception {
        launchWithList();
        tapAndPlay(0, 1);
        notificationAction(2).send();
        host.idle();
        host.prepare();
        assertTrue(playing() && playingUri().endsWith("/Delhi2"));
        notificationAction(1).send();
        host.idle();
        assertFalse(playing());
        assertFalse(DataStore.getAppStatus());
        // The notification is gone with the stream; its last pause action plays again.
        PendingIntent.getService(host.app, 2, new Intent(host.app, AudioService.class), PendingIntent.FLAG_NO_CREATE).send();
        host.idle();
        host.prepare();
        assertTrue(playing());
        assertTrue(DataStore.getAppStatus());
        notificationAction(0).send();
        host.idle();
        host.prepare();
        assertTrue(playing() && playingUri().endsWith("/Delhi1"));
    }

    private PendingIntent notificationAction(int index) {
        return shadowOf(host.service).getLastForegroundNotification().actions[index].actionIntent;
    }

    @Test
    public void playingListMarksTheStationAndPlaysATappedName() throws Exception {
        launchWithList();
        tapAndPlay(1, 1);
        ListView list = host.activity.findViewById(R.id.lvPlayingRadios);
        assertEquals(3, list.getAdapter().getCount());
        View selected = list.getAdapter().getView(1, null, list);
        assertEquals(R.drawable.ic_pause_noti, shadowOf(((ImageButton) selected.findViewById(R.id.imgbtnPlayPuseAdapter))
                .getDrawable()).getCreatedFromResId());
        View other = list.getAdapter().getView(2, null, list);
        assertEquals(R.drawable.ic_play_noti, shadowOf(((ImageButton) other.findViewById(R.id.imgbtnPlayPuseAdapter))
                .getDrawable()).getCreatedFromResId());
        other.findViewById(R.id.txt_radio_name_playing_radio_adapter).performClick();
        host.idle();
        host.prepare();
        assertTrue(playing() && playingUri().endsWith("/Pune2"));
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.txt_radio_name_playing_radio_adapter).performClick();
        host.idle();
        assertEquals(host.app.getString(R.string.internet_problem), ShadowToast.getTextOfLatestToast());
        assertEquals(2, DataStore.getLastSelectedFrequencyPos());
    }

    @Test
    public void phoneCallsStopTheStreamAndIdleResumesIt() throws Exception {
        launchWithList();
        tapAndPlay(0, 0);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE));
        WifiManager.WifiLock wifiLock = ReflectionHelpers.getField(host.service, "wifiLock");
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(playing());
        assertFalse(wifiLock.isHeld());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        host.prepare();
        assertTrue(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        host.prepare();
        assertTrue(playing());
        Home_Activity.imgbtnPlaypauseLayout.performClick();
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        host.prepare();
        assertFalse(playing());
    }

    @Test
    public void callBeforeTheServiceIsBoundIsRunOnConnection() throws Exception {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        int bound = shadowOf(host.app).getBoundServiceConnections().size();
        launchWithList();
        assertEquals(bound + 1, shadowOf(host.app).getBoundServiceConnections().size());
        tapAndPlay(0, 0);
        assertFalse(playing());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        host.prepare();
        assertTrue(playing());
    }

    @Test
    public void stopDuringPreparationKeepsTheStreamSilent() throws Exception {
        launchWithList();
        stationView(0, 0).performClick();
        host.idle();
        // A key-down pause sent as the system media-button broadcast after the tap but before
        // preparation; the prepared stream must then stay silent.
        host.app.sendBroadcast(mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        host.idle();
        host.prepare();
        assertFalse(playing());
    }

    @Test
    public void audioFocusPausesAndResumesOnlyWhatTheUserLeftPlaying() throws Exception {
        launchWithList();
        tapAndPlay(0, 0);
        // The listener from the last audio focus request. A duckable loss pauses and a gain
        // resumes; after the user's own pause, a loss and a gain leave the stream paused.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        host.idle();
        assertFalse(playing());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.prepare();
        assertTrue(playing());
        Home_Activity.imgbtnPlaypauseLayout.performClick();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.prepare();
        assertFalse(playing());
    }

    @Test
    public void headsetAndMediaButtonsControlPlayback() throws Exception {
        launchWithList();
        tapAndPlay(0, 0);
        // Next moves Delhi 0 to Delhi 1; a headset plug event with state 0 pauses; play/pause
        // plays again; a bluetooth disconnect pauses.
        host.app.sendBroadcast(mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        host.idle();
        host.prepare();
        assertTrue(playing() && playingUri().endsWith("/Delhi1"));
        host.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        host.idle();
        assertFalse(playing());
        host.app.sendBroadcast(mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        host.idle();
        host.prepare();
        assertTrue(playing());
        host.app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED));
        host.idle();
        assertFalse(playing());
    }

    @Test
    public void keyUpAndBluetoothConnectAreNotPassedOn() throws Exception {
        launchWithList();
        tapAndPlay(0, 0);
        // A key-up and a bluetooth connect must not stop the stream, and no broadcast with an
        // action starting with "action-" may be sent.
        host.app.sendBroadcast(mediaKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE));
        host.app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED));
        host.idle();
        assertTrue(playing());
        for (Intent sent : shadowOf(host.app).getBroadcastIntents()) {
            assertFalse(sent.getAction().startsWith("action-"));
        }
    }

    private static Intent mediaKey(int action, int code) {
        // Uses the two-argument KeyEvent constructor: action and key code only.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
    }

    @Test
    public void mutedMusicStreamMovesToTheNextStation() throws Exception {
        launchWithList();
        // With the music stream muted, the tap on Delhi 0 must end with the position moved on to
        // 1.
        shadowOf((AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).setIsStreamMute(AudioManager.STREAM_MUSIC, true);
        tapAndPlay(0, 0);
        assertEquals(1, DataStore.getLastSelectedFrequencyPos());
    }

    @Test
    public void menuOpensThePrivacyPolicy() throws Exception {
        Home_Activity activity = host.launch();
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy_Activity.class.getName(), started.getComponent().getClassName());
        // The policy screen is built from the intent the menu item started; its content's first
        // child scrolls and holds the policy text as its first child.
        Privacy_Policy_Activity policy = Robolectric.buildActivity(Privacy_Policy_Activity.class, started).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.privacy_policy_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void audioAdHoldsThePreparedStreamForTenSeconds() throws Exception {
        launchWithList();
        // audioAdStarted before the tap holds the prepared stream silent until ten seconds of
        // main-looper time have passed. A second ad, a tap on Delhi 1 and a button pause must
        // leave the stream silent after the wait.
        host.service.audioAdStarted();
        tapAndPlay(0, 0);
        assertFalse(playing());
        // idleFor advances the main looper's clock by ten seconds and runs every delayed task due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(playing());
        assertEquals("Playing: - Delhi 0", shadowOf(host.service).getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A stop during the ad keeps the stream that it held silent.
        host.service.audioAdStarted();
        tapAndPlay(0, 1);
        Home_Activity.imgbtnPlaypauseLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(playing());
    }

    @Test
    public void volumeDipsToTwoAndComesBack() {
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 7 drops to 2 at once and returns to 7 after two seconds of looper time; no server
        // or player is involved.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        new MusicIntentReceiver().setVolume(host.app);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void homeRealAdapterShowsNameAndPlaceholderLogo() {
        HashMap<String, String> channel = new HashMap<>();
        channel.put("Channel_name", "City FM");
        channel.put("Image_path", "http://localhost/none.png");
        ViewGroup parent = new LinearLayout(host.app);
        // A single channel map with Channel_name and Image_path; right after getView the row shows
        // the name and the icon_radio placeholder.
        View row = new HomeRealAdapter(host.app, Collections.singletonList(channel)).getView(0, null, parent);
        assertEquals("City FM", ((TextView) row.findViewById(R.id.map_channel_name)).getText().toString());
        assertEquals(R.drawable.icon_radio,
                shadowOf(((ImageView) row.findViewById(R.id.map_channel_icon)).getDrawable()).getCreatedFromResId());
    }
}
