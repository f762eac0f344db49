/*
 * A detail line: a label and its value, side by side.
 */
package app.outbound;

import androidx.compose.runtime.Composer;

public final class DetailRows {
    private DetailRows() {
    }

    public static void detailRow(String label, String value, Composer composer, int changed) {
        composer.begin("row", null, null);
        composer.add("text", label, null);
        composer.add("text", value, null);
        composer.close();
    }
}
