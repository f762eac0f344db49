// Stand-in for ComponentActivity's back-invoker lifecycle observer (minified b.g_2).
package b;

public final class g_2 {
    public final A_2 dispatcher;
    public final Object activity;

    public g_2(A_2 dispatcher, Object activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }
}
