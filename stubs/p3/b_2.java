// Stand-in for okhttp3.internal.Util (minified p3.b_2).
package p3;

public final class b_2 {
    /** EMPTY_BYTE_ARRAY */
    public static final byte[] a_3 = new byte[0];
}
