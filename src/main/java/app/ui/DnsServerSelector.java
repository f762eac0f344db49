/*
 * Route: the detail of one support ticket, by the ticket's id (the first commit's name for it).
 */
package app.ui;

public final class DnsServerSelector {
    public final int id;

    public DnsServerSelector(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DnsServerSelector && id == ((DnsServerSelector) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
