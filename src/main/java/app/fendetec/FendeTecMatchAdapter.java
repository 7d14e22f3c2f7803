/*
 * Binds tip matches to rows of item_fendetec: league, kick-off text, teams, half- and full-time
 * scores shown according to match status, a source icon by tip type, bet descriptions, odds and a
 * won/lost mark. The single shared clickListener is copied onto each FendeTecMatchViewHolder on
 * bind. setMatches swaps the whole list and redraws, while callers that change the list in place
 * send narrower notifications themselves. The holder bound at position 1 is exposed through
 * boundHolder.
 */
package app.fendetec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import analysis.OddsTextBinder;
import app.device.CommonUtils;
import common.ItemClickListener;
import app.ui.settings.ViewInflater;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.League;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.FendeTecMatch;

import java.util.ArrayList;

public class FendeTecMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<FendeTecMatch> matches;
    public ItemClickListener clickListener;
    public Context context;

    /**
     * Set only when position 1 binds and never cleared, so it stays null for lists shorter than
     * two rows and can refer to a holder that has since been recycled for another row.
     */
    public FendeTecMatchViewHolder boundHolder;

    public FendeTecMatchAdapter(ArrayList<FendeTecMatch> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        int unset = FendeTecMatchViewHolder.UNSET;
        // Only one row type exists; the layout id doubles as the view type that onCreateViewHolder
        // inflates.
        return R.layout.item_fendetec;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new FendeTecMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FendeTecMatchViewHolder viewHolder = (FendeTecMatchViewHolder) holder;
        FendeTecMatch match = matches.get(position);

        League league = match.match.league;
        // Each optional field writes an empty string when its value is missing, so a recycled row
        // shows no stale text.
        if (league != null) {
            viewHolder.leagueText.setText(league.name);
        } else {
            viewHolder.leagueText.setText("");
        }
        viewHolder.timeText.setText(match.match.getTimeText());
        viewHolder.periodText.setText(match.match.getAmPm());
        viewHolder.dateText.setText(match.match.getDateText());
        viewHolder.homeText.setText(match.match.home.name);
        viewHolder.awayText.setText(match.match.away.name);

        // Score visibility by match status: 1 hides all, 2 and 3 show only half time
        Match event = match.match;
        int statusId = event.statusId;
        // Any status other than 1, 2 or 3 shows all four score fields. INVISIBLE, unlike GONE,
        // keeps the fields' space, so the columns stay aligned across rows.
        if (statusId != 1) {
            if (statusId != 2 && statusId != 3) {
                viewHolder.homeHtText.setVisibility(View.VISIBLE);
                viewHolder.awayHtText.setVisibility(View.VISIBLE);
                viewHolder.homeFtText.setVisibility(View.VISIBLE);
                viewHolder.awayFtText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.homeHtText.setVisibility(View.VISIBLE);
                viewHolder.awayHtText.setVisibility(View.VISIBLE);
                viewHolder.homeFtText.setVisibility(View.INVISIBLE);
                viewHolder.awayFtText.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.homeHtText.setVisibility(View.INVISIBLE);
            viewHolder.awayHtText.setVisibility(View.INVISIBLE);
            viewHolder.homeFtText.setVisibility(View.INVISIBLE);
            viewHolder.awayFtText.setVisibility(View.INVISIBLE);
        }

        // Text and visibility are set separately: a null score clears its field even when the
        // status makes it visible, and a hidden field still holds its number.
        Integer homeHt = event.homeHt;
        if (homeHt != null) {
            viewHolder.homeHtText.setText(String.valueOf(homeHt));
        } else {
            viewHolder.homeHtText.setText("");
        }
        Integer awayHt = event.awayHt;
        if (awayHt != null) {
            viewHolder.awayHtText.setText(String.valueOf(awayHt));
        } else {
            viewHolder.awayHtText.setText("");
        }
        Integer homeFt = event.homeFt;
        if (homeFt != null) {
            viewHolder.homeFtText.setText(String.valueOf(homeFt));
        } else {
            viewHolder.homeFtText.setText("");
        }
        Integer awayFt = event.awayFt;
        if (awayFt != null) {
            viewHolder.awayFtText.setText(String.valueOf(awayFt));
        } else {
            viewHolder.awayFtText.setText("");
        }

        // Source icon by tip type
        switch (match.type) {
            // match.type must be non-null, because a switch on a null String throws
            // NullPointerException; any type not listed here gets the user icon.
            case "game of the day":
                viewHolder.fendetecImage.setImageResource(R.drawable.fenlemex_game_of_the_day);
                break;
            case "quaderel":
                viewHolder.fendetecImage.setImageResource(R.drawable.fenlemex_quaderel);
                break;
            case "win2win":
                viewHolder.fendetecImage.setImageResource(R.drawable.fenlemex_win2win);
                break;
            default:
                viewHolder.fendetecImage.setImageResource(R.drawable.fenlemex_user);
                break;
        }

        // Both bet texts are derived from the same bet value through CommonUtils with this
        // adapter's context, and the odds text is left to OddsTextBinder.
        viewHolder.betTitleText.setText(CommonUtils.getDescription(match.bet, context));
        viewHolder.betText.setText(CommonUtils.getShortDescription(match.bet, context));
        OddsTextBinder.bindOdds(match.odd, viewHolder.oddText);

        Boolean isSuccess = match.isSuccess;
        // A null result means the tip is undecided and hides both marks; otherwise exactly one
        // mark is visible.
        if (isSuccess != null) {
            if (isSuccess) {
                viewHolder.successImage.setVisibility(View.VISIBLE);
                viewHolder.failImage.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.successImage.setVisibility(View.INVISIBLE);
                viewHolder.failImage.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.successImage.setVisibility(View.INVISIBLE);
            viewHolder.failImage.setVisibility(View.INVISIBLE);
        }

        // The same listener instance goes to every row.
        viewHolder.clickListener = clickListener;

        if (position == 1) {
            boundHolder = viewHolder;
        }
    }

    public void setMatches(ArrayList<FendeTecMatch> matches) {
        this.matches = matches;
        // A full refresh: RecyclerView rebinds every visible row and runs no item animations.
        notifyDataSetChanged();
    }


}
