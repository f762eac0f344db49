/*
 * The one palette CompositionLocal: its default is a Palette, used unless the host provides one.
 * LocalAppColors is the same object.
 */
package theme;

import kotlin.jvm.functions.Function0;

public final class PaletteLocal implements Function0 {
    public static final PaletteLocal LOCAL = new PaletteLocal();

    private static final Palette DEFAULT = new Palette();

    private PaletteLocal() {
    }

    @Override
    public Object invoke() {
        return DEFAULT;
    }
}
