/*
 * How a node row shows its node. Navigator (the first commit's name for the one object case) shows
 * an enabled node's address.
 */
package app.ui;

public abstract class Mode {
    private Mode() {
    }

    public static final class Navigator extends Mode {
        public static final Navigator INSTANCE = new Navigator();

        private Navigator() {
        }
    }
}
