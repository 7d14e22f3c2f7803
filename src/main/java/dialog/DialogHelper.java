package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Shows a title, a message and one OK button that closes the dialog (all four names do the same). */
public class DialogHelper {
    public static void show(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showAlert(String title, String message, Context context) {
        show(title, message, context);
    }

    public static void showDialog(String title, String message, Context context) {
        show(title, message, context);
    }

    public static void showMessage(String title, String message, Context context) {
        show(title, message, context);
    }
}
