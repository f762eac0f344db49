// Stand-in for rememberComposableLambda under a readable name.
package lambdas;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static R.d_2 remember(int key, Object block, J.o_2 composer) {
        return R.j_2.d(key, block, composer);
    }
}
