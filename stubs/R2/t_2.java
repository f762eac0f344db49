// Stand-in for kotlinx.serialization.json.internal.AbstractJsonTreeEncoder (minified R2.t_2): a is the
// tag stack, K(element, tag) puts an element.
package R2;

import java.util.ArrayList;

public abstract class t_2 {
    public final ArrayList<String> a = new ArrayList<>();

    public abstract void K(Q2.n_2 element, String tag);
}
