// Stand-in for kotlinx.serialization.json.internal JsonNamesMap helpers (minified R2.q).
package R2;

public final class q {
    private q() {
    }

    /** Checks the descriptor against the Json's naming settings; nothing to check here. */
    public static Object l(N2.e_2 descriptor, Q2.c_2 json) {
        return null;
    }
}
