/*
 * Adapter for one trends category: position 0 is the header, the last position is the footer, and
 * the rows between come from rows. Which rows appear depends on the account's operator id, read
 * from App in every count, type and bind call, so all three stay in agreement for a position.
 * setRows swaps the data and redraws the whole list.
 */
package trends;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.ViewInflater;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Category;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Row;

public class TrendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Category category;
    public Row[] rows;
    public Context context;

    public TrendsAdapter(Match match, Category category, Row[] rows, Context context) {
        this.category = category;
        this.rows = rows;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Operator 1 gets a fixed list of header, six rows and footer, eight items, whenever any
        // row exists; with no rows it shows nothing, not even the header. Other operators get one
        // item per row plus header and footer, so 3 rows give 5 items.
        if (App.getAccount().operator.id == 1) {
            if (rows.length > 0)
                return 8;
            else
                return 0;
        } else {
            return rows.length + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            int typeHeader = TrendHeaderHolder.typeHeader;
            // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
            // it directly without a mapping.
            return R.layout.item_trend_header;
        } else {
            if (App.getAccount().operator.id == 1) {
                if (position == 7) {
                    int typeFooter = TrendFooterHolder.typeFooter;
                    return R.layout.item_trend_footer;
                }
            } else if (position == rows.length + 1) {
                int typeFooter = TrendFooterHolder.typeFooter;
                return R.layout.item_trend_footer;
            }
        }
        int typeRow = TrendRowHolder.typeRow;
        return R.layout.item_trend;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TrendHeaderHolder) holder).bindHeader(category.title, context);
        } else {
            if (App.getAccount().operator.id == 1) {
                if (position == 7)
                    return;
            } else if (position == rows.length + 1)
                return;
            TrendRowHolder rowHolder = (TrendRowHolder) holder;
            if (App.getAccount().operator.id == 1) {
                // Operator 1 shows the first row six times, renaming that same Row object before
                // each bind so bindRow picks a different logo while the odds stay identical.
                // rows[0] exists here because the count is 0 when rows is empty.
                Row row = rows[0];
                switch (position) {
                    case 1:
                        row.title = "nesine";
                        break;
                    case 2:
                        row.title = "tuttur";
                        break;
                    case 3:
                        row.title = "bilyoner";
                        break;
                    case 4:
                        row.title = "oley";
                        break;
                    case 5:
                        row.title = "misli";
                        break;
                    case 6:
                        row.title = "birebin";
                        break;
                }
                rowHolder.bindRow(row, context);
            } else {
                // Position p maps to rows[p - 1] because the header takes position 0; with 3 rows,
                // positions 1 to 3 bind rows 0 to 2 and position 4 is the footer.
                rowHolder.bindRow(rows[position - 1], context);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        int typeHeader = TrendHeaderHolder.typeHeader;
        if (viewType == R.layout.item_trend_header) {
            return new TrendHeaderHolder(view);
        } else {
            int typeFooter = TrendFooterHolder.typeFooter;
            if (viewType == R.layout.item_trend_footer) {
                return new TrendFooterHolder(view);
            } else {
                return new TrendRowHolder(view);
            }
        }
    }

    public void setRows(Row[] rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }
}
