// Stand-in for kotlinx.serialization.internal.PluginExceptionsKt (minified P2.O_2).
package P2;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class O_2 {
    /** throwMissingFieldException */
    public static void e(int seen, int goldenMask, N2.e_2 descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, (kotlinx.serialization.descriptors.SerialDescriptor) descriptor);
    }
}
