package com.talnolio.helpers;

import android.media.AudioManager;

/**
 * Registers and unregisters the lock-screen remote control client.
 */
public class RemoteControlHelper {

    /**
     * Takes the wrapped client, so the same wrapper must later go to
     * unregisterRemoteControlClient.
     */
    public static void registerRemoteControlClient(AudioManager audioManager,
                                                   RemoteControlClientCompat remoteControlClient) {
        // A null wrapper throws here, unlike on unregister.
        audioManager.registerRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
    }

    /**
     * Does nothing for a client that was never made.
     */
    public static void unregisterRemoteControlClient(AudioManager audioManager,
                                                     RemoteControlClientCompat remoteControlClient) {
        if (remoteControlClient != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
        }
    }
}
