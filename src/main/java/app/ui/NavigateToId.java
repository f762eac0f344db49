/*
 * Route: the screen for one numbered entry.
 */
package app.ui;

public final class NavigateToId {
    public final int id;

    public NavigateToId(int id) {
        this.id = id;
    }

    /**
     * Routes that share an id are equal, so they compare as the same route.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof NavigateToId && id == ((NavigateToId) other).id;
    }

    /**
     * The id itself is the hash, in step with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
