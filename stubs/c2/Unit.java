// Stand-in for kotlin.Unit under the readable name c2.Unit: a separate class, INSTANCE is its instance.
package c2;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
