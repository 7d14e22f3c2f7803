/*
 * Binds LiveStats entries by position: position 0 is a header drawn from stats[0], positions 1 to
 * stats.length - 1 are rows, and position stats.length is the footer. View types are the layout
 * resource ids themselves, so onCreateViewHolder inflates the type it receives and picks the
 * holder from it. Binding writes the home and away values as text and starts ValueAnimators whose
 * listeners grow bar widths in proportion to each side's share. Missing or all-zero values get
 * fixed widths instead.
 */
package livestats.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.LiveStats;

public class LiveStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed directly by adapter position, and stats[0] feeds the header.
     */
    public LiveStats[] stats;
    /**
     * When true, bars are first set to a starting width before each animation runs up from zero.
     */
    public boolean animateWidths;
    public Context context;


    public LiveStatsAdapter(LiveStats[] stats, boolean animateWidths, Context context) {
        this.stats = stats;
        this.animateWidths = animateWidths;
        this.context = context;
    }

    /**
     * Returns layout ids rather than small constants, so onCreateViewHolder can inflate them
     * directly. A position greater than stats.length falls to the row layout, and onBindViewHolder
     * leaves such rows unbound.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.item_live_stats_header;
        } else if (position == stats.length) {
            return R.layout.item_live_stats_footer;
        } else {
            return R.layout.item_live_stats;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == 0) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            LiveStats stat = stats[position];
            // A null value shows a dash; otherwise the integer gets a percent sign, so 60 becomes
            // "60%".
            header.homeTextView.setText(stat.home != null ? stat.home + "%" : "-");
            header.awayTextView.setText(stat.away != null ? stat.away + "%" : "-");
            // The full bar span is the display width minus 52 dp: with a 1080 px display and 52 dp
            // converting to 156 px, barWidth is 924.
            int barWidth = CommonUtils.getRealDisplaySize(context).x - CommonUtils.dpToPx(52, context);
            // Animation needs both values and a positive sum, which also keeps the ratio below
            // from dividing by a zero total.
            if (stat.home != null && stat.away != null && stat.home + stat.away > 0) {
                if (animateWidths) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) header.homeBar.getLayoutParams();
                    params.width = barWidth / 2;
                    header.homeBar.setLayoutParams(params);
                }
                // The target is the home share of the full span: home 60 and away 40 give 0.6 *
                // 924 = 554 px after truncation. Only the home bar is animated in the header.
                ValueAnimator animator = ValueAnimator.ofInt(0,
                        (int) ((double) stat.home / (stat.away + stat.home) * barWidth));
                animator.addUpdateListener(new HeaderHomeBarAnimator(header));
                animator.setDuration(1000L);
                animator.start();
                return;
            }
            // When values are missing or the total is zero, the home bar takes half the span,
            // which shows an even split.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) header.homeBar.getLayoutParams();
            params.width = barWidth / 2;
            header.homeBar.setLayoutParams(params);
        }
        else if(position<stats.length) {
            RowViewHolder row = (RowViewHolder) holder;
            LiveStats stat = stats[position];
            // The title must be non-null, because switching on a null String throws
            // NullPointerException. Matching is exact and case-sensitive, and an unmatched title
            // shows empty text.
            String title = stat.title;
            switch (title) {
                case "Corners":
                    row.titleView.setText(context.getString(R.string.Corners));
                    break;
                case "Goalkeeper Saves":
                    row.titleView.setText(context.getString(R.string.goalkeeper_saves));
                    break;
                case "Offsides":
                    row.titleView.setText(context.getString(R.string.Offsides));
                    break;
                case "Total Shots":
                    row.titleView.setText(context.getString(R.string.total_shots));
                    break;
                case "Yellow Cards":
                    row.titleView.setText(context.getString(R.string.yellow_cards));
                    break;
                case "Fouls":
                    row.titleView.setText(context.getString(R.string.Fouls));
                    break;
                case "Shots off Target":
                    row.titleView.setText(context.getString(R.string.shots_off_target));
                    break;
                case "Shots on Target":
                    row.titleView.setText(context.getString(R.string.shots_on_target));
                    break;
                case "Red Cards":
                    row.titleView.setText(context.getString(R.string.red_cards));
                    break;
                default:
                    row.titleView.setText("");
                    break;
            }
            // Rows show raw counts, not percentages, with a dash for null.
            row.homeValueView.setText(stat.home != null ? String.valueOf(stat.home) : "-");
            row.awayValueView.setText(stat.away != null ? String.valueOf(stat.away) : "-");
            if (stat.home != null && stat.away != null && stat.home + stat.away > 0) {
                // Each side gets half of the span, so the two bars together fill it: with the 924
                // px span, barWidth is 462.
                int barWidth = (CommonUtils.getRealDisplaySize(context).x - CommonUtils.dpToPx(52, context)) / 2;
                // Resets both bars to 2 dp first when animateWidths is set.
                if (animateWidths) {
                    ConstraintLayout.LayoutParams homeParams = (ConstraintLayout.LayoutParams) row.homeBar.getLayoutParams();
                    homeParams.width = CommonUtils.dpToPx(2, context);
                    row.homeBar.setLayoutParams(homeParams);
                    ConstraintLayout.LayoutParams awayParams = (ConstraintLayout.LayoutParams) row.awayBar.getLayoutParams();
                    awayParams.width = CommonUtils.dpToPx(2, context);
                    row.awayBar.setLayoutParams(awayParams);
                }
                // With home 60 and away 40, the home bar reaches 0.6 * 462 = 277 px (277.2
                // truncated) and the away animator below reaches 0.4 * 462 = 184 px. Both run for
                // 1000 ms at the same time.
                ValueAnimator homeAnimator = ValueAnimator.ofInt(0,
                        (int) ((double) stat.home / (stat.away + stat.home) * barWidth));
                homeAnimator.addUpdateListener(new RowHomeBarListener(row));
                homeAnimator.setDuration(1000L);
                homeAnimator.start();
                ValueAnimator awayAnimator = ValueAnimator.ofInt(0,
                        (int) ((double) stat.away / (stat.away + stat.home) * barWidth));
                awayAnimator.addUpdateListener(new RowAwayBarListener(row));
                awayAnimator.setDuration(1000L);
                awayAnimator.start();
                return;
            }
            // Without usable values, both bars are set to a fixed 2 dp width.
            ConstraintLayout.LayoutParams homeParams = (ConstraintLayout.LayoutParams) row.homeBar.getLayoutParams();
            homeParams.width = CommonUtils.dpToPx(2, context);
            row.homeBar.setLayoutParams(homeParams);
            ConstraintLayout.LayoutParams awayParams = (ConstraintLayout.LayoutParams) row.awayBar.getLayoutParams();
            awayParams.width = CommonUtils.dpToPx(2, context);
            row.awayBar.setLayoutParams(awayParams);
        }
    }

    /**
     * viewType is a layout id from getItemViewType, used both to inflate and to choose the holder.
     * Any id other than the header or footer layout yields a RowViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so its layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_live_stats_header) {
            return new HeaderViewHolder(view);
        } else if (viewType == R.layout.item_live_stats_footer) {
            return new FooterViewHolder(view);
        } else {
            return new RowViewHolder(view);
        }
    }

    /**
     * The count is a constant 11, not derived from stats, so positions 0 through 10 are bound.
     */
    @Override
    public int getItemCount() {
        return 11;
    }


}
