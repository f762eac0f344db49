/*
 * Stores the arguments of a GiftCardScreen.infoRow call and replays them when g is invoked with a
 * composer.
 */
package app.giftcard2;

public final class InfoRowContent implements p2.e_2 {
    public final int changed;
    public final boolean enabled;
    public final int defaultFlags;
    public final String title;
    public final String subtitle;

    public InfoRowContent(String title, String subtitle, boolean enabled, int changed, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object g(Object object, Object object2) {
        J.o_2 composer = (J.o_2) object;
        ((Integer) object2).getClass();
        // Bit 0 is ORed into the saved flags before they pass through J.b_2.z. The int passed to g
        // itself is ignored.
        int updatedFlags = J.b_2.z(this.changed | 1);
        GiftCardScreen.DetailRow(this.title, this.subtitle, this.enabled, composer, updatedFlags, this.defaultFlags);
        return c2.z_2.a;
    }
}
