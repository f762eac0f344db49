// Stand-in for androidx.compose.ui.viewinterop.AndroidView_androidKt (minified a_2 in the real
// package): builds the view once with the host's context and records it.
package androidx.compose.ui.viewinterop;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static void b(Function1 factory, V.p_2 modifier, Function1 onRelease, Object update, J.o_2 composer, int changed, int defaults) {
        Object view = composer.L();
        if (view == J.k_2.a) {
            view = factory.invoke(composer.context);
            composer.g0(view);
        }
        composer.add("view", view.getClass().getSimpleName(), null);
    }
}
