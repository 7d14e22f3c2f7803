package app.purchase;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolia.win2win.R;

/** this class initiates a modal .
 * used to show buying in processing in order to block other user actions
 */
public class PurchaseProcessingDialog extends androidx.fragment.app.DialogFragment
{
    public static String TAG = PurchaseProcessingDialog.class.getSimpleName();

    /**
     * Assigned in onCreateDialog, so it is null until the dialog has been created.
     */
    public TextView processingText;

    /** call when this class is initialized */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // apply the dialog style
        setStyle(STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public void onDestroy() { super.onDestroy(); Log.d(TAG, "onDestroy"); }

    /** handles ui elements and returns the final output of the dialog */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateDialog");

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_purchase_popup, null);

        // size changes
        LinearLayout container = view.findViewById(R.id.rootLayout);
        // The cast requires rootLayout to sit inside a LinearLayout in fragment_purchase_popup.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)container.getLayoutParams();
        // The width is 85 percent of the whole screen. For example, 1080 px gives 918 px.
        layoutParams.width = (int)(Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        container.setLayoutParams(layoutParams);
        // Outside taps cannot close the modal, so it keeps blocking other actions while a purchase
        // runs.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view);
        processingText = view.findViewById(R.id.bodyText);
        return dialog;
    }

    /** shows the message that the purchase order is being processed */
    public void showProcessingMessage()
    {
        // Skips the update when l() returns null.
        if (getContext() == null) {return;}
        processingText.setText(getContext().getString(R.string.your_purchase_order_is_being_processed));
    }
}
