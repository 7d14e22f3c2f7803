/*
 * Orders leagues by descending order value, using a collator on the league names to break ties.
 * Both kinds run the same comparison, so the kind value does not change the result. The filter
 * sheet uses kind 0 to sort its leagues before showing them.
 */
package app.live;

import com.zenrolia.win2win.model.League;

import java.text.Collator;
import java.util.Comparator;

public final class LeagueOrderComparator implements Comparator {
    public final int kind;
    public final Collator collator;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                League league = (League) first;
                League other = (League) second;
                Collator collator = this.collator;
                // Equal order values fall back to locale-aware name comparison, so two leagues
                // with order 2 named "Serie A" and "Bundesliga" put "Bundesliga" first.
                if (league.order == other.order) {
                    return collator.compare(league.name, other.name);
                }

                short result;
                // The lower order value sorts after the higher one; with orders 5 and 3, the
                // league with 5 comes first because compare returns -1 for it.
                if (league.order < other.order) {
                    result = 1;
                } else {
                    result = -1;
                }

                return (int) result;
            }
            default: {
                League league = (League) first;
                League other = (League) second;
                Collator collator = this.collator;
                if (league.order == other.order) {
                    return collator.compare(league.name, other.name);
                }

                short result;
                if (league.order < other.order) {
                    result = 1;
                } else {
                    result = -1;
                }

                return (int) result;
            }
        }
    }

    public LeagueOrderComparator(Collator collator, int kind) {
        this.kind = kind;
        this.collator = collator;
    }
}
