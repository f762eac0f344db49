/*
 * Opens a web address in the browser as a new task; log is the name the update dialog uses.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Logger {
    private Logger() {
    }

    /** Returns false when no app can open the address. */
    public static boolean openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean log(Context context, String url) {
        return openUrl(context, url);
    }
}
