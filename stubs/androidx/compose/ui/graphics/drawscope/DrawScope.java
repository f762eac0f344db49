// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (no Compose jar here): nothing is drawn.
package androidx.compose.ui.graphics.drawscope;

public interface DrawScope {
    /** size */
    long getSize();

    /** drawRect with the mask of its defaulted arguments */
    static void drawRect$default(DrawScope scope, long color, long topLeft, long size, int mask) {
    }
}
