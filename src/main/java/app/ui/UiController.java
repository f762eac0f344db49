/*
 * Shows toasts and holds the one open dialog: its title, whether it may be dismissed, and its
 * composable content, and an error line. Both are states, so setting one shows or clears it on screen.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class UiController {
    public final Context context;
    public final MutableState dialog = SnapshotStateKt.mutableStateOf(null);
    public final MutableState error = SnapshotStateKt.mutableStateOf(null);

    public UiController(Context context) {
        this.context = context;
    }

    public final void show(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    public final void toast(String message) {
        show(message);
    }

    public final void showToast(String message) {
        show(message);
    }

    public final void showMessage(String message) {
        show(message);
    }

    /** The screen's error line; null clears it. */
    public final void setError(String message) {
        this.error.setValue(message);
    }

    /** The gift-card screen's name for showDialog. */
    public final void show(String title, boolean dismissible, Object content) {
        showDialog(title, dismissible, content);
    }

    public final void showDialog(String title, boolean dismissible, Object content) {
        setDialog(new Dialog(title, dismissible, (Function2<Object, Object, Object>) content));
    }

    /** null closes the dialog. */
    public final void setDialog(Object dialog) {
        this.dialog.setValue(dialog);
    }

    public static final class Dialog {
        public final String title;
        public final boolean dismissible;
        public final Function2<Object, Object, Object> content;

        public Dialog(String title, boolean dismissible, Function2<Object, Object, Object> content) {
            this.title = title;
            this.dismissible = dismissible;
            this.content = content;
        }
    }
}
