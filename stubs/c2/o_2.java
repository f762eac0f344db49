// Stand-in for kotlin.Triple (minified c2.o_2): first in e, second in f, third in g.
package c2;

import java.util.Objects;

public final class o_2 {
    public final Object e;
    public final Object f;
    public final Object g;

    public o_2(Object first, Object second, Object third) {
        this.e = first;
        this.f = second;
        this.g = third;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o_2 && Objects.equals(e, ((o_2) other).e) && Objects.equals(f, ((o_2) other).f)
                && Objects.equals(g, ((o_2) other).g);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(e) * 31 + Objects.hashCode(f)) * 31 + Objects.hashCode(g);
    }

    @Override
    public String toString() {
        return "(" + e + ", " + f + ", " + g + ")";
    }
}
