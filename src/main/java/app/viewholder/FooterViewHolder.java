/*
 * Holds the footer row view, which Head2HeadAdapter creates for its last position and never binds.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {

	public static final int VIEW_TYPE_FOOTER = 0;

	public FooterViewHolder(View itemView) {
		super(itemView);
	}
}
