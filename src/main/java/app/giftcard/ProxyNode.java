/*
 * A panel notice as the notice page shows it: its id, title (name) and body.
 */
package app.giftcard;

public final class ProxyNode {
    public final int id;
    public final String name;
    public final String body;

    public ProxyNode(int id, String name, String body) {
        this.id = id;
        this.name = name;
        this.body = body;
    }
}
