/*
 * Holds the single ImageView of an image row in the analysis list, found once by id so that
 * binding does not search the layout again.
 */
package app.analysis;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

public class AnalysisImageViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_IMAGE = 0;

    public ImageView analysisImage;

    public AnalysisImageViewHolder(View itemView) {
        super(itemView);
        analysisImage = itemView.findViewById(R.id.analysisImage);
    }
}
