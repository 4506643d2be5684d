package com.talnolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.talnolio.activities.Home_Activity;
import com.talnolio.services.AudioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Does the host's part that Robolectric leaves out: creates AudioService and hands its binder to
 * bindService, passes started-service intents on to onStartCommand, and tells the media player
 * that it can play any stream.
 */
public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    public final AudioService service;
    public Home_Activity activity;

    public Host() {
        // Every stream reports a one-hour duration (3,600,000 ms) and takes 50 ms to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 50));
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class);
        service = controller.get();
        // Must be in place before launch() so binds made during setup receive it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioService.class), service.onBind(null));
        controller.create();
    }

    public Home_Activity launch() {
        activity = Robolectric.buildActivity(Home_Activity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper has due, and the services the app started meanwhile. */
    public void idle() {
        Intent intent;
        // Loops because a started command can post more work or start further services.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                service.onStartCommand(intent, 0, 0);
            }
        } while (intent != null);
    }

    /** Idles until the condition holds, for what other threads (network, images) deliver. */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives other threads time to deliver; idle() then runs what they posted.
            // The limit is 10 s.
            Thread.sleep(20);
            idle();
        }
    }

    /** Lets the media player finish preparing the stream. */
    public void prepare() {
        // 100 ms of looper time passes the 50 ms preparation delay set in the constructor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
    }

    public MediaPlayer player() {
        // The field name must match AudioService's player field.
        return ReflectionHelpers.getField(service, "mplayerSoundOne");
    }
}
