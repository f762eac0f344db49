// Stand-in for a kotlin.sequences Sequence (minified n2.g_2): kind 2 is map(transform); otherwise it wraps a real one.
package n2;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class g_2 implements Sequence<Object> {
    private final Sequence<Object> real;

    public g_2(Sequence source, Function1 transform, int kind) {
        this.real = kind == 2 ? SequencesKt.map(source, transform) : source;
    }

    @Override
    public Iterator<Object> iterator() {
        return real.iterator();
    }
}
