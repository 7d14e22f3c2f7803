/*
 * Feeds a RecyclerView a match summary split into sections, one per Summary, each drawn as a
 * header row, its event rows and a footer row. Positions are mapped to sections by summing event
 * counts. The same arithmetic is repeated in getItemViewType and onBindViewHolder, so the two must
 * stay in step. View types are the layout IDs declared by the three holder classes, and
 * onCreateViewHolder uses them both to inflate and to pick the holder.
 */
package app.summary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.ViewInflater;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Summary;

public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Match match;
    public Summary[] summaries;

    public Context context;

    public SummaryAdapter(Match match, Summary[] summaries, Context context) {
        this.match = match;
        this.summaries = summaries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Each section takes events.length + 2 rows (its header and footer); for sections of 3 and
        // 2 events the count is 5 + 4 = 9. An empty array gives 0 rows, so nothing is ever bound.
        int count = 0;
        for (Summary summary : summaries) {
            count += summary.events.length + 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With sections of 3 and 2 events, headers fall at 0 and 5 and footers at 4 and 8, leaving
        // 1 to 3 and 6 to 7 as events. The length guards stop reads past the array. Only the first
        // three sections get header and footer positions.
        if (position == 0 ||
            summaries.length > 0 && position == summaries[0].events.length + 2 ||
            (summaries.length > 1 && position == summaries[0].events.length + 2 + summaries[1].events.length + 2))
            return SummaryHeaderHolder.headerViewType;
        else if (summaries.length > 0 && position == summaries[0].events.length + 1 ||
            (summaries.length > 1 && position == summaries[0].events.length + 2 + summaries[1].events.length + 1) ||
            (summaries.length > 2 && position == summaries[0].events.length + 2 + summaries[1].events.length + 2 + summaries[2].events.length + 1))
            return SummaryFooterHolder.footerViewType;
        else
            return SummaryEventHolder.eventViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header checks run before footer checks, and each header title is paired with the match's
        // half-time, full-time or extra-time score.
        if (position == 0) {
            SummaryHeaderHolder view = (SummaryHeaderHolder) holder;
            view.bindHeader("First Half", match.homeHt, match.awayHt, context);
        } else if (summaries.length > 0 && position == summaries[0].events.length + 2) {
            SummaryHeaderHolder view = (SummaryHeaderHolder) holder;
            view.bindHeader("Second Half", match.homeFt, match.awayFt, context);
        } else if (summaries.length > 1 && position == summaries[0].events.length + 2 + summaries[1].events.length + 2) {
            SummaryHeaderHolder view = (SummaryHeaderHolder) holder;
            view.bindHeader("Extra Time", match.homeEt, match.awayEt, context);
        } else if (summaries.length > 0 && position == summaries[0].events.length + 1) {
            SummaryFooterHolder view = (SummaryFooterHolder) holder;
            // The flag is true only for the footer of the last section, so only that footer gets
            // the closing style.
            view.bindFooter(summaries.length == 1);
        } else if (summaries.length > 1 && position == summaries[0].events.length + 2 + summaries[1].events.length + 1) {
            SummaryFooterHolder view = (SummaryFooterHolder) holder;
            view.bindFooter(summaries.length == 2);
        } else if (summaries.length > 2 && position == summaries[0].events.length + 2 + summaries[1].events.length + 2 + summaries[2].events.length + 1) {
            SummaryFooterHolder view = (SummaryFooterHolder) holder;
            view.bindFooter(summaries.length == 3);
        } else {
            SummaryEventHolder view = (SummaryEventHolder) holder;
            if (position < summaries[0].events.length + 1) {
                // Event indexes restart at 0 in each section: with a 3-event first section,
                // position 6 gives 6 - 5 - 1 = 0. The index also drives the holder's alternating
                // background.
                int index = position - 1;
                view.bindEvent(summaries[0].events[index], index, context);
            } else if (position < summaries[0].events.length + 2 + summaries[1].events.length + 1) {
                int index = position - (summaries[0].events.length + 2) - 1;
                view.bindEvent(summaries[1].events[index], index, context);
            } else {
                int index = position - (summaries[0].events.length + 2 + summaries[1].events.length + 2) - 1;
                view.bindEvent(summaries[2].events[index], index, context);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        if (viewType == SummaryHeaderHolder.headerViewType)
            return new SummaryHeaderHolder(view);
        else if (viewType == SummaryFooterHolder.footerViewType)
            return new SummaryFooterHolder(view);
        else
            return new SummaryEventHolder(view);
    }

}
