/*
 * Patterns for text the user types in settings: pattern accepts an http(s) base address with an
 * optional port and path.
 */
package app.input;

import kotlin.text.Regex;

public final class InputPatterns {
    public static final Regex pattern = new Regex("^https?://[A-Za-z0-9.-]+(:\\d{1,5})?(/.*)?$");

    private InputPatterns() {
    }
}
