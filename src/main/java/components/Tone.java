/*
 * The colour tone of a status label: muted, good or warning.
 */
package components;

public enum Tone {
    MUTED,
    GOOD,
    WARN
}
