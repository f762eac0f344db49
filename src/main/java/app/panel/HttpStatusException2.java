/*
 * HttpStatusException with nothing added; both arguments go straight to the parent.
 */
package app.panel;

public final class HttpStatusException2 extends HttpStatusException {

    public HttpStatusException2(int code, String message) {
        super(code, message);
    }
}
