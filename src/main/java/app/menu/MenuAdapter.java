/*
 * Supplies a RecyclerView menu whose row 0 is a header and whose later rows map onto the items
 * array shifted by one. The view type is the layout resource id itself, so onCreateViewHolder
 * inflates that layout directly and chooses the holder class from it. Binding matches each item
 * string against fixed English keys to pick an icon, a localized label and the pro badge's
 * visibility. It then hands the shared listener to the holder.
 */
package app.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import common.ItemClickListener;
import app.ui.settings.ViewInflater;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows but copied into each holder only at bind time, so replacing it reaches a
     * row only when that row is bound again.
     */
    public ItemClickListener listener;
    public String[] items;
    /**
     * Read only for the Game of the Day row: true grays it out, and false gives it a gold icon and
     * white text.
     */
    public boolean dimmed;
    public Context context;

    public MenuAdapter(String[] items, boolean dimmed, final Context context) {
        this.items = items;
        this.dimmed = dimmed;
        this.context = context;
    }

    /**
     * With an empty items array this still returns 1, so the header row is always present; eleven
     * items give twelve rows.
     */
    @Override
    public int getItemCount() {
        // One extra row for the header
        return items.length + 1;
    }

    /**
     * Layout ids double as view types, so no separate type constants are needed and
     * onCreateViewHolder can inflate straight from the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.item_menu_header : R.layout.item_menu;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header takes the listener here and returns early, so it skips the item-row
        // assignment at the end of this method.
        if (position == 0) {
            ((HeaderViewHolder) holder).listener = listener;
            return;
        }

        MenuViewHolder menuViewHolder = ((MenuViewHolder) holder);
        // Subtracts one for the header, so position 3 reads items[2].
        String menuItem = items[position - 1];

        // String cases compare with equals on fixed English keys, while the displayed text comes
        // from string resources, so translations change labels without affecting which case
        // matches.
        switch (menuItem) {
            case "Rallania":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_rallania);
                menuViewHolder.menuText.setText(context.getString(R.string.Rallania));
                // The badge is hidden explicitly on every non-Account row because holders are
                // recycled and an earlier Account binding may have made it visible.
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Introduction Guide":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_video);
                menuViewHolder.menuText.setText(context.getString(R.string.introduction_guide));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Purchase":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_purchase);
                menuViewHolder.menuText.setText(context.getString(R.string.Purchase));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Game of the Day":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_game_of_the_day);
                menuViewHolder.menuText.setText(context.getString(R.string.game_of_the_day));
                menuViewHolder.proButton.setVisibility(View.GONE);
                if (dimmed) {
                    menuViewHolder.rootLayout.setBackground(null);
                    // SRC_IN keeps the icon's alpha shape but replaces all its colors with the
                    // tint, so the icon becomes a gray silhouette.
                    menuViewHolder.menuImage.setColorFilter(context.getColor(R.color.colorGray), PorterDuff.Mode.SRC_IN);
                    menuViewHolder.menuText.setTextColor(context.getColor(R.color.colorGray));
                } else {
                    menuViewHolder.menuImage.setColorFilter(context.getColor(R.color.colorGold), PorterDuff.Mode.SRC_IN);
                    menuViewHolder.menuText.setTextColor(context.getColor(R.color.white));
                }
                break;
            case "Account": {
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_account);

                // A null first name falls back to the generic account label. Otherwise the
                // account's full name is shown.
                String firstName = App.getAccount().firstName;
                if (firstName == null) {
                    menuViewHolder.menuText.setText(context.getString(R.string.my_account));
                } else {
                    menuViewHolder.menuText.setText(App.getAccount().getFullName());
                }

                // The pro badge can appear only on the Account row, and only while the account
                // reports pro as active.
                if (App.getAccount().isProActive()) {
                    menuViewHolder.proButton.setVisibility(View.VISIBLE);
                } else {
                    menuViewHolder.proButton.setVisibility(View.GONE);
                }
                break;
            }
            case "Notice":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_notice);
                menuViewHolder.menuText.setText(context.getString(R.string.Notice));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Refer to a Friend":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_refer);
                menuViewHolder.menuText.setText(context.getString(R.string.refer_to_a_friend));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Glossary":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_glossary);
                menuViewHolder.menuText.setText(context.getString(R.string.Glossary));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "About Us":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_about_us);
                menuViewHolder.menuText.setText(context.getString(R.string.about_us));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Contact Us":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_contact_us);
                menuViewHolder.menuText.setText(context.getString(R.string.contact_us));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
            case "Give a Rating":
                menuViewHolder.menuImage.setImageResource(R.drawable.menu_rating);
                menuViewHolder.menuText.setText(context.getString(R.string.give_a_rating));
                menuViewHolder.proButton.setVisibility(View.GONE);
                break;
        }

        // Assigned after the switch, so every item row gets the current listener, including rows
        // whose key matched no case.
        menuViewHolder.menuActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType and is inflated against parent, with
        // false passed as the final argument.
        View view = ViewInflater.inflate(parent, viewType, parent, false);

        // This comparison must use the same layout id that getItemViewType returns for position 0,
        // or the header would get a MenuViewHolder.
        if (viewType == R.layout.item_menu_header) {
            return new HeaderViewHolder(view);
        } else {
            return new MenuViewHolder(view);
        }
    }
}
