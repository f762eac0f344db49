/*
 * Patterns for text the user types in settings: pattern accepts an http(s) base address with an
 * optional port and path.
 */
package app.input;

public final class InputPatterns {
    public static final y2.k_2 pattern = new y2.k_2("^https?://[A-Za-z0-9.-]+(:\\d{1,5})?(/.*)?$");

    private InputPatterns() {
    }
}
