/*
 * Shows one row per title and pairs each title with the drawable resource id at the same index in
 * bitmapIds. Each bind decodes that resource again and draws it, scaled, into a new bitmap sized
 * by the row thumbnail dimensions. Taps on a row are handled by ItemViewHolder, which reaches the
 * main activity through the static listener.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.R;

import ads.AdSessionHelper;

import java.util.ArrayList;

public final class ImageTextAdapter extends RecyclerView.Adapter {
    /**
     * This is static so that ItemViewHolder can read it on click, and it must be set before any
     * row is tapped.
     */
    public static AdSessionHelper listener;
    public ArrayList bitmapIds;
    public Context context;
    public ArrayList titles;

    @Override
    public final int getItemCount() {
        // The row count comes from titles alone, so bitmapIds needs at least as many entries or
        // binding throws IndexOutOfBoundsException.
        return this.titles.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Context context = this.context;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), ((Integer) this.bitmapIds.get(i)).intValue());
        float width = context.getResources().getDimension(R.dimen.row_thumb_width);
        float height = context.getResources().getDimension(R.dimen.row_thumb_height);
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        boolean thumbnailFlag = MA.thumbnailFlag;
        // Scales the decoded image to the thumbnail size
        Bitmap createBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        // Width and height scale separately, so the aspect ratio is not kept: a 400x200 image
        // drawn into 100x100 uses factors 0.25 and 0.5.
        matrix.setScale((float) targetWidth / decodeResource.getWidth(), (float) targetHeight / decodeResource.getHeight());
        canvas.drawBitmap(decodeResource, matrix, new Paint());
        itemViewHolder.imageView.setImageBitmap(createBitmap);
        itemViewHolder.titleView.setText((CharSequence) this.titles.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song, viewGroup, false));
    }
}
