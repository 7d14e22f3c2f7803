/*
 * Feeds a RecyclerView with one match's head-to-head record. The rows are an odds row, a summary
 * row with statistics computed from the past meetings, one result row per past meeting, and a
 * footer. Each view type is the layout resource id itself: getItemViewType picks the id by
 * position, and onCreateViewHolder inflates that id and chooses the holder class from it.
 * onBindViewHolder casts the holder using the same position rules, so all three methods must keep
 * the same position boundaries. Every row reads the shared match passed to the constructor.
 */
package app.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;
import analysis.OddsViewHolder;
import app.coach.CountTextSetter;
import app.coach.PercentTextSetter;
import app.coach.RatioTextSetter;
import app.coach.TextBuilders;
import app.device.StringUtils;
import androidx.core.content.res.ResourcesCompat;
import common.ItemClickListener;
import app.ui.settings.StringUtil;
import app.ui.settings.ViewInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;

public class Head2HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Glide request manager built from the constructor's context and reused for both team crests
	 * in the summary row.
	 */
	public RequestManager imageLoader;
	public Match match;
	public Context context;
	/**
	 * Assigned by the caller after construction and copied onto the odds holder each time row 0
	 * binds, so a listener set later reaches that holder only on its next bind.
	 */
	public ItemClickListener listener;

	public Head2HeadAdapter(Match match, Context context) {
		this.match = match;
		this.context = context;
		imageLoader = Glide.with(context);
	}

	@Override
	public int getItemCount() {
		// Three fixed rows plus one per past meeting. For example, 4 meetings give 7 rows, with
		// the meetings at positions 2 to 5 and the footer at 6. With no meetings the odds, summary
		// and footer rows still appear.
		return match.analysis.head2head.length + 3;
	}

	// the layout id is used as the view type
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the odds row, 1 the summary, the last one (length + 2) the footer, and
		// every position in between a past meeting.
		if (position == 0) {
			return R.layout.item_analysis_odds;
		} else if (position == 1) {
			return R.layout.item_head2head_info;
		} else if (position == match.analysis.head2head.length + 2) {
			return R.layout.item_head2head_footer;
		}
		return R.layout.item_head2head_match;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		// Each cast below holds only because getItemViewType and onCreateViewHolder map the same
		// position to the matching holder class.
		if (i == 0) {
			OddsViewHolder oddsHolder = (OddsViewHolder) holder;
			oddsHolder.bind(match, context);
			oddsHolder.clickListener = listener;
		} else if (i == 1) {
			// Both crests load circle-cropped, with the placeholder drawable shown until each
			// image arrives.
			PredictionHolder predictionHolder = (PredictionHolder) holder;
			((RequestBuilder) ((RequestBuilder) imageLoader.load(match.home.image).circleCrop()).placeholder(R.drawable.placeholder_team)).into(predictionHolder.homeImage);
			((RequestBuilder) ((RequestBuilder) imageLoader.load(match.away.image).circleCrop()).placeholder(R.drawable.placeholder_team)).into(predictionHolder.awayImage);
			Match[] head2head = match.analysis.head2head;
			// With no meetings every value field gets a dash instead, which also keeps the rates
			// below from dividing by zero.
			if (head2head.length > 0) {
				int overCount = 0;
				int underCount = 0;
				int homeWinCount = 0;
				int drawCount = 0;
				int awayWinCount = 0;
				int homeGoals = 0;
				int awayGoals = 0;
				int bothScoredCount = 0;
				int notBothScoredCount = 0;
				// A meeting missing either full-time score is skipped by every counter, but the
				// ratios and rates below still divide by the full array length. Example with
				// scores 2-1, 0-0, 1-3 and one unscored game: wins 1, draws 1, losses 1; goals 3
				// and 4; both-scored 2 against 1; over 2 and under 1; each rate is taken out of 4.
				for (Match item : head2head) {
					Integer homeFt = item.homeFt;
					if (homeFt != null && item.awayFt != null) {
						if (homeFt.intValue() > item.awayFt.intValue()) {
							homeWinCount++;
						} else if (item.awayFt.intValue() > item.homeFt.intValue()) {
							awayWinCount++;
						} else {
							drawCount++;
						}
						homeGoals += item.homeFt.intValue();
						awayGoals += item.awayFt.intValue();
						if (item.homeFt.intValue() > 0 && item.awayFt.intValue() > 0) {
							bothScoredCount++;
						} else {
							notBothScoredCount++;
						}
						// A total of 3 or more counts as over and 2 or less as under, so every
						// scored meeting lands in exactly one of the two.
						if (item.homeFt.intValue() + item.awayFt.intValue() >= 3) {
							overCount++;
						}
						if (item.homeFt.intValue() + item.awayFt.intValue() <= 2) {
							underCount++;
						}
					}
				}
				predictionHolder.homeWinText.setText(String.valueOf(homeWinCount));
				predictionHolder.drawText.setText(String.valueOf(drawCount));
				predictionHolder.awayWinText.setText(String.valueOf(awayWinCount));
				// Each side's goal total is passed with the meeting count, so the example above
				// gives 3 against 4 and 4 against 4.
				RatioTextSetter.setRatioText(homeGoals, head2head.length, 2, predictionHolder.goalsForwardText);
				RatioTextSetter.setRatioText(awayGoals, head2head.length, 2, predictionHolder.goalsAgainstText);
				double bothScoredRate = (double) bothScoredCount / head2head.length;
				double notBothScoredRate = (double) notBothScoredCount / head2head.length;
				// Only the more frequent outcome is shown, and a tie favours yes because of the >=
				// test. In the example, 2/4 = 0.5 beats 0.25, so the yes label shows, with 0.5
				// passed along with the factor 100.0 and the % suffix, and the count pair is 2 and
				// 4.
				if (bothScoredRate >= notBothScoredRate) {
					PercentTextSetter.appendPercentText(bothScoredRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.bttsPercentageText);
					predictionHolder.bttsText.setText(context.getString(R.string.btts_yes));
					CountTextSetter.setCountText(TextBuilders.newBuilder(bothScoredCount, "/"), head2head.length, predictionHolder.bttsCountText);
				} else {
					PercentTextSetter.appendPercentText(notBothScoredRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.bttsPercentageText);
					predictionHolder.bttsText.setText(context.getString(R.string.btts_no));
					CountTextSetter.setCountText(TextBuilders.newBuilder(notBothScoredCount, "/"), head2head.length, predictionHolder.bttsCountText);
				}
				double overRate = (double) overCount / head2head.length;
				double underRate = (double) underCount / head2head.length;
				// The same choice is made for goal totals, with over winning ties. In the example,
				// 0.5 beats 0.25, so the over25 string shows with counts 2 and 4.
				if (overRate >= underRate) {
					PercentTextSetter.appendPercentText(overRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.overPercentageText);
					predictionHolder.overText.setText(context.getString(R.string.over25));
					CountTextSetter.setCountText(TextBuilders.newBuilder(overCount, "/"), head2head.length, predictionHolder.overCountText);
				} else {
					PercentTextSetter.appendPercentText(underRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.overPercentageText);
					predictionHolder.overText.setText(context.getString(R.string.under25));
					CountTextSetter.setCountText(TextBuilders.newBuilder(underCount, "/"), head2head.length, predictionHolder.overCountText);
				}
			} else {
				predictionHolder.homeWinText.setText("-");
				predictionHolder.drawText.setText("-");
				predictionHolder.awayWinText.setText("-");
				predictionHolder.goalsForwardText.setText("-");
				predictionHolder.goalsAgainstText.setText("-");
				predictionHolder.bttsPercentageText.setText("-");
				predictionHolder.bttsCountText.setText("-");
				predictionHolder.overPercentageText.setText("-");
				predictionHolder.overCountText.setText("-");
			}
		} else if (i == match.analysis.head2head.length + 2) {
			// footer: nothing to bind
		} else {
			MatchResultHolder resultHolder = (MatchResultHolder) holder;
			// Positions from 2 onward map to array indices by subtracting the two leading rows, so
			// position 2 shows head2head[0].
			Match item = match.analysis.head2head[i - 2];
			League league = item.league;
			// Each text field is set on both branches because holders are recycled. Skipping the
			// set would leave the previous meeting's text in place.
			if (league != null) {
				resultHolder.leagueText.setText(league.name);
			} else {
				resultHolder.leagueText.setText("");
			}
			resultHolder.homeText.setText(item.home.name);
			Integer homeFt = item.homeFt;
			if (homeFt != null) {
				resultHolder.homeFtText.setText(String.valueOf(homeFt));
			} else {
				resultHolder.homeFtText.setText("");
			}
			Integer awayFt = item.awayFt;
			if (awayFt != null) {
				resultHolder.awayFtText.setText(String.valueOf(awayFt));
			} else {
				resultHolder.awayFtText.setText("");
			}
			resultHolder.awayText.setText(item.away.name);
			// Extra-time and penalty scores are each used only when both sides of the pair are
			// non-null, and they are joined with a comma separator when both pairs are present.
			String extra;
			if (item.homeEt != null && item.awayEt != null) {
				extra = StringUtil.concat(new StringBuilder("").append("(").append(item.homeEt).append(" - "), item.awayEt, ") ET");
			} else {
				extra = "";
			}
			if (item.homePen != null && item.awayPen != null) {
				if (!extra.equals("")) {
					extra = StringUtils.concat(extra, ", ");
				}
				extra = StringUtil.concat(new StringBuilder(extra).append("(").append(item.homePen).append(" - "), item.awayPen, ") pen.");
			}
			resultHolder.penText.setText(extra);
			// Visibility is set in both directions so that a recycled row that showed extra scores
			// hides them again when this meeting has none.
			if (extra.equals("")) {
				resultHolder.penText.setVisibility(View.GONE);
			} else {
				resultHolder.penText.setVisibility(View.VISIBLE);
			}
			if (item.homeHt != null && item.awayHt != null) {
				resultHolder.htText.setText(context.getString(R.string.HT) + " " + item.homeHt + " - " + item.awayHt);
			} else {
				resultHolder.htText.setText("");
			}
			resultHolder.dateText.setText(item.getDateText());
			Integer homeFinal = item.homeFt;
			// The winner's name and score switch to the bold font and its odds cell turns green
			// with white text, while a draw turns the middle cell orange. Every branch resets all
			// four typefaces and all three cells, so recycled rows carry no earlier highlight.
			if (homeFinal != null && item.awayFt != null) {
				if (homeFinal.intValue() > item.awayFt.intValue()) {
					// A failed font lookup is printed and skipped, so the colour changes after it
					// still apply.
					try {
						resultHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
						resultHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
						resultHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.ft1Text.setTextColor(context.getColor(R.color.white));
					resultHolder.ft1Text.setBackgroundResource(R.color.colorGreen);
					resultHolder.ftxText.setTextColor(context.getColor(R.color.black));
					resultHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
					resultHolder.ft2Text.setTextColor(context.getColor(R.color.black));
					resultHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
				} else if (item.awayFt.intValue() > item.homeFt.intValue()) {
					try {
						resultHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
						resultHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.ft1Text.setTextColor(context.getColor(R.color.black));
					resultHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
					resultHolder.ftxText.setTextColor(context.getColor(R.color.black));
					resultHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
					resultHolder.ft2Text.setTextColor(context.getColor(R.color.white));
					resultHolder.ft2Text.setBackgroundResource(R.color.colorGreen);
				} else {
					try {
						resultHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
						resultHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.ft1Text.setTextColor(context.getColor(R.color.black));
					resultHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
					resultHolder.ftxText.setTextColor(context.getColor(R.color.white));
					resultHolder.ftxText.setBackgroundResource(R.color.colorOrange);
					resultHolder.ft2Text.setTextColor(context.getColor(R.color.black));
					resultHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
				}
			} else {
				// Without both full-time scores no side is highlighted, and every cell gets the
				// neutral colours.
				try {
					resultHolder.homeText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
					resultHolder.homeFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
					resultHolder.awayText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
					resultHolder.awayFtText.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
				} catch (Exception e) {
					e.printStackTrace();
				}
				resultHolder.ft1Text.setTextColor(context.getColor(R.color.black));
				resultHolder.ft1Text.setBackgroundResource(R.color.colorLightestGray);
				resultHolder.ftxText.setTextColor(context.getColor(R.color.black));
				resultHolder.ftxText.setBackgroundResource(R.color.colorLighterGray);
				resultHolder.ft2Text.setTextColor(context.getColor(R.color.black));
				resultHolder.ft2Text.setBackgroundResource(R.color.colorLightestGray);
			}
			// An odds value of exactly 0.0 counts as absent and leaves the cell blank; any other
			// value is passed to OddsTextBinder.
			double ft1 = item.analysis.ft1;
			if (ft1 != 0.0) {
				OddsTextBinder.bindOdds(ft1, resultHolder.ft1Text);
			} else {
				resultHolder.ft1Text.setText("");
			}
			double ftx = item.analysis.ftx;
			if (ftx != 0.0) {
				OddsTextBinder.bindOdds(ftx, resultHolder.ftxText);
			} else {
				resultHolder.ftxText.setText("");
			}
			double ft2 = item.analysis.ft2;
			if (ft2 != 0.0) {
				OddsTextBinder.bindOdds(ft2, resultHolder.ft2Text);
			} else {
				resultHolder.ft2Text.setText("");
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The view type is the layout id, so it is inflated directly. Any id other than the odds,
		// summary or footer layouts gets a MatchResultHolder.
		View view = ViewInflater.inflate(viewGroup, i, viewGroup, false);
		if (i == R.layout.item_analysis_odds) {
			return new OddsViewHolder(view);
		} if (i == R.layout.item_head2head_info) {
			return new PredictionHolder(view);
		} else if (i == R.layout.item_head2head_footer) {
			return new FooterViewHolder(view);
		}
		return new MatchResultHolder(view);
	}
}
