/*
 * A node row: its address and whether it is enabled.
 */
package data;

public final class Node {
    public final String address;
    public final boolean enabled;

    public Node(String address, boolean enabled) {
        this.address = address;
        this.enabled = enabled;
    }
}
