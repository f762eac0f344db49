// Stand-in for androidx.work.impl.TimeLimiter (minified K1.d_2): b is the work launcher.
package K1;

public class d_2 {
    public final Launcher b;

    public d_2(Launcher launcher) {
        this.b = launcher;
    }

    /** WorkLauncher: m(token, reason) stops the work. */
    public interface Launcher {
        void m(J1.k_2 token, int reason);
    }
}
