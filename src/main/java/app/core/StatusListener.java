package app.core;

import com.dalbeza.ganeshsongsangrah.MPA;
import com.google.android.material.tabs.TabLayout;

/**
 * Stores a selection value in static fields of MPA. Action 0 writes typeTabPosition for values
 * 0 to 2. Any other action writes lengthTabPosition for 0 or 1. Values outside those ranges
 * leave the stored field unchanged.
 */
public final class StatusListener implements TabLayout.OnTabSelectedListener {
    public final int action;

    public StatusListener(int action) {
        this.action = action;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab statusTab) {
        int action = this.action;
        switch (action) {
            default:

                int statusTabPosition = statusTab.getPosition();

                if (statusTabPosition == 0) {

                    MPA.lengthTabPosition = 0;

                } else if (statusTabPosition == 1) {

                    MPA.lengthTabPosition = 1;

                }
                break;
            case 0:

                int adTabPosition = statusTab.getPosition();

                if (adTabPosition == 0) {

                    MPA.typeTabPosition = 0;

                } else if (adTabPosition == 1) {

                    MPA.typeTabPosition = 1;

                } else if (adTabPosition == 2) {

                    MPA.typeTabPosition = 2;

                }
                break;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
