/*
 * A named icon under the name the support order card uses; see icons.AppIcons.
 */
package widgets;

public final class IconRenderer {
    private IconRenderer() {
    }

    public static void render(String name, long tint, int size, V.p_2 modifier, J.o_2 composer, int changed, int defaults) {
        icons.AppIcons.icon(name, tint, size, modifier, composer, changed, defaults);
    }
}
