/*
 * Runs one of two setup jobs for MA, chosen by action. Action 0 reads the song titles from
 * resources into a list and builds an ImageTextAdapter from those titles and MA.imageIds. It
 * attaches the adapter to a single-column RecyclerView and sets an AdSessionHelper as the
 * adapter's static listener. Any other action wires the menu icon to MultiClickListener action 0.
 * Both paths log exceptions under tag MA rather than throwing them.
 */
package app.core;

import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.R;

import java.util.ArrayList;
import java.util.Collections;

import ads.AdSessionHelper;

public final class ListSetupThread extends Thread {
    public final int action;
    public final MA mainActivity;
    public ListSetupThread(MA activity, int action) {
        super();
        this.action = action;
        mainActivity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MA activity = mainActivity;
                try {
                    activity.songTitles = activity.getResources().getStringArray(R.array.song_titles);
                    // Adding string array values to ArrayList.
                    activity.items = new ArrayList<>();
                    // items is a new ArrayList holding the array's entries, so later changes to
                    // the list leave activity.songTitles unchanged.
                    Collections.addAll(activity.items, activity.songTitles);
                    // Assigning id values to RecyclerView.
                    activity.recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
                    // Setting layout for RecyclerView.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 1);
                    // A GridLayoutManager with span count 1 lays the items out in one column.
                    activity.recyclerView.setLayoutManager(layoutManager);
                    // Creating Adapter class object.
                    ImageTextAdapter adapter = new ImageTextAdapter();
                    adapter.context = activity;
                    adapter.titles = activity.items;
                    adapter.bitmapIds = activity.imageIds;
                    activity.adapter = adapter;
                    // Setting Adapter class object to RecyclerView.
                    activity.recyclerView.setAdapter(activity.adapter);
                    // Fixed size tells the RecyclerView that item changes do not change its own
                    // size, so it skips relayout of itself.
                    activity.recyclerView.setHasFixedSize(true);
                    activity.recyclerView.setNestedScrollingEnabled(false);
                    activity.recyclerView.setFocusable(false);
                    // The listener is static, so it is shared by every ImageTextAdapter and
                    // replaced on each run. AdSessionHelper receives this thread, which carries
                    // mainActivity.
                    ImageTextAdapter.listener = new AdSessionHelper(this);
                } catch (Exception e) {
                    Log.e("MA", String.valueOf(e));
                }
                return;
            }
            default: {
                MA activity = mainActivity;
                try {
                    ImageView menuIcon = (ImageView) activity.findViewById(R.id.ganesh);
                    // MultiClickListener action 0 casts its target to ListSetupThread to reach
                    // mainActivity, so this thread has to be the source here.
                    menuIcon.setOnClickListener(new MultiClickListener(this, 0));
                } catch (Exception e) {
                    Log.e("MA", String.valueOf(e));
                }
                return;
            }
        }
    }
}
