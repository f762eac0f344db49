// Stand-in for kotlinx.coroutines.CoroutineScope (minified B2.B_2): of wraps a real scope so Java frames can cast it.
package B2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface B_2 extends B2.CoroutineScope, scope.TaskScope {

    static Object of(Object value) {
        if (!(value instanceof CoroutineScope) || value instanceof B_2) {
            return value;
        }
        CoroutineScope real = (CoroutineScope) value;
        return (B_2) real::getCoroutineContext;
    }
}
