/*
 * An entry of a list screen, by its id.
 */
package model;

public final class Item {
    public final int id;

    public Item(int id) {
        this.id = id;
    }
}
