/*
 * Route: the detail of one support ticket, by the ticket's id.
 */
package app.ui;

public final class TicketRoute {
    public final int id;

    public TicketRoute(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TicketRoute && id == ((TicketRoute) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
