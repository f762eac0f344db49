// Stand-in for com.google.zxing.common.BitMatrix (zxing is not on the classpath): a square matrix of bits, each row
// rowSize ints long. The QR drawing (ConfigLambda kind 11) reads the fields, which the real class keeps private.
package com.google.zxing.common;

public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(int dimension) {
        this.width = dimension;
        this.height = dimension;
        this.rowSize = (dimension + 31) / 32;
        this.bits = new int[rowSize * dimension];
    }
}
