/*
 * How a node row shows its node. Address shows an enabled node's address.
 */
package app.ui;

public abstract class Mode {
    private Mode() {
    }

    public static final class Address extends Mode {
        public static final Address INSTANCE = new Address();

        private Address() {
        }
    }
}
