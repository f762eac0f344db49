/*
 * An action that does nothing. Variant 27 is the uninstall dialog's callback for keeping the old
 * client: nothing is left to do once the dialog has closed.
 */
package app.lambdas;

public final class NoOpAction implements p2.a_2 {
    public final int variant;

    public NoOpAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        return c2.z_2.a;
    }
}
