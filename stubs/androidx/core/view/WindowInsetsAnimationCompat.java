// Stand-in for androidx.core.view.WindowInsetsAnimationCompat (androidx.core is not on the classpath): what the
// insets animation's start task calls (DispatchRunnable's library branch).
package androidx.core.view;

import android.view.View;

public class WindowInsetsAnimationCompat {

    /** The bounds an insets animation runs in. */
    public static final class BoundsCompat {
    }

    /** The API 21 implementation, whose statics dispatch to the views' callbacks. */
    public static class Impl21 {
        /** No view here registers an insets animation callback, so none is told. */
        public static void dispatchOnStart(View view, WindowInsetsAnimationCompat animation, BoundsCompat bounds) {
        }
    }
}
