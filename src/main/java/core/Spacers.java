/*
 * Vertical space between widgets: it takes room on screen and shows nothing, so nothing is
 * recorded.
 */
package core;

public final class Spacers {
    private Spacers() {
    }

    public static void vertical(int dp, J.o_2 composer, int changed) {
    }
}
