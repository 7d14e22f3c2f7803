/*
 * Shows odds-format keys as checkable rows: each key becomes a localized label, and the row at
 * selectedIndex is colored as selected. Rows use the item_choose layout id as their view type and
 * CheckableViewHolder as their holder. Each bind hands the holder the current listener.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;
import common.ItemClickListener;

public class OddsFormatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String[] odds;
    public ItemClickListener listener;
    public Integer selectedIndex;

    /**
     * The array holds raw format keys such as "decimal". It is stored as odds and indexed by row
     * position.
     */
    public OddsFormatAdapter(String[] leagues, Integer selectedIndex, Context context) {
        this.odds = leagues;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return odds.length;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_choose;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder vh = (CheckableViewHolder) holder;
        String odd = odds[position];
        boolean isCheckedToSelect = selectedIndex != null && selectedIndex == position;
        boolean isChecked = isCheckedToSelect;
        Context vhContext = context;

        // The title image is hidden on every bind, so these rows show text only.
        vh.titleImage.setVisibility(View.GONE);

        // Keys must be exact and lowercase. "hong kong" looks up "hong_kong", and the others look
        // up their capitalized names. Any other key, "Decimal" included, shows an empty title.
        switch (odd) {
            case "hong kong":
                vh.titleText.setText(CommonUtils.getLocalizedString("hong_kong", vhContext));
                break;
            case "malay":
                vh.titleText.setText(CommonUtils.getLocalizedString("Malay", vhContext));
                break;
            case "indonesian":
                vh.titleText.setText(CommonUtils.getLocalizedString("Indonesian", vhContext));
                break;
            case "decimal":
                vh.titleText.setText(CommonUtils.getLocalizedString("Decimal", vhContext));
                break;
            case "american":
                vh.titleText.setText(CommonUtils.getLocalizedString("American", vhContext));
                break;
            case "fractional":
                vh.titleText.setText(CommonUtils.getLocalizedString("Fractional", vhContext));
                break;
            default:
                vh.titleText.setText("");
                break;
        }

        // Both branches set the text color, the icon and the tint, so a recycled holder never
        // keeps the previous row's look. The selected row is red with a check. Other rows are
        // black with an unchecked icon tinted in the secondary background color.
        if (isChecked) {
            vh.titleText.setTextColor(vhContext.getColor(R.color.colorRed));
            vh.checkboxImage.setImageResource(R.drawable.check);
            vh.checkboxImage.setColorFilter(context.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);
        } else {
            vh.titleText.setTextColor(vhContext.getColor(R.color.colorBlack));
            vh.checkboxImage.setImageResource(R.drawable.check_unchecked);
            vh.checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground), PorterDuff.Mode.SRC_IN);
        }
        vh.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new CheckableViewHolder(view);
    }
}
