// Stand-in for merged Compose runtime statics under a readable name: mutableStateOf and Updater.set.
package composition;

public final class Coroutines {
    private Coroutines() {
    }

    public static J.Y_2 stateOf(Object value) {
        return J.b_2.s(value);
    }

    public static void updateNode(J.o_2 composer, Object value, u0.h_2 setter) {
        J.b_2.x(composer, value, setter);
    }
}
