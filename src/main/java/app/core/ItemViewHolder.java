/*
 * Caches the thumbnail and title views of a row and handles taps on it. A tap stores the row
 * position and increments a static tap count on MA. It then either shows an interstitial that is
 * already loaded, or opens MPA after loading a new interstitial on the second and fourth taps when
 * the network is available.
 */
package app.core;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;

import ads.AdSessionHelper;
import transitions.WindowHelper;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.songRowImage);
        this.titleView = (TextView) view.findViewById(R.id.songRowTitle);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        AdSessionHelper adSessionHelper = ImageTextAdapter.listener;
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        MA.sessionCount = absoluteAdapterPosition;
        MA.adLoadCount++;
        // The listener's owner is cast to ListSetupThread to reach the main activity before the
        // try, so a null listener or another owner type is not caught below.
        MA mainActivity = ((ListSetupThread) adSessionHelper.owner).mainActivity;
        try {
            if (mainActivity.adView != null) {
                mainActivity.adView.pause();
            }
            if (mainActivity.interstitialAd != null) {
                mainActivity.interstitialAd.show(mainActivity);
                mainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(mainActivity));
                // When an interstitial is present, the method ends here after showing it and never
                // starts MPA itself.
                return;
            }
            // adLoadCount is read after the increment above: the first tap gives 1 and skips
            // loading, and the second gives 2 and loads.
            if (mainActivity.isNetworkAvailable() && (MA.adLoadCount == 2 || MA.adLoadCount == 4) && mainActivity.interstitialAd == null) {
                mainActivity.loadInterstitialAd();
            }
            mainActivity.startActivity(new Intent(mainActivity, MPA.class));
            if (Build.VERSION.SDK_INT >= 34) {
                WindowHelper.applyOpenTransition(mainActivity);
            } else {
                mainActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        } catch (Exception e) {
            Log.e("MA", String.valueOf(e));
        }
    }
}
