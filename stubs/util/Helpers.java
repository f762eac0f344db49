// Stands in for R8 outlines of data-class toString/hashCode: string concatenation and hash steps.
package util;

import java.util.List;

public final class Helpers {
    private Helpers() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static int hashCombine(List<?> list, int acc, int multiplier) {
        return (acc + list.hashCode()) * multiplier;
    }

    public static int hashAdd(int acc, int multiplier, String text) {
        return (acc + text.hashCode()) * multiplier;
    }
}
