/*
 * A panel call that failed with an HTTP status (or 0 when no status was received); code is that
 * status and the message is shown to the user.
 */
package app.panel;

public class HttpStatusException extends RuntimeException {

    public final int code;

    public HttpStatusException(int code, String message) {
        super(message);
        this.code = code;
    }
}
