/*
 * Answers each save with a new empty Bundle, so nothing is written for recreation and nothing
 * needs reading back; the activity is held but not consulted here.
 */
package base;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import com.dalbeza.ganeshsongsangrah.MA;

/**
 * MA's saved-state entry under "androidx:appcompat". The list screen keeps no state of its own
 * across recreation, so the bundle is empty.
 */
public final class AppCompatStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final MA mainActivity;

    public AppCompatStateProvider(MA mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final Bundle saveState() {
        return new Bundle();
    }
}
