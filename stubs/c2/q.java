// Stand-in for R8's merged iterator class c2.q (here the iterator over kotlin.enums.EnumEntries).
package c2;

import java.util.Iterator;

public class q implements Iterator {
    private final Iterator source;

    public q(int kind, Iterable entries) {
        this.source = entries.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
