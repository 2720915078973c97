package com.dalbeza.ganeshsongsangrah;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherListsTheSongs() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        assertEquals(22, ma.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, ma.progressBar.getVisibility());
        TextView first = ma.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(2131362103);
        assertEquals("Jai Ganesh Jai Ganesh (Aarti)", first.getText().toString());
    }
}
