// Stand-in for an R8 outline shared by generated toString methods.
package helpers;

public final class SharedOutlines {
    private SharedOutlines() {
    }

    public static String appendAndFinish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
