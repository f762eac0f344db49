// Stand-in for androidx.work.impl.Processor (minified J1.e_2): k is the lock, j the listeners.
package J1;

import java.util.ArrayList;

public class e_2 {
    public final Object k = new Object();
    public final ArrayList j = new ArrayList();
}
