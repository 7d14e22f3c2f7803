/*
 * Shows a limit warning as a dialog fragment whose content is inflated from a layout, sized to 85%
 * of the display width and closable by a touch outside it. Its close and purchase buttons each get
 * a DialogClickListener that holds this fragment. That listener calls back into dismiss and, for
 * purchase, starts the purchase screen from this fragment.
 */
package app.fendetec;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenrolia.win2win.R;

public class WinSlipsLimitDialog extends DialogFragment {
    public static String logTag = WinSlipsLimitDialog.class.getSimpleName();
    public ImageView closeButton;
    public Button purchaseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.Dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(logTag, "onCreateDialog");
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_winslips_limit, null);
        LinearLayout rootLayout = view.findViewById(R.id.rootLayout);
        LinearLayout.LayoutParams rootParam = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // The width comes from the whole display's metrics, not the window's: on a 1080 px wide
        // display, 1080 * 0.85 = 918 px. The cast assumes rootLayout sits inside a LinearLayout in
        // the layout file.
        rootParam.width = (int)(Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        rootLayout.setLayoutParams(rootParam);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        closeButton = view.findViewById(R.id.closeButton);
        ImageView warningImage = view.findViewById(R.id.warningImage);
        TextView bodyText = view.findViewById(R.id.bodyText);
        purchaseButton = view.findViewById(R.id.purchaseButton);
        closeButton.setOnClickListener(new DialogClickListener(this, 0));
        purchaseButton.setOnClickListener(new DialogClickListener(this, 1));
        return dialog;
    }
}
