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
import app.font.FontLoader;
import app.ui.common.ItemClickListener;
import app.ui.settings.StringUtil;
import app.ui.settings.ViewInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;

/**
 * Rows are laid out as: position 0 for odds, 1 for the head-to-head summary, one row per past
 * match, then a footer.
 */
public class Head2HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public RequestManager imageLoader;
	public Match match;
	public Context context;
	public ItemClickListener listener;

	public Head2HeadAdapter(Match match, Context context) {
		this.match = match;
		this.context = context;
		imageLoader = Glide.with(context);
	}

	@Override
	public int getItemCount() {
		// With 4 past matches this gives 7 rows: matches sit at positions 2 to 5 and the footer at
		// 6.
		return match.analysis.head2head.length + 3;
	}

	// the layout id is used as the view type
	@Override
	public int getItemViewType(int position) {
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
		// The checks must mirror getItemViewType, because each branch casts the holder to the type
		// created for that position.
		if (i == 0) {
			OddsViewHolder oddsHolder = (OddsViewHolder) holder;
			oddsHolder.bind(match, context);
			// The listener is reassigned on every bind, so a holder reused after listener changes
			// picks up the current one.
			oddsHolder.clickListener = listener;
		} else if (i == 1) {
			PredictionHolder predictionHolder = (PredictionHolder) holder;
			((RequestBuilder) ((RequestBuilder) imageLoader.load(match.home.image).f()).l(R.drawable.placeholder_team)).y(predictionHolder.homeLogo);
			((RequestBuilder) ((RequestBuilder) imageLoader.load(match.away.image).f()).l(R.drawable.placeholder_team)).y(predictionHolder.awayLogo);
			Match[] head2head = match.analysis.head2head;
			// With no past matches every figure shows "-". The BTTS and over/under labels are left
			// as they were.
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
				for (Match item : head2head) {
					Integer homeFt = item.homeFt;
					// Matches missing either full-time score are skipped in the counts, but
					// head2head.length is still the divisor. For example, 5 matches with one
					// unscored and 3 where both teams scored show 60%.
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
						// Three or more goals counts as over and two or fewer as under, so every
						// scored match lands in exactly one of the two.
						if (item.homeFt.intValue() + item.awayFt.intValue() >= 3) {
							overCount++;
						}
						if (item.homeFt.intValue() + item.awayFt.intValue() <= 2) {
							underCount++;
						}
					}
				}
				predictionHolder.homeWins.setText(String.valueOf(homeWinCount));
				predictionHolder.draws.setText(String.valueOf(drawCount));
				predictionHolder.awayWins.setText(String.valueOf(awayWinCount));
				CountTextSetter.set(homeGoals, head2head.length, 2, predictionHolder.homeGoalsAverage);
				CountTextSetter.set(awayGoals, head2head.length, 2, predictionHolder.awayGoalsAverage);
				double bothScoredRate = (double) bothScoredCount / head2head.length;
				double notBothScoredRate = (double) notBothScoredCount / head2head.length;
				// A tie between the two rates shows the yes side; the over/under choice below
				// resolves ties to over the same way.
				if (bothScoredRate >= notBothScoredRate) {
					PercentTextSetter.set(bothScoredRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.bttsPercent);
					predictionHolder.bttsLabel.setText(context.getString(R.string.btts_yes));
					RatioTextSetter.set(TextBuilders.build(bothScoredCount, "/"), head2head.length, predictionHolder.bttsRatio);
				} else {
					PercentTextSetter.set(notBothScoredRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.bttsPercent);
					predictionHolder.bttsLabel.setText(context.getString(R.string.btts_no));
					RatioTextSetter.set(TextBuilders.build(notBothScoredCount, "/"), head2head.length, predictionHolder.bttsRatio);
				}
				double overRate = (double) overCount / head2head.length;
				double underRate = (double) underCount / head2head.length;
				if (overRate >= underRate) {
					PercentTextSetter.set(overRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.overUnderPercent);
					predictionHolder.overUnderLabel.setText(context.getString(R.string.over25));
					RatioTextSetter.set(TextBuilders.build(overCount, "/"), head2head.length, predictionHolder.overUnderRatio);
				} else {
					PercentTextSetter.set(underRate, 100.0, 0, new StringBuilder(), "%", predictionHolder.overUnderPercent);
					predictionHolder.overUnderLabel.setText(context.getString(R.string.under25));
					RatioTextSetter.set(TextBuilders.build(underCount, "/"), head2head.length, predictionHolder.overUnderRatio);
				}
			} else {
				predictionHolder.homeWins.setText("-");
				predictionHolder.draws.setText("-");
				predictionHolder.awayWins.setText("-");
				predictionHolder.homeGoalsAverage.setText("-");
				predictionHolder.awayGoalsAverage.setText("-");
				predictionHolder.bttsPercent.setText("-");
				predictionHolder.bttsRatio.setText("-");
				predictionHolder.overUnderPercent.setText("-");
				predictionHolder.overUnderRatio.setText("-");
			}
		} else if (i == match.analysis.head2head.length + 2) {
			// footer: nothing to bind
		} else {
			MatchResultHolder resultHolder = (MatchResultHolder) holder;
			// Match rows start at position 2, so they are offset by the odds and summary rows.
			Match item = match.analysis.head2head[i - 2];
			League league = item.league;
			if (league != null) {
				resultHolder.leagueName.setText(league.name);
			} else {
				resultHolder.leagueName.setText("");
			}
			resultHolder.homeName.setText(item.home.name);
			Integer homeFt = item.homeFt;
			if (homeFt != null) {
				resultHolder.homeScore.setText(String.valueOf(homeFt));
			} else {
				resultHolder.homeScore.setText("");
			}
			Integer awayFt = item.awayFt;
			if (awayFt != null) {
				resultHolder.awayScore.setText(String.valueOf(awayFt));
			} else {
				resultHolder.awayScore.setText("");
			}
			resultHolder.awayName.setText(item.away.name);
			String extra;
			if (item.homeEt != null && item.awayEt != null) {
				// Extra time and penalties are joined with a comma, for example "(1 - 1) ET, (4 -
				// 3) pen."
				extra = StringUtil.append(r.f_2.a("", "(").append(item.homeEt).append(" - "), item.awayEt, ") ET");
			} else {
				extra = "";
			}
			if (item.homePen != null && item.awayPen != null) {
				if (!extra.equals("")) {
					extra = StringUtils.concat(extra, ", ");
				}
				extra = StringUtil.append(r.f_2.a(extra, "(").append(item.homePen).append(" - "), item.awayPen, ") pen.");
			}
			resultHolder.extraInfo.setText(extra);
			// The line is hidden when there is neither extra time nor penalties, so empty rows
			// take no space.
			if (extra.equals("")) {
				resultHolder.extraInfo.setVisibility(View.GONE);
			} else {
				resultHolder.extraInfo.setVisibility(View.VISIBLE);
			}
			if (item.homeHt != null && item.awayHt != null) {
				resultHolder.halfTime.setText(context.getString(R.string.HT) + " " + item.homeHt + " - " + item.awayHt);
			} else {
				resultHolder.halfTime.setText("");
			}
			resultHolder.date.setText(item.getDateText());
			Integer homeFinal = item.homeFt;
			// Typefaces and odds colours are set in every branch because recycled holders would
			// otherwise keep the previous match's winner styling.
			if (homeFinal != null && item.awayFt != null) {
				if (homeFinal.intValue() > item.awayFt.intValue()) {
					// A failure to load a font is only logged; the colour changes below still run.
					try {
						resultHolder.homeName.setTypeface(FontLoader.load(context, R.font.roboto_bold));
						resultHolder.homeScore.setTypeface(FontLoader.load(context, R.font.roboto_bold));
						resultHolder.awayName.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.awayScore.setTypeface(FontLoader.load(context, R.font.roboto));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.odd1.setTextColor(context.getColor(R.color.white));
					resultHolder.odd1.setBackgroundResource(R.color.colorGreen);
					resultHolder.oddX.setTextColor(context.getColor(R.color.black));
					resultHolder.oddX.setBackgroundResource(R.color.colorLighterGray);
					resultHolder.odd2.setTextColor(context.getColor(R.color.black));
					resultHolder.odd2.setBackgroundResource(R.color.colorLightestGray);
				} else if (item.awayFt.intValue() > item.homeFt.intValue()) {
					try {
						resultHolder.homeName.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.homeScore.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.awayName.setTypeface(FontLoader.load(context, R.font.roboto_bold));
						resultHolder.awayScore.setTypeface(FontLoader.load(context, R.font.roboto_bold));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.odd1.setTextColor(context.getColor(R.color.black));
					resultHolder.odd1.setBackgroundResource(R.color.colorLightestGray);
					resultHolder.oddX.setTextColor(context.getColor(R.color.black));
					resultHolder.oddX.setBackgroundResource(R.color.colorLighterGray);
					resultHolder.odd2.setTextColor(context.getColor(R.color.white));
					resultHolder.odd2.setBackgroundResource(R.color.colorGreen);
				} else {
					try {
						resultHolder.homeName.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.homeScore.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.awayName.setTypeface(FontLoader.load(context, R.font.roboto));
						resultHolder.awayScore.setTypeface(FontLoader.load(context, R.font.roboto));
					} catch (Exception e) {
						e.printStackTrace();
					}
					resultHolder.odd1.setTextColor(context.getColor(R.color.black));
					resultHolder.odd1.setBackgroundResource(R.color.colorLightestGray);
					resultHolder.oddX.setTextColor(context.getColor(R.color.white));
					resultHolder.oddX.setBackgroundResource(R.color.colorOrange);
					resultHolder.odd2.setTextColor(context.getColor(R.color.black));
					resultHolder.odd2.setBackgroundResource(R.color.colorLightestGray);
				}
			} else {
				try {
					resultHolder.homeName.setTypeface(FontLoader.load(context, R.font.roboto));
					resultHolder.homeScore.setTypeface(FontLoader.load(context, R.font.roboto));
					resultHolder.awayName.setTypeface(FontLoader.load(context, R.font.roboto));
					resultHolder.awayScore.setTypeface(FontLoader.load(context, R.font.roboto));
				} catch (Exception e) {
					e.printStackTrace();
				}
				resultHolder.odd1.setTextColor(context.getColor(R.color.black));
				resultHolder.odd1.setBackgroundResource(R.color.colorLightestGray);
				resultHolder.oddX.setTextColor(context.getColor(R.color.black));
				resultHolder.oddX.setBackgroundResource(R.color.colorLighterGray);
				resultHolder.odd2.setTextColor(context.getColor(R.color.black));
				resultHolder.odd2.setBackgroundResource(R.color.colorLightestGray);
			}
			double ft1 = item.analysis.ft1;
			// An odds value of exactly 0.0 is treated as absent and shows empty text.
			if (ft1 != 0.0) {
				OddsTextBinder.setOdds(ft1, resultHolder.odd1);
			} else {
				resultHolder.odd1.setText("");
			}
			double ftx = item.analysis.ftx;
			if (ftx != 0.0) {
				OddsTextBinder.setOdds(ftx, resultHolder.oddX);
			} else {
				resultHolder.oddX.setText("");
			}
			double ft2 = item.analysis.ft2;
			if (ft2 != 0.0) {
				OddsTextBinder.setOdds(ft2, resultHolder.odd2);
			} else {
				resultHolder.odd2.setText("");
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The view type is the layout id itself, so it can be inflated directly.
		View view = ViewInflater.inflate2(viewGroup, i, viewGroup, false);
		if (i == R.layout.item_analysis_odds) {
			return new OddsViewHolder(view);
		} if (i == R.layout.item_head2head_info) {
			return new PredictionHolder(view);
		} else if (i == R.layout.item_head2head_footer) {
			return new FooterViewHolder(view);
		}
		// Any layout other than the three named ones gets a match-result holder.
		return new MatchResultHolder(view);
	}
}
