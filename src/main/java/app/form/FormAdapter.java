package app.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Team;

import app.coach.CountTextSetter;
import app.coach.PercentTextSetter;
import app.coach.RatioTextSetter;
import app.coach.TextBuilders;
import app.ui.settings.ViewInflater;

/**
 * Lists one side's recent matches: a summary header at position 0, then one row per match. A title
 * of "Home" selects the home team's form; any other value the away team's.
 */
public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Match match;
    public Match[] matches;
    public Team team;
    public Context context;

    public FormAdapter(Match match, String title, Context context) {
        this.match = match;
        this.matches = title.equals("Home") ? match.analysis.homeForm : match.analysis.awayForm;
        this.team = title.equals("Home") ? match.home : match.away;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // header row + matches; nothing when the side has no form list
        return matches != null ? matches.length + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, as in the sibling adapters.
        return position == 0 ? R.layout.item_form_info : R.layout.item_form_match;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return viewType == R.layout.item_form_info ? new StatsViewHolder(view) : new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != 0) {
            // Shift by one to skip the header row.
            ((MatchViewHolder) holder).bind(matches[position - 1], team, context);
            return;
        }
        StatsViewHolder h = (StatsViewHolder) holder;
        // Only this side's crest is shown.
        boolean home = team == match.home;
        Glide.with(context).load(team.image).circleCrop().placeholder(R.drawable.placeholder_team).into(home ? h.homeImage : h.awayImage);
        h.homeImageLayout.setVisibility(home ? View.VISIBLE : View.GONE);
        h.awayImageLayout.setVisibility(home ? View.GONE : View.VISIBLE);
        if (matches.length == 0) {
            h.winText.setText("-");
            h.drawText.setText("-");
            h.loseText.setText("-");
            h.goalsForwardText.setText("-");
            h.goalsAgainstText.setText("-");
            h.bttsPercentageText.setText("-");
            h.bttsCountText.setText("-");
            h.overPercentageText.setText("-");
            h.overCountText.setText("-");
            return;
        }
        int wins = 0, draws = 0, losses = 0, goalsFor = 0, goalsAgainst = 0, bttsYes = 0, bttsNo = 0, over = 0, under = 0;
        // Matches without both full-time scores add to no tally but still count in the denominators.
        for (Match m : matches) {
            if (m.homeFt != null && m.awayFt != null) {
                // Results and goals are read from this team's side of each past match.
                boolean isHome = team.id == m.home.id;
                int own = isHome ? m.homeFt : m.awayFt;
                int other = isHome ? m.awayFt : m.homeFt;
                if (own > other) {
                    wins++;
                } else if (own < other) {
                    losses++;
                } else {
                    draws++;
                }
                goalsFor += own;
                goalsAgainst += other;
                if (own > 0 && other > 0) bttsYes++; else bttsNo++;
                if (own + other >= 3) over++; else under++;
            }
        }
        h.winText.setText(String.valueOf(wins));
        h.drawText.setText(String.valueOf(draws));
        h.loseText.setText(String.valueOf(losses));
        RatioTextSetter.setRatioText(goalsFor, matches.length, 2, h.goalsForwardText);
        RatioTextSetter.setRatioText(goalsAgainst, matches.length, 2, h.goalsAgainstText);
        // The larger share is shown; a tie favours yes / over, as in the coach and referee headers.
        boolean yes = bttsYes >= bttsNo;
        PercentTextSetter.appendPercentText((double) (yes ? bttsYes : bttsNo) / matches.length, 100.0d, 0, new StringBuilder(), "%", h.bttsPercentageText);
        h.bttsText.setText(context.getString(yes ? R.string.btts_yes : R.string.btts_no));
        CountTextSetter.setCountText(TextBuilders.newBuilder(yes ? bttsYes : bttsNo, "/"), matches.length, h.bttsCountText);
        boolean isOver = over >= under;
        PercentTextSetter.appendPercentText((double) (isOver ? over : under) / matches.length, 100.0d, 0, new StringBuilder(), "%", h.overPercentageText);
        h.overText.setText(context.getString(isOver ? R.string.over25 : R.string.under25));
        CountTextSetter.setCountText(TextBuilders.newBuilder(isOver ? over : under, "/"), matches.length, h.overCountText);
    }
}
