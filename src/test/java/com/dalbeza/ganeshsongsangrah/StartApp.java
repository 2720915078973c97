/*
 * Runs one start-up in a Robolectric test and prints the screen as text: the app name with the
 * songs-count text, each adapter row's title numbered from 1, then whether the progress bar is
 * shown and whether the banner holds any child view.
 */
package com.dalbeza.ganeshsongsangrah;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would under Robolectric, its host: the launcher screen MA, then its
 * first two seconds, and prints what the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        StringBuilder screen = new StringBuilder();
        screen.append(ma.getString(R.string.app_name_1)).append(": ")
                .append(((TextView) ma.findViewById(R.id.songsCount)).getText()).append('\n');
        for (int i = 0; i < ma.adapter.getItemCount(); i++) {
            TextView title = Host.row(ma, i).findViewById(R.id.songRowTitle);
            // %2d pads the number to two places, so index 0 prints as " 1. " and index 9 as "10.
            // ", keeping the titles aligned.
            screen.append(String.format("%2d. %s%n", i + 1, title.getText()));
        }
        screen.append("progress bar: ").append(ma.progressBar.isShown() ? "shown" : "gone")
                .append(", banner: ").append(ma.adView.getChildCount() > 0 ? "loaded" : "empty");
        System.out.println(screen);
    }
}
