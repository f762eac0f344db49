// Stand-in for kotlinx.serialization.json.JsonArrayBuilder (minified Q2.f_2) in the Q2 JSON model:
// field a is the content list, method a(element) adds.
package Q2;

import java.util.ArrayList;

public final class f_2 {
    public final ArrayList<n_2> a = new ArrayList<>();

    /** add(element) */
    public boolean a(n_2 element) {
        return a.add(element);
    }
}
