// Stand-in for androidx.activity.OnBackPressedDispatcher (androidx.activity is not on the classpath): the member that
// ComponentActivity's back-invoker observer calls (EventRunnable kind 6, a library branch).
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public class OnBackPressedDispatcher {
    private OnBackInvokedDispatcher invokedDispatcher;

    /** The platform dispatcher that back events come through from API 33 on; here it is only kept. */
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        this.invokedDispatcher = invoker;
    }
}
