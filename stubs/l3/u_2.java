// Stand-in for an R8-merged stdlib lambda group (minified l3.u_2): kind 23 is the identity key of distinct().
package l3;

import kotlin.jvm.functions.Function1;

public final class u_2 implements Function1 {
    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
