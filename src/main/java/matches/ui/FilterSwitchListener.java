package matches.ui;

import android.widget.CompoundButton;

/**
 * Keeps the filter choices in step with the switches. Switch row 0 sets the today flag and row 1
 * the played flag; a league row adds or removes its league id in the dialog's filters; the live
 * header row (filter set) sets its sheet's played flag. Rows whose owner is not set yet are skipped.
 */
public final class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterSwitchViewHolder switchHolder;
    public final LeagueFilterViewHolder leagueHolder;

    public FilterSwitchListener(FilterSwitchViewHolder holder) {
        this.switchHolder = holder;
        this.leagueHolder = null;
    }

    public FilterSwitchListener(LeagueFilterViewHolder holder) {
        this.switchHolder = null;
        this.leagueHolder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (switchHolder != null) {
            MatchFilterDialog dialog = switchHolder.dialog;
            if (dialog == null) {
                return;
            }
            if (switchHolder.getLayoutPosition() == 0) {
                dialog.todayOnly = check;
            } else {
                dialog.playedOnly = check;
            }
        } else if (leagueHolder.filter != null) {
            leagueHolder.filter.played = check;
        } else if (leagueHolder.dialog != null) {
            MatchFilterDialog dialog = leagueHolder.dialog;
            // League rows follow the two switch rows.
            String leagueId = String.valueOf(dialog.leagues[leagueHolder.getLayoutPosition() - 2].id);
            if (!check) {
                dialog.filters.remove(leagueId);
            } else if (!dialog.filters.contains(leagueId)) {
                dialog.filters.add(leagueId);
            }
        }
    }
}
