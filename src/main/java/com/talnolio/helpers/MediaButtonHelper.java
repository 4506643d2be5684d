/*
 * Static pass-throughs to AudioManager's media-button registration with no state of their own; the
 * unregister call should be given the same component that was registered.
 */
package com.talnolio.helpers;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Registers and unregisters the receiver that gets the media button events.
 */
public class MediaButtonHelper {

    public static void registerMediaButtonEventReceiverCompat(AudioManager audioManager,
                                                              ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }

    public static void unregisterMediaButtonEventReceiverCompat(AudioManager audioManager,
                                                                ComponentName receiver) {
        audioManager.unregisterMediaButtonEventReceiver(receiver);
    }
}
