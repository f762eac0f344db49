// The toolbar lines that ToolbarAction draws through the Compose stand-in: a title over its text, or both on one line.
package app.outbound;

import androidx.compose.runtime.Composer;

public class ToolbarLines {
    /** ToolbarAction variant 1: a title over its text. */
    public static void titleOverText(String text, String title, Composer composer, int changed) {
        composer.add("title", title, null);
        composer.add("text", text, null);
    }

    /** ToolbarAction's other variants: a line of title and text. */
    public static void titleAndText(String text, String title, Composer composer, int changed) {
        composer.add("text", title + " " + text, null);
    }
}
