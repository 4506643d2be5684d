/*
 * Requests and releases audio focus on the music stream, and reacts to focus changes by pausing or
 * resuming radio playback through Home_Activity. The constructor binds AudioService at once. When
 * that binding connects, the service is stored, and any operation recorded in currentOperation
 * runs and is then cleared.
 */
package com.talnolio.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;

import com.talnolio.activities.Home_Activity;
import com.talnolio.services.AudioService;
import com.talnolio.store.DataStore;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener{

    AudioManager mAM;
    MusicFocusable mFocusable;
    private int currentOperation;
    Context ctx;
    private static final int PERFORM_PLAY = 1;
    private static final int PERFORM_STOP = 2;
    private AudioService service;
    public ServiceConnection serviceConnection;

    public AudioFocusHelper(Context ctx,MusicFocusable mFocusable){
        this.ctx = ctx;
        mAM = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        this.mFocusable = mFocusable;
        initializeService();
    }

    /**
     * Returns true only when the system grants the request; AUDIOFOCUS_GAIN asks for focus of
     * unknown duration.
     */
    public boolean requestFocus(){
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAM.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public boolean abandonFocus(){
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAM.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // When no MusicFocusable was given, focus changes are ignored.
        if (mFocusable == null) return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Playback resumes on regaining focus only when DataStore.getAppStatus() is true.
                if(DataStore.getAppStatus())
                new Home_Activity().playRadio(false);
                break;
            // A loss that allows ducking is handled like a full loss: playback pauses rather than
            // lowering the volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                new Home_Activity().pauseRadio();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                new Home_Activity().pauseRadio();
                break;
            default:
                break;
        }
    }

    public void initializeService() {
        Intent mIntent = new Intent(ctx, AudioService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AudioService.ServiceBinder binder = (AudioService.ServiceBinder) service;
                AudioFocusHelper.this.service = binder.getService();
                // currentOperation is reset to 0 before the service call, so a later reconnection
                // does not repeat the operation.
                switch(currentOperation) {
                    case PERFORM_PLAY :
                        AudioFocusHelper.this.currentOperation = 0;
                        AudioFocusHelper.this.service.onPlayClicked();
                        break;
                    case PERFORM_STOP :
                        AudioFocusHelper.this.currentOperation = 0;
                        AudioFocusHelper.this.service.onStopClicked(false);
                        break;
                }
            }
        };
        // BIND_AUTO_CREATE creates AudioService if it is not running, and the connection stays
        // until it is unbound.
        ctx.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
