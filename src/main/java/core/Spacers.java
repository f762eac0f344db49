/*
 * Vertical space between widgets: it takes room on screen and shows nothing, so nothing is
 * recorded.
 */
package core;

import androidx.compose.runtime.Composer;

public final class Spacers {
    private Spacers() {
    }

    public static void vertical(int dp, Composer composer, int changed) {
    }
}
