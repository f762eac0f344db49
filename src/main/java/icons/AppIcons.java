/*
 * A named icon: it records its name; tint and size are kept values, nothing is drawn.
 */
package icons;

public final class AppIcons {
    private AppIcons() {
    }

    public static void icon(String name, long tint, int size, V.p_2 modifier, J.o_2 composer, int changed, int defaults) {
        composer.add("icon", name, null);
    }
}
