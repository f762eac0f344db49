/*
 * A detail line: a label and its value, side by side.
 */
package app.outbound;

public final class DetailRows {
    private DetailRows() {
    }

    public static void detailRow(String label, String value, J.o_2 composer, int changed) {
        composer.begin("row", null, null);
        composer.add("text", label, null);
        composer.add("text", value, null);
        composer.close();
    }
}
