/*
 * Shows a RecyclerView list of string choices with at most one checked row, turning each raw label
 * into a resource key before displaying it. Binding reads items and selectedIndex on every call,
 * so a caller that changes either must ask the adapter to rebind. The click listener is copied
 * into each holder when it is bound.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;
import common.ItemClickListener;

/**
 * Generic adapter for simple single-label item lists.
 */
public class ChoiceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // data is passed into the constructor
    public String[] items;
    /**
     * A null value means no row is checked; otherwise the row at this position is drawn as
     * checked.
     */
    public Integer selectedIndex;
    public ItemClickListener clickListener;
    // context is passed into the constructor
    public Context context;

    public ChoiceAdapter2(String[] items, Integer selectedIndex, Context context) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view type is the layout id returned by getItemViewType, so every row is inflated
        // from item_choose.
        View view = ViewInflater.inflate(parent, type, parent, false);
        return new CheckableViewHolder(view);
    }

    // binds the data to the view
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder castedHolder = (CheckableViewHolder) holder;
        String item = items[position];
        boolean checked = selectedIndex != null && selectedIndex == position;
        Context context = this.context;

        castedHolder.titleImage.setVisibility(View.GONE);
        boolean appendCaption = false;
        // A label with no space is later capitalized; an empty label also takes that branch, where
        // substring(0, 1) throws StringIndexOutOfBoundsException.
        if (!item.contains(" ")) {
            appendCaption = true;
        }

        // turn the label into a string resource key
        String videoLowerCase = item.replace("_", "")
                .replace("/", "")
                .replace(":", "")
                .replace("-", "_")
                .replace("&", "and")
                .replace("  ", " ")
                .replace("  ", "");

        // Example: "Over/Under" loses the slash, becomes "overunder" and, having had no space, is
        // capitalized to "Overunder"; "Win & Draw" becomes "win_and_draw".
        videoLowerCase = videoLowerCase.replace(" ", "_").toLowerCase();

        if (appendCaption) {
            videoLowerCase = videoLowerCase.substring(0, 1).toUpperCase() + videoLowerCase.substring(1);
        }

        // The displayed text is whatever the localized lookup returns for that key, not the raw
        // label.
        item = CommonUtils.getLocalizedString(videoLowerCase, context);
        castedHolder.titleText.setText(item);

        // Checked rows get red text and a red check; unchecked rows get black text and an
        // unchecked icon tinted with the secondary background color.
        if (checked) {
            castedHolder.titleText.setTextColor(context.getColor(R.color.colorRed));
            castedHolder.checkboxImage.setImageResource(R.drawable.check);
            castedHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorRed), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            castedHolder.titleText.setTextColor(context.getColor(R.color.colorBlack));
            castedHolder.checkboxImage.setImageResource(R.drawable.check_unchecked);
            castedHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // The listener is assigned on every bind, so a recycled holder always carries the
        // adapter's current listener.
        castedHolder.clickListener = clickListener;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_choose;
    }
}
