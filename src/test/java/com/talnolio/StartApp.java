/*
 * Runs Home_Activity through Host with native graphics and waits until the home list has rows. It
 * then moves the main looper's clock on for about two seconds. Finally it prints each visible city
 * with its station names and draws the decor view into target/screen.png.
 */
package com.talnolio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talnolio.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs Home_Activity against the stations server named by radios.url, prints each city
 * with its stations and saves the screen to target/screen.png. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch();
        // Rows come from other threads, so waitFor polls for up to 10 seconds, idling between
        // checks.
        host.waitFor(() -> HomeFragment.expandableListView.getChildCount() > 0);
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            // The real sleep gives background threads time to deliver, while idleFor advances only
            // the looper's clock.
            Thread.sleep(50);
            // Moves the clock on, so that the logos fade in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ExpandableListView list = HomeFragment.expandableListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A TextView row is a city header. Any other row is a group whose first child holds
            // one view per station. Only rows currently laid out are visited.
            if (row instanceof TextView) {
                System.out.println(((TextView) row).getText() + ":");
            } else {
                ViewGroup stations = (ViewGroup) ((ViewGroup) row).getChildAt(0);
                for (int j = 0; j < stations.getChildCount(); j++) {
                    TextView name = stations.getChildAt(j).findViewById(R.id.expandedListItem);
                    System.out.println("  " + name.getText());
                }
            }
        }
        View screen = host.activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes draw()
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
