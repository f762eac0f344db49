// Stand-in for an R8 outline class (minified D.i_2): hash helpers.
package D;

public final class i_2 {
    private i_2() {
    }

    /** (acc + text.hashCode()) * multiplier */
    public static int d(int acc, int multiplier, String text) {
        return (acc + text.hashCode()) * multiplier;
    }

    /** a + b */
    public static String v(String a, String b) {
        return a + b;
    }

    /** a + b */
    public static String j(String a, String b) {
        return a + b;
    }

    /** a + b + c */
    public static String k(String a, String b, String c) {
        return a + b + c;
    }

    /** (acc + Boolean.hashCode(flag)) * multiplier */
    public static int e(int acc, int multiplier, boolean flag) {
        return (acc + Boolean.hashCode(flag)) * multiplier;
    }
}
