package app.core;

import com.dalbeza.ganeshsongsangrah.MPA;
import m1.c_2;
import m1.f_2;

/**
 * Stores a selection value in static fields of MPA. Action 0 writes contactTabPosition for values
 * 0 to 2. Any other action writes ringtoneTabPosition for 0 or 1. Values outside those ranges
 * leave the stored field unchanged.
 */
public final class StatusListener implements c_2 {
    public final int action;

    public StatusListener(int action) {
        this.action = action;
    }

    @Override
    public final void a(f_2 statusTab) {
        int action = this.action;
        switch (action) {
            default:

                int statusTabPosition = statusTab.d;

                if (statusTabPosition == 0) {

                    MPA.ringtoneTabPosition = 0;

                } else if (statusTabPosition == 1) {

                    MPA.ringtoneTabPosition = 1;

                }
                break;
            case 0:

                int adTabPosition = statusTab.d;

                if (adTabPosition == 0) {

                    MPA.contactTabPosition = 0;

                } else if (adTabPosition == 1) {

                    MPA.contactTabPosition = 1;

                } else if (adTabPosition == 2) {

                    MPA.contactTabPosition = 2;

                }
                break;
        }
    }
}
