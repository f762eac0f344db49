// Stand-in for androidx.compose.runtime.Composer under its readable name: the same composer as J.o_2.
package J;

public class Composer extends o_2 {
    public Composer(p2.e_2 content) {
        super(content);
    }
}
