/*
 * Opens a web address in the browser as a new task (GiftCardScreen.tryStartActivity); open is
 * the name the update dialog uses.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.giftcard2.GiftCardScreen;

public final class UrlOpener {
    private UrlOpener() {
    }

    /** Returns false when no app can open the address. */
    public static boolean openUrl(Context context, String url) {
        return GiftCardScreen.tryStartActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean open(Context context, String url) {
        return openUrl(context, url);
    }
}
