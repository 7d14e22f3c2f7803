/*
 * Row holder for the two teams of a match: it caches each side's name text, odd text, five
 * numbered texts and a trailing view, and routes taps on the whole row to a ClickHandler built on
 * this holder.
 */
package analysis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;
import common.ItemClickListener;

public class MatchTeamsViewHolder extends RecyclerView.ViewHolder {
	public static final int DEFAULT_TYPE = 0;
	public TextView homeText;
	public TextView awayText;
	public TextView home1Text;
	public TextView home2Text;
	public TextView home3Text;
	public TextView home4Text;
	public TextView home5Text;
	public View homeLastView;

	public TextView awayOddText;
	public TextView away1Text;
	public TextView away2Text;
	public TextView away3Text;
	public TextView away4Text;
	public TextView away5Text;
	public View awayLastView;

	public TextView homeOddText;
	/**
	 * Public and not assigned here; it stays null until something outside the holder sets it.
	 */
	public ItemClickListener clickListener;

	public MatchTeamsViewHolder(View view) {
		super(view);

		// Each lookup returns null if the inflated row lacks that id, and later use of that field
		// would then fail.
		homeText = view.findViewById(R.id.homeText);
		homeOddText = view.findViewById(R.id.homeOddText);
		home1Text = view.findViewById(R.id.home1Text);
		home2Text = view.findViewById(R.id.home2Text);
		home3Text = view.findViewById(R.id.home3Text);
		home4Text = view.findViewById(R.id.home4Text);
		home5Text = view.findViewById(R.id.home5Text);
		homeLastView = view.findViewById(R.id.homeLastView);

		awayText = view.findViewById(R.id.awayText);
		awayOddText = view.findViewById(R.id.awayOddText);
		away1Text = view.findViewById(R.id.away1Text);
		away2Text = view.findViewById(R.id.away2Text);
		away3Text = view.findViewById(R.id.away3Text);
		away4Text = view.findViewById(R.id.away4Text);
		away5Text = view.findViewById(R.id.away5Text);
		awayLastView = view.findViewById(R.id.awayLastView);

		view.setOnClickListener(new ClickHandler(this));
	}
}
