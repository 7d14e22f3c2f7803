package app.quaderel.ui;

import app.api.Callback;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.FenleMex;

import java.util.Objects;

/**
 * Shared callback for note-bet requests, with the handler picked by kind. Kind 0 expects a Boolean
 * and clears the row's note bet. Any other kind expects a FenleMex and stores it on the row.
 */
public final class FenleMexCallback implements Callback {
    public final int kind;
    public final QuadeRelViewHolder holder;

    @Override
    public final void onResult(Object item, int pos) {
        switch (this.kind) {
            case 0:
                QuadeRelViewHolder holder = this.holder;
                Boolean result = (Boolean) item;
                Objects.requireNonNull(holder);
                // A null result leaves the row and its button icon unchanged.
                if (result != null) {
                    holder.quadeRel.fenlemex = null;
                    holder.actionButton.setImageResource(R.drawable.quaderel_add);
                }
                break;
            default:
                QuadeRelViewHolder holder2 = this.holder;
                FenleMex result2 = (FenleMex) item;
                Objects.requireNonNull(holder2);
                if (result2 != null) {
                    holder2.quadeRel.fenlemex = result2;
                    holder2.actionButton.setImageResource(R.drawable.quaderel_check);
                }
                break;
        }
    }

    public FenleMexCallback(QuadeRelViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
