// Stand-in for kotlin.Pair (minified c2.i_2): first in e, second in f.
package c2;

import java.util.Objects;

public class i_2 {
    public final Object e;
    public final Object f;

    public i_2(Object first, Object second) {
        this.e = first;
        this.f = second;
    }

    public final Object getFirst() {
        return e;
    }

    public final Object getSecond() {
        return f;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && Objects.equals(e, ((i_2) other).e) && Objects.equals(f, ((i_2) other).f);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(e) * 31 + Objects.hashCode(f);
    }

    @Override
    public String toString() {
        return "(" + e + ", " + f + ")";
    }
}
