// Stand-in for kotlin.sequences.SequencesKt (minified x2.g_2).
package x2;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class g_2 {
    private g_2() {
    }

    /** joinToString$default(separator, transform), mask 30 keeps the other defaults */
    public static String q0(Sequence sequence, CharSequence separator, Function1 transform, int mask) {
        return SequencesKt.joinToString(sequence, separator, "", "", -1, "...", transform);
    }
}
