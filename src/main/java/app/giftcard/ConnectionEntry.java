/*
 * The lookup a query screen runs: the panel path asked with the typed key.
 */
package app.giftcard;

public final class ConnectionEntry {
    public final String path;
    public final String param;

    public ConnectionEntry(String path, String param) {
        this.path = path;
        this.param = param;
    }
}
