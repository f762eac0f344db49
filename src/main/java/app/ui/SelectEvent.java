/*
 * Route: the screen of one selected item, by its id.
 */
package app.ui;

public final class SelectEvent {
    public final int id;

    public SelectEvent(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectEvent && id == ((SelectEvent) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
