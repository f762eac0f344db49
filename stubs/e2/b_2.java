// Stand-in for kotlin.collections.builders.ListBuilder (minified e2.b_2): the list buildList fills; its iterator is a T.w_2.
package e2;

import java.util.ArrayList;
import java.util.ListIterator;

public final class b_2 extends ArrayList<Object> {
    @Override
    public ListIterator<Object> listIterator(int index) {
        return new T.w_2(super.listIterator(index));
    }
}
