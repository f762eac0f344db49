// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (minified R.j_2).
package R;

public final class j_2 {
    private j_2() {
    }

    /** rememberComposableLambda: the remembered lambda takes the newest block. */
    public static d_2 d(int key, Object block, J.o_2 composer) {
        Object held = composer.L();
        if (held == J.k_2.a) {
            held = new d_2(key, true, block);
            composer.g0(held);
        }
        ((d_2) held).block = block;
        return (d_2) held;
    }
}
