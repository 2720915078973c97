/*
 * Keeps the activity it was built for and does nothing when the context arrives, so registering it
 * leaves startup order and state unchanged.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dalbeza.ganeshsongsangrah.MA;

/**
 * Runs when MA's context becomes available, before onCreate; MA does its setup in onCreate, so
 * nothing is needed here.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final MA mainActivity;

    public ContextAvailableListener(MA mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
    }
}
