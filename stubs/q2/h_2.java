// Stand-in for an R8 outline class (minified q2.h_2): hash and StringBuilder helpers.
package q2;

public final class h_2 {
    private h_2() {
    }

    /** (acc + value.hashCode()) * multiplier */
    public static int a(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** value then text, as one string */
    public static String b(int value, String text) {
        return value + text;
    }

    /** appends four strings in order */
    public static void f(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
