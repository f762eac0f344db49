// Stand-in for foundation-layout's InlineClassHelper (minified u.a_2).
package u;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
