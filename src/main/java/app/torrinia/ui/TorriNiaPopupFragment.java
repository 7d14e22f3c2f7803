/*
 * A dialog fragment that shows a fixed popup layout at 85% of screen width. Touching outside does
 * not dismiss it. Its close button is wired to a ClickHandler built with this fragment.
 */
package app.torrinia.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.zenrolia.win2win.R;

import app.ui.settings.ClickHandler;

public class TorriNiaPopupFragment extends DialogFragment {
    public static String TAG = TorriNiaPopupFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // setStyle must run before the dialog is created, so it belongs here rather than in
        // onCreateDialog.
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
        View view = View.inflate(getContext(), R.layout.fragment_game_of_the_day_popup, null);
        LinearLayout linearLayout = view.findViewById(R.id.rootLayout);
        // The cast requires rootLayout to sit inside a LinearLayout in the layout file.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // The width comes from the whole device's display metrics, not the window; for example,
        // 1080 px gives (int) 918.0 = 918 px.
        layoutParams.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.85);
        linearLayout.setLayoutParams(layoutParams);
        // Only outside touches are blocked; back presses are not affected by this call.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        ImageView imageView = view.findViewById(R.id.closeButton);
        imageView.setOnClickListener(new ClickHandler(this));
        return dialog;
    }
}
