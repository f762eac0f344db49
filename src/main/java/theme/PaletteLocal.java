/*
 * The one palette CompositionLocal: its default is a Palette, used unless the host provides one.
 * LocalAppColors is the same object.
 */
package theme;

public final class PaletteLocal implements p2.a_2 {
    public static final PaletteLocal LOCAL = new PaletteLocal();

    private static final Palette DEFAULT = new Palette();

    private PaletteLocal() {
    }

    @Override
    public Object invoke() {
        return DEFAULT;
    }
}
