// Stand-in for kotlinx.serialization.descriptors.SerialKind (minified N2.g_2): c is ENUM.
package N2;

public final class g_2 {
    public static final Object c = kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE;

    private g_2() {
    }
}
