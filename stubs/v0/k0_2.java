// Stand-in for Compose UI's CompositionLocals (minified v0.k0_2): e is LocalClipboardManager, whose
// value the host provides.
package v0;

import kotlin.jvm.functions.Function0;

public final class k0_2 {
    public static final Function0 e = () -> {
        throw new IllegalStateException("LocalClipboardManager not provided");
    };

    private k0_2() {
    }
}
