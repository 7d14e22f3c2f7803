/*
 * Binds saved slips to rows of item_my_slip: each row gets an icon from the slip type, a title and
 * a date derived from its UTC creation time, and a result icon. The adapter holds the open and
 * delete listeners and copies them onto each SlipViewHolder at bind time, where SlipClickListener
 * calls them with the holder's current position. Callers replace slips and send the notify calls
 * themselves; the adapter keeps no other state.
 */
package app.fendetec;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import app.ui.settings.ViewInflater;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FendeTec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FendeTecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on every bind, so callers that change it must send the matching notify
     * call.
     */
    public ArrayList<FendeTec> slips;
    public ItemClickListener openListener;
    public ItemClickListener deleteListener;
    public Context context;

    public FendeTecAdapter(ArrayList<FendeTec> slips, Context context) {
        this.slips = slips;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return slips.size();
    }

    @Override
    public int getItemViewType(int position) {
        int unset = SlipViewHolder.UNSET;
        // Only one row type exists; returning the layout id lets onCreateViewHolder hand the view
        // type straight to the inflater as the layout.
        return R.layout.item_my_slip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new SlipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SlipViewHolder slipViewHolder = (SlipViewHolder) holder;
        // slip.type must be non-null, because a switch on a null String throws
        // NullPointerException; any type not listed below gets the placeholder icon.
        FendeTec slip = slips.get(position);

        // Slip icon by type
        switch (slip.type) {
            case "fendetec":
                slipViewHolder.slipImage.setImageResource(R.drawable.fendetec);
                break;
            case "fenlemex":
                slipViewHolder.slipImage.setImageResource(R.drawable.tabbar_fenlemex);
                break;
            default:
                slipViewHolder.slipImage.setImageResource(R.drawable.placeholder);
                break;
        }

        // Title from the UTC creation time in local time
        SimpleDateFormat titleInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // createdAt is read as UTC and then formatted in the device zone; for example, 21:30:05
        // UTC on a device two hours ahead gives 233005 as the HHmmss tail of the title, and the
        // ddMM part also moves to the next day.
        titleInputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String title;
        try {
            Date createdAt = titleInputFormat.parse(slip.createdAt);
            SimpleDateFormat titleFormat = new SimpleDateFormat("ddMMHHmmss", Locale.getDefault());
            titleFormat.setTimeZone(TimeZone.getDefault());
            title = "FendeTec-" + titleFormat.format(createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable createdAt falls back to the bare prefix, so the row still gets a
            // title.
            title = "FendeTec";
        }
        slipViewHolder.titleText.setText(title);

        // Creation date in local time
        SimpleDateFormat dateInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateInputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date;
        try {
            Date createdAt = dateInputFormat.parse(slip.createdAt);
            // This is the same UTC parse as for the title, shown as day, short month name and
            // 24-hour time with no leading zero on the hour, such as 9:05 rather than 09:05.
            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM H:mm", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            date = dateFormat.format(createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse error the raw stored string is shown unchanged.
            date = slip.createdAt;
        }
        slipViewHolder.dateText.setText(date);

        // Result state, waiting while undecided
        Boolean isSuccess = slip.isSuccess;
        // Every branch sets both the image and the tint, because a recycled holder would otherwise
        // keep the previous row's state; SRC_IN paints the drawable's opaque pixels in the chosen
        // colour.
        if (isSuccess != null) {
            if (isSuccess) {
                slipViewHolder.successImage.setImageResource(R.drawable.check);
                slipViewHolder.successImage.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen), PorterDuff.Mode.SRC_IN);
            } else {
                slipViewHolder.successImage.setImageResource(R.drawable.cancel);
                slipViewHolder.successImage.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), PorterDuff.Mode.SRC_IN);
            }
        } else {
            slipViewHolder.successImage.setImageResource(R.drawable.waiting);
            slipViewHolder.successImage.setColorFilter(ContextCompat.getColor(context, R.color.colorGray), PorterDuff.Mode.SRC_IN);
        }

        // The listeners are copied on every bind so a recycled holder carries the adapter's
        // current listeners; if either field is still null, the matching tap in SlipClickListener
        // has no listener to call.
        slipViewHolder.openListener = this.openListener;
        slipViewHolder.deleteListener = deleteListener;
    }
}
