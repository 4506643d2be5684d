/*
 * Streams internet radio from an Android service. onPlayClicked reads the station list and
 * position from DataStore, starts loading the station logo through Picasso, and passes the stream
 * URI to initializePlayer. initializePlayer takes audio focus, sets the MediaPlayer source,
 * publishes lock-screen metadata and prepares asynchronously while holding a Wi-Fi lock.
 * onPrepared starts playback only when no call is active, no stop is pending and no audio ad is
 * running; during an ad, the delayed task from audioAdStarted starts it instead. setNotification
 * keeps the service in the foreground with previous, play/pause and next buttons whose intents
 * return through onStartCommand, while the phone-state callbacks stop and restart the stream
 * through shared flags.
 */
package com.talnolio.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.talnolio.R;
import com.talnolio.activities.Home_Activity;
import com.talnolio.helpers.AudioFocusHelper;
import com.talnolio.helpers.MediaButtonHelper;
import com.talnolio.helpers.MusicFocusable;
import com.talnolio.helpers.RemoteControlClientCompat;
import com.talnolio.helpers.RemoteControlHelper;
import com.talnolio.model.dto.RadioDataDto;
import com.talnolio.receivers.MusicIntentReceiver;
import com.talnolio.store.DataStore;
import com.talnolio.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the MediaPlayer callbacks and the focus callbacks itself, so one instance owns the
 * player, its listeners and the focus state; activities reach that instance through ServiceBinder.
 */
public class AudioService extends Service implements MusicFocusable,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {
    // The tag we put on debug messages
    private static final String TAG = "AudioService";

    //  notification id
    private static int MY_NOTIFICATION_ID = 7197;

    /**
     * The only player, created on the first onPlayClicked and reused afterwards through reset();
     * it is null before the first play and after onDestroy.
     */
    private MediaPlayer mplayerSoundOne;
    /**
     * Station list from DataStore, indexed by selected_frequency; each map is read for the keys
     * "radio_uri", "logo_url", "radio_name" and "city".
     */
    private ArrayList<HashMap<String, String>> radioData;
    /**
     * Position of the current station in radioData; it is boxed and can be null, so
     * setNotification checks it before building the text.
     */
    private Integer selected_frequency;
    //The broadcast action for progress from the radio to the Activity
    public static final String BROADCAST_ACTION = "com.audioservice.displayevent";
    /**
     * Set when a stop arrives while the player is still preparing rather than playing; onPrepared
     * then skips that one start and clears the flag.
     */
    private boolean shouldStop;
    /**
     * True after the user stops; it keeps onPhoneIdle from restarting the stream and makes the
     * lock-screen client report paused.
     */
    private boolean isStopped;
    /**
     * Acquired after each prepareAsync, and released on stop, on an incoming or answered call, and
     * in onDestroy.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Last URI accepted by setDataSource; onPhoneIdle uses it to reopen the same station after a
     * call.
     */
    private Uri playingUri;


    private AudioManager mAudioManager;
    /**
     * Lock-screen client, built once by mediaButtonsHandling and reused for every metadata update.
     */
    RemoteControlClientCompat mRemoteControlClientCompat;

    private RadioDataDto radioData1;

    /**
     * Current station logo: the Picasso placeholder first, then a copy of the loaded image; it is
     * used as the large notification icon and as lock-screen artwork.
     */
    private Bitmap radioBitmap;
    /**
     * True during the 10-second window started by audioAdStarted; while it is set, onPrepared only
     * records readiness instead of starting.
     */
    private boolean isAudioAdPlaying;
    /**
     * Records that preparation finished during an ad, so the delayed ad task knows it may start
     * the player.
     */
    private boolean isPrepared;
    /**
     * Reset to null on each play, so the lock-screen artist field falls back to "Live".
     */
    private String selectedTimezone;
    private MediaRecorder mRecorder;

    /**
     * Looks up the system services once. The Wi-Fi lock is created here but acquired only in
     * initializePlayer. Below FROYO no focus helper is created, so focus counts as already held
     * and both focus methods do nothing.
     */
    @Override
    public void onCreate() {
        // Create a WifiLock
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "radiolock");

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // create the Audio Focus Helper, if the Audio Focus feature is available (SDK 8 or above)
        mMediaButtonReceiverComponent = new ComponentName(this, MusicIntentReceiver.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        else
            mAudioFocus = AudioFocus.Focused;
    }

    /**
     * Component for MusicIntentReceiver; it is used both to register for media buttons and as the
     * target of the lock-screen client's broadcast intent.
     */
    ComponentName mMediaButtonReceiverComponent;

    /**
     * Registers the media-button receiver on every call, but creates and registers the
     * remote-control client only once, guarded by the null check. sendMetaDataBroadcast calls this
     * first, so the client exists before its state and metadata are set.
     */
    private void mediaButtonsHandling() {
        MediaButtonHelper.registerMediaButtonEventReceiverCompat(
                mAudioManager, mMediaButtonReceiverComponent);
        if (mRemoteControlClientCompat == null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setComponent(mMediaButtonReceiverComponent);
            mRemoteControlClientCompat = new RemoteControlClientCompat(
                    PendingIntent.getBroadcast(this /*context*/,
                            0 /*requestCode*/, intent /*intent*/, 0 /*flags*/));
            RemoteControlHelper.registerRemoteControlClient(mAudioManager,
                    mRemoteControlClientCompat);
        }
    }

    public AudioService() {
    }

    /**
     * Gives up focus and releases the player before dropping the Wi-Fi lock and the media-button
     * registrations.
     */
    @Override
    public void onDestroy() {
        // Service is being killed, so make sure we release our resources
        giveUpAudioFocus();

        if (mplayerSoundOne != null) {
            mplayerSoundOne.release();
            mplayerSoundOne = null;
        }
        stopSelf();
        if (wifiLock.isHeld())
            wifiLock.release();
        MediaButtonHelper.unregisterMediaButtonEventReceiverCompat(mAudioManager, mMediaButtonReceiverComponent);
        RemoteControlHelper.unregisterRemoteControlClient(mAudioManager, mRemoteControlClientCompat);
        // Cancels any pending logo load, so the Picasso target no longer writes into radioBitmap
        // after destruction.
        Picasso.with(this).cancelRequest(loadtarget);
    }

    /**
     * A playing stream is stopped at once. A stream still preparing cannot be stopped that way, so
     * shouldStop makes the coming onPrepared skip its start. The notification is then rebuilt in
     * paused form; when b is true it is also removed with stopForeground(true), and when b is
     * false it stays, showing a play button.
     */
    public void onStopClicked(boolean b) {
        try {
            isStopped = true;
            if (mplayerSoundOne != null) {
                if (mplayerSoundOne.isPlaying()) {
                    mplayerSoundOne.stop();
                } else {
                    shouldStop = true;
                }
            }
            DataStore.setRadioIsPlaying(false);
            // With isStarted false, setNotification builds the paused variant with the play icon.
            isStarted = false;
            // The wifi lock is acquired again when the next stream is prepared.
            if (wifiLock.isHeld())
                wifiLock.release();
            setNotification();
            if (b)
                stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a call as active, so a stream that finishes preparing during the call is not started.
     * A playing stream is stopped, but isStopped is left unchanged, so onPhoneIdle resumes it
     * afterwards.
     */
    public void onPhoneRinging() {
        isIdle = false;
        if (mplayerSoundOne != null && mplayerSoundOne.isPlaying()) {
            mplayerSoundOne.stop();
            if (wifiLock.isHeld())
                wifiLock.release();
        }

    }

    /**
     * Resumes after a call unless the user stopped playback. reset() returns the player to the
     * idle state that setDataSource requires, and initializePlayer prepares playingUri again.
     * isIdle becomes true here, so the later onPrepared can start playback.
     */
    public void onPhoneIdle() {
        if (mplayerSoundOne != null &&
                !isStopped) {
            mplayerSoundOne.reset();
            try {
                initializePlayer(playingUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isIdle = true;

    }

    /**
     * Handles an answered call the same way as ringing: a playing stream stops, the Wi-Fi lock is
     * released, and starts stay blocked until onPhoneIdle.
     */
    public void onPhoneOffhook() {
        if (mplayerSoundOne != null && mplayerSoundOne.isPlaying()) {
            mplayerSoundOne.stop();
            if (wifiLock.isHeld())
                wifiLock.release();
        }
        isIdle = false;

    }

    /**
     * True while no call is active; it starts true, so the first play is not blocked.
     */
    private boolean isIdle = true;

    public void onNotification() {
    }

    /**
     * Receives the notification buttons, whose intents from setNotification carry
     * "calling_action". Each action is passed to a newly constructed Home_Activity. Intents
     * without that extra, and null intents, are ignored. START_NOT_STICKY tells the system not to
     * recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String callingAction = null;
        if (intent != null) {
            callingAction = intent.getStringExtra("calling_action");
        }

        if (callingAction != null) {

            radioData.size();
            // Refreshes the position from DataStore before acting, since the activity may have
            // changed the station.
            selected_frequency = DataStore.getLastSelectedFrequencyPos();

            if (callingAction.equals("prev_action")) {
                new Home_Activity().prevChannel();

            } else if (callingAction.equals("pause_action")) {

                // The single play/pause button toggles on isStarted: pause while playing,
                // otherwise play, and the app status follows the chosen branch.
                if (isStarted) {
                    new Home_Activity().pauseRadio();
                    DataStore.setAppStatus(false);
                } else {
                    DataStore.setAppStatus(true);
                    new Home_Activity().playRadio(false);
                }
            } else if (callingAction.equals("next_action")) {
                new Home_Activity().nextChannel();

            }

        }

        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * Focus states as reported by AudioFocusHelper; this class compares only against Focused.
     */
    enum AudioFocus {
        NoFocusNoDuck, NoFocusCanDuck, Focused
    }

    /**
     * Starts without focus, so the first tryToGetAudioFocus sends a request.
     */
    AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;
    AudioFocusHelper mAudioFocusHelper = null;
    // notification manager
    private NotificationManager mNotificationManager = null;

    /**
     * Boxed flag, null until onPrepared, onStopClicked or the ad task sets it; it is true while
     * the stream plays.
     */
    Boolean isStarted;

    /**
     * Called by an activity to initialize the Radio.
     */
    public void onPlayClicked() {
        // The list and position must be loaded before getRadioBitmap, which indexes radioData with
        // selected_frequency.
        radioData = DataStore.getSelectedCityRadios();
        selected_frequency = DataStore.getLastSelectedFrequencyPos();
        getRadioBitmap();
        selectedTimezone = null;
        // Clears the flags left by an earlier stop, so the coming onPrepared is allowed to start
        // playback.
        shouldStop = false;
        isStopped = false;
        DataStore.setRadioIsPlaying(true);

        try {
            // An out-of-range position throws here; the exception is caught below, while the flags
            // set above stay as they are.
            Uri myUri = Uri.parse(radioData.get(DataStore.getLastSelectedFrequencyPos()).get("radio_uri"));

            // The first play creates the player with a partial wake lock, so the CPU keeps
            // decoding with the screen off. Later plays reset the existing player, because
            // setDataSource is valid only in the idle state.
            if (mplayerSoundOne == null) {
                mplayerSoundOne = new MediaPlayer();

                mplayerSoundOne.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

                initializePlayer(myUri);
            } else {
                mplayerSoundOne.reset();
                initializePlayer(myUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The target is kept in a field because Picasso holds targets weakly. onPrepareLoad sets the
     * ic_launcher placeholder right away, onBitmapLoaded replaces it with the loaded logo, and a
     * failed load keeps the placeholder.
     */
    private void getRadioBitmap() {

        try {
            loadtarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Keeps a separate mutable copy rather than the instance Picasso returns.
                    radioBitmap = bitmap.copy(bitmap.getConfig(), true);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                    radioBitmap = Utils.drawableToBitmap(placeHolderDrawable);

                }
            };
            String url = radioData.get(selected_frequency).get("logo_url");
            Picasso.with(getApplicationContext()).load(url).placeholder(R.drawable.ic_launcher).into(loadtarget);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The player must be in the idle state, either new or just reset. Listeners are registered
     * before prepareAsync, so the completion of preparation reaches onPrepared. Every exception
     * inside is caught and printed here, so callers' catch blocks receive none from this method.
     */
    protected void initializePlayer(Uri myUri) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {

        try {
            tryToGetAudioFocus();

            mplayerSoundOne.setDataSource(AudioService.this, myUri);
            // Recorded only after setDataSource succeeds, so a URI that fails is not the one
            // onPhoneIdle reopens.
            playingUri = myUri;
            mplayerSoundOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mplayerSoundOne.setOnPreparedListener(AudioService.this);
            mplayerSoundOne.setOnBufferingUpdateListener(this);
            mplayerSoundOne.setOnErrorListener(this);

            // Metadata is pushed before preparing, so the lock screen shows the station while the
            // stream buffers.
            sendMetaDataBroadcast();
            mplayerSoundOne.prepareAsync(); // prepare async to not block main
            // thread

            if (!wifiLock.isHeld())
                wifiLock.acquire();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs "Media Player Error: <name> (<what>) <extra>". For example, what=5 and extra=-1 falls
     * to the default case and gives "Media Player Error:  Non standard (5) (5) -1". Returning true
     * marks the error as handled, so MediaPlayer does not follow it with onCompletion. The player
     * stays in its error state until the next reset in onPlayClicked or onPhoneIdle.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        StringBuilder sb = new StringBuilder();

        sb.append("Media Player Error: ");
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                sb.append("Not Valid for Progressive Playback");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                sb.append("Server Died");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                sb.append("Unknown");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                sb.append("Time Out");
                break;
            default:
                sb.append(" Non standard (");
                sb.append(what);
                sb.append(")");
        }

        sb.append(" (" + what + ") ");
        sb.append(extra);
        Log.e(TAG, sb.toString());
        giveUpAudioFocus();
        return true;
    }

    /**
     * Outside an ad, it clears any stale readiness mark and starts only if no call is active and
     * no stop is pending. During an ad, it only sets isPrepared for the delayed task.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (!isAudioAdPlaying) {
                isPrepared = false;

                if (isIdle) {
                    if (!shouldStop) {
                        isStarted = true;
                        setNotification();
                        mplayerSoundOne.start();
                        sendBroadcast(new Intent(BROADCAST_ACTION));
                        DataStore.setRadioIsStart(true);
                        // Updates the activity's static views directly to hide the loading state
                        // and show the pause button.
                        Home_Activity.tvLoading.setVisibility(View.INVISIBLE);
                        Home_Activity.progressLoading.setVisibility(View.INVISIBLE);
                        Home_Activity.imgbtnPlaypauseLayout.setVisibility(View.VISIBLE);
                        Home_Activity.imgbtnPlaypauseLayout.setBackgroundResource(R.drawable.btn_pause_normal);

                        // If the music stream is muted, playback moves on to the next channel.
                        if (mAudioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                            new Home_Activity().nextChannel();
                        }
                    } else shouldStop = false;
                }
            } else {
                isPrepared = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
    }


    /**
     * Builds the foreground notification. For example, with the station named "X" the text is
     * "Playing: - X" while started and "Pause : - X" otherwise. The middle button always carries
     * "pause_action"; only its icon differs between the two states. Any exception, including a
     * null radioBitmap, skips posting.
     */
    private void setNotification() {
        try {
            String mTitle = getString(R.string.app_name);
            int icon = R.drawable.ic_launcher;
            CharSequence tickerText = getString(R.string.app_name);
            long when = System.currentTimeMillis();
            String contentTitle = getString(R.string.app_name);
            CharSequence contentText = "";

            // A null position leaves the content text empty.
            if (selected_frequency != null) {
                if (isStarted) {
                    contentText = "Playing: - " + radioData.get(selected_frequency).get("radio_name");
                } else {
                    contentText = "Pause : - " + radioData.get(selected_frequency).get("radio_name");
                }
            }

            // create the pending intent and add to the notification
            Intent notificationIntent = new Intent(this, Home_Activity.class);
            notificationIntent.putExtra("radio_data_intent", radioData);
            notificationIntent.putExtra("calling_screen", "from_notification");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);


            // Action Buttons

            // previous
            Intent pre = new Intent(this, AudioService.class);
            pre.putExtra("radio_data_intent", radioData);
            pre.putExtra("calling_screen", "from_notification");
            pre.putExtra("calling_action", "prev_action");

            // Request codes 1, 2 and 3 keep the three service intents distinct, since intents
            // differing only in extras would match a single PendingIntent. FLAG_CANCEL_CURRENT
            // replaces each earlier one with fresh extras.
            PendingIntent preAction = PendingIntent.getService(this, 1,
                    pre,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // pause
            Intent pause = new Intent(this, AudioService.class);
            pause.putExtra("radio_data_intent", radioData);
            pause.putExtra("calling_screen", "from_notification");
            pause.putExtra("calling_action", "pause_action");
            PendingIntent pauseAction = PendingIntent.getService(this, 2,
                    pause,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // next
            Intent next = new Intent(this, AudioService.class);
            next.putExtra("radio_data_intent", radioData);
            next.putExtra("calling_screen", "from_notification");
            next.putExtra("calling_action", "next_action");
            PendingIntent nextAction = PendingIntent.getService(this, 3,
                    next,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // Stays empty below SDK 26, where channels do not exist.
            String channelId = "";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = createChannel();
            }

            Notification noti = null;
            // Platform builder with MediaStyle from SDK 21, the compat builder for SDK 16 to 20,
            // and a bare Notification below SDK 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isStarted) {
                    // radioBitmap must be non-null by now; a null bitmap ends up in the catch and
                    // no notification is posted.
                    // The builder that takes a channel id exists from SDK 26 only.
                    noti = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(getApplicationContext(), channelId)
                            : new Notification.Builder(getApplicationContext()))
                            .setLargeIcon(radioBitmap.isRecycled() ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher) : radioBitmap)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(mTitle)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(contentTitle)
                            .setOngoing(true)
                            .setContentIntent(contentIntent)
                            .setContentText(contentText)
                            .addAction(R.drawable.ic_prev_noti, "", preAction)
                            .addAction(R.drawable.ic_pause_noti, "", pauseAction)
                            .addAction(R.drawable.ic_next_noti, "", nextAction)
                            .setAutoCancel(false)
                            .setStyle(new Notification.MediaStyle()
                                    .setShowActionsInCompactView(0, 1, 2, 3))
                            .build();
                } else {
                    // Paused variant: play icon and auto-cancel enabled.
                    noti = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(getApplicationContext(), channelId)
                            : new Notification.Builder(getApplicationContext()))
                            .setLargeIcon(radioBitmap.isRecycled() ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher) : radioBitmap)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(mTitle)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(contentTitle)
                            .setOngoing(true)
                            .setContentIntent(contentIntent)
                            .setContentText(contentText)
                            .addAction(R.drawable.ic_prev_noti, "", preAction)
                            .addAction(R.drawable.ic_play_noti, "", pauseAction)
                            .addAction(R.drawable.ic_next_noti, "", nextAction)
                            .setAutoCancel(true)
                            .setStyle(new Notification.MediaStyle()
                                    .setShowActionsInCompactView(0, 1, 2, 3))
                            .build();
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (isStarted) {
                    noti = new NotificationCompat.Builder(getApplicationContext(), channelId)
                            .setLargeIcon(radioBitmap.isRecycled() ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher) : radioBitmap)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(mTitle)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(contentTitle)
                            .setOngoing(true)
                            .setContentIntent(contentIntent)
                            .setContentText(contentText)
                            .addAction(R.drawable.ic_prev_noti, "", preAction)
                            .addAction(R.drawable.ic_pause_noti, "", pauseAction)
                            .addAction(R.drawable.ic_next_noti, "", nextAction)
                            .setAutoCancel(false)
                            .build();
                } else {
                    noti = new NotificationCompat.Builder(getApplicationContext(), channelId)
                            .setLargeIcon(radioBitmap.isRecycled() ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher) : radioBitmap)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(mTitle)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(contentTitle)
                            .setOngoing(true)
                            .setContentIntent(contentIntent)
                            .setContentText(contentText)
                            .addAction(R.drawable.ic_prev_noti, "", preAction)
                            .addAction(R.drawable.ic_play_noti, "", pauseAction)
                            .addAction(R.drawable.ic_next_noti, "", nextAction)
                            .setAutoCancel(true)
                            .build();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                noti = new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setPriority(NotificationManager.IMPORTANCE_DEFAULT)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setLargeIcon(radioBitmap.isRecycled() ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher) : radioBitmap)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker(mTitle)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(contentTitle)
                        .setOngoing(true)
                        .setContentIntent(contentIntent)
                        .setContentText(contentText)
                        .addAction(R.drawable.ic_prev_noti, "", preAction)
                        .addAction(R.drawable.ic_play_noti, "", pauseAction)
                        .addAction(R.drawable.ic_next_noti, "", nextAction)
                        .setAutoCancel(true)
                        .build();

            } else {
                // Below SDK 16 only the icon, ticker and time are set.
                noti = new Notification(icon, tickerText, when);
            }
            // Every variant is marked ongoing. startForeground with the same id replaces the
            // previous notification each time this runs.
            noti.flags |= Notification.FLAG_ONGOING_EVENT;
            startForeground(MY_NOTIFICATION_ID, noti);
            sendMetaDataBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned by onBind; a bound activity gets this service instance and calls methods such as
     * onPlayClicked and onStopClicked on it.
     */
    public class ServiceBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    /**
     * Strong reference to the Picasso target; without it the target could be collected before the
     * logo arrives.
     */
    Target loadtarget;

    // creates the notification channel and returns its id
    private synchronized String  createChannel() {
        // Called only on SDK 26 and above, from setNotification. Low importance gives a channel
        // without sound. If the manager is null, the service stops itself but the id is still
        // returned.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "radio nation india";
        int importance = NotificationManager.IMPORTANCE_LOW;

        String id = "radio notification";
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);

        // Configure the notification channel.
        mChannel.enableLights(true);

        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(Color.BLUE);

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }

        return id;
    }

    /**
     * Marks an ad as playing for 10000 ms (10 seconds), then starts a stream prepared in the
     * meantime if no call is active and no stop came meanwhile.
     */
    public void audioAdStarted() {
        // The Handler is bound to the calling thread's Looper, so the caller needs a thread with a
        // looper. After 10000 ms the flag is cleared, and a stream prepared meanwhile is started.
        isAudioAdPlaying = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAudioAdPlaying = false;
                // Only a stream whose preparation finished during the ad is started here;
                // otherwise onPrepared will start it later.
                if (isPrepared) {
                    isPrepared = false;
                    if (isIdle && !shouldStop) {
                        isStarted = true;
                        setNotification();
                        mplayerSoundOne.start();
                        sendBroadcast(new Intent(BROADCAST_ACTION));
                    }
                }
            }
        }, 10000);
    }


    /**
     * Marks the lock-screen client as playing, or paused once the user stopped, and sets station
     * name, city and artwork; any failure is logged and ignored.
     */
    private void sendMetaDataBroadcast() {
        // Runs from initializePlayer and setNotification. Any exception, such as a null
        // radioBitmap at the copy below, skips the remaining updates.
        try {
            //Media button handling for Lock screen
            mediaButtonsHandling();

            mRemoteControlClientCompat.setPlaybackState(isStopped
                    ? RemoteControlClient.PLAYSTATE_PAUSED : RemoteControlClient.PLAYSTATE_PLAYING);

            // Advertises play, pause, next and stop to the lock screen.
            int setTransportControlFlags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                    RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                    RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                    RemoteControlClient.FLAG_KEY_MEDIA_STOP;

            mRemoteControlClientCompat.setTransportControlFlags(setTransportControlFlags);

            // The lock screen receives its own copy, independent of radioBitmap, which the Picasso
            // callbacks replace.
            Bitmap artwork = radioBitmap.copy(radioBitmap.getConfig(), true);
            String timeshiftDate = "Live";

            if (artwork != null && !artwork.isRecycled()) {
                // Artist is the time zone or "Live", album is the station's city, title is its
                // name, and duration is 300000 ms.
                RemoteControlClientCompat.MetadataEditorCompat metadataEditor = mRemoteControlClientCompat
                        .editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, selectedTimezone != null ? selectedTimezone : timeshiftDate)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, radioData.get(selected_frequency).get("city"))
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, radioData.get(selected_frequency).get("radio_name"))
                        .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, 5 * 60 * 1000) // 5 minutes
                        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, artwork);
                metadataEditor.apply();

            } else {
                // Same fields without artwork, used when the copy is null or recycled.
                RemoteControlClientCompat.MetadataEditorCompat metadataEditor = mRemoteControlClientCompat
                        .editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, selectedTimezone != null ? selectedTimezone : timeshiftDate)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, radioData.get(selected_frequency).get("city"))
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, radioData.get(selected_frequency).get("radio_name"))
                        .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, 5 * 60 * 1000); // 5 minutes
                metadataEditor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Each bind gets a new binder, but all binders return this same service.
     */
    @Override
    public IBinder onBind(Intent arg0) {

        return new ServiceBinder();
    }


    /**
     * Only records the focus state; the player's volume is not changed here.
     */
    @Override
    public void onGainedAudioFocus() {
        mAudioFocus = AudioFocus.Focused;
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        mAudioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
    }

    /**
     * Abandons focus only when it is held and a helper exists. After a successful abandon the
     * state becomes NoFocusCanDuck; below FROYO it stays Focused.
     */
    void giveUpAudioFocus() {
        if (mAudioFocus == AudioFocus.Focused && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus())
            mAudioFocus = AudioFocus.NoFocusCanDuck;
    }

    /**
     * Requests focus only when it is not held; a refused request leaves the state unchanged.
     */
    void tryToGetAudioFocus() {
        if (mAudioFocus != AudioFocus.Focused && mAudioFocusHelper != null && mAudioFocusHelper.requestFocus())
            mAudioFocus = AudioFocus.Focused;
    }
}
