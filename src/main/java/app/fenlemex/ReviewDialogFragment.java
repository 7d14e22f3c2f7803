/*
 * Builds the review prompt dialog from a layout, sizes it to 85% of the screen width, and wires
 * its close and review buttons to ReviewClickListener. The dialog style is set in onCreate, before
 * onCreateDialog builds the Dialog that uses it.
 */
package app.fenlemex;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenrolia.win2win.R;

/**
 * Dialog shown from FenleMexCallback when every loaded bet succeeded, offering a review prompt with
 * a close button.
 */
public class ReviewDialogFragment extends DialogFragment {
    public static String TAG = ReviewDialogFragment.class.getSimpleName();

    public ImageView closeButton;
    public Button reviewButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The style must be set here, before onCreateDialog runs, for the Dialog theme to apply.
        setStyle(STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), R.layout.fragment_fenlemex_review, null);
        final LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        // The cast assumes that rootLayout sits inside a LinearLayout in the inflated layout; any
        // other parent type throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rootLayout.getLayoutParams();
        // The width comes from the system display metrics, not the window size; for example, 1080
        // px wide gives (int) 918.0 = 918 px.
        layoutParams.width = (int)(Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        rootLayout.setLayoutParams(layoutParams);
        // A touch outside the dialog cancels it, just as the close button does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        this.closeButton = view.findViewById(R.id.closeButton);
        final ImageView imageView = view.findViewById(R.id.warningImage);
        final TextView textView = view.findViewById(R.id.titleText);
        final TextView textView2 = view.findViewById(R.id.bodyText);
        this.reviewButton = view.findViewById(R.id.reviewButton);
        // Mode 0 dismisses the dialog and mode 1 starts the review request.
        this.closeButton.setOnClickListener(new ReviewClickListener(this, 0));
        this.reviewButton.setOnClickListener(new ReviewClickListener(this, 1));
        return dialog;
    }
}
