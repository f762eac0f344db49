// Stand-in for kotlin.Unit (minified c2.z_2): a separate class, a is its instance.
package c2;

public final class z_2 {
    public static final z_2 a = new z_2();

    private z_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
