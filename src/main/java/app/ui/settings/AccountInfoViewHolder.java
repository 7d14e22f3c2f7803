/*
 * Binds an account row: the constructor finds the name and email text views once and attaches a
 * ClickHandler built around this holder to the edit button. The listener field starts null and is
 * assigned from outside.
 */
package app.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;

public class AccountInfoViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public TextView nameText;
    public TextView emailText;
    public ItemClickListener listener;

    public AccountInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.nameText);
        emailText = itemView.findViewById(R.id.emailText);

        Button editButton = itemView.findViewById(R.id.editButton);
        editButton.setOnClickListener(new ClickHandler(this));
    }

}
