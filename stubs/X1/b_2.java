// Stand-in for com.google.zxing.common.BitMatrix (minified X1.b_2): e width, g row size in ints, h bits.
package X1;

public final class b_2 {
    public final int e;
    public final int g;
    public final int h[];

    public b_2(int dimension) {
        this.e = dimension;
        this.g = (dimension + 31) / 32;
        this.h = new int[g * dimension];
    }
}
