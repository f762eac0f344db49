// Stand-in for ColumnScopeInstance (minified t.u_2): a is the scope; a(scope, modifier) is weight.
package t;

public final class u_2 implements arrange.PageScope {
    public static final u_2 a = new u_2();

    private u_2() {
    }

    public static V.p_2 a(u_2 scope, V.p_2 modifier) {
        return modifier;
    }
}
