/*
 * Feeds a RecyclerView with one referee's past matches for either the home or the away side of a
 * match, chosen by the side string. The rows are an info header, then one row per past match, then
 * a footer. Layout resource ids double as view types, so the id returned by getItemViewType is the
 * layout that onCreateViewHolder inflates and uses to pick the holder class. The header row
 * aggregates that side's match array into win, draw and loss counts, card totals, a
 * both-teams-to-score share and an over/under 2.5 goals share. Only a side equal to "Home" selects
 * the home data; any other value selects the away data.
 */
package app.referee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Referee;

import app.coach.CountTextSetter;
import app.coach.PercentTextSetter;
import app.coach.RatioTextSetter;
import app.coach.TextBuilders;
import app.ui.settings.ViewInflater;

public class RefereeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public Match match;
    public String side;
    /**
     * Created once from the constructor's context and reused for every referee image load.
     */
    public RequestManager requestManager;

    public RefereeAdapter(Match match, String side, Context context) {
        this.match = match;
        this.side = side;
        this.context = context;
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {

        // The comparison is case-sensitive, so "home" would fall through to the away arrays.
        if (side.equals("Home")) {

            if (match.analysis.refereeHomeMatches != null) {
                // For example, 5 referee matches give 7 rows: 0 is the header, 1 to 5 are matches
                // and 6 is the footer.
                return match.analysis.refereeHomeMatches.length + 2; // info header and footer rows
            }

            // A null array gives no rows at all, not even the header. getItemViewType and
            // onBindViewHolder are then never called, so they never read the missing array's
            // length.
            return 0;

        } else {
            if (match.analysis.refereeAwayMatches != null) {
                return match.analysis.refereeAwayMatches.length + 2; // info header and footer rows
            }

            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is checked before the footer test. With an empty but non-null array the count
        // is 2, so row 0 is the header and row 1, which equals length + 1, is the footer.
        if (position == 0) {
            return R.layout.item_referee_info;
        }

        if (side.equals("Home")) {

            if (position == match.analysis.refereeHomeMatches.length + 1) {
                return R.layout.item_referee_footer;
            }

        } else {

            if (position == match.analysis.refereeAwayMatches.length + 1) {
                return R.layout.item_referee_footer;
            }
        }

        // Every row between the header and the footer uses the match layout.
        return R.layout.item_referee_match;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {

            // Position 0 always has type item_referee_info, which onCreateViewHolder builds as an
            // AnalysisViewHolder, so this cast holds.
            AnalysisViewHolder h = (AnalysisViewHolder) holder;

            if (side.equals("Home")) {

                Referee referee = match.referee;

                if (referee != null) {
                    // The image is loaded into the home referee view with a circle crop; the
                    // person placeholder stands in until it arrives.
                    requestManager.load(referee.image).circleCrop().placeholder(R.drawable.placeholder_person).into(h.homeRefereeImage);
                    h.homeRefereeNameText.setText(match.referee.name);
                } else {
                    // With no referee, only the name is changed, to a dash, and no image load is
                    // started.
                    h.homeRefereeNameText.setText("-");
                }

                // The header layout holds both referee blocks, and each side hides the other's
                // block.
                h.awayRefereeLayout.setVisibility(View.GONE);

                Match[] matches = match.analysis.refereeHomeMatches;

                if (matches.length > 0) {

                    int wins = 0;
                    int draws = 0;
                    int losses = 0;
                    int yellowCards = 0;
                    int redCards = 0;
                    int bttsYes = 0;
                    int bttsNo = 0;
                    int over25 = 0;
                    int under25 = 0;

                    for (Match m : matches) {

                        // A match missing either full-time score is skipped in every count, but
                        // matches.length below still divides by the whole array, so skipped games
                        // lower every rate. For example, scores 2-1, 0-0 and 1-3 plus one unscored
                        // match give 1 win, 1 draw and 1 loss, BTTS yes 2 and no 1, and over 2 and
                        // under 1. All shares are out of 4, so yes is 0.5 against 0.25 for no.
                        if (m.homeFt != null && m.awayFt != null) {

                            // Results are counted from the home side's view: a win needs the home
                            // full-time score above the away one.
                            if (m.homeFt > m.awayFt) {
                                wins++;
                            } else if (m.awayFt > m.homeFt) {
                                losses++;
                            } else {
                                draws++;
                            }

                            // Only the home team's cards are summed here, and a null count adds
                            // nothing.
                            if (m.homeYellowCards != null) {
                                yellowCards += m.homeYellowCards;
                            }

                            if (m.homeRedCards != null) {
                                redCards += m.homeRedCards;
                            }

                            // Both teams scoring means each score is at least 1, so a 0-0 or a 2-0
                            // counts as no.
                            if (m.homeFt > 0 && m.awayFt > 0) {
                                bttsYes++;
                            } else {
                                bttsNo++;
                            }

                            // A total of 3 or more counts as over 2.5 and 2 or fewer as under, so
                            // each scored match lands in exactly one of the two.
                            if (m.homeFt + m.awayFt >= 3) {
                                over25++;
                            }

                            if (m.homeFt + m.awayFt <= 2) {
                                under25++;
                            }
                        }
                    }

                    h.winsText.setText(String.valueOf(wins));
                    h.drawsText.setText(String.valueOf(draws));
                    h.lossesText.setText(String.valueOf(losses));

                    // The card totals are passed to RatioTextSetter with the full array length and
                    // 2.
                    RatioTextSetter.setRatioText(yellowCards, matches.length, 2, h.yellowCardsText);
                    RatioTextSetter.setRatioText(redCards, matches.length, 2, h.redCardsText);

                    double bttsYesRate = (double) bttsYes / matches.length;
                    double bttsNoRate = (double) bttsNo / matches.length;

                    // Because the test is >=, equal shares show the yes side; for example, 2 of 4
                    // against 2 of 4 displays BTTS yes.
                    if (bttsYesRate >= bttsNoRate) {
                        PercentTextSetter.appendPercentText(bttsYesRate, 100.0, 0, new StringBuilder(), "%", h.bttsPercentText);
                        h.bttsLabelText.setText(context.getString(R.string.btts_yes));
                        // The ratio field gets the chosen count followed by "/" and then the array
                        // length, so the numerator always matches the label shown.
                        CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYes, "/"), matches.length, h.bttsRatioText);
                    } else {
                        PercentTextSetter.appendPercentText(bttsNoRate, 100.0, 0, new StringBuilder(), "%", h.bttsPercentText);
                        h.bttsLabelText.setText(context.getString(R.string.btts_no));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNo, "/"), matches.length, h.bttsRatioText);
                    }

                    double over25Rate = (double) over25 / matches.length;
                    double under25Rate = (double) under25 / matches.length;

                    // Equal shares show over 2.5, by the same >= rule.
                    if (over25Rate >= under25Rate) {
                        PercentTextSetter.appendPercentText(over25Rate, 100.0, 0, new StringBuilder(), "%", h.goalsPercentText);
                        h.goalsLabelText.setText(context.getString(R.string.over25));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(over25, "/"), matches.length, h.goalsRatioText);
                    } else {
                        PercentTextSetter.appendPercentText(under25Rate, 100.0, 0, new StringBuilder(), "%", h.goalsPercentText);
                        h.goalsLabelText.setText(context.getString(R.string.under25));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(under25, "/"), matches.length, h.goalsRatioText);
                    }

                } else {
                    // When the array is empty but not null, every numeric field shows a dash
                    // instead of a division by zero.
                    h.winsText.setText("-");
                    h.drawsText.setText("-");
                    h.lossesText.setText("-");
                    h.yellowCardsText.setText("-");
                    h.redCardsText.setText("-");
                    h.bttsPercentText.setText("-");
                    h.bttsRatioText.setText("-");
                    h.goalsPercentText.setText("-");
                    h.goalsRatioText.setText("-");
                }

            } else {

                Referee referee = match.referee;

                if (referee != null) {
                    // This mirrors the home branch but targets the away referee image and name
                    // views.
                    requestManager.load(referee.image).circleCrop().placeholder(R.drawable.placeholder_person).into(h.awayRefereeImage);
                    h.awayRefereeNameText.setText(match.referee.name);
                } else {
                    h.awayRefereeNameText.setText("-");
                }

                // The away side hides the home referee block.
                h.homeRefereeLayout.setVisibility(View.GONE);

                Match[] matches = match.analysis.refereeAwayMatches;

                if (matches.length > 0) {

                    int wins = 0;
                    int draws = 0;
                    int losses = 0;
                    int yellowCards = 0;
                    int redCards = 0;
                    int bttsYes = 0;
                    int bttsNo = 0;
                    int over25 = 0;
                    int under25 = 0;

                    for (Match m : matches) {

                        if (m.homeFt != null && m.awayFt != null) {

                            // Mirrored for the away side: a win needs the away score above the
                            // home score, and cards come from the away columns.
                            if (m.awayFt > m.homeFt) {
                                wins++;
                            } else if (m.homeFt > m.awayFt) {
                                losses++;
                            } else {
                                draws++;
                            }

                            if (m.awayYellowCards != null) {
                                yellowCards += m.awayYellowCards;
                            }

                            if (m.awayRedCards != null) {
                                redCards += m.awayRedCards;
                            }

                            if (m.homeFt > 0 && m.awayFt > 0) {
                                bttsYes++;
                            } else {
                                bttsNo++;
                            }

                            if (m.homeFt + m.awayFt >= 3) {
                                over25++;
                            }

                            if (m.homeFt + m.awayFt <= 2) {
                                under25++;
                            }
                        }
                    }

                    h.winsText.setText(String.valueOf(wins));
                    h.drawsText.setText(String.valueOf(draws));
                    h.lossesText.setText(String.valueOf(losses));

                    RatioTextSetter.setRatioText(yellowCards, matches.length, 2, h.yellowCardsText);
                    RatioTextSetter.setRatioText(redCards, matches.length, 2, h.redCardsText);

                    double bttsYesRate = (double) bttsYes / matches.length;
                    double bttsNoRate = (double) bttsNo / matches.length;

                    if (bttsYesRate >= bttsNoRate) {
                        PercentTextSetter.appendPercentText(bttsYesRate, 100.0, 0, new StringBuilder(), "%", h.bttsPercentText);
                        h.bttsLabelText.setText(context.getString(R.string.btts_yes));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(bttsYes, "/"), matches.length, h.bttsRatioText);
                    } else {
                        PercentTextSetter.appendPercentText(bttsNoRate, 100.0, 0, new StringBuilder(), "%", h.bttsPercentText);
                        h.bttsLabelText.setText(context.getString(R.string.btts_no));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(bttsNo, "/"), matches.length, h.bttsRatioText);
                    }

                    double over25Rate = (double) over25 / matches.length;
                    double under25Rate = (double) under25 / matches.length;

                    if (over25Rate >= under25Rate) {
                        PercentTextSetter.appendPercentText(over25Rate, 100.0, 0, new StringBuilder(), "%", h.goalsPercentText);
                        h.goalsLabelText.setText(context.getString(R.string.over25));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(over25, "/"), matches.length, h.goalsRatioText);
                    } else {
                        PercentTextSetter.appendPercentText(under25Rate, 100.0, 0, new StringBuilder(), "%", h.goalsPercentText);
                        h.goalsLabelText.setText(context.getString(R.string.under25));
                        CountTextSetter.setCountText(TextBuilders.newBuilder(under25, "/"), matches.length, h.goalsRatioText);
                    }

                } else {
                    h.winsText.setText("-");
                    h.drawsText.setText("-");
                    h.lossesText.setText("-");
                    h.yellowCardsText.setText("-");
                    h.redCardsText.setText("-");
                    h.bttsPercentText.setText("-");
                    h.bttsRatioText.setText("-");
                    h.goalsPercentText.setText("-");
                    h.goalsRatioText.setText("-");
                }
            }

        } else {

            if (side.equals("Home")) {

                // Any row that is not the header or the footer maps to array index position - 1,
                // because row 0 is the header; row 1 shows index 0.
                if (position != match.analysis.refereeHomeMatches.length + 1) {

                    MatchViewHolder h = (MatchViewHolder) holder;

                    // Each past match is bound against match.home, the home team of the current
                    // match.
                    h.bind(match.analysis.refereeHomeMatches[position - 1], match.home, context);

                } else {

                    FooterViewHolder h = (FooterViewHolder) holder;

                }
            } else {

                if (position != match.analysis.refereeAwayMatches.length + 1) {

                    MatchViewHolder h = (MatchViewHolder) holder;

                    // On the away side, past matches are bound against match.away.
                    h.bind(match.analysis.refereeAwayMatches[position - 1], match.away, context);

                } else {

                    FooterViewHolder h = (FooterViewHolder) holder;

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is a layout resource id coming from getItemViewType, and it is passed straight
        // to the inflater as the layout to build.
        View v = ViewInflater.inflate(parent, viewType, parent, false);

        if (viewType == R.layout.item_referee_info) {
            return new AnalysisViewHolder(v);
        } else if (viewType == R.layout.item_referee_footer) {
            return new FooterViewHolder(v);
        } else {
            // Any type other than the info and footer layouts gets a MatchViewHolder.
            return new MatchViewHolder(v);
        }
    }
}
