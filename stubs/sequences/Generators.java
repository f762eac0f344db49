// Stand-in for kotlin.sequences.SequencesKt.iterator(block), handing on to the real builder.
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

public final class Generators {
    private Generators() {
    }

    public static Iterator iterate(Function2 block) {
        return SequencesKt.iterator(block);
    }
}
