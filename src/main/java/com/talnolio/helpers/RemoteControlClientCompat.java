/*
 * Wraps one RemoteControlClient made from a pending intent and forwards playback state, transport
 * flags and metadata edits to it. editMetadata returns an inner editor over the client's own
 * editor; its put methods return the editor so calls chain, and nothing reaches the client until
 * apply. getActualRemoteControlClient exposes the wrapped client so it can be registered with
 * AudioManager.
 */
package com.talnolio.helpers;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;

/**
 * Lock-screen playback state, transport controls and metadata, kept by a RemoteControlClient.
 */
public class RemoteControlClientCompat {

    /**
     * Final: each wrapper keeps one client for its whole life, so registration and later updates
     * all reach the same instance.
     */
    private final RemoteControlClient mActualRemoteControlClient;

    public RemoteControlClientCompat(PendingIntent pendingIntent) {
        mActualRemoteControlClient = new RemoteControlClient(pendingIntent);
    }

    public RemoteControlClient getActualRemoteControlClient() {
        return mActualRemoteControlClient;
    }

    public void setPlaybackState(int state) {
        mActualRemoteControlClient.setPlaybackState(state);
    }

    public void setTransportControlFlags(int transportControlFlags) {
        mActualRemoteControlClient.setTransportControlFlags(transportControlFlags);
    }

    /**
     * With startEmpty true the edit begins from no metadata; with false it begins from what the
     * client already holds.
     */
    public MetadataEditorCompat editMetadata(boolean startEmpty) {
        return new MetadataEditorCompat(mActualRemoteControlClient.editMetadata(startEmpty));
    }

    /**
     * Collects metadata until apply() hands it to the client.
     */
    public class MetadataEditorCompat {

        private final RemoteControlClient.MetadataEditor mActualMetadataEditor;

        private MetadataEditorCompat(RemoteControlClient.MetadataEditor actualMetadataEditor) {
            mActualMetadataEditor = actualMetadataEditor;
        }

        /**
         * Returns this so calls chain, for example
         * editMetadata(true).putString(title).putString(album).apply().
         */
        public MetadataEditorCompat putString(int key, String value) {
            mActualMetadataEditor.putString(key, value);
            return this;
        }

        public MetadataEditorCompat putLong(int key, long value) {
            mActualMetadataEditor.putLong(key, value);
            return this;
        }

        public MetadataEditorCompat putBitmap(int key, Bitmap bitmap) {
            mActualMetadataEditor.putBitmap(key, bitmap);
            return this;
        }

        /**
         * Only here do the collected values reach the client; an editor that is never applied
         * changes nothing.
         */
        public void apply() {
            mActualMetadataEditor.apply();
        }
    }
}
