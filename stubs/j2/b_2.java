// Stand-in for kotlin.enums.EnumEntries (minified j2.b_2): an immutable list of an enum's values.
package j2;

import java.util.AbstractList;

public final class b_2 extends AbstractList {
    private final Object[] values;

    public b_2(Object[] values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
