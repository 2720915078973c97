package com.dalbeza.ganeshsongsangrah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherListsTheSongs() throws Exception {
        ActivityController<MA> controller = Robolectric.buildActivity(MA.class).create();
        MA ma = controller.get();
        ma.imageLoader.join();
        ma.dataLoader.join();
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(22, ma.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, ma.progressBar.getVisibility());
        TextView first = ma.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(2131362103);
        assertEquals("Jai Ganesh Jai Ganesh (Aarti)", first.getText().toString());
    }
}
