/*
 * The app accessor under the di spelling: the same NorvidexApp core.AppContainer hands out.
 */
package di;

import net.norvidex.app.NorvidexApp;

public final class AppContainer {
    private AppContainer() {
    }

    public static NorvidexApp getApp() {
        return core.AppContainer.app();
    }

    public static NorvidexApp get() {
        return core.AppContainer.app();
    }
}
