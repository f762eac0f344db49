// Stand-in for androidx.compose.runtime.Composer under its readable name: the same composer as J.o_2.
package J;

import kotlin.jvm.functions.Function2;

public class Composer extends o_2 {
    public Composer(Function2<Object, Object, Object> content) {
        super(content);
    }
}
