/*
 * Lists operators as checkable rows, each showing an image, the capitalized name and a check mark.
 * selectedIndex marks at most one row as chosen, and a null value marks none; onBindViewHolder
 * redraws each row from it.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Operator;

import java.util.ArrayList;

import compat.EmptyPlaceholder;
import common.ItemClickListener;
import app.device.CommonUtils;

public class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Position of the checked row, or null when no operator is checked.
     */
    public Integer selectedIndex;
    public ArrayList<Operator> operators;
    public ItemClickListener itemListener;

    public OperatorAdapter(ArrayList<Operator> operators, Integer selectedIndex, Context context) {
        super();
        this.operators = operators;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.operators.size();
    }

    @Override
    public int getItemViewType(int position) {
        int checkableType = CheckableViewHolder.VIEW_TYPE;
        // Every row uses the item_choose layout, and onCreateViewHolder inflates the view type as
        // that layout.
        return R.layout.item_choose;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder checkableViewHolder = (CheckableViewHolder) holder;
        Operator operator = this.operators.get(position);
        boolean notSelected = true;
        Context context = this.context;
        Integer index = this.selectedIndex;
        // A row is selected only when selectedIndex is non-null and equals its position.
        if (index != null && index == position) {
            notSelected = false;
        }

        checkableViewHolder.titleImage.setImageResource(operator.image);
        checkableViewHolder.titleImage.setVisibility(View.VISIBLE);
        checkableViewHolder.titleText.setText(CommonUtils.capitalize(operator.name));
        // Both branches set text color, check drawable and tint, so a holder reused from the
        // selected row loses its red look. The selected row gets a red title and a red-tinted
        // check; the others get a black title and an unchecked box tinted with the secondary
        // background color.
        if (!notSelected) {
            checkableViewHolder.titleText.setTextColor(context.getColor(R.color.colorRed));
            checkableViewHolder.checkboxImage.setImageResource(R.drawable.check);
            Object lock = EmptyPlaceholder.lock;
            checkableViewHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);
        } else {
            checkableViewHolder.titleText.setTextColor(context.getColor(R.color.colorBlack));
            checkableViewHolder.checkboxImage.setImageResource(R.drawable.check_unchecked);
            Object lock = EmptyPlaceholder.lock;
            checkableViewHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground), PorterDuff.Mode.SRC_IN);
        }
        checkableViewHolder.clickListener = this.itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, viewType, parent, false);
        return new CheckableViewHolder(inflate);
    }
}
