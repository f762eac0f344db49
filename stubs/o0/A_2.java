// Stand-in for SuspendingPointerInputFilterKt (minified o0.A_2): pointer input, kept as a value.
package o0;

public final class A_2 {
    private A_2() {
    }

    /** pointerInput(key, handler): no pointer events here. */
    public static V.p_2 a(V.p_2 modifier, Object key, Object handler) {
        return modifier;
    }
}
