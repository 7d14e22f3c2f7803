/*
 * Row holder for the match odds: bind writes three odds values from the match's analysis and sets
 * the odds image bobbing.
 */
package analysis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;

import app.device.CommonUtils;
import app.ui.settings.ClickHandler;
import common.ItemClickListener;

public class OddsViewHolder extends RecyclerView.ViewHolder {
	public static final int DEFAULT_TYPE = 0;
	public ImageView oddsImage;
	public TextView ft1OddText;
	public TextView ftxOddText;
	public TextView ft2OddText;
	public ItemClickListener clickListener;

	public OddsViewHolder(View view) {
		super(view);
		oddsImage = view.findViewById(R.id.oddsImage);
		ft1OddText = view.findViewById(R.id.ft1OddText);
		ftxOddText = view.findViewById(R.id.ftxOddText);
		ft2OddText = view.findViewById(R.id.ft2OddText);

		view.setOnClickListener(new ClickHandler(this));
	}

	/**
	 * Needs match.analysis to be non-null. A value of exactly 0 counts as missing and shows "-";
	 * any other value is formatted by OddsTextBinder.
	 */
	public void bind(Match match, Context context) {
		if(match.analysis.ft1 != 0d) {
			OddsTextBinder.bindOdds(match.analysis.ft1, ft1OddText);
		}
		else {
			ft1OddText.setText("-");
		}
		if(match.analysis.ftx != 0d) {
			OddsTextBinder.bindOdds(match.analysis.ftx, ftxOddText);
		}
		else {
			ftxOddText.setText("-");
		}
		if(match.analysis.ft2 != 0d) {
			OddsTextBinder.bindOdds(match.analysis.ft2, ft2OddText);
		}
		else {
			ft2OddText.setText("-");
		}

		// The image rises 3 dp over 1500 ms and returns, forever; each bind starts another such
		// animator on the same image.
		float upDrift = CommonUtils.dpToPx(-3, context);
		ImageAnimationHelper.animate(
				oddsImage,
				View.TRANSLATION_Y,
				new float[]{upDrift},
				1500L,
				ValueAnimator.INFINITE,
				ValueAnimator.REVERSE);
	}
}
