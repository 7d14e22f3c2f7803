/*
 * Backs the operator picker on the sign-in screens. Position 0 is a static header that is never
 * bound. Every later position binds one operator's image, capitalized name and check mark. The
 * adapter itself never changes selectedIndex, so the check mark moves only when a caller updates
 * it and rebinds the rows.
 */
package app.login.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Operator;

import java.util.ArrayList;

import app.device.CommonUtils;
import common.ItemClickListener;

/**
 * Single-choice operator list of the login screens: a header row at position 0, then one row per
 * operator, so operator i sits at position i + 1. selectedIndex is an index into operators (-1:
 * none).
 */
public class OperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Operator> operators;
    public Integer selectedIndex;
    public Context context;
    public ItemClickListener listener;

    public OperatorAdapter(ArrayList<Operator> operators, Integer selectedIndex, Context context) {
        this.operators = operators;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the header, so an empty list still shows the header.
        return operators.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type.
        return position == 0 ? R.layout.item_login_operator_header : R.layout.item_login_operator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_login_operator_header) {
            // The header needs no fields, so an anonymous holder over the inflated view is enough.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new OperatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        OperatorViewHolder operatorViewHolder = (OperatorViewHolder) holder;
        // Shifts back by one past the header; for example, position 3 shows operators.get(2).
        Operator operator = operators.get(position - 1);
        operatorViewHolder.titleImage.setImageResource(operator.image);
        operatorViewHolder.titleText.setText(CommonUtils.capitalize(operator.name));
        // A null selectedIndex checks nothing, and so does -1, because position - 1 is at least 0
        // here. For example, a selectedIndex of 2 checks the row at position 3.
        boolean selected = selectedIndex != null && selectedIndex == position - 1;
        operatorViewHolder.checkboxImage.setImageResource(selected ? R.drawable.checkbox_checked : R.drawable.checkbox);
        // Read at every bind, so a listener set after the rows first appeared reaches them once
        // they are bound again.
        operatorViewHolder.listener = listener;
    }
}
