/*
 * How a button looks: filled, outlined or text only. Kept with the button, not drawn.
 */
package components;

public enum ButtonStyle {
    PRIMARY,
    SECONDARY,
    GHOST
}
