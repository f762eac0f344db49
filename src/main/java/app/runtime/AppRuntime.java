/*
 * The running application, for code that holds no reference to it.
 */
package app.runtime;

import net.norvidex.app.NorvidexApp;

public final class AppRuntime {
    private AppRuntime() {
    }

    public static NorvidexApp current() {
        return NorvidexApp.instance;
    }
}
