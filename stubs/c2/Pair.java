// Stand-in for kotlin.Pair under the readable name c2.Pair: first and second as fields.
package c2;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
