/*
 * Drives AudioService for playback and call handling: it starts, stops and binds the service and
 * forwards phone call states to it. The constructor first registers a call-state listener and then
 * binds. A command that arrives before the binding connects is stored in currentOperation and run
 * by onServiceConnected; after that, commands call the service directly. onDestroy stops playback
 * when needed, unbinds, calls the service's onDestroy and removes the call-state listener.
 */
package com.talnolio.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talnolio.services.AudioService;
import com.talnolio.store.DataStore;

import java.util.ArrayList;
import java.util.HashMap;

public class RadioPlayAndControlHelper {

    ArrayList<HashMap<String, String>> radioData;
    Context context;
    private AudioService service;
    private ServiceConnection serviceConnection;
    /**
     * Holds one pending command, so a newer one overwrites an older one. For example, calling play
     * and then stop before the binding connects leaves PERFORM_STOP (6), and only
     * onStopClicked(true) runs.
     */
    private int currentOperation;
    /**
     * 0, the field's default and reset value, means nothing is queued.
     */
    private static final int PERFORM_STOP =6;
    private static final int PERFORM_IDLE =1;
    private static final int PERFORM_RINGING =2;
    private static final int PERFORM_OFFHOOK =3;
    private static final int PERFORM_START =4;
    private static final int PERFORM_NOTIFICATION =5;
    /**
     * Null when the context has no telephony service; in that case no call-state listener is
     * registered.
     */
    private TelephonyManager mgr;
    private PhoneStateListener phoneStateListener;


    public RadioPlayAndControlHelper(Context context) {
        this.context = context;
        checkPhoneState();
        initializeService();
    }



    /**
     * Binds once; an operation queued while that binding is pending runs when it connects.
     */
    public void initializeService(){
        // Once serviceConnection is set, callers such as play and stop depend on the earlier
        // bindService, and this method returns without binding again.
        if(context == null || serviceConnection != null){
            return;
        }
        Intent radioIntent = new Intent(context, AudioService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AudioService.ServiceBinder binder = (AudioService.ServiceBinder) service;
                RadioPlayAndControlHelper.this.service = binder.getService();
                // Each case clears currentOperation before calling the service, so a later
                // reconnection does not repeat the command; 0 matches no case.
                switch(currentOperation) {
                    case PERFORM_STOP :
                        RadioPlayAndControlHelper.this.currentOperation = 0;
                        RadioPlayAndControlHelper.this.service.onStopClicked(true);
                        break;
                    case PERFORM_IDLE: RadioPlayAndControlHelper.this.currentOperation = 0;
                        RadioPlayAndControlHelper.this.service.onPhoneIdle();
                        break;
                    case PERFORM_RINGING :
                        RadioPlayAndControlHelper.this.currentOperation = 0;
                        RadioPlayAndControlHelper.this.service.onPhoneRinging();
                        break;
                    case PERFORM_OFFHOOK :
                        RadioPlayAndControlHelper.this.currentOperation = 0;
                        RadioPlayAndControlHelper.this.service.onPhoneOffhook();
                        break;
                    case PERFORM_START :
                        RadioPlayAndControlHelper.this.currentOperation =0;
                        RadioPlayAndControlHelper.this.service.onPlayClicked();
                        break;
                    case PERFORM_NOTIFICATION :
                        RadioPlayAndControlHelper.this.currentOperation =0;
                        RadioPlayAndControlHelper.this.service.onNotification();
                        break;
                }
            }

        };
        context.bindService(radioIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void checkPhoneState() {
        mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if(RadioPlayAndControlHelper.this.service != null){
                        RadioPlayAndControlHelper.this.service.onPhoneRinging();
                    }
                    else{
                        RadioPlayAndControlHelper.this.currentOperation = PERFORM_RINGING;
                        initializeService();
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if(RadioPlayAndControlHelper.this.service != null){
                        RadioPlayAndControlHelper.this.service.onPhoneIdle();
                    }
                    else{
                        // An IDLE state does not replace a queued PERFORM_START, so a play
                        // requested before the binding connects still runs; RINGING and OFFHOOK do
                        // replace it.
                        if(RadioPlayAndControlHelper.this.currentOperation!=PERFORM_START) {
                            RadioPlayAndControlHelper.this.currentOperation = PERFORM_IDLE;
                            initializeService();
                        }
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if(RadioPlayAndControlHelper.this.service != null){
                        RadioPlayAndControlHelper.this.service.onPhoneOffhook();
                    }
                    else{
                        RadioPlayAndControlHelper.this.currentOperation = PERFORM_OFFHOOK;
                        initializeService();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void play(){
        Intent radioIntent = new Intent(context, AudioService.class);
        // Because the service is started as well as bound, it keeps running after unbindService
        // until stopService is called.
        context.startService(radioIntent);
        if(this.service != null){
            this.service.onPlayClicked();
        } else{
            currentOperation = PERFORM_START;
            initializeService();
        }
    }


    public void stop() {
        if(this.service != null)
           this.service.onStopClicked(true);
        else{
            currentOperation = PERFORM_STOP;
            initializeService();
        }
        // new Handler() uses the calling thread's Looper, so stop must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // stopService runs 200 ms after the stop command; while this helper's
                // BIND_AUTO_CREATE binding is held, the service is not destroyed until it is also
                // unbound.
                context.stopService(new Intent(context, AudioService.class));
            }
        }, 200);
    }

    public void setRadioDataAndTimezone(ArrayList<HashMap<String, String>> radioData) {
        // Stores the caller's list itself, so later changes the caller makes to it are visible
        // here.
        this.radioData = radioData;
    }

    /**
     * service is null while the binding has not connected yet; the unbind and the phone listener
     * removal still run then.
     */
    public void onDestroy(){
        try {
            // Stops playback only when DataStore reports that it is playing and the service is
            // bound.
            if(DataStore.getRadioIsPlaying() && service != null){
                service.onStopClicked(true);
            }
            // An exception from this step or a later one is caught below and skips the remaining
            // steps.
            context.unbindService(serviceConnection);
            if (service != null)
                service.onDestroy();
            if (mgr != null) {
                // LISTEN_NONE unregisters the listener, so it stops receiving call-state changes.
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
