/*
 * A status change handed to a callback: its text.
 */
package status;

public final class StatusUpdate {
    public final String text;

    public StatusUpdate(String text) {
        this.text = text;
    }
}
