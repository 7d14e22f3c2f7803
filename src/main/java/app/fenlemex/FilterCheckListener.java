/*
 * Writes one switch change back into the sheet held by the holder. Mode 0 adds or removes the
 * holder's filterKey in selectedFilters, keeping at most one copy of it, and any other mode stores
 * the state in successOnly.
 */
package app.fenlemex;

import android.widget.CompoundButton;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final FilterViewHolder holder;

    public FilterCheckListener(FilterViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        switch (mode) {
            case 0:
                if (check) {
                    if (!holder.sheet.selectedFilters.contains(holder.filterKey)) {
                        holder.sheet.selectedFilters.add(holder.filterKey);
                    }
                } else {
                    holder.sheet.selectedFilters.remove(holder.filterKey);
                }
                break;
            default: // 1
                holder.sheet.successOnly = check;
                break;
        }
    }
}
