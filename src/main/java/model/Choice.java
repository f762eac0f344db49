/*
 * One option of a chooser dialog: the value it stands for.
 */
package model;

public final class Choice {
    public final Object value;

    public Choice(Object value) {
        this.value = value;
    }
}
