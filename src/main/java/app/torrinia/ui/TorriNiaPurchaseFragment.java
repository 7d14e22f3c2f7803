/*
 * A dialog fragment offering a purchase, which TorriNiaResultCallback shows when a game load
 * returns no data with a status other than 500. It inflates a fixed layout at 85% of screen width,
 * and touching outside does not dismiss it. The close button (kind 0) and purchase button (kind 1)
 * both go to TorriNiaPurchaseClickListener, which dismisses the dialog and finishes the activity.
 */
package app.torrinia.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.zenrolia.win2win.R;

public class TorriNiaPurchaseFragment extends DialogFragment {

    public static String TAG = TorriNiaPurchaseFragment.class.getSimpleName();

    /**
     * Both button fields are assigned only in onCreateDialog and stay null until then.
     */
    public ImageView closeButton;
    public Button purchaseButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The style has to be set before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_game_of_the_day_purchase, null);
        LinearLayout linearLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // The width comes from the device's display metrics; for example, 1440 px gives 1224 px.
        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        linearLayout.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        closeButton = view.findViewById(R.id.closeButton);
        purchaseButton = view.findViewById(R.id.purchaseButton);
        // Kind 0 only closes the screen; kind 1 also opens the purchase pager.
        closeButton.setOnClickListener(new TorriNiaPurchaseClickListener(this, 0));
        purchaseButton.setOnClickListener(new TorriNiaPurchaseClickListener(this, 1));
        return dialog;
    }
}
