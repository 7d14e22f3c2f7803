package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.menu.MenuViewHolder;
import common.ItemClickListener;

/**
 * The drawer's second list, below the menu: one Notice row. clickListener is shared by every
 * instance and must be set before rows are bound.
 */
public class MenuBottomAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    public static ItemClickListener clickListener;
    public Context context;

    public MenuBottomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        holder.menuImage.setImageResource(R.drawable.menu_notice);
        holder.menuText.setText(context.getString(R.string.Notice));
        holder.proButton.setVisibility(View.GONE);
        holder.menuActionListener = clickListener;
    }
}
