// Stand-in for an R8 outline shared by generated toString methods.
package helpers;

public final class SharedOutlines {
    private SharedOutlines() {
    }

    public static String appendAndFinish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Sets a node's composite key hash, as D.i_2.r does. */
    public static void applyKeyHash(int hash, J.o_2 composer, int value, u0.h_2 setter) {
        D.i_2.r(hash, composer, value, setter);
    }
}
