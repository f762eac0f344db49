/*
 * The screen stack above the home screen. navigate puts a route on top and back takes the top one
 * off; the stack is a state, so the composition shows the new top at once.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class Navigator implements EventBus {
    private final MutableState stack = SnapshotStateKt.mutableStateOf(new ArrayList<>());

    /** Run on each navigate: the host closes the open dialog, as its screen is left. */
    public Runnable onNavigate;

    public final void navigate(Object route) {
        if (onNavigate != null) {
            onNavigate.run();
        }
        List<Object> routes = new ArrayList<>((List<Object>) this.stack.getValue());
        routes.add(route);
        this.stack.setValue(routes);
    }

    /** An event sent to the navigator is a route. */
    @Override
    public final void send(Object event) {
        navigate(event);
    }

    /** Returns false when only the home screen is left. */
    public final boolean back() {
        List<Object> routes = new ArrayList<>((List<Object>) this.stack.getValue());
        if (routes.isEmpty()) {
            return false;
        }
        routes.remove(routes.size() - 1);
        this.stack.setValue(routes);
        return true;
    }

    /** The route on top, or null on the home screen. */
    public final Object current() {
        List<Object> routes = (List<Object>) this.stack.getValue();
        return routes.isEmpty() ? null : routes.get(routes.size() - 1);
    }
}
