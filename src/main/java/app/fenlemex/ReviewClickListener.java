/*
 * Handles the two buttons of the review dialog: mode 0 closes the dialog, and any other mode asks
 * the Play in-app review API for a review flow. The result of that request goes to ResultCallback
 * together with the dialog and the ReviewManager.
 */
package app.fenlemex;

import android.content.Context;
import android.view.View;

import app.ui.settings.ResultCallback;

public final class ReviewClickListener implements View.OnClickListener {
    public final int mode;
    public final ReviewDialogFragment dialog;

    public ReviewClickListener(final ReviewDialogFragment dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                final ReviewDialogFragment dialog = this.dialog;
                dialog.dismiss();
                return;
            default:
                final ReviewDialogFragment dialog2 = this.dialog;
                // A dialog with no context does nothing on tap.
                if (dialog2.getContext() != null) {
                    final Context context = dialog2.getContext();
                    // The application context is preferred, with a fallback to the dialog's own
                    // context if it is null.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        applicationContext = context;
                    }
                    final com.google.android.play.core.review.ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(applicationContext);
                    // requestReviewFlow completes asynchronously, and ResultCallback is handed the
                    // manager so that it can act on the result.
                    reviewManager.requestReviewFlow().addOnCompleteListener(new ResultCallback(dialog2, reviewManager));
                }
                return;
        }
    }
}
