/*
 * The application Context for code that has none at hand.
 */
package support;

import android.content.Context;

import net.norvidex.app.NorvidexApp;

public final class AppContext {

    private AppContext() {
    }

    public static Context get() {
        return NorvidexApp.instance;
    }
}
