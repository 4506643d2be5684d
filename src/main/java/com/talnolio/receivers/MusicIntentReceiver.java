/*
 * Turns system media-button, Bluetooth headset, audio and connectivity broadcasts into app-defined
 * broadcasts that other components can listen for. onReceive checks the incoming action against
 * each case in order and sends at most one new intent. Any exception, such as a missing action or
 * key event, is caught and printed rather than thrown. setVolume briefly lowers the music stream
 * and restores it after two seconds.
 */
package com.talnolio.receivers;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

import com.android.volley.VolleyLog;

public class MusicIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		try {
			if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
				KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(
						Intent.EXTRA_KEY_EVENT);

				// Only the key press is forwarded; ignoring ACTION_UP keeps one button press from
				// acting twice.
				if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
					return;
				}
				Intent intent2 = new Intent();
				intent2.setAction("action-bluetooth-control");
				intent2.putExtra(Intent.EXTRA_KEY_EVENT, (Parcelable) intent
						.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
				context.sendBroadcast(intent2);

			} else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
					.equals(intent.getAction())) {
				int stateExtra = intent.getIntExtra(
						BluetoothHeadset.EXTRA_STATE,
						BluetoothHeadset.STATE_DISCONNECTED);
				// Only disconnects are forwarded and connecting states are dropped; a missing
				// extra counts as disconnected.
				if (stateExtra == BluetoothHeadset.STATE_DISCONNECTED) {
					// plugged out
					Intent intent2 = new Intent();
					intent2.setAction("action-bluetooth-state-changed");
					intent2.putExtra(BluetoothHeadset.EXTRA_STATE, stateExtra);
					context.sendBroadcast(intent2);
				}
			} else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY
					.equals(intent.getAction())) {
				// Uses the same action as a wired unplug below, so listeners handle both cases
				// alike.
				Intent intent2 = new Intent();
				intent2.setAction("action-headset-unplugged");
				context.sendBroadcast(intent2);
			} else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// A missing extra gives -1, which matches no case and is ignored.
				int state = intent.getIntExtra("state", -1);
				switch (state) {
				case 0:
					Intent intent2 = new Intent();
					intent2.setAction("action-headset-unplugged");
					context.sendBroadcast(intent2);
					Log.d(VolleyLog.TAG, "Headset unplugged");
					break;
				case 1:
					Log.d(VolleyLog.TAG, "Headset plugged");
					break;
				}
			} else if (intent.getAction().equalsIgnoreCase(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Re-sent under the same action, with none of the original extras.
				Intent i = new Intent();
				i.setAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.sendBroadcast(i);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVolume(final Context context) {
		final AudioManager audio = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		final int previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Sets the stream to index 2 with flags 0, so no volume UI is shown.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

		// Handler() binds to the calling thread's Looper, so this must run on a thread that has
		// one, such as the main thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
			}
		}, 2000);
	}
}
