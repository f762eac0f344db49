// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope (minified e0.d_2): nothing is drawn.
package e0;

public interface d_2 {
    /** size */
    long c();

    /** drawRect$default */
    static void D(d_2 scope, long color, long topLeft, long size, int mask) {
    }
}
